/*
 * Follows booked appointments from the hall into the today list, the waiting room, the video call,
 * the post-visit record and the detail timeline, all against the stub server. ApptApi calls book,
 * cancel and enter the waiting room for patients. Reads and writes of server.store are mostly
 * wrapped in synchronized blocks on the store. pushArrives turns a stored push message into the
 * broadcast the app receives. The static helpers text, row and tap are package-visible.
 * nextStarted polls for the next started activity, and field reads one stored value. The
 * class-wide qualifier gives a very tall screen, so list rows and timeline entries are all laid
 * out as children.
 */
package com.privodex.giraffe_doctor.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.nathan.common.bus.MessageBus;
import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.activity.DoctorRecordActivity;
import com.privodex.giraffe_doctor.ui.activity.NoticeDialogActivity;
import com.privodex.giraffe_doctor.ui.activity.ReferralDetailActivity;
import com.privodex.giraffe_doctor.ui.activity.ReferralWaitingActivity;
import com.privodex.giraffe_doctor.ui.activity.TodayReferralListActivity;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.privodex.giraffe_doctor.ui.video.VideoChatViewActivity;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.ApptApi;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Booked appointments, from the hall through the list, the waiting room and the detail. */
@Config(qualifiers = "w360dp-h2400dp")
public class AppointmentJobsTest extends JobTestBase {

    /** Robolectric plays no sound: it is told the ringtone lasts a second. */
    @Before
    public void ringtoneIsKnown() {
        // Every media source is reported as one second long with no preparation delay, so the
        // ringtone the screens play can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void hallListsBookedAppointmentsWithTheirState() {
        loggedIn("d1");
        // The video entry on the main screen opens the today list.
        open(MainActivity.class, new Intent()).findViewById(R.id.ll_video).performClick();
        TodayReferralListActivity list = next(TodayReferralListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_referral);
        // a3 began today and is not done, a2 is in two days; a1 is finished and a5 cancelled.
        waitFor(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows.getChildAt(0)).containsAll(Arrays.asList("赵一诺", "女", "约诊逾期")));
        assertTrue(texts(rows.getChildAt(1)).containsAll(Arrays.asList("陈浩然", "男", "约诊时间未到")));

        // The patients book and cancel; the list is read again when the screen comes back.
        synchronized (server.store) {
            // p4 books slot s4 and p2 cancels a2. The list stays at two rows, with the new booking
            // second.
            ApptApi.bookSlot(server, "p4", "s4", new JsonObject());
            ApptApi.cancelByPatient(server, "a2");
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        // Both conditions are polled together because the fetch after resume is asynchronous.
        waitFor(() -> rows.getChildCount() == 2 && texts(rows.getChildAt(1)).contains("孙乐乐"));
        assertTrue(texts(rows.getChildAt(0)).contains("赵一诺"));
    }

