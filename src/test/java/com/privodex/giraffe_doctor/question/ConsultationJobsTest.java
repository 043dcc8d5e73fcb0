/*
 * Drives the consultation screens through Robolectric against the stub server. A doctor picks a
 * colleague from a paged, searchable list and sends a request; the consultation then takes text
 * and recorded-voice replies; finally a conclusion is submitted and displayed. Each test logs in
 * as d1 and opens or follows activities. It then polls the UI with waitFor and checks the
 * consultation rows, notices and push messages kept in server.store for the other doctor, d2. The
 * recording, row-lookup, page-text and push helpers come statically from QuestionJobsTest, whose
 * Microphone shadow is installed here through @Config so the recorder can start.
 */
package com.privodex.giraffe_doctor.question;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.ui.activity.ChatListActivity;
import com.privodex.giraffe_doctor.ui.activity.ConsultationDetailActivity;
import com.privodex.giraffe_doctor.ui.activity.ConsultationDoctorActivity;
import com.privodex.giraffe_doctor.ui.activity.FVisitAnswerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.privodex.giraffe_doctor.question.QuestionJobsTest.clip;
import static com.privodex.giraffe_doctor.question.QuestionJobsTest.inRows;
import static com.privodex.giraffe_doctor.question.QuestionJobsTest.page;
import static com.privodex.giraffe_doctor.question.QuestionJobsTest.pushes;
import static com.privodex.giraffe_doctor.question.QuestionJobsTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Asking another doctor, the consultation thread (text and voice) and its conclusions. */
@Config(shadows = QuestionJobsTest.Microphone.class)
public class ConsultationJobsTest extends JobTestBase {

    /**
     * Before each test every data source given to a media player reports a 1000 ms duration with
     * no preparation delay; the voice test raises this to 30000 ms just before sending a clip.
     */
    @Before
    public void audio() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A finger drags over the view from one height to another. */
    static void drag(View view, float fromY, float toY) {
        // A full one-pointer gesture at x = 100: down at fromY, a move to the midpoint, a move to
        // toY, then up, at event times 0, 10, 20 and 30 ms. For example, drag(refresh, 400, 50)
        // passes through y = 225 going upward, which the test uses to load the next page;
        // drag(refresh, 50, 400) goes downward and is followed by the first entry reappearing.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    static List<String> dialogTexts() {
        // Reads the whole decor view of the newest dialog, so a dialog must already have been
        // shown when this is called.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void doctorIsPickedFromPagedSearchableListAndAsked() {
        // Goes from question f1's menu to the doctor picker, the screen that lists colleagues to
        // consult.
        loggedIn("d1");
        FVisitAnswerActivity question = open(FVisitAnswerActivity.class, new Intent().putExtra("selectFVisitId", "f1"));
        // The answer buttons appearing shows question f1 has loaded, which the menu needs before
        // its consultation entry is tapped.
        waitFor(() -> question.findViewById(R.id.ll_button).isShown());
        question.findViewById(R.id.iv_right).performClick();
        question.findViewById(R.id.tv_consultation).performClick();
        ConsultationDoctorActivity screen = next(ConsultationDoctorActivity.class);
        RecyclerView doctors = screen.findViewById(R.id.rv_doctor_list);
        View refresh = screen.findViewById(R.id.refreshLayout);
        waitFor(() -> texts(doctors).contains("李娟"));
        // The first row carries four texts from the colleague's record: name, title, speciality
        // and hospital.
        assertTrue(texts(doctors.getChildAt(0)).containsAll(Arrays.asList("李娟", "副主任医师", "小儿哮喘", "省人民医院")));
        assertFalse(texts(doctors).contains("王明"));

        // Eleven other doctors: pulling up at the end adds the second page to the first.
        doctors.scrollToPosition(9);
        // Scrolling to row 9 and letting 50 ms of frames pass puts the list at its end before the
        // upward drag; an item count of 11 afterwards is the total of both pages, showing the
        // second page was appended rather than replacing the first.
        pass(50);
        drag(refresh, 400, 50);
        waitFor(() -> doctors.getAdapter().getItemCount() == 11);
        doctors.scrollToPosition(10);
        pass(50);
        assertTrue(texts(doctors).contains("沈芳"));
        // The downward drag reloads from the start, so the first entry shows again before
        // searching.
        drag(refresh, 50, 400);
        waitFor(() -> texts(doctors).contains("李娟"));

        // The right icon opens the search bar. Confirming a one-character query narrows the list
        // to a single row and hides the bar again.
        screen.findViewById(R.id.iv_right).performClick();
        assertTrue(screen.findViewById(R.id.ll_search).isShown());
        ((EditText) screen.findViewById(R.id.et_search)).setText("娟");
        screen.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> doctors.getChildCount() == 1 && texts(doctors).contains("李娟"));
        assertFalse(screen.findViewById(R.id.ll_search).isShown());

