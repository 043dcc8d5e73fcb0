package com.privodex.giraffe_doctor.background;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.WindowManager;

import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.service.GiraffeService;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B8 and the main screen's start and stop of the heartbeat service. */
public class KeepAliveTest extends JobTestBase {

    private void serviceStarted() {
        assertEquals(GiraffeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(GiraffeService.running);
        assertEquals(true, SharedPrefsUtil.getValue(app, "doctor_sp", "serviceisworking", false));
    }

    @Test
    public void mainScreenAsksForWhitelistOnceKeepsScreenOnAndRunsService() {
        loggedIn("d1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("需要加入电池优化白名单", shadowOf(prompt).getTitle().toString());
        assertTrue((main.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        serviceStarted();

        prompt.dismiss();
        main.pause().stop().destroy();
        assertEquals(GiraffeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(GiraffeService.running);
        assertEquals(false, SharedPrefsUtil.getValue(app, "doctor_sp", "serviceisworking", true));

        open(MainActivity.class, new Intent());
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        serviceStarted();
    }
}