    @Test
    public void startedAppointmentWaitsForThePatientThenCallsAndRecords() {
        loggedIn("d1");
        TodayReferralListActivity list = open(TodayReferralListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_referral);
        waitFor(() -> rows.getChildCount() == 2);
        // Pressing the start button on the overdue row must open the waiting room for a3.
        row(rows, "赵一诺").findViewById(R.id.tv_referral_now).performClick();
        ReferralWaitingActivity waiting = next(ReferralWaitingActivity.class);
        assertEquals("a3", waiting.getIntent().getStringExtra("selectApptId"));
        RecyclerView pictures = waiting.findViewById(R.id.rv_medicine);
        // One picture loaded is the sign that a3's details have arrived.
        waitFor(() -> pictures.getAdapter().getItemCount() == 1);
        assertEquals("赵一诺", text(waiting, R.id.tv_patient_name));
        assertEquals("面部湿疹反复", text(waiting, R.id.tv_disease));
        assertEquals("无", text(waiting, R.id.tv_history_hospital));
        assertEquals("无", text(waiting, R.id.tv_prescription));
        assertEquals("是否需要换药膏", text(waiting, R.id.tv_help));
        // The waiting timer shows elapsed time as HH:mm:ss, so passing 2000 ms shows two seconds.
        pass(2000);
        assertEquals("00:00:02", text(waiting, R.id.tv_time));

        // The patient comes into the waiting room: the push opens the accept-only prompt.
        synchronized (server.store) {
            // Entering the waiting room stores a push message for d1, which pushArrives then
            // delivers.
            ApptApi.enterWaitingRoom(server, "a3");
        }
        pushArrives("vipInWaitingRoom");
        NoticeDialogActivity prompt = next(NoticeDialogActivity.class);
        // The prompt hides its decline button, so the doctor can only accept.
        assertEquals(View.GONE, prompt.findViewById(R.id.btn_no).getVisibility());
        // By the time the prompt opens, the push has recorded the appointment type and a3's id in
        // doctor_sp.
        assertEquals("consultation", SharedPrefsUtil.getValue(app, "doctor_sp", "appointmentsType", ""));
        assertEquals("a3", SharedPrefsUtil.getValue(app, "doctor_sp", "apptId", ""));
        prompt.findViewById(R.id.btn_yes).performClick();
        Intent call = nextStarted();
        assertEquals(VideoChatViewActivity.class.getName(), call.getComponent().getClassName());
        JsonObject visit;
        synchronized (server.store) {
            // The visit at index 1 of a3's visits is the one whose room the call joins.
            visit = server.store.where("visits", "apptId", "a3").get(1);
        }
        // The room id travels in the call intent's extra, and the video key goes into doctor_sp.
        assertEquals(Store.str(visit, "roomId"), call.getStringExtra("ecHANEL"));
        assertEquals(Store.str(visit, "videoKey"), SharedPrefsUtil.getValue(app, "doctor_sp", "videoKey", ""));

        // The call ends well; the record written after it carries no next date when none is picked.
        List<String> ended = new ArrayList<>();
        MessageBus.<String>observe("apptEndByDoctor0x0029").subscribe(ended::add);
        // The call's end is sent straight through the API, and the test waits for its result on
        // the bus.
        DoctorApi.getInstance().apptEndByDoctor(Store.str(visit, "visitId"), "a3", "1");
        waitFor(() -> !ended.isEmpty());
        // With recordIsFromVideo set, a successful submit starts the main screen instead of
        // returning a result.
        DoctorRecordActivity record = open(DoctorRecordActivity.class, new Intent().putExtra("recordIsFromVideo", true));
        ((EditText) record.findViewById(R.id.et_description)).setText("特应性皮炎");
        ((EditText) record.findViewById(R.id.et_method)).setText("保湿，必要时外用弱效激素");
        record.findViewById(R.id.tv_commit).performClick();
        // The confirm dialog's right button sends the record.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP alone.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertEquals("提交成功", lastToast());
        synchronized (server.store) {
            assertFalse(Store.str(visit, "endTime").isEmpty());
            assertEquals("1", field("appointments", "apptId", "a3", "isFinish"));
            // The second apptProcess row of a3 holds the record. Its remark must not mention
            // nextApptTime when no date was picked.
            String doctorRecord = Store.str(server.store.where("apptProcess", "apptId", "a3").get(1), "remark");
            assertTrue(doctorRecord.contains("特应性皮炎") && !doctorRecord.contains("nextApptTime"));
        }

        // Leaving the waiting room takes the doctor offline.
        waiting.onBackPressed();
        // Backing out of the waiting room asks for confirmation first, and the screen finishes
        // only after the right button is pressed.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(texts(exit.getWindow().getDecorView()).contains("是否退出接诊?"));
        exit.findViewById(R.id.tv_right).performClick();
        waitFor(waiting::isFinishing);
    }

