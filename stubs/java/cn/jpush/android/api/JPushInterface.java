// Stand-in for the JPush Android SDK 3.x (cn.jpush.android.api), which no registry serves and
// whose push service is not rebuilt: no connection is made; the alias is kept and reported set.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    private static String alias;

    public static void setDebugMode(boolean debug) {}

    public static void init(Context context) {}

    /** Stores the alias and reports success (code 0) on the main thread. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, null));
    }
}
