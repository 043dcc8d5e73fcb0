/*
 * Checks which screens a tap on a pushed message's notification starts, with and without a task of
 * the app. Pushes.receive delivers the message and idles the main looper so the notification is
 * posted. Pushes.tap then sends the notification's content intent. started pops the shadow
 * application's recorded activity starts one at a time and checks each one's class. With a task
 * open, a detail screen comes first and MainActivity second. With no task, only SplashActivity is
 * started. The closing assertNull checks confirm that nothing else was queued.
 */
package com.privodex.giraffe_doctor.background;

import android.app.ActivityManager;
import android.content.Intent;

import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.ui.activity.ConsultationDetailActivity;
import com.privodex.giraffe_doctor.ui.activity.FVisitAnswerActivity;
import com.privodex.giraffe_doctor.ui.activity.SplashActivity;
import com.privodex.giraffe_doctor.ui.home.MainActivity;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tap on a notification, routed by NoticeReceiver. */
public class NoticeTapTest extends JobTestBase {

    /**
     * Each call consumes one recorded start, so calls must follow the order in which the code
     * under test started its screens.
     */
    private Intent started(Class<?> screen) {
        // getNextStartedActivity returns null when nothing is queued, so a missing start fails
        // here with a NullPointerException rather than an assertion message.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tapWhileAppIsOpenShowsTheScreenOverTheMainScreen() throws Exception {
        // Without this the shadow ActivityManager lists no task of the app, which is the case the
        // second test relies on.
        Pushes.appTaskOpen(app);
        Pushes.receive(app, "newVisit", "k1", "{\"msg\":\"李四提了一个问题\",\"result\":{\"fvisitId\":\"f1\"}}");
        Pushes.tap(app);
        assertEquals("f1", started(FVisitAnswerActivity.class).getStringExtra("selectFVisitId"));
        // The main screen is recorded after the detail screen, as the second start of the same
        // tap.
        started(MainActivity.class);

        Pushes.receive(app, "doctorConsultation", "k2", "{\"msg\":\"会诊有了新回复\",\"result\":{\"consultationId\":\"c1\"}}");
        Pushes.tap(app);
        Intent detail = started(ConsultationDetailActivity.class);
        assertEquals("c1", detail.getStringExtra("selectConsultationId"));
        assertTrue(detail.getBooleanExtra("isMeAccept", false));
        started(MainActivity.class);

        Pushes.receive(app, "patientQuestionnaire", "k3", "{\"msg\":\"王五填写了哮喘测评\"}");
        Pushes.tap(app);
        // A questionnaire message opens no detail screen; its single start is MainActivity, and
        // masking the flags checks that FLAG_ACTIVITY_NEW_TASK is set.
        assertTrue((started(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tapWhileAppIsClosedLaunchesTheApp() throws Exception {
        Pushes.receive(app, "newVisit", "k4", "{\"msg\":\"李四提了一个问题\",\"result\":{\"fvisitId\":\"f1\"}}");
        // the process is up for the broadcast, with no task of the app
        Pushes.tap(app);
        started(SplashActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity());
        // no process of the app
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.emptyList());
        Pushes.tap(app);
        started(SplashActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
