// Stand-in for UpdatePlugin 3.0.x (org.lzh.framework.updatepluginlib), which no registry serves: tells
// whether an update is newer than the installed version and not ignored by the user (shrunk i).
package org.lzh.framework.updatepluginlib.c;

import android.content.Context;
import android.content.SharedPreferences;

import org.lzh.framework.updatepluginlib.d.b;

public class i {

    private static final String PREFS = "update_plugin";
    private static final String IGNORED = "ignored_version";

    public boolean check(Context context, b update) throws Exception {
        int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        return update.getVersionCode() > installed
                && (update.isForced() || prefs(context).getInt(IGNORED, 0) != update.getVersionCode());
    }

    public void ignore(Context context, b update) {
        prefs(context).edit().putInt(IGNORED, update.getVersionCode()).apply();
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
