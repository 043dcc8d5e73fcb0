package com.privodex.giraffe_doctor.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Scales an activity's density so that its screen is 360 dp wide, whatever the device; adapt()
 * applies it again after a configuration change.
 */
public class ScreenAdapter {
    private static final float DESIGN_WIDTH_DP = 360f;
    private final Activity activity;

    private ScreenAdapter(Activity activity) {
        this.activity = activity;
    }

    public static ScreenAdapter get(Activity activity) {
        return new ScreenAdapter(activity);
    }

    public void adapt() {
        DisplayMetrics app = activity.getApplication().getResources().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = Math.min(metrics.widthPixels, metrics.heightPixels) / DESIGN_WIDTH_DP;
        float scaledDensity = density * (app.scaledDensity / app.density);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (160 * density);
    }
}
