/*
 * Two Robolectric tests build the main screen and check the service starts and stops it requests,
 * the stored "serviceisworking" flag, the battery whitelist prompt and the keep-screen-on flag.
 * The second test runs the service through two full start-and-destroy rounds. It then checks that
 * each push fetched with DoctorApi.getPushMsgByKey starts exactly one prompt, or posts one
 * notification whose tap target carries the right appointment.
 */
package com.privodex.giraffe_doctor.background;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.WindowManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.service.GiraffeService;
import com.privodex.giraffe_doctor.ui.activity.NoticeDialogActivity;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ApptApi;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Keeping the app alive: the main screen's start and stop of the heartbeat service, which listens once however often it runs. */
public class KeepAliveTest extends JobTestBase {

    /**
     * Takes one started-service intent from the shadow application, so each call must match
     * exactly one service start. GiraffeService itself is not run here, hence running is false.
     * The default of false means a flag that was never stored fails.
     */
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
        // The window's flags must include the keep-screen-on bit.
        assertTrue((main.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        serviceStarted();

        prompt.dismiss();
        main.pause().stop().destroy();
        assertEquals(GiraffeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(GiraffeService.running);
        // The default of true means only a stored false passes.
        assertEquals(false, SharedPrefsUtil.getValue(app, "doctor_sp", "serviceisworking", true));

        open(MainActivity.class, new Intent());
        // The same dialog object is still the latest after reopening, so the whitelist prompt is
        // not asked again.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        serviceStarted();
    }

    @Test
    public void appLeftAndOpenedAgainHandsEachPushOnOnceToItsPromptOrNotification() {
        loggedIn("d1");
        // Each round builds the main screen, creates, starts and destroys the service it
        // requested, and then destroys the screen, as if the app were left twice.
        for (int i = 0; i < 2; i++) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            Robolectric.buildService(GiraffeService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).destroy();
            main.pause().stop().destroy();
        }
        server.store.push("d1", "matchPatient", new JsonParser().parse("{\"patientId\":\"p2\"}").getAsJsonObject());
        fetchLastPush();
        List<Intent> prompts = new ArrayList<>();
        // Each poll drains every started activity and keeps only NoticeDialogActivity starts, so
        // other screens do not count.
        waitFor(() -> {
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (NoticeDialogActivity.class.getName().equals(started.getComponent().getClassName())) {
                    prompts.add(started);
                }
            }
            return !prompts.isEmpty();
        });
        // After a further second, no start may follow and exactly one prompt must exist, even
        // though the service ran twice.
        pass(1000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, prompts.size());
        // The notification opens the same prompt.
        Intent tap = Pushes.tapTarget(app);
        assertEquals(NoticeDialogActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("matchPatient", tap.getStringExtra("title"));
        // The notification's intent must carry the same customContent as the prompt that was
        // started.
        assertEquals(prompts.get(0).getStringExtra("customContent"), tap.getStringExtra("customContent"));

        // A patient's cancellation: its notification opens that appointment.
        ApptApi.cancelByPatient(server, "a2");
        fetchLastPush();
        waitFor(() -> "预约被取消".equals(Pushes.shown(app).tickerText.toString()));
        assertEquals("a2", Pushes.tapTarget(app).getStringExtra("apptId"));

        // A booking fetched together with that cancellation: each keeps its notification and its appointment.
        server.store.push("d1", "newAppt", new JsonParser().parse("{\"msg\":\"张三预约了您的约诊\",\"result\":{\"apptId\":\"a1\"}}").getAsJsonObject());
        List<JsonObject> kept = server.store.all("pushMessages");
        // Two keys joined by ":" fetch the cancellation (second-newest) and the booking (newest)
        // in one request.
        DoctorApi.getInstance().getPushMsgByKey(Store.str(kept.get(kept.size() - 2), "key") + ":" + Store.str(kept.get(kept.size() - 1), "key"));
        Map<String, String> opens = new HashMap<>();
        // Maps each notification's ticker text to the apptId in its content intent. A later
        // notification with the same ticker overwrites the entry.
        waitFor(() -> {
            for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                opens.put(n.tickerText.toString(), shadowOf(n.contentIntent).getSavedIntent().getStringExtra("apptId"));
            }
            return opens.containsKey("新的预约");
        });
        assertEquals("a1", opens.get("新的预约"));
        assertEquals("a2", opens.get("预约被取消"));
    }

    /** Fetches the last push message the server keeps, as the heartbeat does. */
    private void fetchLastPush() {
        // The newest stored push is the last element, so the list must not be empty.
        List<JsonObject> kept = server.store.all("pushMessages");
        DoctorApi.getInstance().getPushMsgByKey(Store.str(kept.get(kept.size() - 1), "key"));
    }
}
