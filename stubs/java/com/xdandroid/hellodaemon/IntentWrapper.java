// Stand-in for HelloDaemon 1.2.2 (com.xdandroid.hellodaemon), which no registry serves: asks the
// user once to put the app on the battery-optimisation whitelist and sends the back key home.
package com.xdandroid.hellodaemon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class IntentWrapper {

    private final Intent intent;

    private IntentWrapper(Intent intent) {
        this.intent = intent;
    }

    /** Shows a prompt for each whitelist setting the app still needs; stores nothing itself. */
    public static List<IntentWrapper> whiteListMatters(final Activity activity, String reason) {
        List<IntentWrapper> wrappers = new ArrayList<>();
        if (Build.VERSION.SDK_INT < 23) {
            return wrappers;
        }
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            return wrappers;
        }
        final IntentWrapper wrapper = new IntentWrapper(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        wrappers.add(wrapper);
        new AlertDialog.Builder(activity)
                .setTitle("需要加入电池优化白名单")
                .setMessage("为了保证" + reason + "，请在设置中将本应用加入电池优化白名单。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    if (wrapper.intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(wrapper.intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return wrappers;
    }

    /** Moves the task to the back instead of finishing the activity. */
    public static void onBackPressed(Activity activity) {
        activity.moveTaskToBack(true);
    }
}
