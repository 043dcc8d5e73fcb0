/*
 * Checks a patient's history and record screens for patient p3 as seen by doctor d1. These cover
 * the all-doctors history, the PatientRecordActivity pager with its asthma, feeding, growth, diary
 * and follow-up pages, the detail screens those pages open, the picture preview and the growth
 * chart. question opens a question screen as the entry point. records opens the pager directly,
 * after writing the patient id, birthday and sex under "doctor_sp". page, rows and list reach into
 * the fragments of a FragmentPagerAdapter, and pull fakes a drag gesture on a refresh layout.
 * Tests wait on views and adapters because the data arrives from the stub server after the screens
 * open.
 */
package com.privodex.giraffe_doctor.patient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PicturePreviewActivity;
import com.nathan.common.bus.MessageBus;
import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.LocalAsthmaQuestionBean.QuestionBean;
import com.privodex.giraffe_doctor.question.QuestionJobsTest;
import com.privodex.giraffe_doctor.ui.activity.AsthmaFollowUpDetailActivity;
import com.privodex.giraffe_doctor.ui.activity.AsthmaQuestionDetailActivity;
import com.privodex.giraffe_doctor.ui.activity.FVisitAnswerActivity;
import com.privodex.giraffe_doctor.ui.activity.FVisitDetailActivity;
import com.privodex.giraffe_doctor.ui.activity.PatientRecordActivity;
import com.privodex.giraffe_doctor.ui.activity.PatientRecordAllDoctorActivity;
import com.privodex.giraffe_doctor.ui.activity.ReferralDetailActivity;
import com.privodex.giraffe_doctor.ui.activity.UtilDiaryDetailActivity;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.FvisitApi;
import stubserver.PatientApi;

import static com.privodex.giraffe_doctor.patient.GroupJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A patient's history, the daily records and their details, their pictures and the growth
 * charts. The question screen records, so it runs with the question tests' microphone.
 */
@Config(shadows = QuestionJobsTest.Microphone.class)
public class RecordJobsTest extends JobTestBase {

    /** A question of p3 to d1, opened as from the question list. */
    private FVisitAnswerActivity question() {
        loggedIn("d1");
        // A fresh question from p3 to d1 is written to the store, and its returned id opens the
        // answer screen.
        String id = FvisitApi.askQuestion(server.store, "p3", "d1", "最近夜里又咳了");
        FVisitAnswerActivity answer = open(FVisitAnswerActivity.class, new Intent().putExtra("selectFVisitId", id));
        // The wait ends once the patient's name, fetched from the server, is on screen, so later
        // taps act on a loaded screen.
        waitFor(() -> texts(answer.getWindow().getDecorView()).contains("赵一诺"));
        return answer;
    }

    /** The records screen of p3, opened as a detail screen's "日常记录" does. */
    private ViewPager records() {
        loggedIn("d1");
        // Opened from the question screen, these values are written by that screen (the asthma
        // test checks the birthday). Opened directly, the test writes them itself before the
        // screen starts.
        SharedPrefsUtil.putValue(app, "doctor_sp", "selectPatientId", "p3");
        SharedPrefsUtil.putValue(app, "doctor_sp", "selectPatientBirthday", "2022-11-20");
        SharedPrefsUtil.putValue(app, "doctor_sp", "selectPatientSex", "2");
        return open(PatientRecordActivity.class, new Intent().putExtra("selectPatientId", "p3")).findViewById(R.id.vp_patient_record);
    }

