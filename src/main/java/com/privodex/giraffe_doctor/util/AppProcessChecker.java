/*
 * Asks the ActivityManager for the running app processes and reports whether any of them has
 * exactly the given name.
 */
package com.privodex.giraffe_doctor.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppProcessChecker {
    /**
     * Whether a process of the package is running.
     */
    public static boolean isProcessAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list counts as not running.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The match is exact, so a process whose name adds a suffix after the package does
                // not count.
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
