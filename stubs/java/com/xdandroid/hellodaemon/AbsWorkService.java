// Stand-in for HelloDaemon 1.2.2 (com.xdandroid.hellodaemon), which no registry serves: the
// work-service base class, with the shrunk member names its one subclass overrides.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class AbsWorkService extends Service {

    /** Cancels the keep-alive: unbinds the service started by DaemonEnv and stops it. */
    public static void c() {
        if (DaemonEnv.sApp == null || DaemonEnv.sServiceClass == null) {
            return;
        }
        if (DaemonEnv.sBound) {
            DaemonEnv.sBound = false;
            DaemonEnv.sApp.unbindService(DaemonEnv.CONNECTION);
        }
        DaemonEnv.sApp.stopService(new Intent(DaemonEnv.sApp, DaemonEnv.sServiceClass));
    }

    /** Whether the work is done and the service should stop. */
    public abstract Boolean a(Intent intent, int flags, int startId);

    /** Starts the work. */
    public abstract void b(Intent intent, int flags, int startId);

    /** Stops the work. */
    public abstract void c(Intent intent, int flags, int startId);

    /** Whether the work is running. */
    public abstract Boolean d(Intent intent, int flags, int startId);

    public abstract IBinder a(Intent intent, Void alwaysNull);

    /** Called when the service is destroyed or its task removed. */
    public abstract void a(Intent rootIntent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Boolean.TRUE.equals(a(intent, flags, startId))) {
            c(intent, flags, startId);
        } else if (!Boolean.TRUE.equals(d(intent, flags, startId))) {
            b(intent, flags, startId);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return a(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        a(rootIntent);
    }

    @Override
    public void onDestroy() {
        a((Intent) null);
        super.onDestroy();
    }
}
