/*
 * Checks that a launch with no stored login goes from the splash screen to the login screen and
 * stores a device id.
 */
package com.privodex.giraffe_doctor;

import android.content.Intent;
import android.widget.EditText;

import com.privodex.giraffe_doctor.ui.activity.LoginActivity;
import com.privodex.giraffe_doctor.ui.activity.SplashActivity;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends JobTestBase {

    @Test
    public void launcherWithoutStoredLoginRestsOnLoginScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        open(SplashActivity.class, launch);
        // Advances the main looper's clock by 1100 ms so that timers the splash screen posted
        // within that time run.
        pass(1100);
        LoginActivity login = next(LoginActivity.class);
        assertTrue(login.findViewById(R.id.et_phone) instanceof EditText);
        assertTrue(login.findViewById(R.id.et_pwd) instanceof EditText);
        // The start must have written a non-empty UniqueID into common_sp.
        assertFalse(((String) SharedPrefsUtil.getValue(app, "common_sp", "UniqueID", "")).isEmpty());
    }
}
