/*
 * Sends one custom message of each type through the push broadcast and checks what it leaves
 * behind. matchPatient and vipInWaitingRoom start a NoticeDialogActivity prompt at once and also
 * post a notification whose tap reopens that prompt. Every other type only posts a notification
 * whose tap goes to NoticeReceiver with a skipType extra. shows reads the newest notification
 * through Pushes.shown, so each check must come right after its receive. Some types also write
 * values under "doctor_sp", and the tests read them back. The second test shows that a message
 * whose key was already seen is dropped before any handling.
 */
package com.privodex.giraffe_doctor.background;

import android.app.Notification;
import android.content.Intent;

import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.receiver.NoticeReceiver;
import com.privodex.giraffe_doctor.ui.activity.NoticeDialogActivity;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Custom messages from the push service, one of each family, through MyReceiver. */
public class PushReceiverTest extends JobTestBase {

    /** Checks the notification the message left and returns what its tap sends to NoticeReceiver. */
    private Intent shows(String ticker, String title, int skipType) {
        // Pushes.shown picks the notification with the greatest when, so this is the one the
        // latest receive posted.
        Notification n = Pushes.shown(app);
        assertEquals(ticker, n.tickerText.toString());
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = Pushes.tapTarget(app);
        assertEquals(NoticeReceiver.class.getName(), tap.getComponent().getClassName());
        assertEquals("com.privodex.giraffe_doctor.receiver.notice", tap.getAction());
        // A missing skipType reads as the default 0 and fails against the expected value, which is
        // never 0 here.
        assertEquals(skipType, tap.getIntExtra("skipType", 0));
        return tap;
    }

    @Test
    public void eachMessageFamilyLeadsToItsPromptOrNotification() {
        String offer = "{\"patientId\":\"p1\"}";
        Pushes.receive(app, "matchPatient", "k1", offer);
        // The prompt is started immediately on receipt, before any tap, so it is the next recorded
        // start.
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(NoticeDialogActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("matchPatient", prompt.getStringExtra("title"));
        assertEquals(offer, prompt.getStringExtra("customContent"));
        // matchPatient sets appointmentsType to "Ped", while vipInWaitingRoom sets it to
        // "consultation" below; the last message of these two types decides the stored value.
        assertEquals("Ped", SharedPrefsUtil.getValue(app, "doctor_sp", "appointmentsType", ""));
        assertEquals("问诊通知", Pushes.shown(app).tickerText.toString());
        // For the prompt types the notification's tap targets NoticeDialogActivity directly, with
        // the same title and content, instead of NoticeReceiver.
        Intent tap = Pushes.tapTarget(app);
        assertEquals(NoticeDialogActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("matchPatient", tap.getStringExtra("title"));
        assertEquals(offer, tap.getStringExtra("customContent"));

        String waiting = "{\"patientId\":\"p1\",\"apptId\":\"a1\",\"endTime\":\"2026-01-01 10:30:00\"}";
        Pushes.receive(app, "vipInWaitingRoom", "k2", waiting);
        prompt = shadowOf(app).getNextStartedActivity();
        assertEquals("vipInWaitingRoom", prompt.getStringExtra("title"));
        assertEquals(waiting, prompt.getStringExtra("customContent"));
        assertEquals("consultation", SharedPrefsUtil.getValue(app, "doctor_sp", "appointmentsType", ""));
        // The waiting-room notification has fixed ticker and title text, whereas vipAppt and the
        // later types take their title from the message's msg field.
        shows("约诊通知", "约诊用户已经上线等待", 1);

        Pushes.receive(app, "vipAppt", "k3", "{\"msg\":\"您10:00的约诊快到了\"}");
        shows("约诊通知", "您10:00的约诊快到了", 1);

        Pushes.receive(app, "newAppt", "k4", "{\"msg\":\"张三预约了您的约诊\",\"result\":{\"apptId\":\"a2\"}}");
        // The skipType differs by type: 1 for waiting room, vipAppt and newBucket, 2 for newAppt,
        // 4 for newVisit and 5 for doctorSendConsultation, each with the id from result as an
        // extra.
        assertEquals("a2", shows("新的预约", "张三预约了您的约诊", 2).getStringExtra("apptId"));

        Pushes.receive(app, "newVisit", "k5", "{\"msg\":\"李四提了一个问题\",\"result\":{\"fvisitId\":\"f1\"}}");
        assertEquals("f1", shows("病人提问提醒", "李四提了一个问题", 4).getStringExtra("fvisitId"));
        // newVisit also sets fvisitNeedFresh to true in "doctor_sp".
        assertEquals(true, SharedPrefsUtil.getValue(app, "doctor_sp", "fvisitNeedFresh", false));

        Pushes.receive(app, "newBucket", "k6", "{\"msg\":\"王五购买了套餐\"}");
        shows("病人购买套餐", "王五购买了套餐", 1);

        Pushes.receive(app, "doctorSendConsultation", "k7", "{\"msg\":\"李娟医生邀请您会诊\",\"result\":{\"consultationId\":\"c1\"}}");
        assertEquals("c1", shows("有医生向你发起会诊请求", "李娟医生邀请您会诊", 5).getStringExtra("consultationId"));
        // Only the two prompt types started activities, and both starts were already popped, so
        // the queue is empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void messageWithSeenKeyIsIgnored() {
        Pushes.receive(app, "newAppt", "k8", "{\"msg\":\"张三预约了您的约诊\",\"result\":{\"apptId\":\"a2\"}}");
        Notification first = Pushes.shown(app);
        assertEquals("新的预约", first.tickerText.toString());
        // Same key k8 but a different type: the message is ignored as a whole, so no prompt is
        // started and no new notification is posted.
        Pushes.receive(app, "matchPatient", "k8", "{\"patientId\":\"p1\"}");
        // assertSame proves the newest notification is still the very instance posted for the
        // first message.
        assertSame(first, Pushes.shown(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
