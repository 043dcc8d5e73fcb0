/*
 * Drives the settings screens in Robolectric against the stub server. Each test logs a seeded
 * doctor in with loggedIn, opens a screen with open and clicks its views. It then checks the last
 * toast, the next started screen, shared preferences and rows in server.store. Outcomes that
 * depend on a server reply are polled with waitFor; checks the form settles by itself are asserted
 * at once. The change helper fills and submits the password form and hands back the screen, so a
 * test can see whether it finished.
 */
package com.privodex.giraffe_doctor.account;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.nathan.common.update.UpdateDialogActivity;
import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.ui.activity.AboutGiraffeActivity;
import com.privodex.giraffe_doctor.ui.activity.ChangePwdActivity;
import com.privodex.giraffe_doctor.ui.activity.LoginActivity;
import com.privodex.giraffe_doctor.ui.activity.ProtocolActivity;
import com.privodex.giraffe_doctor.ui.activity.SettingActivity;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;

import org.junit.Test;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Changing the password, logging out, the update check, About and the service agreement from the settings. */
public class SettingJobsTest extends JobTestBase {

    /**
     * Returns the screen itself so callers can test isFinishing. Each call opens a new
     * ChangePwdActivity, so a failed attempt's screen stays open while the next one runs.
     */
    private ChangePwdActivity change(String old, String pwd, String confirm) {
        ChangePwdActivity screen = open(ChangePwdActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.et_pwd_confirm)).setText(confirm);
        // A blank or mismatched field is caught before any request, which is why the first two
        // toasts in the test are asserted without waiting.
        screen.findViewById(R.id.tv_change).performClick();
        return screen;
    }

    @Test
    public void changePasswordChecksOldPassword() {
        loggedIn("d1");
        // An empty new password counts as incomplete even when the confirmation is filled.
        change("abc123", "", "new123");
        assertEquals("请把信息填写完整", lastToast());
        change("abc123", "new123", "new124");
        assertEquals("两次密码填写不一致", lastToast());
        // A wrong old password passes the form's own checks but is refused by the server. The
        // toast is therefore polled, and the screen must stay open afterwards.
        ChangePwdActivity wrong = change("zzz999", "new123", "new123");
        waitFor(() -> "原始密码错误".equals(lastToast()));
        assertFalse(wrong.isFinishing());
        ChangePwdActivity right = change("abc123", "new123", "new123");
        waitFor(right::isFinishing);
        assertEquals("修改成功", lastToast());
        // The change must reach d1's row in the stub server's doctors table, not just close the
        // screen.
        assertEquals("new123", Store.str(server.store.find("doctors", "doctorId", "d1"), "password"));
    }

    @Test
    public void logOutClearsDoctorAndOpensLogin() {
        loggedIn("d1");
        // Puts an auto-login key in the same doctor_sp file that logout works on, so logout runs
        // with stored login data present.
        SharedPrefsUtil.putValue(app, "doctor_sp", "doctorAutoLoginKey", "key-1");
        SettingActivity setting = open(SettingActivity.class, new Intent());
        setting.findViewById(R.id.tv_exit).performClick();
        next(LoginActivity.class);
        assertTrue(setting.isFinishing());
        // Logout empties doctorId in doctor_sp, while the device's UniqueID in common_sp must
        // survive it.
        assertEquals("", SharedPrefsUtil.getValue(app, "doctor_sp", "doctorId", ""));
        assertFalse(((String) SharedPrefsUtil.getValue(app, "common_sp", "UniqueID", "")).isEmpty());
        // Logout also reaches the server: d1's session row is flagged ended.
        assertTrue(server.store.find("sessions", "userId", "d1").get("ended").getAsBoolean());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        loggedIn("d1");
        SettingActivity setting = open(SettingActivity.class, new Intent());
        setting.findViewById(R.id.ll_about).performClick();
        AboutGiraffeActivity about = next(AboutGiraffeActivity.class);
        // Tapping up on the toolbar must finish About. The same SettingActivity instance then
        // serves the next two rows.
        tapUp(about, R.id.toolbar);
        assertTrue(about.isFinishing());
        setting.findViewById(R.id.ll_service).performClick();
        next(ProtocolActivity.class);
        setting.findViewById(R.id.ll_change_pwd).performClick();
        next(ChangePwdActivity.class);
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() {
        loggedIn("d1");
        SettingActivity setting = open(SettingActivity.class, new Intent());
        setting.findViewById(R.id.ll_check_version).performClick();
        // With only the seeded version rows, the check finds nothing to offer. It only shows a
        // toast, and the next assertion confirms that no screen was started.
        waitFor(() -> "已是最新版本".equals(lastToast()));
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
        // A doctor-type version row with a higher version code is added, so the second check has
        // something newer to offer.
        JsonObject newer = new JsonObject();
        newer.addProperty("type", "doctor");
        newer.addProperty("versionCode", "2");
        newer.addProperty("versionName", "1.1.0");
        newer.addProperty("url", "download/doctor-1.1.0.apk");
        newer.addProperty("updateContent", "新增功能");
        newer.addProperty("isForce", 0);
        newer.addProperty("isIgnorable", 1);
        newer.addProperty("md5", "");
        server.store.insert("versions", newer);
        setting.findViewById(R.id.ll_check_version).performClick();
        UpdateDialogActivity dialog = next(UpdateDialogActivity.class);
        // The update content typed into the row must appear among the dialog's texts, showing that
        // the stored row reached the dialog.
        assertTrue(texts(dialog.getWindow().getDecorView()).toString().contains("新增功能"));
    }
}
