package com.privodex.giraffe_doctor.app;

import android.app.Application;
import android.content.Context;

import com.nathan.common.commonutils.ToastUtil;
import com.xdandroid.hellodaemon.DaemonEnv;

/**
 * The application: holds the process-wide context that preferences, requests, receivers and the
 * service reach through getAppContext, and starts the libraries that need it.
 */
public class AppApplication extends Application {
    private static AppApplication instance;

    public static Context getAppContext() {
        return instance;
    }

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before anything reads preferences: SharedPrefsUtil's static initialiser needs it.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        DaemonEnv.initialize(this);
    }
}
