package com.privodex.giraffe_doctor.background;

import android.app.Notification;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nathan.common.bus.MessageBus;
import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.service.GiraffeService;
import com.privodex.giraffe_doctor.ui.activity.ReferralDetailActivity;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The heartbeat service the main screen starts, against the stand-in server. */
public class HeartbeatTest extends JobTestBase {
    /** The service's 15 s timer runs on this clock. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void timersOnTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void realTimers() {
        RxJavaPlugins.reset();
    }

    /** Runs the service the app asked the system to start, as the system would. */
    private void runStartedService() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GiraffeService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GiraffeService.class, started).create().startCommand(0, 1);
    }

    /** A push message the patient side's action keeps for the doctor. */
    private JsonObject keptPush(String type, String content) {
        server.store.push("d1", type, new JsonParser().parse(content).getAsJsonObject());
        List<JsonObject> kept = server.store.all("pushMessages");
        return kept.get(kept.size() - 1);
    }

    private JsonObject session() {
        return server.store.find("sessions", "userId", "d1");
    }

    // One test: the app keeps seen push keys through a context captured in a static field, so a
    // second test in this JVM would see the first one's keys.
    @Test
    public void heartbeatRefreshesSessionShowsMissedPushAndStopsOnLoginElsewhere() throws Exception {
        loggedIn("d1");
        open(MainActivity.class, new Intent());
        runStartedService();
        session().addProperty("lmt", "2000-01-01 00:00:00");
        JsonObject kept = keptPush("newAppt", "{\"msg\":\"张三预约了您的约诊\",\"result\":{\"apptId\":\"a1\"}}");
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        waitFor(() -> Pushes.shown(app) != null);
        assertFalse("2000-01-01 00:00:00".equals(session().get("lmt").getAsString()));
        assertTrue(kept.get("delivered").getAsBoolean());
        Notification n = Pushes.shown(app);
        assertEquals("新的预约", n.tickerText.toString());
        assertEquals("张三预约了您的约诊", n.extras.getString(Notification.EXTRA_TITLE));
        Pushes.appTaskOpen(app);
        Pushes.tap(app);
        // the detail screen, over the main screen (the latest start comes first)
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ReferralDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a1", detail.getStringExtra("apptId"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the push service brought this one first, under the same key: not fetched again
        kept = keptPush("newVisit", "{\"msg\":\"李四提了一个问题\",\"result\":{\"fvisitId\":\"f1\"}}");
        Pushes.receive(app, "newVisit", Store.str(kept, "key"), Store.str(kept, "content"));
        List<String> beats = new ArrayList<>();
        MessageBus.<String>observe("updateSession0x0008").subscribe(beats::add);
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        waitFor(() -> beats.size() == 1);
        sleep(300);
        assertFalse(kept.get("delivered").getAsBoolean());

        // offline: no heartbeat is sent
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, beats.size());
        shadowOf(network).setActiveNetworkInfo(online);

        // the doctor opens a session on another device: the next heartbeat gets 402
        server.store.find("doctors", "doctorId", "d1").addProperty("sessionId", "s-other");
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的账号在另一地点登录，您已经被下线"));
        assertEquals(GiraffeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(GiraffeService.timer.isDisposed());
        assertEquals(false, SharedPrefsUtil.getValue(app, "doctor_sp", "serviceisworking", true));
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, beats.size());
    }
}
