/*
 * Posts a notification under an id fixed at construction and reuses one builder for each instance.
 * Each show call refills the builder and posts it, so a later call replaces the earlier
 * notification that has the same id.
 */
package com.privodex.giraffe_doctor.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

@SuppressLint("NewApi")
public class NotificationHelper {

    private int notificationId;
    private Context context;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private Notification notification;
    int startTime = (int) SystemClock.uptimeMillis();

    public NotificationHelper(Context context, int notificationId) {
        super();
        this.notificationId = notificationId;
        this.context = context;

        this.notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Created once and refilled on every show call, so one helper instance serves one
        // notification slot.
        this.builder = new NotificationCompat.Builder(this.context);
    }

    private void configureBuilder(PendingIntent pending, int icon,
                                  String ticker, String contentTitle, String contentText, boolean beep,
                                  boolean vibrate, boolean light) {
        builder.setContentIntent(pending);
        builder.setSmallIcon(icon);
        builder.setTicker(ticker);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        // Stamped with the current wall-clock time on each call.
        builder.setWhen(System.currentTimeMillis());
        // Auto-cancel removes the notification when the user taps it.
        builder.setAutoCancel(true);
        builder.setPriority(2);
        // The three flags combine into one bitmask. For example, beep with light gives
        // DEFAULT_SOUND | DEFAULT_LIGHTS and no vibration, while all false gives 0, so no default
        // sound, vibration or lights.
        int defaults = 0;

        if (beep) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (light) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
    }

    public void show(PendingIntent pending, int icon, String ticker,
                     String contentTitle, String contentText, boolean beep,
                     boolean vibrate, boolean light) {
        configureBuilder(pending, icon, ticker, contentTitle, contentText, beep,
                vibrate, light);
        postNotification();
    }

    private void postNotification() {
        this.notification = builder.build();
        this.notificationManager.notify(notificationId, notification);
    }

    public void cancelNotifications() {
        // Cancels every notification this app has posted, not only the one with this helper's id.
        notificationManager.cancelAll();
    }
}
