/*
 * Shows short or long toasts from any thread by posting them to the main looper.
 */
package com.nathan.common.commonutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts from anywhere, network callbacks included: the application hands its context to init.
 */
public class ToastUtil {
    /**
     * Holds the application context, not an activity, so the toast never keeps a screen alive.
     * init must run before any toast is posted; until it does, this is null.
     */
    private static Context context;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        // Posting lets background callbacks show toasts, since a toast has to be made on the main
        // thread.
        MAIN.post(() -> Toast.makeText(context, msg, duration).show());
    }
}
