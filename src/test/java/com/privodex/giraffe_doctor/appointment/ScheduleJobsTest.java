/*
 * Three Robolectric tests drive the doctor's schedule screen and slot screen by taps and swipes,
 * then check what they show and what the server's store holds. Reads and edits of server.store
 * happen inside blocks synchronized on the store, so the app's requests don't change it mid-scan.
 * The private helpers find a day cell in the calendar by its number and click it, or fake a short
 * horizontal touch gesture. Both helpers end with waitFor on a condition that is always true.
 */
package com.privodex.giraffe_doctor.appointment;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.p_v.flexiblecalendar.view.BaseCellView;
import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.ui.activity.ReferralDetailActivity;
import com.privodex.giraffe_doctor.ui.activity.ScheduleActivity;
import com.privodex.giraffe_doctor.ui.activity.TimesetActivity;
import com.privodex.giraffe_doctor.ui.activity.TodayReferralListActivity;
import com.privodex.giraffe_doctor.ui.activity.VisitDetailActivity;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import stubserver.Store;

import static com.privodex.giraffe_doctor.appointment.AppointmentJobsTest.row;
import static com.privodex.giraffe_doctor.appointment.AppointmentJobsTest.tap;
import static com.privodex.giraffe_doctor.appointment.AppointmentJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The appointment calendar and past visits, adding bookable slots and cancelling one. */
@Config(qualifiers = "w360dp-h2400dp")
public class ScheduleJobsTest extends JobTestBase {

    /**
     * Checks four things in turn: today's list reached from the calendar icon, a past day holding
     * an on-demand visit, a day with nothing, and the month swipe. It then checks a second doctor
     * who has nothing today.
     */
    @Test
    public void calendarShowsEachDaysAppointmentsAndVisits() {
        loggedIn("d1");
        open(TodayReferralListActivity.class, new Intent()).findViewById(R.id.iv_calendar).performClick();
        ScheduleActivity schedule = next(ScheduleActivity.class);
        RecyclerView rows = schedule.findViewById(R.id.recyclerView);
        View calendar = schedule.findViewById(R.id.calendar_view);
        // Today: a3 began and its end has passed without it being done.
        waitFor(() -> rows.getChildCount() > 0);
        // The row is found by patient name and status text, and clicking it must open the referral
        // detail for appointment a3.
        row(rows, "赵一诺", "约诊逾期").performClick();
        assertEquals("a3", next(ReferralDetailActivity.class).getIntent().getStringExtra("apptId"));

        // A day with an on-demand visit that ended, and a day with nothing.
        JsonObject visit = null;
        Set<String> busy = new HashSet<>();
        // The first seven characters of the server's current time form the year-month prefix that
        // visitDate values are matched against.
        String month = Store.now().substring(0, 7);
        synchronized (server.store) {
            // A visit with an empty apptId counts as on-demand. If several match, the last one
            // wins, but every matching date is recorded as busy.
            for (JsonObject v : server.store.where("visits", "doctorId", "d1")) {
                if (Store.str(v, "apptId").isEmpty() && Store.str(v, "visitDate").startsWith(month)) {
                    visit = v;
                    busy.add(Store.str(v, "visitDate"));
                }
            }
            // Every appointment date of d1 is marked busy, whatever its month, so the free-day
            // search below skips those days as well.
            server.store.where("appointments", "doctorId", "d1").forEach(a -> busy.add(Store.str(a, "apptDate")));
        }
        // visitDate's characters from index 8 on are the day of the month, and parseInt drops a
        // leading zero, so "...-07" taps cell "7".
        tapDay(calendar, Integer.parseInt(Store.str(visit, "visitDate").substring(8)));
        String name = Store.str(server.store.find("patients", "patientId", Store.str(visit, "patientId")), "name");
        row(rows, name, "约诊完成").performClick();
        VisitDetailActivity detail = next(VisitDetailActivity.class);
        waitFor(() -> name.equals(text(detail, R.id.tv_patient_name)));
        assertTrue(texts(detail.findViewById(R.id.rv_referral_detail)).contains(Store.str(visit, "remark")));
        int free = 1;
        // Searches upward from day 1 for a day with no visit or appointment that is also not
        // today. For example, if days 01 and 02 are busy and today is the 3rd, free ends at 4.
        while (busy.contains(month + String.format("-%02d", free)) || Store.now().startsWith(month + String.format("-%02d", free))) {
            free++;
        }
        tapDay(calendar, free);
        assertTrue(texts(rows).contains("当前日期暂无就诊记录"));

        // Months swipe; the next one opens on its first day.
        swipe(calendar, true);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Calendar.MONTH counts from 0, hence the +1. If next month is December, MONTH is 11 and
        // the label is "12月". Calendar.add also rolls the year over, so tv_cur_date then shows the
        // next year.
        assertEquals(String.format("%02d月", next.get(Calendar.MONTH) + 1), text(schedule, R.id.tv_month));
        assertEquals(String.format("%d-%02d-01", next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1), text(schedule, R.id.tv_cur_date));

        // A doctor with nothing today.
        loggedIn("d3");
        // The screen is opened directly, not through the list screen, and must show its "nothing
        // today" text once loading ends.
        ScheduleActivity empty = open(ScheduleActivity.class, new Intent());
        RecyclerView none = empty.findViewById(R.id.recyclerView);
        waitFor(() -> texts(none).contains("今日暂无就诊记录"));
    }

