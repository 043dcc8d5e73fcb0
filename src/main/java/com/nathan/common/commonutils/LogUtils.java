/*
 * Thin wrappers over android.util.Log at info, debug and error level.
 */
package com.nathan.common.commonutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "giraffe";

    public static void logi(String msg) {
        // String.valueOf turns a null message into the text null before it is logged.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logd(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void loge(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