    static View page(ViewPager pager, int position) {
        // getView is null until the fragment's view exists, so callers check for null or wait
        // before using it.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The rows a page's list holds, 0 while the page isn't made. */
    static int rows(ViewPager pager, int position) {
        View page = page(pager, position);
        // This counts adapter items rather than laid-out children, so rows scrolled off screen are
        // counted too.
        return page == null ? 0 : list(page).getAdapter().getItemCount();
    }

    static RecyclerView list(View page) {
        // The page's first RecyclerView in depth-first order is taken as its list.
        return GroupJobsTest.find(page, RecyclerView.class, null);
    }

    /** The started screen's intent, without starting it. */
    private Intent started() {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Pulls a refresh layout's list down (refresh) or, from its end, up (load more). */
    private void pull(View layout, boolean down) {
        RecyclerView list = list(layout);
        // The list is scrolled to its first item for a refresh and to its last for load more. On
        // an empty list the load-more index is -1.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        pass(100);
        // The drag runs at x=100 from y=300 to 900 going down, or to -300 going up. The middle
        // move lands halfway, at 600 or 0, over 30 ms of event time.
        int from = 300;
        int to = down ? 900 : -300;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, to, 0));
    }

    @Test
    public void historyShowsThePatientsVisitsWithAllDoctors() {
        synchronized (server.store) {
            // This adds a visit with another doctor, which the all-doctors history must include.
            server.store.insert("appointments", GroupJobsTest.appointment("a92", "d2", "2026-02-05 09:00:00", "咳嗽加重"));
        }
        FVisitAnswerActivity answer = question();
        answer.findViewById(R.id.tv_history).performClick();
        PatientRecordAllDoctorActivity history = next(PatientRecordAllDoctorActivity.class);
        assertEquals("赵一诺既往就诊记录", ((TextView) history.findViewById(R.id.tv_title)).getText().toString());
        // Unlike the per-doctor screen, these counts take every appointment and question of p3,
        // whatever the doctor.
        String video = "视频问诊(" + server.store.where("appointments", "patientId", "p3").size() + ")";
        String chat = "图文问诊(" + server.store.where("fvisits", "patientId", "p3").size() + ")";
        waitFor(() -> texts(history.findViewById(R.id.tv_video)).contains(video) && texts(history.findViewById(R.id.tv_chat)).contains(chat));
        history.findViewById(R.id.tv_video).performClick();
        RecyclerView appts = history.findViewById(R.id.rv_appt);
        waitFor(() -> texts(appts).containsAll(Arrays.asList("李娟", "省人民医院", "小儿哮喘", "副主任医师", "咳嗽加重")));
        row(appts, "咳嗽加重").performClick();
        Intent detail = started();
        assertEquals(ReferralDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a92", detail.getStringExtra("apptId"));
        // Opened from the history, the detail gets isFromMedicalRecord set to true.
        assertTrue(detail.getBooleanExtra("isFromMedicalRecord", false));

        history.findViewById(R.id.tv_chat).performClick();
        RecyclerView questions = history.findViewById(R.id.rv_fvisit);
        waitFor(() -> questions.getChildCount() > 0 && texts(questions.getChildAt(0)).containsAll(Arrays.asList("王明", "无")));
        questions.getChildAt(0).performClick();
        Intent thread = started();
        assertEquals(FVisitDetailActivity.class.getName(), thread.getComponent().getClassName());
        // A question opened from the history hides its own history link through hideHistory.
        assertTrue(thread.getBooleanExtra("hideHistory", false));
    }

    @Test
    public void asthmaTabsShowTheirOwnRecordsAndAQuestionnaireOpensFilledIn() {
        FVisitAnswerActivity answer = question();
        answer.findViewById(R.id.tv_day_record).performClick();
        ViewPager pager = next(PatientRecordActivity.class).findViewById(R.id.vp_patient_record);
        assertEquals("2022-11-20", SharedPrefsUtil.getValue(app, "doctor_sp", "selectPatientBirthday", ""));
        // The first three pages must each have loaded: one record, one record and three diary
        // days.
        waitFor(() -> rows(pager, 0) == 1 && rows(pager, 1) == 1 && rows(pager, 2) == 3);
        assertEquals(Arrays.asList("儿童哮喘控制测试", "部分控制"), texts(list(page(pager, 0))).subList(0, 2));
        assertEquals(Arrays.asList("哮喘预测指数自测", "喘息复发风险较高"), texts(list(page(pager, 1))).subList(0, 2));
        // Adapter counts can be ready before rows are laid out, so time is passed before the
        // diary's children are read.
        pass(100);
        RecyclerView diary = list(page(pager, 2));
        assertTrue(texts(diary.getChildAt(0)).containsAll(Arrays.asList("210", "225", "夜间轻咳", "布地奈德雾化", "白天活动正常")));
        // A diary day without a value shows "无".
        diary.scrollToPosition(2);
        pass(100);
        List<String> last = texts(diary.getChildAt(diary.getChildCount() - 1));
        assertTrue(last.contains("215"));
        assertEquals(4, last.stream().filter("无"::equals).count());

        list(page(pager, 0)).getChildAt(0).performClick();
        AsthmaQuestionDetailActivity detail = next(AsthmaQuestionDetailActivity.class);
        ExpandableListView questions = detail.findViewById(R.id.elv_asthma_control_detail);
        // Three groups appear: a question, the follow-up question of the chosen answer, and the
        // next question.
        waitFor(() -> questions.getExpandableListAdapter().getGroupCount() == 3);
        assertTrue(((TextView) detail.findViewById(R.id.tv_create_date)).getText().toString().startsWith("填写时间："));
        // The chosen answer's follow-up question comes right after its question; all are open.
        List<String> shown = new ArrayList<>();
        ExpandableListAdapter adapter = questions.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            assertTrue(questions.isGroupExpanded(g));
            shown.add(((QuestionBean) adapter.getGroup(g)).getContent());
        }
        assertEquals(Arrays.asList("今天你的哮喘怎么样？", "哪些方面变好了？", "过去4周，有几天夜里因为哮喘醒来？"), shown);
        assertEquals(checked(adapter, 1), Arrays.asList("夜里不咳了"));
    }

