/*
 * Drives login and auto-login through the real screens against the StubServer, then checks the
 * stored preferences and the server's records.
 */
package com.privodex.giraffe_doctor.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.activity.LoginActivity;
import com.privodex.giraffe_doctor.ui.activity.SplashActivity;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.commonutils.UniqueIDUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Auto-login and logging in, through the real screens and the stand-in server. */
public class AccountJobsTest extends JobTestBase {

    /**
     * Opens a fresh LoginActivity on every call, so each attempt starts from empty fields, then
     * types the pair and taps tv_login.
     */
    private LoginActivity typeLogin(String phone, String pwd) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void logInShowsProgressThenOpensMainScreen() {
        SharedPrefsUtil.putValue(app, "common_sp", "UniqueID", "dev-1");
        typeLogin("13800000001", "abc123");
        // The latest dialog right after the tap is the progress dialog, and it must hide once
        // MainActivity starts.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        next(MainActivity.class);
        assertFalse(progress.isShowing());
        assertEquals("d1", SharedPrefsUtil.getValue(app, "doctor_sp", "doctorId", ""));
        assertEquals(20, SharedPrefsUtil.getValue(app, "doctor_sp", "perReferralTime", 0));
        String key = (String) SharedPrefsUtil.getValue(app, "doctor_sp", "doctorAutoLoginKey", "");
        // The auto-login key kept on the device must equal the one the server saved for doctor d1.
        assertEquals(key, server.store.find("doctors", "doctorId", "d1").get("autoLoginKey").getAsString());
    }

    @Test
    public void logInChecksInputThenServerAnswers() {
        // Local checks toast without a server call and run in this order: phone, then empty
        // password, then password format. The 7-digit 1380000 fails the phone check.
        typeLogin("", "abc123");
        assertEquals("手机号码填写有误，请重新填写", lastToast());
        typeLogin("1380000", "abc123");
        assertEquals("手机号码填写有误，请重新填写", lastToast());
        typeLogin("13800000001", "");
        assertEquals("密码不能为空", lastToast());
        typeLogin("13800000001", "abc!23");
        assertEquals("密码格式不正确", lastToast());
        typeLogin("13800000001", "abc999");
        // A wrong password and an unknown phone reach the server, so the test waits for their
        // toasts.
        waitFor(() -> "密码错误".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        typeLogin("13800000009", "abc123");
        waitFor(() -> "账号不存在".equals(lastToast()));
        // Failed logins leave doctorId unset.
        assertEquals("", SharedPrefsUtil.getValue(app, "doctor_sp", "doctorId", ""));
    }

    @Test
    public void storedSessionReplyThatIsNotJsonGivesTheFallbackHeader() {
        // A stored createSession value that is not JSON must still give a header whose id is 0.
        SharedPrefsUtil.putValue(app, "doctor_sp", "createSession", "<html>502 Bad Gateway</html>");
        assertTrue(DoctorApi.getSession2().contains("\"id\":\"0\""));
    }

    /**
     * Gives d1 the server key key-7, bound to this device's unique id. Stores the given key
     * locally, then runs the splash screen past 1100 ms.
     */
    private void storedLogin(String key) {
        JsonObject doctor = server.store.find("doctors", "doctorId", "d1");
        doctor.addProperty("autoLoginKey", "key-7");
        doctor.addProperty("autoLoginDevice", UniqueIDUtil.getUniqueID(app));
        SharedPrefsUtil.putValue(app, "doctor_sp", "doctorAutoLoginKey", key);
        open(SplashActivity.class, new Intent());
        pass(1100);
    }

    @Test
    public void autoLoginWithStoredKeyOpensMainScreen() {
        storedLogin("key-7");
        next(MainActivity.class);
        assertEquals("d1", SharedPrefsUtil.getValue(app, "doctor_sp", "doctorId", ""));
        // After auto-login the stored session reply must carry status 200.
        assertTrue(((String) SharedPrefsUtil.getValue(app, "doctor_sp", "createSession", "")).contains("\"status\":\"200\""));
    }

    @Test
    public void autoLoginOfDisabledAccountClearsStoredLogin() {
        // Setting enabled to 0 makes the server refuse d1, which must wipe the stored key and
        // doctorId.
        server.store.find("doctors", "doctorId", "d1").addProperty("enabled", "0");
        SharedPrefsUtil.putValue(app, "doctor_sp", "doctorId", "d1");
        storedLogin("key-7");
        next(LoginActivity.class);
        assertEquals("", SharedPrefsUtil.getValue(app, "doctor_sp", "doctorAutoLoginKey", ""));
        assertEquals("", SharedPrefsUtil.getValue(app, "doctor_sp", "doctorId", ""));
    }

    @Test
    public void autoLoginWithUnknownKeyGoesToLogin() {
        // key-old differs from the server's key-7, so the splash screen falls back to login.
        storedLogin("key-old");
        next(LoginActivity.class);
    }
}