        // Tapping the row opens a confirm dialog repeating the colleague's details. Confirming
        // with an empty description is refused with a toast, and the same dialog is then filled
        // and confirmed.
        doctors.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().containsAll(Arrays.asList("李娟", "副主任医师", "小儿哮喘", "省人民医院")));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请填写描述信息", lastToast());
        ((EditText) dialog.findViewById(R.id.et_description)).setText("夜间咳嗽一周，请协助看看是否需要雾化");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // A successful send finishes the picker and closes the dialog. The stored consultation for
        // f1 names d2 as the accepting doctor with status "1", d2 gets exactly one send push, and
        // a notice for d2 points at the consultation id.
        waitFor(screen::isFinishing);
        assertFalse(dialog.isShowing());
        JsonObject sent = server.store.find("consultations", "fvisitId", "f1");
        assertEquals("d2", Store.str(sent, "acceptDoctorId"));
        assertEquals("1", Store.str(sent, "status"));
        assertEquals(1, pushes(server.store, "d2", "doctorSendConsultation").size());
        assertEquals("d2", Store.str(server.store.find("notices", "relateId", Store.str(sent, "consultationId")), "userId"));

        // The sender opening it leaves it waiting for the doctor asked; a reply still reaches them.
        ConsultationDetailActivity detail = open(ConsultationDetailActivity.class, new Intent()
                .putExtra("selectConsultationId", Store.str(sent, "consultationId")).putExtra("isMeAccept", false));
        // Opened with isMeAccept false, the sender's side, so the conclusion button stays hidden.
        waitFor(() -> "李娟".equals(texts(detail.findViewById(R.id.tv_doctor_name)).get(0)));
        assertFalse(detail.findViewById(R.id.tv_send_result).isShown());
        ((EditText) detail.findViewById(R.id.et_answer)).setText("李医生您好");
        // A text message from the sender leaves the status at "1" but still produces one reply
        // push to d2.
        detail.findViewById(R.id.tv_send_msg).performClick();
        waitFor(() -> "提交成功".equals(lastToast()) && texts(detail.findViewById(R.id.rv_consultation_msg)).contains("李医生您好"));
        assertEquals("1", Store.str(sent, "status"));
        assertEquals(1, pushes(server.store, "d2", "doctorConsultation").size());
    }

    @Test
    public void acceptedConsultationTakesTextAndVoiceReplies() throws Exception {
        loggedIn("d1");
        ChatListActivity list = open(ChatListActivity.class, new Intent());
        ViewPager pager = list.findViewById(R.id.vp_chat);
        waitFor(() -> pager.getAdapter() != null);
        // Page 3 lists consultations sent to this doctor; tapping its first row must open the
        // detail with isMeAccept true.
        pager.setCurrentItem(3);
        waitFor(() -> page(pager, 3).contains("待接受"));
        ((ViewGroup) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView()
                .findViewById(R.id.rv_consultation)).getChildAt(0).performClick();
        ConsultationDetailActivity screen = next(ConsultationDetailActivity.class);
        assertTrue(screen.getIntent().getBooleanExtra("isMeAccept", false));
        View thread = screen.findViewById(R.id.rv_consultation_msg);
        waitFor(() -> texts(thread).contains("王医生，血常规附在问诊里了，麻烦您看看。"));
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("李娟", "会诊描述：反复发热三天，请帮忙看看用药", "孙乐乐", "反复发热三天，最高39度")));
        // Merely opening it as the accepting doctor moves consultation c2 to status "2". The
        // change lands after the screen loads, so the test polls for it.
        waitFor(() -> "2".equals(Store.str(server.store.find("consultations", "consultationId", "c2"), "status")));

        // An empty answer is refused with a toast before anything is sent.
        screen.findViewById(R.id.tv_send_msg).performClick();
        assertEquals("请填写问题的解答", lastToast());
        ((EditText) screen.findViewById(R.id.et_answer)).setText("建议复查血常规和C反应蛋白");
        screen.findViewById(R.id.tv_send_msg).performClick();
        waitFor(() -> "提交成功".equals(lastToast()) && texts(thread).contains("建议复查血常规和C反应蛋白"));
        // After a successful send the input is cleared.
        assertEquals("", ((EditText) screen.findViewById(R.id.et_answer)).getText().toString());
        ViewGroup rows = (ViewGroup) thread;
        // Rows are aligned by side: the first row's text block is left and the new reply's is
        // right. Masking with HORIZONTAL_GRAVITY_MASK drops vertical bits, so LEFT |
        // CENTER_VERTICAL still compares equal to LEFT.
        assertEquals(Gravity.LEFT, ((LinearLayout) rows.getChildAt(0).findViewById(R.id.ll_msg_text)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.RIGHT, ((LinearLayout) rows.getChildAt(1).findViewById(R.id.ll_msg_text)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        // Switches the input panel to voice.
        screen.findViewById(R.id.iv_speak).performClick();
        // A clip discarded before it is sent: the doctor records again.
        String discarded = record(screen.findViewById(R.id.btn_record), clip());
        // A recorded clip first appears as a pending row with a cancel icon. Cancelling deletes
        // its file and hides the send button, so the second take starts from nothing.
        waitFor(() -> inRows(thread, R.id.iv_play_cancel_right) != null);
        inRows(thread, R.id.iv_play_cancel_right).performClick();
        assertFalse(new File(discarded).exists());
        assertFalse(screen.findViewById(R.id.btn_send_audio).isShown());
        String path = record(screen.findViewById(R.id.btn_record), clip());
        assertTrue(screen.findViewById(R.id.btn_send_audio).isShown());
        // The reported duration is raised to 30000 ms before sending, so the sent clip's bubble
        // must have the half-minute width.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        screen.findViewById(R.id.btn_send_audio).performClick();
        waitFor(() -> "提交成功".equals(lastToast()) && screen.findViewById(R.id.btn_record).isShown());
        // After the upload the local file is gone and the record button is back.
        assertFalse(new File(path).exists());
        waitFor(() -> inRows(thread, R.id.ll_msg_audio_right) != null);
        assertEquals(QuestionJobsTest.halfMinuteBubble(), inRows(thread, R.id.ll_audio_right).getLayoutParams().width);
        // The third stored message for c2 (index 2) is the voice one, with type "2". The two reply
        // pushes to d2 come from the text and voice replies.
        List<JsonObject> messages = server.store.where("consultationMessages", "consultationId", "c2");
        assertEquals("2", Store.str(messages.get(2), "type"));
        assertEquals(2, pushes(server.store, "d2", "doctorConsultation").size());
    }

    @Test
    public void conclusionIsCheckedSubmittedAndListed() {
        loggedIn("d1");
        ConsultationDetailActivity screen = open(ConsultationDetailActivity.class, new Intent()
                .putExtra("selectConsultationId", "c2").putExtra("isMeAccept", true));
        // Opened as the accepting doctor; the result card stays hidden until a conclusion exists.
        waitFor(() -> texts(screen.findViewById(R.id.tv_doctor_name)).contains("李娟"));
        assertFalse(screen.findViewById(R.id.cv_consultation_result).isShown());
        // The conclusion dialog refuses an empty text. Once filled and confirmed it closes, the
        // card shows the text, and one reply push goes to d2.
        screen.findViewById(R.id.tv_send_result).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请填写结论信息", lastToast());
        ((EditText) dialog.findViewById(R.id.et_description)).setText("病毒感染可能大，对症退热，三天不退再复诊");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "提交成功".equals(lastToast()) && screen.findViewById(R.id.cv_consultation_result).isShown());
        assertFalse(dialog.isShowing());
        assertTrue(texts(screen.findViewById(R.id.tv_consultation_result)).contains("病毒感染可能大，对症退热，三天不退再复诊"));
        assertEquals(1, pushes(server.store, "d2", "doctorConsultation").size());

        // The more link opens a dialog carrying the full conclusion text.
        screen.findViewById(R.id.tv_consultation_more).performClick();
        waitFor(() -> dialogTexts().contains("病毒感染可能大，对症退热，三天不退再复诊"));
    }
}
