/*
 * Exercises the income, clinic-hours and notice screens against the stub server's store, then
 * reads back the texts those screens show. Tests seed or change rows and reach a screen through a
 * MainActivity tab with tap. A pause followed by a resume through the instrumentation makes an
 * open screen fetch again after the store changes. service seeds paid rows for doctor d3, and
 * month builds yyyy-MM keys relative to today. column, page, find and scroll read or move views
 * nested inside lists, pagers and wheels. The notice tests also count loads through the MessageBus
 * channel that the fetch reports on.
 */
package com.privodex.giraffe_doctor.admin;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nathan.common.bus.MessageBus;
import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.ui.activity.ConsultationDetailActivity;
import com.privodex.giraffe_doctor.ui.activity.CreateOutPatientActivity;
import com.privodex.giraffe_doctor.ui.activity.FVisitAnswerActivity;
import com.privodex.giraffe_doctor.ui.activity.IncomeActivity;
import com.privodex.giraffe_doctor.ui.activity.OutPatientListActivity;
import com.privodex.giraffe_doctor.ui.activity.ReferralDetailActivity;
import com.privodex.giraffe_doctor.ui.activity.ShowNoticeActivity;
import com.privodex.giraffe_doctor.ui.fragment.HomeHallFragment;
import com.privodex.giraffe_doctor.ui.fragment.HomeProfileFragment;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import stubserver.ApptApi;
import stubserver.FvisitApi;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Income, clinic hours and notices. */
public class AdminJobsTest extends JobTestBase {

    /** Opens the main screen on a tab and taps a view of that tab's fragment. */
    private void tap(Class<?> tab, int tabButton, int id) {
        // Every call opens a fresh MainActivity, and the fragment is looked up on that instance
        // only.
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(tabButton).performClick();
        // After the tab click, the fragment is found by a tag equal to its class name. Waiting
        // keeps the lookup below from seeing null before the fragment is added.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tab.getName()) != null);
        main.getSupportFragmentManager().findFragmentByTag(tab.getName()).getView().findViewById(id).performClick();
    }