    /**
     * Checks the add-slot dialog's time rules: on today, on the first day of next month, and on an
     * overlapping repeat. It then checks that a past day offers no add button.
     */
    @Test
    public void slotsAreAddedToFutureDaysInDoctorsPeriods() {
        loggedIn("d1");
        open(TodayReferralListActivity.class, new Intent()).findViewById(R.id.iv_add_time).performClick();
        TimesetActivity timeset = next(TimesetActivity.class);
        RecyclerView rows = timeset.findViewById(R.id.recyclerView);
        View calendar = timeset.findViewById(R.id.calendar_view);
        // Today's slot has begun: it can't be cancelled.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_cancel).getVisibility());
        // Today's hours start at this hour, whose full hour has passed (once its first minute has).
        while (Calendar.getInstance().get(Calendar.MINUTE) == 0) {
            sleep(1000);
        }
        timeset.findViewById(R.id.iv_right).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        WheelView<String> startHour = add.findViewById(R.id.wv_start_hour);
        // The default start hour is the current hour formatted to two digits, so 9 becomes "09".
        assertEquals(String.format("%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY)), startHour.getSelectionItem());
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("开始时间必须要晚于当前时间", lastToast());
        add.cancel();

        // The first day of next month: from 08:00.
        swipe(calendar, true);
        timeset.findViewById(R.id.iv_right).performClick();
        add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.tv_confirm).performClick();
        // Confirming the defaults unchanged leaves the end no later than the start, and the dialog
        // refuses it.
        assertEquals("结束时间必须要晚于开始时间", lastToast());
        ((WheelView<?>) add.findViewById(R.id.wv_stop_hour)).setSelection(9);
        add.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> texts(rows).contains("08:40-09:00"));
        assertEquals("添加成功", lastToast());
        assertFalse(add.isShowing());
        assertTrue(texts(rows).containsAll(java.util.Arrays.asList("08:00-08:20", "08:20-08:40")));
        timeset.findViewById(R.id.iv_right).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((WheelView<?>) again.findViewById(R.id.wv_stop_hour)).setSelection(9);
        again.findViewById(R.id.tv_confirm).performClick();
        // The server rejects the same period a second time. The toast arrives after the request,
        // so the test waits for it instead of asserting at once.
        waitFor(() -> "所选时间与已有时间重叠".equals(lastToast()));

        // Back to the first day of last month: past, nothing to add, a tip.
        swipe(calendar, false);
        swipe(calendar, false);
        waitFor(() -> texts(rows).contains("该日期没有出诊时间"));
        assertEquals(View.GONE, timeset.findViewById(R.id.iv_right).getVisibility());
    }

    /**
     * Cancels a slot two days ahead that carries appointment a2. It first checks that a reason is
     * required. It then checks a slot whose start passes while the dialog is open.
     */
    @Test
    public void cancellingASlotNeedsReasonAndCancelsItsAppointment() {
        loggedIn("d1");
        TimesetActivity timeset = open(TimesetActivity.class, new Intent());
        RecyclerView rows = timeset.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        // If the day two days ahead falls in next month, the calendar swipes there first. For
        // example, from the 30th of a 31-day month, day 1 of next month is tapped.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            swipe(timeset.findViewById(R.id.calendar_view), true);
        }
        tapDay(timeset.findViewById(R.id.calendar_view), day.get(Calendar.DAY_OF_MONTH));
        waitFor(() -> rows.getChildCount() == 3);
        row(rows, "10:00-10:20").findViewById(R.id.tv_cancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("添加取消原因"));
        tap(dialog, "确定");
        // An empty reason is refused on the device, before any request is made.
        assertEquals("请完善取消的原因", lastToast());
        ((EditText) dialog.findViewById(R.id.et_reason)).setText("外出会议");
        tap(dialog, "确定");
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("取消成功", lastToast());
        synchronized (server.store) {
            // After cancelling, a2's status must be "2", and the push stored for patient p2 must
            // quote the reason.
            assertEquals("2", Store.str(server.store.find("appointments", "apptId", "a2"), "apptStatus"));
            assertTrue(Store.str(server.store.find("pushMessages", "userId", "p2"), "content").contains("外出会议"));
            // The next slot begins while the doctor writes the reason.
            server.store.find("apptSlots", "id", "s4").addProperty("startTime", Store.now());
        }
        row(rows, "10:20-10:40").findViewById(R.id.tv_cancel).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_reason)).setText("外出会议");
        tap(dialog, "确定");
        waitFor(() -> "取消失败，开始时间已过".equals(lastToast()));
        // The failed cancel must leave both remaining slots listed.
        assertEquals(2, rows.getChildCount());
    }

    /** Taps the day of the month on show. */
    private void tapDay(View view, int day) {
        // tapCell returns false when no clickable cell shows that number, so the test stops with
        // the missing day in its message.
        if (!tapCell(view, String.valueOf(day))) {
            fail("no day " + day);
        }
        waitFor(() -> true);
    }

    /**
     * A depth-first search over the view tree. Only a BaseCellView that has a click listener and
     * text equal to the day matches, so cells without listeners are passed over. The first
     * successful click ends the search.
     */
    private static boolean tapCell(View view, String day) {
        if (view instanceof BaseCellView && view.hasOnClickListeners() && day.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapCell(((ViewGroup) view).getChildAt(i), day)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A quick horizontal swipe over the calendar: right to left shows the next month. */
    private void swipe(View calendar, boolean toNext) {
        // The gesture is one DOWN, three MOVE and one UP event, 10 ms apart, at y = 100. For next
        // month, x runs 300, 230, 160, 90, 20 (right to left). For the previous month, x runs 20
        // to 300.
        long t = SystemClock.uptimeMillis();
        float from = toNext ? 300 : 20, step = toNext ? -70 : 70;
        for (int i = 0; i < 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + 10 * i, action, from + step * i, 100, 0);
            calendar.dispatchTouchEvent(event);
            // Each event is handed back to MotionEvent's pool once it has been dispatched.
            event.recycle();
        }
        waitFor(() -> true);
    }
}
