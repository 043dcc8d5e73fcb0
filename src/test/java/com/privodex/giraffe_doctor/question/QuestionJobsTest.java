/*
 * Robolectric tests for the question screens against the stub server. They cover the chat list's
 * tabs, answering a question by text or recorded voice, the reply limit and ending a question, the
 * answered thread with its pictures, and the add-picture screen. Tests log in, open or follow
 * activities, poll the UI with waitFor and check records in server.store. The class also supplies
 * static helpers reused by ConsultationJobsTest: clip recording, row lookup, pager page texts,
 * push lookup and bubble width. It also supplies the Microphone shadow that both classes install
 * through @Config. The @Before hook keeps every ShadowMediaPlayer created so a test can find the
 * one that started.
 */
package com.privodex.giraffe_doctor.question;

import android.content.Intent;
import android.media.AudioRecord;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;
import com.nathan.common.bus.MessageBus;
import com.luck.picture.lib.PicturePreviewActivity;
import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.ui.activity.AddPicActivity;
import com.privodex.giraffe_doctor.ui.activity.ChatListActivity;
import com.privodex.giraffe_doctor.ui.activity.FVisitAnswerActivity;
import com.privodex.giraffe_doctor.ui.activity.FVisitDetailActivity;
import com.privodex.giraffe_doctor.ui.fragment.HomeHallFragment;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.privodex.giraffe_doctor.util.VoiceRecorder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.FvisitApi;
import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The question lists, answering by text and voice, ending, the answered thread and its pictures. */
@Config(shadows = QuestionJobsTest.Microphone.class)
public class QuestionJobsTest extends JobTestBase {
    /**
     * A classpath resource holding the clip fed to the recorder; clip() reads it afresh on each
     * call.
     */
    static final String CLIP = "files/upload/audio/seed-answer.wav";
    /**
     * Filled by the create listener set in audio(). JUnit builds one instance per test, so each
     * test starts with an empty list.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    /**
     * The device's microphone: Robolectric sizes a recording buffer without its channels, which a
     * stereo recorder refuses; a device gives a size whole frames fill.
     */
    @Implements(AudioRecord.class)
    public static class Microphone {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
            // A quarter second of two-byte samples for every channel. At 44100 Hz stereo: 44100 /
            // 4 = 11025, then × 2 × 2 = 44100 bytes, exactly 11025 four-byte frames. The integer
            // division comes first, so the result is always a multiple of 2 × channels; for
            // example, 22050 / 4 = 5512 gives 22048 for stereo.
            return sampleRate / 4 * 2 * channels;
        }
    }

    /** The device plays any clip it is given; the players made are kept to look at. */
    @Before
    public void audio() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    static byte[] clip() throws Exception {
        // Goes through the resource's URI, so it fails if the clip is not on the test classpath.
        return Files.readAllBytes(Paths.get(QuestionJobsTest.class.getClassLoader().getResource(CLIP).toURI()));
    }

    /** Holds the record button while the microphone records the clip, then lets go. */
    static String record(View button, byte[] clip) throws Exception {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The path is read after the down touch has started recording, so it names this take's
        // file. The clip's bytes overwrite it before the up at 900 ms ends the take, and the path
        // is returned so callers can check the file is deleted.
        String path = VoiceRecorder.getInstance(null).getFilePath();
        Files.write(new File(path).toPath(), clip);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, 0, 0, 0));
        return path;
    }

    /** The first view with that id among the rows of a list. */
    static View inRows(View list, int id) {
        // Looks only at laid-out rows. A match that is not shown is skipped, and null means no row
        // has a visible view with that id.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View found = ((ViewGroup) list).getChildAt(i).findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    /** Waits, letting frames pass, until Glide has put the picture fetched from the server in the view. */
    void loaded(ImageView view) {
        waitFor(() -> {
            // Each poll first lets 50 ms of frames pass so Glide's background load can reach the
            // view before the drawable's type is checked.
            pass(50);
            return view.getDrawable() instanceof GlideDrawable;
        });
    }

    /** The push messages kept for a doctor, of one type. */
    static List<JsonObject> pushes(Store store, String doctorId, String title) {
        List<JsonObject> out = store.where("pushMessages", "userId", doctorId);
        // Drops entries whose title differs; title.equals(...) also rejects a missing title
        // without throwing.
        out.removeIf(p -> !title.equals(Store.str(p, "title")));
        return out;
    }

    static List<String> texts(android.app.Activity screen, int id) {
        return texts(screen.findViewById(id));
    }

    FVisitAnswerActivity openQuestion(String id) {
        return open(FVisitAnswerActivity.class, new Intent().putExtra("selectFVisitId", id));
    }

    /** The texts of a page of the list screen. */
    static List<String> page(ViewPager pager, int position) {
        // A page whose fragment has no view yet gives an empty list, so waitFor can poll before
        // the page is built.
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        return view == null ? Collections.<String>emptyList() : texts(view);
    }

    @Test
    public void listsShowQuestionsByStatusAndConsultationsByRole() {
        loggedIn("d1");
        // A patient asks a question, and the doctor is told.
        String asked = FvisitApi.askQuestion(server.store, "p4", "d1", "宝宝湿疹反复怎么办？");
        assertTrue(Store.str(pushes(server.store, "d1", "newVisit").get(0), "content").contains(asked));
        MainActivity main = open(MainActivity.class, new Intent());
        main.getSupportFragmentManager().findFragmentByTag(HomeHallFragment.class.getName()).getView()
                .findViewById(R.id.ll_chat).performClick();
        ChatListActivity list = next(ChatListActivity.class);
        ViewPager pager = list.findViewById(R.id.vp_chat);
        // The tabs are waiting, answered, consultations sent and consultations to me; page 1
        // having content shows the pager has loaded.
        waitFor(() -> pager.getAdapter() != null && page(pager, 1).contains("赵一诺"));
        assertEquals(Arrays.asList("待回答", "已回答", "发起会诊", "待我会诊"), texts(list.findViewById(R.id.tl_chat)));
        List<String> waiting = page(pager, 0);
        assertTrue(waiting.containsAll(Arrays.asList("孙乐乐", "刘小雨", "女", "陈浩然")));
        // The first waiting row is the question just asked, as the click on page 0's first row
        // below proves by the id it opens.
        assertEquals("孙乐乐", waiting.get(0));
        assertFalse(waiting.contains("赵一诺"));

        pager.setCurrentItem(3);
        waitFor(() -> page(pager, 3).contains("待接受"));
        assertTrue(page(pager, 3).containsAll(Arrays.asList("李娟", "小儿哮喘", "孙乐乐", "请医生看看血常规")));
        waitFor(() -> page(pager, 2).contains("会诊中"));
        assertTrue(page(pager, 2).containsAll(Arrays.asList("李娟", "赵一诺", "是否是哮喘")));

        pager.setCurrentItem(0);
        waitFor(() -> page(pager, 0).contains("孙乐乐"));
        ((ViewGroup) list.findViewById(R.id.rv_question)).getChildAt(0).performClick();
        FVisitAnswerActivity answer = next(FVisitAnswerActivity.class);
        assertEquals(asked, answer.getIntent().getStringExtra("selectFVisitId"));
    }

    @Test
    public void doctorWithoutQuestionsSeesEmptyText() {
        // d3 has no questions. Waiting for page 1 to be non-empty means its load finished, and
        // each of the two pages then holds only the empty-list text.
        loggedIn("d3");
        ChatListActivity list = open(ChatListActivity.class, new Intent());
        ViewPager pager = list.findViewById(R.id.vp_chat);
        waitFor(() -> pager.getAdapter() != null && !page(pager, 1).isEmpty());
        assertEquals(Arrays.asList("暂无问答"), page(pager, 0));
        assertEquals(Arrays.asList("暂无问答"), page(pager, 1));
    }

    @Test
    public void textAnswerIsCheckedSentAndCounted() {
        loggedIn("d1");
        FVisitAnswerActivity screen = openQuestion("f1");
        EditText input = screen.findViewById(R.id.et_answer);
        // Question f1 starts with three replies left, shown in the hint. Opening it marks it
        // accepted on the server (isAccept "1").
        waitFor(() -> "点击输入(剩余回复次数:3)".equals(input.getHint().toString()));
        List<String> form = texts(screen, R.id.ns_fvisit);
        assertTrue(form.containsAll(Arrays.asList("刘小雨", "咳嗽、有痰", "一周", "市儿童医院\t呼吸科", "湿疹", "青霉素过敏", "问题")));
        assertTrue(form.contains("医生您好，孩子咳嗽一周了，夜里咳得厉害，需要雾化吗？"));
        waitFor(() -> "1".equals(Store.str(server.store.find("fvisits", "id", "f1"), "isAccept")));

        // An empty answer is refused. An answer with surrounding spaces is sent, shown trimmed
        // with an answer label, and the hint's count drops to 2.
        screen.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请填写问题的解答", lastToast());
        input.setText("  可以先做雾化，注意观察呼吸。 ");
        screen.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "提交成功".equals(lastToast()));
        waitFor(() -> texts(screen, R.id.rv_fvisit).contains("可以先做雾化，注意观察呼吸。"));
        assertTrue(texts(screen, R.id.rv_fvisit).contains("解答"));
        assertEquals("点击输入(剩余回复次数:2)", input.getHint().toString());
    }

    @Test
    public void voiceAnswerIsUploadedDownloadedAndPlayed() throws Exception {
        loggedIn("d1");
        FVisitAnswerActivity screen = openQuestion("f1");
        waitFor(() -> screen.findViewById(R.id.ll_button).isShown());
        // The speak icon swaps the text input for the record panel.
        screen.findViewById(R.id.iv_speak).performClick();
        assertTrue(screen.findViewById(R.id.ll_speak).isShown());
        View thread = screen.findViewById(R.id.rv_fvisit);

        // A clip recorded, then thrown away.
        String first = record(screen.findViewById(R.id.btn_record), clip());
        // The take appears as a pending row with a cancel icon; cancelling removes the row and
        // deletes the file.
        waitFor(() -> inRows(thread, R.id.iv_play_cancel_doctor) != null);
        inRows(thread, R.id.iv_play_cancel_doctor).performClick();
        waitFor(() -> inRows(thread, R.id.ll_audio_doctor) == null);
        assertFalse(new File(first).exists());

        // Confirming uploads the take and deletes the local file. The second stored message (index
        // 1) has ftype "2", and answerCount becomes "2".
        String path = record(screen.findViewById(R.id.btn_record), clip());
        screen.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "提交成功".equals(lastToast()));
        assertFalse(new File(path).exists());
        JsonObject sent = server.store.where("fvisitMessages", "fvisitId", "f1").get(1);
        assertEquals("2", Store.str(sent, "ftype"));
        assertEquals("2", Store.str(server.store.find("fvisits", "id", "f1"), "answerCount"));

        // The clip comes back from the server, and a tap plays it.
        File downloads = new File(screen.getCacheDir(), "answer_record_download");
        // The thread downloads the clip into answer_record_download under the cache directory.
        // Waiting for one file of the full size makes sure it is complete before its bytes are
        // compared.
        int size = clip().length;
        waitFor(() -> inRows(thread, R.id.ll_audio_doctor) != null && downloads.listFiles() != null
                && downloads.listFiles().length == 1 && downloads.listFiles()[0].length() == size);
        File[] downloaded = downloads.listFiles();
        assertArrayEquals(clip(), Files.readAllBytes(downloaded[0].toPath()));
        // A sent clip's row has no cancel icon.
        assertFalse(inRows(thread, R.id.iv_play_cancel_doctor) != null);
        inRows(thread, R.id.ll_audio_doctor).performClick();
        // The started player is picked from those the create listener collected; its data source
        // must be the downloaded file's path.
        ShadowMediaPlayer playing = players.stream().filter(p -> p.getState() == ShadowMediaPlayer.State.STARTED).findFirst().get();
        assertEquals(DataSource.toDataSource(downloaded[0].getAbsolutePath()), playing.getDataSource());
    }

    @Test
    public void usedUpRepliesAreRefusedAndTheQuestionEnds() {
        loggedIn("d1");
        FVisitAnswerActivity screen = openQuestion("f2");
        EditText input = screen.findViewById(R.id.et_answer);
        // Question f2 has no replies left. The send is refused with a toast, and the server keeps
        // its two messages.
        waitFor(() -> "点击输入(剩余回复次数:0)".equals(input.getHint().toString()));
        input.setText("再补充一句");
        screen.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "回复次数用完".equals(lastToast()));
        assertEquals(2, server.store.where("fvisitMessages", "fvisitId", "f2").size());

        // Cancel ends the question: the buttons and answer area hide, and the stored status
        // becomes "2".
        screen.findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> !screen.findViewById(R.id.ll_button).isShown());
        assertFalse(screen.findViewById(R.id.ll_answer).isShown());
        assertEquals("2", Store.str(server.store.find("fvisits", "id", "f2"), "status"));
    }

    @Test
    public void answeredThreadShowsVoiceInTimeOrderAndPicturesOpenFullScreen() {
        loggedIn("d1");
        // Set before opening so the voice row is laid out with the half-minute width.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        FVisitDetailActivity screen = open(FVisitDetailActivity.class, new Intent().putExtra("selectFVisitId", "f3"));
        View thread = screen.findViewById(R.id.rv_fvisit);
        waitFor(() -> inRows(thread, R.id.ll_audio_doctor) != null);
        ViewGroup rows = (ViewGroup) thread;
        // Three rows in time order: the patient's text, the voice clip, then a text answer.
        assertEquals(3, rows.getChildCount());
        assertTrue(texts(rows.getChildAt(0)).contains("孩子跑步后会喘，晚上偶尔憋醒，是哮喘吗？"));
        assertTrue(rows.getChildAt(1).findViewById(R.id.ll_audio_doctor) != null);
        assertEquals(halfMinuteBubble(), rows.getChildAt(1).findViewById(R.id.ll_audio_doctor).getLayoutParams().width);
        assertTrue(texts(rows.getChildAt(2)).contains("建议来门诊做肺功能检查，我已请李医生会诊。"));
        assertTrue(texts(screen, R.id.ll_consultation).contains("王明医生发起会诊"));

        // The first visible thumbnail in the medicine list. Once Glide has loaded it, a tap opens
        // the preview with the full server URL as its only path.
        ImageView thumb = (ImageView) inRows(screen.findViewById(R.id.rv_medicine), R.id.iv_image);
        loaded(thumb);
        thumb.performClick();
        PicturePreviewActivity preview = next(PicturePreviewActivity.class);
        assertEquals(Arrays.asList(server.baseUrl() + "upload/fvisit/f3-disease.png"),
                preview.getIntent().getStringArrayListExtra("com.luck.picture.lib.paths"));
    }

    /** A half-minute clip's bubble: halfway from a fifth of the screen's width to three fifths. */
    static int halfMinuteBubble() {
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        // Each product is truncated separately, as pixel widths are. For width 320: (int) (320 ×
        // 0.2f) = 64 and (int) (320 × 0.6f) = 192, giving 64 + (192 − 64) / 2 = 128.
        return (int) (width * 0.2f) + ((int) (width * 0.6f) - (int) (width * 0.2f)) / 2;
    }

    @Test
    public void detailMenuDoesNothingWhileTheQuestionIsNotLoaded() {
        loggedIn("d1");
        List<String> replies = new ArrayList<>();
        // Subscribing before the screen opens ensures the detail reply for f9 is caught. The test
        // then waits for it before trying every menu entry.
        MessageBus.<String>observe("getFvisitDetailByIdNew").subscribe(replies::add);
        FVisitDetailActivity screen = open(FVisitDetailActivity.class, new Intent().putExtra("selectFVisitId", "f9"));
        waitFor(() -> !replies.isEmpty());
        screen.findViewById(R.id.iv_right).performClick();
        screen.findViewById(R.id.tv_history).performClick();
        screen.findViewById(R.id.tv_day_record).performClick();
        screen.findViewById(R.id.tv_send).performClick();
        // None of the menu entries starts an activity or shows a dialog.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void addPicShowsThePictureAndItsRemark() {
        loggedIn("d1");
        // The file name and remark arrive as extras. The screen shows its title and the remark,
        // loads the picture through Glide, and a tap opens the picture preview.
        AddPicActivity screen = open(AddPicActivity.class, new Intent().putExtra("attrFileName", "upload/fvisit/f1-disease.png")
                .putExtra("attrRemark", "右臂皮疹照片"));
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("资料详情", "右臂皮疹照片")));
        ImageView picture = screen.findViewById(R.id.iv_choose_img);
        loaded(picture);
        picture.performClick();
        next(PicturePreviewActivity.class);
    }
}
