// Stand-in for HelloDaemon 1.2.2 (com.xdandroid.hellodaemon), which no registry serves: holds the
// application context and starts and binds the work service, which keeps it alive.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class DaemonEnv {

    static Context sApp;
    static Class<? extends Service> sServiceClass;
    static boolean sBound;

    static final ServiceConnection CONNECTION = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {}

        @Override
        public void onServiceDisconnected(ComponentName name) {}
    };

    private DaemonEnv() {}

    public static void initialize(Context context) {
        sApp = context.getApplicationContext();
    }

    public static void startServiceMayBind(Class<? extends Service> serviceClass) {
        sServiceClass = serviceClass;
        Intent intent = new Intent(sApp, serviceClass);
        sApp.startService(intent);
        if (!sBound) {
            sBound = sApp.bindService(intent, CONNECTION, Context.BIND_AUTO_CREATE);
        }
    }
}
