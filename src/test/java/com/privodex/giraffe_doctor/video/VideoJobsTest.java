/*
 * Robolectric tests that drive the doctor's video consultation through its screens and check the
 * results in the stub server's store. The flows covered are going online and off, the
 * incoming-patient prompt with its ring, vibration and countdown, accepting into a call, ending
 * the call into the advice form, refusal, timeout, a patient leaving, and rejoining an open call
 * at login. Most tests log in d1 first, then click views, wait on MessageBus events or store
 * fields, and read rows back through field(). incomingPatient() builds the prompt by the push
 * path: it starts a consultation, finds the undelivered matchPatient push, fetches it by key and
 * opens NoticeDialogActivity with its title and content. The @Before hook gives every MediaPlayer
 * a known length and collects the players, so tests can inspect the last one created.
 */
package com.privodex.giraffe_doctor.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nathan.common.bus.MessageBus;
import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.activity.LoginActivity;
import com.privodex.giraffe_doctor.ui.activity.NoticeDialogActivity;
import com.privodex.giraffe_doctor.ui.activity.OnlineWaitingActivity;
import com.privodex.giraffe_doctor.ui.activity.VideoAdviceActivity;
import com.privodex.giraffe_doctor.ui.activity.VisitDetailActivity;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.privodex.giraffe_doctor.ui.video.VideoChatViewActivity;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import stubserver.Store;
import stubserver.VideoApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoJobsTest extends JobTestBase {
    /**
     * Every MediaPlayer the app creates during a test, in creation order. The last entry is taken
     * as the ringtone of the most recent prompt.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /** Robolectric plays no sound: it is told the ringtone (R.raw.music1) lasts its one second. */
    @Before
    public void ringtoneIsKnown() {
        // Each data source gets a 1000 ms duration and no preparation delay, whatever the source
        // is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Records each new player so tests can later check whether it is playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void goingOnlineQueuesDoctorRunsServerTimerAndExitTakesDoctorOffline() {
        loggedIn("d1");
        List<String> times = new ArrayList<>();
        // Each getDoctorOnlineTime event is appended here. The count reaches 1 after going online
        // and 2 after the pause and resume below, so the count shows when the screen asked again.
        MessageBus.<String>observe("getDoctorOnlineTime").subscribe(times::add);
        mainScreen().findViewById(R.id.ll_online).performClick();
        // The click on ll_online is expected to open the waiting screen.
        OnlineWaitingActivity waiting = next(OnlineWaitingActivity.class);
        // The seed's waiting patient is offered to the doctor now online.
        waitFor(() -> times.size() == 1 && "d1".equals(field("queue", "patientId", "p2", "offeredTo")));
        // Back on the screen 83 s after going online: the timer goes on from the server's time.
        synchronized (server.store) {
            // Puts the server's online start 83.5 s in the past, under the same lock that field()
            // takes.
            server.store.find("doctors", "doctorId", "d1").addProperty("onlineSince", System.currentTimeMillis() - 83500);
        }
        // Pausing and then resuming the waiting screen is what makes it ask the server for the
        // online time a second time.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(waiting);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(waiting);
        waitFor(() -> times.size() == 2);
        TextView time = waiting.findViewById(R.id.tv_time);
        pass(1000);
        // Worked example: 83.5 s plus the 1000 ms passed is 84.5 s, shown truncated as 1 min 24 s.
        assertEquals("00:01:24", time.getText().toString());

        // Back opens the confirm-exit dialog, and its tv_right button confirms leaving the waiting
        // screen.
        waiting.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(texts(exit.getWindow().getDecorView()).contains("是否退出等待咨询?"));
        exit.findViewById(R.id.tv_right).performClick();
        waitFor(waiting::isFinishing);
        // The timer's next tick finds the destroyed screen's views still there.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(waiting);
        pass(1000);
        // After the exit, the doctor row reads not available, and p2's queue entry is offered to
        // no one.
        assertEquals("false", field("doctors", "doctorId", "d1", "available"));
        assertEquals("", field("queue", "patientId", "p2", "offeredTo"));
    }

    @Test
    public void silentPhoneOnlyVibratesForAPatient() throws Exception {
        loggedIn("d1");
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // With the ringer silent, the prompt still creates its player but must not start it, while
        // the vibrator still runs.
        incomingPatient();
        assertFalse(players.get(players.size() - 1).isPlaying());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void acceptedPatientIsSeenInCallAndEndingLeadsToAdvice() throws Exception {
        loggedIn("d1");
        NoticeDialogActivity prompt = incomingPatient();
        MediaPlayer ring = players.get(players.size() - 1);
        assertTrue(ring.isPlaying());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        Button refuse = prompt.findViewById(R.id.btn_no);
        // The refuse button counts down from 90, so after pass(1000) it shows 89.
        assertEquals("拒绝（90）", refuse.getText().toString());
        pass(1000);
        assertEquals("拒绝（89）", refuse.getText().toString());

        // Accepting opens the call, stops both ring and vibration, and removes p2 from the queue.
        prompt.findViewById(R.id.btn_yes).performClick();
        VideoChatViewActivity call = next(VideoChatViewActivity.class);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(ring.isPlaying());
        JsonObject visit = server.store.find("visits", "patientId", "p2");
        // The visit's roomId reaches the call screen as the "ecHANEL" extra, and its videoKey is
        // saved under doctor_sp.
        assertEquals(Store.str(visit, "roomId"), call.getIntent().getStringExtra("ecHANEL"));
        assertEquals(Store.str(visit, "videoKey"), SharedPrefsUtil.getValue(app, "doctor_sp", "videoKey", ""));
        assertEquals(null, server.store.find("queue", "patientId", "p2"));
        TextView name = call.findViewById(R.id.tv_patient_name);
        // The patient's name and sex come in after the screen opens, so the test waits for the
        // name before reading the sex.
        waitFor(() -> name.getText().toString().equals("陈浩然"));
        assertEquals("男", ((TextView) call.findViewById(R.id.tv_patient_sex)).getText().toString());

        // Before the patient is in the room, the call can't be left.
        call.findViewById(R.id.btn_end_call).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂时无法退出"));
        // The patient's app joins the room; the doctor sees the patient's video.
        RtcEngine patient = RtcEngine.create(app, "patient", new IRtcEngineEventHandler() {});
        // Joins the same roomId the call screen got, so the doctor's side sees a remote user and
        // adds one view to the container.
        patient.joinChannel("", Store.str(visit, "roomId"), "", 0);
        ViewGroup remote = call.findViewById(R.id.remote_video_view_container);
        waitFor(() -> remote.getChildCount() == 1);
        patient.muteLocalVideoStream(true);
        // Muting the patient's camera must hide the remote view (GONE), not remove it.
        waitFor(() -> remote.getChildAt(0).getVisibility() == View.GONE);
        call.findViewById(R.id.btn_end_call).performClick();
        // Once the patient is in the room, ending asks for confirmation, and "取消" keeps the call
        // going.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否结束视频"));
        click(ShadowDialog.getLatestDialog(), "取消");

        // The patient's app leaves the room: the doctor may wait or leave.
        patient.leaveChannel();
        // The patient leaving removes the remote view. Ending then offers "离开", which opens the
        // advice form.
        waitFor(() -> remote.getChildCount() == 0);
        call.findViewById(R.id.btn_end_call).performClick();
        click(ShadowDialog.getLatestDialog(), "离开");
        next(VideoAdviceActivity.class);
        waitFor(() -> "结束视频".equals(lastToast()));
        // Ending fills the visit's endTime and stores its visitId in doctor_sp, the value the
        // advice screen later submits against.
        assertFalse(Store.str(visit, "endTime").isEmpty());
        assertEquals(Store.str(visit, "visitId"), SharedPrefsUtil.getValue(app, "doctor_sp", "visitId", ""));
    }

    @Test
    public void refusedMissedOrLeftPatientClosesThePromptAndDoctorGoesOffline() throws Exception {
        loggedIn("d1");
        // Opening the main screen first sets the doctor not available, as on every start, before
        // the waiting screen is opened.
        mainScreen();
        // Refused: the patient waits for another doctor, this one is no longer available.
        OnlineWaitingActivity waiting = open(OnlineWaitingActivity.class, new Intent());
        NoticeDialogActivity prompt = incomingPatient();
        // Refusing closes the prompt, shows the status-changed dialog and the toast, and finishes
        // the waiting screen too.
        prompt.findViewById(R.id.btn_no).performClick();
        waitFor(prompt::isFinishing);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("由于您已经拒绝接诊，已将您的状态调整为-暂不接诊"));
        assertEquals("拒接成功", lastToast());
        assertTrue(waiting.isFinishing());
        assertEquals("false", field("doctors", "doctorId", "d1", "available"));
        assertEquals("", field("queue", "patientId", "p2", "offeredTo"));

        // Missed: after 90 s the prompt refuses by itself.
        open(OnlineWaitingActivity.class, new Intent());
        prompt = incomingPatient();
        // 95 s is past the 90 s countdown, so the prompt refuses by itself and shows the timeout
        // dialog.
        pass(95000);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("由于您长时间未点击接收病人，已将为您自动拒绝，并将您的状态调整为-暂不接诊"));
        waitFor(prompt::isFinishing);
        assertEquals("", field("queue", "patientId", "p2", "offeredTo"));

        // Left: the patient stops waiting before the doctor accepts; the next patient is offered at once.
        open(OnlineWaitingActivity.class, new Intent());
        prompt = incomingPatient();
        VideoApi.enterQueue(server, "p4", "30");
        // p4 joins the queue while d1 still holds p2's offer, so p4 is not offered to anyone yet.
        assertEquals("", field("queue", "patientId", "p4", "offeredTo"));
        VideoApi.leaveQueue(server, "p2");
        // p2 leaving frees d1, and p4 is offered to d1 straight away.
        assertEquals("d1", field("queue", "patientId", "p4", "offeredTo"));
        // Accepting the prompt for the departed p2 only shows the patient-left toast and creates
        // no visit for p2.
        prompt.findViewById(R.id.btn_yes).performClick();
        waitFor(prompt::isFinishing);
        assertEquals("病人已离开", lastToast());
        assertEquals(null, server.store.find("visits", "patientId", "p2"));
    }

    @Test
    public void adviceIsCheckedThenStoredOnTheVisitAndReadBack() {
        loggedIn("d1");
        // Sets the visitId that ending a call would store, so the advice form submits against
        // visit v1.
        SharedPrefsUtil.putValue(app, "doctor_sp", "visitId", "v1");
        VideoAdviceActivity advice = open(VideoAdviceActivity.class, new Intent());
        EditText remark = advice.findViewById(R.id.user_rec_inputarea);
        remark.setText("发热已退，继续观察");
        advice.findViewById(R.id.submit_btn).performClick();
        // Submitting with no suggestion box ticked is rejected first, even though the remark is
        // filled.
        assertEquals("请选择问诊建议", lastToast());
        advice.findViewById(R.id.recommend_offline_chk).performClick();
        remark.setText("   ");
        // A remark of only spaces counts as empty, so the remark is checked after trimming.
        advice.findViewById(R.id.submit_btn).performClick();
        assertEquals("用户记录不能为空", lastToast());

        remark.setText("发热已退，继续观察");
        advice.findViewById(R.id.submit_btn).performClick();
        next(OnlineWaitingActivity.class);
        assertEquals("提交成功", lastToast());
        // The ticked recommend_offline_chk box is stored on the visit as doctorSuggest "2", and
        // the screen returns to waiting.
        assertEquals("2", field("visits", "visitId", "v1", "doctorSuggest"));

        // The detail screen loads visit v1 and must show the remark, the suggestion text and the
        // seeded patient's name.
        VisitDetailActivity detail = open(VisitDetailActivity.class, new Intent().putExtra("visitId", "v1"));
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("发热已退，继续观察"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("建议问诊"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("刘小雨"));
    }

    @Test
    public void callLeftOpenIsRejoinedAtLogin() throws Exception {
        loggedIn("d1");
        incomingPatient().findViewById(R.id.btn_yes).performClick();
        next(VideoChatViewActivity.class);
        // The room of the call accepted just above. The call is not ended before the new login.
        String room = Store.str(server.store.find("visits", "patientId", "p2"), "roomId");

        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
        login.findViewById(R.id.tv_login).performClick();
        // After logging in again, the app reopens the call screen for the same room instead of the
        // main screen.
        assertEquals(room, next(VideoChatViewActivity.class).getIntent().getStringExtra("ecHANEL"));
    }

    /**
     * The doctor goes online and the heartbeat brings the patient the server matched: the prompt
     * opens as the service opens it from the pushed message.
     */
    private NoticeDialogActivity incomingPatient() throws JSONException {
        List<String> started = new ArrayList<>();
        // Subscribes before making the call, so the reply cannot arrive before anything is
        // listening.
        MessageBus.<String>observe("startConsultation0x0011").subscribe(started::add);
        // Going online is what lets the server match the waiting patient and queue a matchPatient
        // push for d1.
        DoctorApi.getInstance().startConsultation("d1");
        waitFor(() -> !started.isEmpty());
        String key = "";
        synchronized (server.store) {
            // If several undelivered matchPatient pushes exist, the last one found wins. If there
            // are none, key stays empty.
            for (JsonObject push : server.store.where("pushMessages", "userId", "d1")) {
                if ("matchPatient".equals(Store.str(push, "title")) && !push.get("delivered").getAsBoolean()) {
                    key = Store.str(push, "key");
                }
            }
        }
        List<String> pushes = new ArrayList<>();
        MessageBus.<String>observe("getPushMsgByKey0x0010").subscribe(pushes::add);
        // Fetches the push by key, as the push service would when it delivers the message.
        DoctorApi.getInstance().getPushMsgByKey(key);
        waitFor(() -> !pushes.isEmpty());
        // Only the first message in result.pushMsgList is used, and its title must be
        // matchPatient.
        JSONObject msg = new JSONObject(pushes.get(0)).getJSONObject("result").getJSONArray("pushMsgList").getJSONObject(0);
        assertEquals("matchPatient", msg.getString("title"));
        // appointmentsType is set in doctor_sp before the prompt opens, with the value "Ped".
        SharedPrefsUtil.putValue(app, "doctor_sp", "appointmentsType", "Ped");
        return open(NoticeDialogActivity.class, new Intent().putExtra("title", msg.getString("title"))
                .putExtra("customContent", msg.getString("content")));
    }

    /** The main screen, once it has set the doctor "not available" as it does on start. */
    private MainActivity mainScreen() {
        List<String> offline = new ArrayList<>();
        // Subscribes before opening the screen, because the screen sends this request as it
        // starts.
        MessageBus.<String>observe("doctorNotAvailable0x0018").subscribe(offline::add);
        MainActivity main = open(MainActivity.class, new Intent());
        waitFor(() -> !offline.isEmpty());
        return main;
    }

    /**
     * Reads one field, as a string, from the row of table where key equals value, holding the
     * store's lock while it reads.
     */
    private String field(String table, String key, String value, String field) {
        synchronized (server.store) {
            return Store.str(server.store.find(table, key, value), field);
        }
    }

    /**
     * Clicks the Button in the dialog whose text is exactly text. Throws AssertionError when there
     * is none.
     */
    private static void click(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the given text, ignoring case.
        // The equals check below narrows the matches to exact Buttons.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
