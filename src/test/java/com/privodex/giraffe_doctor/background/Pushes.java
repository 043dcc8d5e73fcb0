package com.privodex.giraffe_doctor.background;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.privodex.giraffe_doctor.ui.home.MainActivity;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** What the push service and the system do around the app's push handling, for the tests. */
class Pushes {

    /** Delivers a custom message as the push service does. */
    static void receive(Context app, String type, String key, String content) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"title\":\"" + type + "\",\"key\":\"" + key + "\"}")
                .putExtra("cn.jpush.android.MESSAGE", content));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's newest notification (the service posts each kind under its own id), or null. */
    static Notification shown(Context app) {
        Notification newest = null;
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (newest == null || n.when > newest.when) {
                newest = n;
            }
        }
        return newest;
    }

    /** What tapping the notification sends. */
    static Intent tapTarget(Context app) {
        return shadowOf(shown(app).contentIntent).getSavedIntent();
    }

    /** Taps the notification. */
    static void tap(Context app) throws Exception {
        shown(app).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system lists a task of the app with the main screen on top. */
    static void appTaskOpen(Context app) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }
}
