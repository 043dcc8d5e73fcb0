package com.privodex.giraffe_doctor.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.v;

@SuppressLint("NewApi")
public class NotificationHelper {

    private int notificationId;
    private Context context;
    private NotificationManager notificationManager;
    private v.b builder;
    private Notification notification;
    int startTime = (int) SystemClock.uptimeMillis();

    public NotificationHelper(Context context, int notificationId) {
        super();
        this.notificationId = notificationId;
        this.context = context;

        this.notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        this.builder = new v.b(this.context);
    }

    private void configureBuilder(PendingIntent pending, int icon,
                                  String ticker, String contentTitle, String contentText, boolean beep,
                                  boolean vibrate, boolean light) {
        builder.a(pending);
        builder.a(icon);
        builder.c(ticker);
        builder.a(contentTitle);
        builder.b(contentText);
        builder.a(System.currentTimeMillis());
        builder.a(true);
        builder.c(2);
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
        builder.b(defaults);
    }

    public void show(PendingIntent pending, int icon, String ticker,
                     String contentTitle, String contentText, boolean beep,
                     boolean vibrate, boolean light) {
        configureBuilder(pending, icon, ticker, contentTitle, contentText, beep,
                vibrate, light);
        postNotification();
    }

    private void postNotification() {
        this.notification = builder.a();
        this.notificationManager.notify(notificationId, notification);
    }

    public void cancelNotifications() {
        notificationManager.cancelAll();
    }
}