    /** The shown texts of one view in each row of a list. */
    private static List<String> column(View list, int id) {
        List<String> out = new ArrayList<>();
        // Only rows currently laid out as children are read. A list that recycles off-screen rows
        // yields just the visible ones, which is why the income test asks for a taller screen.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) list).getChildAt(i).findViewById(id)));
        }
        return out;
    }

    /** A paid service of d3, a doctor the seed gives none. */
    private void service(String table, String price, String... fields) {
        JsonObject row = new JsonObject();
        row.addProperty("doctorId", "d3");
        row.addProperty("price", price);
        // fields alternates key and value, so ("apptId", "", "endTime", t) adds two properties. An
        // odd-length array throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        server.store.insert(table, row);
    }

    private static String month(int back) {
        Calendar day = Calendar.getInstance();
        // Calendar carries the year when months are subtracted. In January, month(1) gives
        // December of the year before, and month(12) always gives the same month a year earlier.
        day.add(Calendar.MONTH, -back);
        return Store.format(day.getTime(), "yyyy-MM");
    }

    /** On a screen tall enough to show every row. */
    @Test
    @Config(qualifiers = "+h800dp")
    public void incomeOfTheMonthMovesByMonthAndByPicker() {
        // The keys come from the clock, so the seeded rows always fall in the months the screen
        // shows.
        String now = month(0), last = month(1), yearAgo = month(12);
        // Only some rows count. This month's expected 170.00 is 30 (the visit with an end time and
        // no appointment) + 40 (the fvisit with status 2) + 100 (the package). The visit with no
        // end time, the visit tied to a9, the unfinished appointment and the status-1 fvisit add
        // nothing.
        service("visits", "30", "apptId", "", "endTime", now + "-01 10:20:00");
        service("visits", "30", "apptId", "", "endTime", "");
        service("visits", "80", "apptId", "a9", "endTime", now + "-01 11:00:00");
        service("appointments", "80", "isFinish", "0", "apptEndTime", now + "-01 09:20:00");
        service("appointments", "50", "isFinish", "1", "apptEndTime", last + "-15 09:20:00");
        service("fvisits", "40", "status", "2", "finishDate", now + "-02 09:00:00");
        service("fvisits", "40", "status", "1", "createDate", now + "-02 09:00:00");
        service("packages", "100", "day", now + "-03");
        service("packages", "20.5", "day", yearAgo + "-03");
        loggedIn("d3");
        tap(HomeProfileFragment.class, R.id.home_tab_answer, R.id.ll_account);
        IncomeActivity income = next(IncomeActivity.class);
        TextView total = income.findViewById(R.id.tv_income);
        TextView date = income.findViewById(R.id.tv_date);
        View list = income.findViewById(R.id.rv_income);
        // The total is polled because the income is fetched. The rows are listed newest day first:
        // the package on day 03, the fvisit on 02, the visit on 01.
        waitFor(() -> "170.00元".equals(total.getText().toString()));
        // The title is the yyyy-MM key with the dash replaced by the year character and the month
        // character appended.
        assertEquals(now.replace("-", "年") + "月", date.getText().toString());
        assertEquals(Arrays.asList("套餐", now + "-03", "+ 100.00", "图文问诊", now + "-02", "+ 40.00",
                "视频问诊", now + "-01", "+ 30.00"), texts(list));

        // The left arrow moves one month back, where only the finished appointment, worth 50,
        // counts.
        income.findViewById(R.id.iv_date_left).performClick();
        waitFor(() -> "50.00元".equals(total.getText().toString()));
        assertEquals(last.replace("-", "年") + "月", date.getText().toString());
        assertEquals(Arrays.asList("视频问诊", last + "-15", "+ 50.00"), texts(list));
        income.findViewById(R.id.iv_date_right).performClick();
        waitFor(() -> "170.00元".equals(total.getText().toString()));
        income.findViewById(R.id.iv_date_right).performClick();
        // Stepping past the current month is allowed: it shows 0.00 and hides the list instead of
        // showing empty rows.
        waitFor(() -> "0.00元".equals(total.getText().toString()));
        assertEquals(View.GONE, list.getVisibility());

        // The picker: one year back on the year wheel, then confirm.
        date.performClick();
        List<NumberPicker> wheels = new ArrayList<>();
        // The NumberPickers are collected from the whole window in depth-first order, and the
        // first one is taken as the year wheel.
        find(income.getWindow().getDecorView(), NumberPicker.class, wheels);
        NumberPicker year = wheels.get(0);
        // The registered listener is called directly with the old and new year, as a user scroll
        // would report it.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() - 1);
        income.findViewById(R.id.tv_confirm).performClick();
        // 20.50 is the package dated exactly a year back. Only the year changed, so the month part
        // of the key stays the same.
        waitFor(() -> "20.50元".equals(total.getText().toString()));
        assertEquals(yearAgo.replace("-", "年") + "月", date.getText().toString());
        assertTrue(!year.isShown());
    }

    /**
     * Depth-first search. Once a view matches, its own children are not searched.
     */
    private static <T> void find(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Scrolls a wheel so that its row at that position stands in the middle. */
    private void scroll(WheelView<?> wheel, int position) {
        View rows = wheel.getChildAt(0);
        // Each row is assumed as tall as the first child of the wheel's inner list, so position
        // times that height brings that row to the middle. pass(200) lets the wheel settle and
        // report its selection.
        wheel.scrollTo(0, position * ((ViewGroup) rows).getChildAt(0).getHeight());
        pass(200);
    }

    @Test
    public void clinicHoursAreListedAndAddedWhenComplete() {
        loggedIn("d1");
        tap(HomeProfileFragment.class, R.id.home_tab_answer, R.id.ll_bulletin);
        OutPatientListActivity hours = next(OutPatientListActivity.class);
        View list = hours.findViewById(R.id.rv_out_patient);
        waitFor(() -> !texts(list).isEmpty());
        // d1's seed has two clinic hours, each shown as a weekday, a period and a price.
        assertEquals(Arrays.asList("周二", "上午", "¥50", "周四", "下午", "¥20"), texts(list));

        hours.findViewById(R.id.tv_commit).performClick();
        CreateOutPatientActivity form = next(CreateOutPatientActivity.class);
        ((EditText) form.findViewById(R.id.et_address)).setText("门诊楼2楼");
        ((EditText) form.findViewById(R.id.et_type)).setText("特需门诊");
        ((EditText) form.findViewById(R.id.et_money)).setText("  ");
        // A money field of spaces alone is refused. The store must still hold only the two seeded
        // schTimes rows afterwards.
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请把信息补充完整", lastToast());
        assertEquals(2, server.store.where("schTimes", "doctorId", "d1").size());

        // Position 2 on the week wheel and position 1 on the noon wheel become the week and noon
        // strings checked in the stored content below.
        scroll(form.findViewById(R.id.wv_week), 2);
        scroll(form.findViewById(R.id.wv_noon), 1);
        ((EditText) form.findViewById(R.id.et_money)).setText("80");
        form.findViewById(R.id.tv_commit).performClick();
        waitFor(form::isFinishing);
        assertEquals("添加成功", lastToast());
        // Index 2 relies on where() returning rows in insertion order, after the two seeded ones.
        JsonObject added = server.store.where("schTimes", "doctorId", "d1").get(2);
        // The content is compared as exact JSON text, so key order and the money string matter.
        assertEquals("{\"week\":\"周三\",\"noon\":\"下午\",\"address\":\"门诊楼2楼\",\"type\":\"特需门诊\",\"money\":\"80\"}",
                Store.str(added, "content"));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(hours);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hours);
        // Nine texts means three rows of three. The new row is last.
        waitFor(() -> texts(list).size() == 9);
        assertEquals(Arrays.asList("周三", "下午", "¥80"), texts(list).subList(6, 9));
    }

    /** The texts of one view in the rows of a notice page. */
    private static List<String> page(ViewPager pager, int position, int id) {
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        // A page whose fragment has no view yet reads as empty instead of failing, so waitFor can
        // poll before the page is built.
        return view == null ? Collections.<String>emptyList() : column(view.findViewById(R.id.rv_notice), id);
    }

    /** Taps a row of a notice page and returns the screen it starts, if any. */
    private Intent tapNotice(ViewPager pager, int position, int row) {
        // Unlike page, this expects the page's view to exist already.
        ViewGroup list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.rv_notice);
        list.getChildAt(row).performClick();
        // getNextStartedActivity removes the intent it returns, and it returns null when the
        // tapped row started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void noticesByTypeAreReadAndTheirLinksOpenScreens() {
        loggedIn("d1");
        tap(HomeHallFragment.class, R.id.home_tab_hall, R.id.iv_msg);
        ShowNoticeActivity notices = next(ShowNoticeActivity.class);
        ViewPager pager = notices.findViewById(R.id.vp_notice);
        // Waiting for page 1's single row, not just the adapter, makes sure the notices have been
        // loaded into the pages.
        waitFor(() -> pager.getAdapter() != null && page(pager, 1, R.id.tv_notice_title).size() == 1);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("患者提问", "新的预约", "系统将于周日凌晨维护", "欢迎使用"), page(pager, 0, R.id.tv_notice_title));
        assertEquals(Arrays.asList("有患者向您提问：孩子夜里咳嗽。", "有患者预约了您的视频问诊，请按时出诊。", "您的医生账号已开通，请完善出诊信息。"),
                page(pager, 0, R.id.tv_notice_content));
        assertEquals(Arrays.asList("李娟医生给您发了一条通知"), page(pager, 1, R.id.tv_notice_title));
        assertEquals(Arrays.asList("会诊邀请"), page(pager, 1, R.id.tv_notice_content));
        // Each page marks its type read, for this doctor only.
        waitFor(() -> server.store.where("notices", "read", "0").size() == 1);
        // After viewing, the one notice still unread belongs to d2, showing that marking as read
        // is limited to the logged-in doctor.
        assertEquals("d2", Store.str(server.store.where("notices", "read", "0").get(0), "userId"));

        // Rows with a link open the screen of the record they name.
        assertNull(tapNotice(pager, 0, 2));
        // Row 2 has no link and starts nothing. Row 3 opens the main screen.
        assertEquals(MainActivity.class.getName(), tapNotice(pager, 0, 3).getComponent().getClassName());
        Intent question = tapNotice(pager, 0, 0);
        assertEquals(FVisitAnswerActivity.class.getName(), question.getComponent().getClassName());
        // The extras carry record ids that must exist in the store.
        assertNotNull(server.store.find("fvisits", "id", question.getStringExtra("selectFVisitId")));
        Intent appt = tapNotice(pager, 0, 1);
        assertEquals(ReferralDetailActivity.class.getName(), appt.getComponent().getClassName());
        assertNotNull(server.store.find("appointments", "apptId", appt.getStringExtra("apptId")));
        Intent consultation = tapNotice(pager, 1, 0);
        assertEquals(ConsultationDetailActivity.class.getName(), consultation.getComponent().getClassName());
        assertEquals("d1", Store.str(server.store.find("consultations", "consultationId",
                consultation.getStringExtra("selectConsultationId")), "acceptDoctorId"));

        // Back on the notices after patients ask, book and cancel, the same pages show their notices first.
        String asked = FvisitApi.askQuestion(server.store, "p1", "d1", "孩子咳嗽有痰");
        // Holding the store's monitor groups the booking and the cancellation with respect to any
        // other code that locks the same store.
        synchronized (server.store) {
            ApptApi.bookSlot(server, "p4", "s4", new JsonObject());
            ApptApi.cancelByPatient(server, "a2");
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(notices);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(notices);
        // The three new notices come first, in the order asked, booked, cancelled.
        waitFor(() -> page(pager, 0, R.id.tv_notice_title).subList(0, 3).equals(Arrays.asList("患者提问", "新的预约", "预约被取消")));
        assertEquals("有患者向您提问：孩子咳嗽有痰", page(pager, 0, R.id.tv_notice_content).get(0));
        assertEquals(asked, tapNotice(pager, 0, 0).getStringExtra("selectFVisitId"));
        // Row 2 is now the cancellation, and it links to a2.
        assertEquals("a2", tapNotice(pager, 0, 2).getStringExtra("apptId"));
        // New notices of known types add no page.
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void aPageNotBuiltYetTakesItsNoticesWhenShown() {
        loggedIn("d1");
        JsonObject type = new JsonObject();
        type.addProperty("noticeTypeId", "3");
        type.addProperty("name", "患者提醒");
        // A third notice type exists before the screen opens. With ViewPager's default off-screen
        // limit of one, page 2 is not built until it is shown.
        server.store.insert("noticeTypes", type);
        // deepCopy leaves n2 itself unchanged while the new row reuses its other fields.
        JsonObject notice = server.store.find("notices", "id", "n2").deepCopy();
        notice.addProperty("noticeTypeId", "3");
        notice.addProperty("title", "患者补充了资料");
        server.store.insert("notices", notice);
        List<String> loads = new ArrayList<>();
        // Each fetch of the notices publishes on this channel, so the size of loads counts the
        // fetches.
        MessageBus.<String>observe("getNoticeInfo0x0007").subscribe(loads::add);
        ShowNoticeActivity notices = open(ShowNoticeActivity.class, new Intent());
        ViewPager pager = notices.findViewById(R.id.vp_notice);
        waitFor(() -> loads.size() == 1 && page(pager, 1, R.id.tv_notice_title).size() == 1);
        // Loaded again while the third page is not built, then again: the second load still reaches the pages.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(notices);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(notices);
        // The second load arrives while page 2 still has no view.
        waitFor(() -> loads.size() == 2);
        JsonObject later = notice.deepCopy();
        later.addProperty("noticeTypeId", "1");
        later.addProperty("title", "系统升级完成");
        server.store.insert("notices", later);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(notices);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(notices);
        // A third load must still reach the built pages.
        waitFor(() -> page(pager, 0, R.id.tv_notice_title).contains("系统升级完成"));
        // Showing page 2 builds it, and it must show the notices kept from the loads it missed.
        pager.setCurrentItem(2);
        waitFor(() -> page(pager, 2, R.id.tv_notice_title).contains("患者补充了资料"));
        // A notice type added while the screen is open gets no page until it is opened again, and nothing crashes.
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions on this thread are collected instead of ending the test. The list
        // must stay empty.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        JsonObject added = type.deepCopy();
        added.addProperty("noticeTypeId", "4");
        server.store.insert("noticeTypes", added);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(notices);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(notices);
        // The fourth load sees four types, but the pager must keep its three pages.
        waitFor(() -> loads.size() == 4);
        assertEquals(Collections.emptyList(), crashes);
        assertEquals(3, pager.getAdapter().getCount());

        // Made again from its saved state, as after the system ended the app, it builds its pages anew.
        ViewPager restored = recreated(notices).findViewById(R.id.vp_notice);
        // The recreated screen's pager must again reach page 2 holding the third type's notice.
        waitFor(() -> restored.getAdapter() != null && page(restored, 2, R.id.tv_notice_title).contains("患者补充了资料"));
    }
}