    /** The answers of a question shown checked, in the chosen colour. */
    private List<String> checked(ExpandableListAdapter adapter, int group) {
        List<String> out = new ArrayList<>();
        for (int c = 0; c < adapter.getChildrenCount(group); c++) {
            // A fresh child view is built for each answer, with no view to reuse and no parent. An
            // answer counts as chosen when its text colour equals main_color.
            TextView answer = adapter.getChildView(group, c, false, null, null).findViewById(R.id.tv_asthma_child);
            if (answer.getCurrentTextColor() == app.getResources().getColor(R.color.main_color)) {
                out.add(answer.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void followUpTabRefreshesAndPagesItsOwnRecords() {
        ViewPager pager = records();
        pager.setCurrentItem(6);
        // Page 6 is created only after the pager moves to it, so the wait covers both the view and
        // its single row.
        waitFor(() -> page(pager, 6) != null && list(page(pager, 6)).getChildCount() == 1);
        list(page(pager, 6)).getChildAt(0).performClick();
        AsthmaFollowUpDetailActivity form = next(AsthmaFollowUpDetailActivity.class);
        ExpandableListAdapter adapter = ((ExpandableListView) form.findViewById(R.id.elv_asthma_control_detail)).getExpandableListAdapter();
        // The follow-up form has 31 questions; groups 0, 1, 5 and 30 are checked for their chosen
        // answers.
        assertEquals(31, adapter.getGroupCount());
        assertEquals(Arrays.asList("1岁", "6月"), checked(adapter, 0));
        assertEquals(Arrays.asList("3-4次"), checked(adapter, 1));
        assertEquals(Arrays.asList("感冒、气管炎、肺炎等呼吸道疾病诱发气喘", "运动、跑步、上楼、登山等运动后出现咳嗽/气喘"), checked(adapter, 5));
        assertEquals(Arrays.asList("告诉医生：夜里咳嗽时会加重"), checked(adapter, 30));

        // The patient fills in the form ten more times: a refresh shows the first ten, load-more all eleven.
        synchronized (server.store) {
            for (int i = 0; i < 10; i++) {
                // Ten more entries are written from entry e9 on top of the one already shown, so
                // 11 exist: a first page of 10 and a second page of 1.
                PatientApi.writeDiary(server.store, "p3", "asthmaBucket", server.store.find("diaries", "id", "e9"));
            }
        }
        List<String> replies = new ArrayList<>();
        // Each list request answered on this bus key adds one reply, so the count shows how many
        // requests went out.
        MessageBus.<String>observe("getPatientDiaryAsthmaFollowUp").subscribe(replies::add);
        View followUp = page(pager, 6);
        pull(followUp, true);
        waitFor(() -> list(followUp).getAdapter().getItemCount() == 10);
        pull(followUp, false);
        // The refresh gives the first reply and the load more gives the second, which brings the
        // list to all 11 entries.
        waitFor(() -> replies.size() == 2 && list(followUp).getAdapter().getItemCount() == 11);
        // That was the last page: pulling up asks for nothing more.
        pull(followUp, false);
        // Time is allowed for any extra request to be answered before the count is checked to
        // still be 2.
        pass(1000);
        assertEquals(2, replies.size());
    }

    @Test
    public void babyDiaryShowsEntriesAndOpensOneWithItsPictures() {
        ViewPager pager = records();
        pager.setCurrentItem(5);
        // The baby diary page holds three entries.
        waitFor(() -> page(pager, 5) != null && list(page(pager, 5)).getChildCount() == 3);
        RecyclerView diary = list(page(pager, 5));
        View withPictures = row(diary, "第一次自己用储雾罐吸药");
        assertTrue(withPictures.findViewById(R.id.iv_diary_img).isShown());
        assertFalse(row(diary, "复查肺功能，医生说控制得不错").findViewById(R.id.iv_diary_img).isShown());
        // The third entry has pictures but no text, so its text view is hidden while its image is
        // shown.
        assertFalse(diary.getChildAt(2).findViewById(R.id.tv_diary_content).isShown());
        assertTrue(diary.getChildAt(2).findViewById(R.id.iv_diary_img).isShown());

        withPictures.performClick();
        UtilDiaryDetailActivity detail = next(UtilDiaryDetailActivity.class);
        RecyclerView pictures = detail.findViewById(R.id.rv_img);
        waitFor(() -> pictures.getChildCount() == 2);
        assertTrue(texts(detail.findViewById(R.id.tv_content)).contains("第一次自己用储雾罐吸药"));
        ImageView first = pictures.getChildAt(0).findViewById(R.id.img);
        // Each poll advances time by 50 ms so the image load can finish, until Glide's drawable is
        // set.
        waitFor(() -> {
            pass(50);
            return first.getDrawable() instanceof GlideDrawable;
        });
        pictures.getChildAt(1).performClick();
        Intent preview = started();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets both pictures as full URLs on the stub server's base URL. Position 1 is
        // the second picture, the one tapped.
        assertEquals(Arrays.asList(server.baseUrl() + "upload/diary/e1-1.png", server.baseUrl() + "upload/diary/e1-2.png"),
                preview.getStringArrayListExtra("com.luck.picture.lib.paths"));
        assertEquals(1, preview.getIntExtra("com.luck.picture.lib.position", -1));
    }

    @Test
    public void feedingAndGrowthRecordsWithTheGirlsCharts() {
        ViewPager pager = records();
        waitFor(() -> page(pager, 3) != null);
        ViewPager feed = page(pager, 3).findViewById(R.id.vp_feed);
        // The feeding page holds its own pager of three lists, which are waited on separately
        // because each loads on its own.
        waitFor(() -> page(feed, 2) != null && list(page(feed, 2)).getChildCount() == 2 && list(page(feed, 0)).getChildCount() == 3);
        // Rows are grouped by day, the day shown on its first row.
        assertEquals(Arrays.asList("2023年01月", "05日", "10:40", "母乳", "07:30", "奶瓶 ", "90ml", "2023年01月", "04日", "21:00", "奶瓶 ", "100ml"),
                texts(list(page(feed, 0))));
        // The month and day texts appear once per day, before that day's first row. The three
        // feeding rows over two days carry two headers; the stool and sleep lists have one row per
        // day.
        assertEquals(Arrays.asList("2023年01月", "05日", "09:10", "正常", "2023年01月", "04日", "16:20", "稀"), texts(list(page(feed, 1))));
        assertEquals(Arrays.asList("2023年01月", "05日", "13:00-14:30", "1小时30分钟", "2023年01月", "04日", "21:30-06:10", "8小时40分钟"),
                texts(list(page(feed, 2))));

        pager.setCurrentItem(4);
        waitFor(() -> page(pager, 4) != null && ((ViewPager) page(pager, 4).findViewById(R.id.vp_grow)).getAdapter() != null);
        ViewPager grow = page(pager, 4).findViewById(R.id.vp_grow);
        // The first growth page lists five measurements.
        waitFor(() -> rows(grow, 0) == 5);
        pass(100);
        assertEquals(Arrays.asList("2022-12-20", "第30天", "身高 53.5cm", "体重 4.3kg", "头围 37.2cm"), texts(list(page(grow, 0)).getChildAt(0)));

        // Tapping the child's point at one year on the height chart shows its value, date and age in days.
        View height = page(grow, 1);
        LineChart chart = height.findViewById(R.id.chart);
        // Measuring, laying out and drawing at 600 by 400 gives the chart its size and value
        // mapping before touches are sent.
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));
        // The margin is 10 dp converted to pixels with the screen density.
        float margin = 10 * app.getResources().getDisplayMetrics().density;
        // The one-year height point is placed by linear interpolation inside the 600 by 400 area,
        // less the margin on each side. The y value is subtracted from the bottom because screen y
        // grows downward.
        float x = margin + (365 / 31f - chart.getXAxis().t()) / (chart.getXAxis().s() - chart.getXAxis().t()) * (600 - 2 * margin);
        float y = 400 - margin - (74.6f - chart.getAxisLeft().t()) / (chart.getAxisLeft().s() - chart.getAxisLeft().t()) * (400 - 2 * margin);
        // A single ACTION_UP at the point is enough for the chart to show that point's value, date
        // and age in days above it.
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(Arrays.asList("2023-11-20", "第365天", "74.6cm"), texts(height).subList(0, 3));
        // The reference curves are the girls' (sex "2"): their first height is a girl's at birth.
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, margin, 400 - margin, 0));
        assertEquals(Arrays.asList("45.4cm"), texts(height).subList(0, 1));

        // Left for the first tab, the growth page loses its view; back on it, its pages show again.
        pager.setCurrentItem(0);
        // Time is passed so the pager can drop the growth page's view before returning to it.
        pass(100);
        pager.setCurrentItem(4);
        waitFor(() -> page(pager, 4) != null && ((ViewPager) page(pager, 4).findViewById(R.id.vp_grow)).getAdapter() != null);
        ViewPager shownAgain = page(pager, 4).findViewById(R.id.vp_grow);
        // The rebuilt growth page again has four tabs, and its first inner page reloads its five
        // rows.
        assertEquals(4, ((TabLayout) page(pager, 4).findViewById(R.id.tl_grow)).getTabCount());
        waitFor(() -> rows(shownAgain, 0) == 5);

        // Made again from its saved state, as after the system ended the app, the screen shows it.
        ViewPager restored = recreated((PatientRecordActivity) shownAgain.getContext()).findViewById(R.id.vp_patient_record);
        waitFor(() -> page(restored, 4) != null && rows(page(restored, 4).findViewById(R.id.vp_grow), 0) == 5);
    }
}