    @Test
    public void detailShowsTimelineAndTakesTheRecordWrittenAfterTheVisit() {
        loggedIn("d1");
        TodayReferralListActivity list = open(TodayReferralListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_referral);
        waitFor(() -> rows.getChildCount() == 2);
        row(rows, "赵一诺").performClick();
        ReferralDetailActivity detail = next(ReferralDetailActivity.class);
        RecyclerView timeline = detail.findViewById(R.id.rv_referral_detail);
        // Four rows: materials, creation, appointment, visit.
        waitFor(() -> timeline.getChildCount() == 4);
        // The guide of first use, the materials on top, then creation, appointment and its visit.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("查看用户以前的问诊记录"));
        // The first-use guide is the decor view's last child. Each ACTION_UP sent to it moves to
        // the next of its three pages.
        ViewGroup decor = (ViewGroup) detail.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(texts(decor).contains("视频结束之后\n请添加诊后记录"));
        decor.getChildAt(decor.getChildCount() - 1).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(texts(decor).contains("个人笔记仅自己可见"));
        decor.getChildAt(decor.getChildCount() - 1).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(texts(timeline.getChildAt(0)).containsAll(Arrays.asList("病情描述", "面部湿疹反复", "三个月")));
        RecyclerView pictures = timeline.getChildAt(0).findViewById(R.id.rv_medicine);
        waitFor(() -> pictures.getAdapter().getItemCount() == 1);
        // The fourth row, the visit, uses view type 3.
        assertEquals(3, timeline.getAdapter().getItemViewType(3));
        // a3 has begun, so a record can be added but the appointment can no longer be cancelled.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_record).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel).getVisibility());

        detail.findViewById(R.id.tv_record).performClick();
        DoctorRecordActivity record = next(DoctorRecordActivity.class);
        // Opening the record form from the detail saves a3 as the current appointment in
        // doctor_sp.
        assertEquals("a3", SharedPrefsUtil.getValue(app, "doctor_sp", "apptId", ""));
        record.findViewById(R.id.tv_commit).performClick();
        // Diagnosis and advice are required; the medicine field is not.
        assertEquals("请完善诊断和医嘱", lastToast());
        ((EditText) record.findViewById(R.id.et_description)).setText("特应性皮炎");
        ((EditText) record.findViewById(R.id.et_method)).setText("保湿");
        ((EditText) record.findViewById(R.id.et_medical)).setText("丁酸氢化可的松乳膏");
        // The next visit: the picker opens on today, the earliest day it offers.
        record.findViewById(R.id.tv_time).performClick();
        // Confirming without scrolling takes the picker's starting day, which is today.
        record.findViewById(R.id.tv_confirm).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(record, R.id.tv_time));
        record.findViewById(R.id.tv_commit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认发送给用户?"));
        confirm.findViewById(R.id.tv_right).performClick();
        waitFor(record::isFinishing);
        assertEquals("提交成功", lastToast());
        // The form returns RESULT_OK to the detail that started it for a result.
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        synchronized (server.store) {
            assertEquals(today, field("appointments", "apptId", "a3", "nextApptTime"));
        }

        // Back on the detail, which loads again: the record is in the timeline and can be read.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The fifth row is the new record, and once a record exists the record button is hidden.
        waitFor(() -> timeline.getChildCount() == 5);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_record).getVisibility());
        View recordRow = timeline.getChildAt(4);
        assertTrue(texts(recordRow).containsAll(Arrays.asList("诊后记录", "特应性皮炎")));
        recordRow.findViewById(R.id.tv_detail).performClick();
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The record dialog shows every field, including the next visit day.
        assertTrue(shown.containsAll(Arrays.asList("特应性皮炎", "保湿", "丁酸氢化可的松乳膏", today)));
    }

    @Test
    public void cancelNeedsReasonAndStartAhead() {
        loggedIn("d1");
        TodayReferralListActivity list = open(TodayReferralListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_referral);
        waitFor(() -> rows.getChildCount() == 2);
        // This row is a2, which begins in two days and so can still be cancelled.
        row(rows, "陈浩然").performClick();
        ReferralDetailActivity detail = next(ReferralDetailActivity.class);
        waitFor(() -> "陈浩然".equals(text(detail, R.id.tv_patient_name)));
        detail.findViewById(R.id.tv_cancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("取消此次预约的原因"));
        // Without a reason, the dialog shows a toast and stays open.
        tap(dialog, "确定");
        assertEquals("原因为必填项", lastToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_reason)).setText("临时出诊");
        tap(dialog, "确定");
        assertFalse(dialog.isShowing());
        waitFor(detail::isFinishing);
        assertEquals("取消成功", lastToast());
        synchronized (server.store) {
            // Cancelling sets apptStatus to 2, frees slot s3 and pushes the reason to p2.
            assertEquals("2", field("appointments", "apptId", "a2", "apptStatus"));
            assertEquals("", field("apptSlots", "id", "s3", "apptId"));
            assertTrue(field("pushMessages", "userId", "p2", "content").contains("临时出诊"));
        }

        // An appointment whose start passes while the doctor writes the reason stays.
        String apptId;
        synchronized (server.store) {
            // bookSlot returns the new appointment's id.
            apptId = ApptApi.bookSlot(server, "p4", "s4", new JsonObject());
        }
        ReferralDetailActivity other = open(ReferralDetailActivity.class, new Intent().putExtra("apptId", apptId));
        waitFor(() -> other.findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE);
        other.findViewById(R.id.tv_cancel).performClick();
        Dialog late = ShadowDialog.getLatestDialog();
        ((EditText) late.findViewById(R.id.et_reason)).setText("临时出诊");
        synchronized (server.store) {
            // The start time is moved to now after the dialog has opened, so the server refuses
            // the cancellation.
            server.store.find("appointments", "apptId", apptId).addProperty("apptStartTime", Store.now());
        }
        tap(late, "确定");
        waitFor(() -> "取消失败，开始时间已过".equals(lastToast()));
        // After the refusal the detail stays open.
        assertFalse(other.isFinishing());
    }

    @Test
    public void notesAndNoticesFromTheMenuOfOwnAppointmentsOnly() {
        loggedIn("d1");
        // a1 is finished and belongs to d1, so its timeline carries a record and a note.
        ReferralDetailActivity detail = open(ReferralDetailActivity.class, new Intent().putExtra("apptId", "a1")
                .putExtra("isFromMedicalRecord", false).putExtra("isFromConsultation", true));
        RecyclerView timeline = detail.findViewById(R.id.rv_referral_detail);
        // materials, creation, appointment, visit, record, note
        waitFor(() -> timeline.getChildCount() == 6);
        assertTrue(texts(timeline.getChildAt(5)).containsAll(Arrays.asList("个人笔记", "家长焦虑，下次多解释")));
        // The visit row's message button opens a dialog with the notes taken during the video.
        timeline.getChildAt(3).findViewById(R.id.tv_msg).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("视频中患儿精神好，咳嗽有痰"));

        // The right icon shows the menu holding note and notice.
        detail.findViewById(R.id.iv_right).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_menu).getVisibility());
        detail.findViewById(R.id.tv_personal).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        tap(note, "确定");
        assertEquals("请完善笔记详情", lastToast());
        // An empty note gives a toast but closes the dialog, unlike the notice dialog below, which
        // stays open.
        assertFalse(note.isShowing());
        // A note the server refuses, its session having ended, closes the progress all the same.
        server.store.find("sessions", "userId", "d1").addProperty("ended", true);
        detail.findViewById(R.id.tv_personal).performClick();
        note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.et_reason)).setText("复查胸片");
        tap(note, "确定");
        // The progress dialog is the latest one now. It must close even though the server refuses
        // the note.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // The next attempt succeeds, and the note becomes the seventh timeline row.
        detail.findViewById(R.id.tv_personal).performClick();
        note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.et_reason)).setText("复查胸片");
        tap(note, "确定");
        waitFor(() -> timeline.getChildCount() == 7);
        assertEquals("添加成功", lastToast());
        assertTrue(texts(timeline.getChildAt(6)).contains("复查胸片"));

        detail.findViewById(R.id.tv_send).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        tap(notice, "确定");
        assertEquals("通知内容为必填项", lastToast());
        // The notice dialog stays open when its content is empty.
        assertTrue(notice.isShowing());
        ((EditText) notice.findViewById(R.id.et_reason)).setText("请明天上午来院复诊");
        tap(notice, "确定");
        waitFor(() -> !notice.isShowing());
        synchronized (server.store) {
            // The notice reaches p1 as a push message containing the typed text.
            assertTrue(field("pushMessages", "userId", "p1", "content").contains("请明天上午来院复诊"));
        }

        // Another doctor's appointment: no menu, and that doctor's note is not shown.
        ReferralDetailActivity others = open(ReferralDetailActivity.class, new Intent().putExtra("apptId", "a4"));
        RecyclerView otherTimeline = others.findViewById(R.id.rv_referral_detail);
        waitFor(() -> otherTimeline.getChildCount() == 4);
        // a4 is another doctor's appointment: the menu icon and the description row are hidden,
        // and no note is listed.
        assertEquals(View.GONE, others.findViewById(R.id.iv_right).getVisibility());
        assertEquals(View.GONE, others.findViewById(R.id.ll_description).getVisibility());
        assertFalse(texts(otherTimeline).contains("个人笔记"));
    }

    @Test
    public void aDetailOpenedOverAnotherLeavesItTheFormsOwnPictures() {
        loggedIn("d1");
        ReferralDetailActivity first = open(ReferralDetailActivity.class, new Intent().putExtra("apptId", "a1"));
        // Two stacked details each load their own form. Each must keep its own picture, and
        // pass(100) gives late callbacks time to arrive.
        waitFor(() -> picture(first).endsWith("upload/appt/t1-disease.png"));
        ReferralDetailActivity second = open(ReferralDetailActivity.class, new Intent().putExtra("apptId", "a3"));
        waitFor(() -> picture(second).endsWith("upload/appt/t5-disease.png"));
        pass(100);
        assertTrue(picture(first).endsWith("upload/appt/t1-disease.png"));
    }

    /** The first picture of the patient's form at the top of a detail's timeline, "" while none. */
    private static String picture(ReferralDetailActivity detail) {
        RecyclerView timeline = detail.findViewById(R.id.rv_referral_detail);
        // Empty until the timeline has rows. The picture list is the adapter's data, which is
        // empty before loading.
        if (timeline.getChildCount() == 0) {
            return "";
        }
        List<?> pictures = ((BaseQuickAdapter<?, ?>) ((RecyclerView) timeline.getChildAt(0).findViewById(R.id.rv_medicine)).getAdapter()).getData();
        return pictures.isEmpty() ? "" : ((LocalMedia) pictures.get(0)).b();
    }

    /** The doctor's newest push message of that type arrives as the push service delivers it. */
    private void pushArrives(String type) {
        JsonObject push = null;
        synchronized (server.store) {
            // The loop keeps the last matching message, which is the newest only if where() keeps
            // insertion order.
            for (JsonObject message : server.store.where("pushMessages", "userId", "d1")) {
                push = type.equals(Store.str(message, "title")) ? message : push;
            }
        }
        // Sends the push library's message-received broadcast limited to this app's package. The
        // title and key are put into a JSON extra and the stored content into the message extra.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"title\":\"" + type + "\",\"key\":\"" + Store.str(push, "key") + "\"}")
                .putExtra("cn.jpush.android.MESSAGE", Store.str(push, "content")));
    }

    private Intent nextStarted() {
        Intent[] started = new Intent[1];
        // A one-element array carries the result out of the lambda. Each poll takes one started
        // intent off the queue until one is there.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private String field(String table, String key, String value, String field) {
        // Reads one property of the row that find returns.
        return Store.str(server.store.find(table, key, value), field);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The shown row holding those texts. */
    static View row(RecyclerView rows, String... text) {
        // Returns the first laid-out row whose texts contain all the given ones. fail throws, so
        // the trailing return null is never reached.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).containsAll(Arrays.asList(text))) {
                return rows.getChildAt(i);
            }
        }
        fail("no row with " + Arrays.toString(text));
        return null;
    }

    /** Taps the dialog's button with that text. */
    static void tap(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches parts of words regardless of case, so only views with a click
        // listener and exactly this text are pressed, the first such one only.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.hasOnClickListeners() && ((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        fail("no button " + text);
    }
}
