/*
 * Shows a doctor's consultation schedule as a month calendar, with a list of the selected day's
 * visit and referral records below it. initView records today and builds the list adapter and
 * calendar. onResume and month changes ask the presenter for a whole month of records, using the
 * stored doctor id and a "yyyy-MM" string. updateHistoryList hands the result to makeEvents, which
 * groups records by date into historyEvents, gives the calendar a lookup into that map and
 * refreshes the list for the selected day. Date clicks reuse the same map. The selected and
 * current dates keep months as 1-12, while the calendar callbacks and getEvents use 0-11.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.BaseHistoryEvent;
import com.privodex.giraffe_doctor.bean.HistoryResultBean;
import com.privodex.giraffe_doctor.bean.InquiryHistoryEvent;
import com.privodex.giraffe_doctor.bean.ReferralHistoryEvent;
import com.privodex.giraffe_doctor.ui.contract.ScheduleContract;
import com.privodex.giraffe_doctor.ui.model.ScheduleModel;
import com.privodex.giraffe_doctor.ui.presenter.SchedulePresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.privodex.giraffe_doctor.util.ImageUtils;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.TimeUtil;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.view.BaseCellView;
import com.p_v.flexiblecalendar.view.FlexibleCalendarWeekCustomView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 约诊日程
 */

public class ScheduleActivity extends BaseActivity<SchedulePresenter, ScheduleModel> implements
        ScheduleContract.View, FlexibleCalendarView.e, FlexibleCalendarView.f {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.tv_cur_date)
    TextView tvCurDate;
    @Bind(R.id.calendar_view)
    FlexibleCalendarView calendarView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private Calendar calendar = Calendar.getInstance();
    private HistoryRecordAdapter mAdapter;
    /**
     * Today's year, month and day, set once in initView. The month runs 1-12.
     */
    private int nowYear;
    private int nowMonth;
    private int nowDay;
    /**
     * The currently shown year, month and day. The month runs 1-12, and each of these changes on
     * month change or date click.
     */
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    /**
     * Maps a date string to all records on that date. Lookups build the key in "yyyy-MM-dd" form,
     * so the bean date strings used as keys only match when they are in that form.
     */
    private Map<String, List<BaseHistoryEvent>> historyEvents = new HashMap<>();
    /**
     * The list last handed to the adapter. The item click listener indexes into it by position, so
     * it must stay in step with the adapter's data.
     */
    private List<BaseHistoryEvent> events;
    private List<HistoryResultBean.ApptBean> historyApptBeens;
    private List<HistoryResultBean.PubVisitBean> pubVisitBeens;


    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_new;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("约诊日程");
        // Selected and current dates start out equal, so the first request and first list are for
        // today.
        nowYear = selectYear = calendar.get(Calendar.YEAR);
        nowMonth = selectMonth = calendar.get(Calendar.MONTH) + 1;// 0-11 加 1 表示 1-12
        nowDay = selectDay = calendar.get(Calendar.DATE);
        mAdapter = new HistoryRecordAdapter();
        recyclerView.addItemDecoration(new SpacesItemDecoration(30));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

        initCalendar();
    }

    /**
     * Configures the calendar's cell views and registers this activity for month-change and
     * date-click callbacks, then shows today's month in the header.
     */
    private void initCalendar() {
        calendarView.setShowDatesOutsideMonth(true);
        calendarView.setStartDayOfTheWeek(1);

        FlexibleCalendarView.CalendarView cellViewProvider = new FlexibleCalendarView.CalendarView() {

            @Override
            public BaseCellView getCellView(int position, View convertView, ViewGroup parent, int
                    cellType) {
                // A recycled cell keeps the layout it was first inflated with. Only new cells go
                // through the history/normal choice below.
                BaseCellView baseCellView = (BaseCellView) convertView;
                if (baseCellView == null) {
                    // Picks the history layout when the selected month is before the current
                    // month, or is the current month and the cell's position is before today's
                    // position from getDayPosition. All other cells get the normal layout.
                    if (!(selectYear >= nowYear && (selectYear > nowYear || selectMonth >= nowMonth) &&
                            (selectYear > nowYear || selectMonth > nowMonth || position >=
                                    getDayPosition()))) {
                        baseCellView = (BaseCellView) LayoutInflater.from(mContext).inflate(R
                                .layout.calendar_date_cell_view_history, null);
                    } else {
                        baseCellView = (BaseCellView) LayoutInflater.from(mContext).inflate(R
                                .layout.calendar_date_cell_view_normal, null);
                    }
                }
                // Only cells whose type is 5 get the notSelect text colour. This happens on every
                // call, including recycled cells.
                if (cellType == 5) {
                    baseCellView.setTextColor(getResources().getColor(R.color
                            .notSelect));
                }
                return baseCellView;
            }

            @Override
            public BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent) {
                BaseCellView baseCellView = (BaseCellView) convertView;
                if (baseCellView == null) {
                    baseCellView = (FlexibleCalendarWeekCustomView) LayoutInflater.from(mContext)
                            .inflate(R
                                    .layout.calendar1_week_cell_view, null);
                }
                return baseCellView;
            }


            @Override
            public String getDayOfWeekDisplayValue(int i, String s) {
                // Keeps only the second character of the label the calendar supplies, so that
                // label must have at least two characters.
                return String.valueOf(s.charAt(1));
            }
        };
        calendarView.setCalendarView(cellViewProvider);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnDateClickListener(this);
        calendarView.a(calendar);
        // Shows the header month and date for today. Months are passed as 1-12.
        updateYearAndMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Shows an empty-list placeholder whose text depends on whether the selected date is today.
     */
    private void setEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_main,
                recyclerView, false);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_tip);
        Calendar calendar1 = Calendar.getInstance();
        // The copy takes calendar's time of day and only its date is changed. The comparison below
        // therefore returns 0 exactly when the selected date is today.
        calendar1.setTimeInMillis(calendar.getTimeInMillis());
        calendar1.set(selectYear, selectMonth - 1, selectDay);
        int p = calendar.compareTo(calendar1);

        // Dates before and after today show the same message. Only today gets its own text.
        if (p > 0) {
            textView.setText("当前日期暂无就诊记录");
        } else if (p == 0) {
            textView.setText("今日暂无就诊记录");
        } else {
            textView.setText("当前日期暂无就诊记录");
        }
        mAdapter.setEmptyView(emptyView);
    }


    @Override
    public void setListener() {
        ivLeft.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the events field, which holds the same list passed to
                // replaceData.
                BaseHistoryEvent baseHistoryEvent = events.get(position);
                // Referral records open ReferralDetailActivity with the appointment id. Everything
                // else is treated as an InquiryHistoryEvent and opens VisitDetailActivity with the
                // visit id.
                if (baseHistoryEvent.isReferral()) {
                    ReferralHistoryEvent referralHistoryEvent = (ReferralHistoryEvent)
                            baseHistoryEvent;
                    Intent intent = new Intent(mContext, ReferralDetailActivity.class);
                    intent.putExtra("apptId", referralHistoryEvent.getApptId());
                    intent.putExtra("isFromMedicalRecord", false);
                    intent.putExtra("isFromConsultation", true);
                    startActivity(intent);
                } else {
                    InquiryHistoryEvent inquiryHistoryEvent = (InquiryHistoryEvent) baseHistoryEvent;
                    Intent intent = new Intent(mContext, VisitDetailActivity.class);
                    intent.putExtra("visitId", inquiryHistoryEvent.getVisitId());
                    intent.putExtra("isFromMedicalRecord", false);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onMonthChange(int year, int month, int direction) {
        // The callback's month is 0-11. It is shifted to 1-12 to match selectMonth.
        month = month + 1;
        updateYearAndMonth(year, month);
        selectYear = year;
        selectMonth = month;
        // Returning to the current month selects today. Any other month selects its first day,
        // passing the 0-based month back to the calendar.
        if (selectYear == nowYear && selectMonth == nowMonth) {
            selectDay = nowDay;
            calendarView.a(calendar);
        } else {
            selectDay = 1;
            calendarView.b(year, month - 1, selectDay);
        }
        // Pads to two digits, e.g. month 3 and day 1 become "03" and "01".
        String endMonth = selectMonth >= 10 ? selectMonth + "" : "0" + selectMonth;
        String endDay = selectDay >= 10 ? selectDay + "" : "0" + selectDay;
        tvCurDate.setText(year + "-" + endMonth + "-" + endDay);

        // Requests the whole month. The doctor id comes from shared preferences and defaults to ""
        // when unset.
        mPresenter.getVisitRecordByMonth((String) SharedPrefsUtil.getValue(mContext,
                "doctor_sp", "doctorId", ""), makeRequestArgs(year, month - 1));
    }


    @Override
    public void onDateClick(int year, int month, int day) {
        selectDay = day;
        selectYear = year;
        // The callback month is 0-11. selectMonth stores it as 1-12, but getEvents below takes the
        // raw 0-based value.
        selectMonth = month + 1;
        String endMonth = selectMonth >= 10 ? selectMonth + "" : "0" + selectMonth;
        String endDay = selectDay >= 10 ? selectDay + "" : "0" + selectDay;
        tvCurDate.setText(year + "-" + endMonth + "-" + endDay);
        events = getEvents(year, month, day);
        // A date with no entry in historyEvents gives null. In that case an empty list is shown
        // along with the placeholder.
        if (events != null) {
            mAdapter.replaceData(events);
        } else {
            mAdapter.replaceData(new ArrayList<BaseHistoryEvent>());
            setEmptyView();
        }

    }

    @Override
    public void fab_ing() {

    }

    @Override
    public void fab_noing() {

    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }

    }

    @Override
    public void updateYearAndMonth(int year, int month) {
        // For example, month 7 gives "07月" in the header and "year-07-dd" in the date line. dd is
        // the current selectDay.
        String m = (month < 10 ? "0" : "") + month + "月";
        tvMonth.setText(m);
        String endMonth = month >= 10 ? month + "" : "0" + month;
        String endDay = selectDay >= 10 ? selectDay + "" : "0" + selectDay;
        tvCurDate.setText(year + "-" + endMonth + "-" + endDay);
    }

    public String makeRequestArgs(int year, int month) {

        // month is 0-11, e.g. makeRequestArgs(y, 0) gives "y-01" and makeRequestArgs(y, 10) gives
        // "y-11".
        String _month = (month + 1) < 10 ? "0" : "";
        return year + "-" + _month + (month + 1) + "";
    }

    @Override
    public void updateHistoryList(HistoryResultBean historyResultBean) {
        // A null result leaves the previous month's data and list unchanged.
        if (historyResultBean == null) return;
        historyApptBeens = historyResultBean.getAppt();
        pubVisitBeens = historyResultBean.getPubVisit();
        makeEvents();
    }

    // 今天在当月日历格子中的位置，月份需减 1
    private int getDayPosition() {

        Calendar calendarTemp = Calendar.getInstance();
        calendarTemp.set(selectYear, selectMonth - 1, 1);
        int week = calendarTemp.get(Calendar.DAY_OF_WEEK);
        int day = nowDay;
        // Counts week-1 leading cells before day 1, then nowDay-1 more cells. For example, if the
        // 1st falls on DAY_OF_WEEK 4 and nowDay is 10, the result is 3+9 = 12. It always uses
        // today's day number, even for other months.
        return day + week - 2;
    }

    private void makeEvents() {
        // Clears the previous month's groups so dates from an earlier response do not linger.
        if (historyEvents == null) {
            historyEvents = new HashMap<>();
        } else {
            historyEvents.clear();
        }
        // First pass: each distinct visit date gets all of that date's visits, followed by all
        // appointments on the same date. Repeated dates are skipped once their key exists.
        for (int i = 0; i < pubVisitBeens.size(); i++) {
            String date = pubVisitBeens.get(i).getVisitDate();
            // 防止添加重复日期
            if (historyEvents.get(date) != null) {
                continue;
            } else {
                List<BaseHistoryEvent> baseHistoryEvents = new ArrayList<>();
                for (int j = 0; j < pubVisitBeens.size(); j++) {
                    HistoryResultBean.PubVisitBean pubVisitBean = pubVisitBeens.get(j);
                    String date1 = pubVisitBean.getVisitDate();
                    if (date.equals(date1)) {
                        InquiryHistoryEvent inquiryHistoryEvent = getInquiryHistoryEvent
                                (pubVisitBean);
                        baseHistoryEvents.add(inquiryHistoryEvent);
                    }
                }
                for (int k = 0; k < historyApptBeens.size(); k++) {
                    HistoryResultBean.ApptBean apptBean = historyApptBeens.get(k);
                    String date2 = apptBean.getApptDate();
                    if (date.equals(date2)) {
                        ReferralHistoryEvent inquiryHistoryEvent = getReferralHistoryEvent
                                (apptBean);
                        baseHistoryEvents.add(inquiryHistoryEvent);
                    }
                }
                historyEvents.put(date, baseHistoryEvents);
            }
        }
        // Second pass: appointment dates with no visits are not in the map yet, so they get a list
        // of appointments only.
        for (int i = 0; i < historyApptBeens.size(); i++) {
            String date = historyApptBeens.get(i).getApptDate();
            // 防止添加重复日期
            if (historyEvents.get(date) != null) {
                continue;
            } else {
                LogUtils.logi("historyEvents------" + date);
                List<BaseHistoryEvent> baseHistoryEvents = new ArrayList<>();
                for (int j = 0; j < historyApptBeens.size(); j++) {
                    HistoryResultBean.ApptBean apptBean = historyApptBeens.get(j);
                    String date1 = apptBean.getApptDate();
                    if (date.equals(date1)) {
                        ReferralHistoryEvent referralHistoryEvent = getReferralHistoryEvent
                                (apptBean);
                        baseHistoryEvents.add(referralHistoryEvent);
                    }
                }
                historyEvents.put(date, baseHistoryEvents);
            }
        }
        LogUtils.logi("historyEvents-------" + historyEvents.size());
        // The calendar asks for a day's events with a 0-based month, which matches getEvents.
        calendarView.setEventDataProvider(new FlexibleCalendarView.EventDataProvider() {
            @Override
            public List<BaseHistoryEvent> getEventsForTheDay(int year, int month, int day) {
                return getEvents(year, month, day);

            }
        });

        calendarView.c();
        // Refreshes the list for the selected day, converting selectMonth back to 0-11 for
        // getEvents.
        events = getEvents(selectYear, selectMonth - 1, selectDay);

        if (events != null) {
            mAdapter.replaceData(events);
        } else {
            mAdapter.replaceData(new ArrayList<BaseHistoryEvent>());
            setEmptyView();
        }
    }

    /**
     * Copies an appointment bean's fields into a ReferralHistoryEvent, which is the type the list
     * and click handler expect for referrals.
     */
    private ReferralHistoryEvent getReferralHistoryEvent(HistoryResultBean.ApptBean bean) {
        ReferralHistoryEvent referralHistoryEvent = new ReferralHistoryEvent();
        referralHistoryEvent.setSex(bean.getSex());
        referralHistoryEvent.setPatientName(bean.getPatientName());
        referralHistoryEvent.setApptDate(bean.getApptDate());
        referralHistoryEvent.setApptEndTime(bean.getApptEndTime());
        referralHistoryEvent.setApptId(bean.getApptId());
        referralHistoryEvent.setApptStartTime(bean.getApptStartTime());
        referralHistoryEvent.setBirthday(bean.getBirthday());
        referralHistoryEvent.setIsFinish(bean.getIsFinish());
        referralHistoryEvent.setPhoto(bean.getPhoto());
        referralHistoryEvent.setPatientId(bean.getPatientId());
        return referralHistoryEvent;
    }

    /**
     * Copies a visit bean's fields into an InquiryHistoryEvent, the non-referral type used by the
     * list and click handler.
     */
    private InquiryHistoryEvent getInquiryHistoryEvent(HistoryResultBean.PubVisitBean
                                                               pubVisitBean) {
        InquiryHistoryEvent inquiryHistoryEvent = new InquiryHistoryEvent();
        inquiryHistoryEvent.setEndTime(pubVisitBean.getEndTime());
        inquiryHistoryEvent.setBirthday(pubVisitBean.getBirthday());
        inquiryHistoryEvent.setPatientId(pubVisitBean.getPatientId());
        inquiryHistoryEvent.setPatientName(pubVisitBean.getPatientName());
        inquiryHistoryEvent.setSex(pubVisitBean.getSex());
        inquiryHistoryEvent.setStartTime(pubVisitBean.getStartTime());
        inquiryHistoryEvent.setPhoto(pubVisitBean.getPhoto());
        inquiryHistoryEvent.setVisitDate(pubVisitBean.getVisitDate());
        inquiryHistoryEvent.setVisitId(pubVisitBean.getVisitId());
        return inquiryHistoryEvent;

    }

    public String getFormatDate(int year, int month, int day) {

        java.util.Date date = null;
        // Builds an unpadded string and reparses it, so that formatting pads it. For example, (y,
        // 2, 5) gives "y-3-5", which becomes "y-03-05".
        String str = year + "-" + (month + 1) + "-" + day;
        java.text.DateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format.format(date);
    }

    /**
     * Parses and reformats a "yyyy-MM-dd HH:mm:ss" string, returning null if it does not parse.
     */
    public String getFormatDate(String dateTime) {
        java.util.Date date = null;
        java.text.DateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = format.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return format.format(date);
    }

    /**
     * month is 0-11. The key is built in the same "yyyy-MM-dd" form that makeEvents relies on, and
     * the result is null when that date has no records.
     */
    public List<BaseHistoryEvent> getEvents(int year, int month, int day) {
        String date = getFormatDate(year, month, day);
        List<BaseHistoryEvent> baseHistoryEvents = historyEvents.get(date);
        return baseHistoryEvents;
    }

    /**
     * "1" maps to male, "2" to female, and any other value, including null, to an empty string.
     */
    private String getSex(String sex) {
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        } else return "";
    }


    /**
     * Renders each BaseHistoryEvent with one row layout. Referrals and visits fill the same views.
     */
    public class HistoryRecordAdapter extends BaseQuickAdapter<BaseHistoryEvent, BaseViewHolder> {

        public HistoryRecordAdapter() {
            super(R.layout.listitem_referal_patient_new);
        }

        @Override
        protected void convert(BaseViewHolder helper, BaseHistoryEvent item) {
            // Referral rows show a status that depends on isFinish, and for unfinished ones also
            // on the appointment end time.
            if (item.isReferral()) {
                ReferralHistoryEvent eventBean = (ReferralHistoryEvent) item;
                Date start = TimeUtil.getDateByFormat(eventBean.getApptStartTime(), "yyyy-MM-dd " +
                        "HH:mm:ss");
                Date end = TimeUtil.getDateByFormat(eventBean.getApptEndTime(), "yyyy-MM-dd HH:mm:ss");
                int referralState = eventBean.getIsFinish();

                Date birthDay = TimeUtil.getDateByFormat(eventBean.getBirthday(), "yyyy-MM-dd");
                helper.setText(R.id.tv_patient_age, TimeUtil.getAgeByBirthday(birthDay) + "岁")
                        .setText(R.id.tv_patient_name, eventBean.getPatientName())
                        .setText(R.id.tv_patient_sex, getSex(eventBean.getSex()))
                        .setText(R.id.tv_start, TimeUtil.getStringByFormat(start, "yyyy/MM/d/a HH:mm"));

                ImageUtils.loadUserAvatar(mContext, eventBean.getPhoto(), eventBean.getSex(),
                        (ImageView) helper.getView(R.id.ci_patient_head));

                TextView tvWaitReferral = (TextView) helper.getView(R.id.tv_wait_referral);
                // With isFinish 0, an end time still in the future shows "等待约诊" in the waiting
                // colour. An end time now or past shows "约诊逾期" in red.
                if (referralState == 0) {
                    helper.getView(R.id.tv_wait_referral).setVisibility(View.VISIBLE);
                    Date now = new Date();
                    int compare = end.compareTo(now);
                    if (compare > 0) {
                        tvWaitReferral.setTextColor(mContext.getResources().getColor(R.color
                                .wait_room_btn_color));
                        helper.setText(R.id.tv_wait_referral, "等待约诊");
                    } else {
                        tvWaitReferral.setTextColor(mContext.getResources().getColor(R.color.red));
                        helper.setText(R.id.tv_wait_referral, "约诊逾期");
                    }
                } else if (referralState == 1) {
                    helper.getView(R.id.tv_wait_referral).setVisibility(View.VISIBLE);
                    tvWaitReferral.setTextColor(mContext.getResources().getColor(R.color.light_grey));
                    helper.setText(R.id.tv_wait_referral, "约诊完成");
                } else {
                    // Any isFinish other than 0 or 1 hides the status view.
                    helper.getView(R.id.tv_wait_referral).setVisibility(View.GONE);
                }
            } else {
                // Visit rows always show the completed text in grey.
                InquiryHistoryEvent eventBean = (InquiryHistoryEvent) item;

                Date start = TimeUtil.getDateByFormat(eventBean.getStartTime(), "yyyy-MM-dd " +
                        "HH:mm:ss");
                Date birthDay = TimeUtil.getDateByFormat(eventBean.getBirthday(), "yyyy-MM-dd");
                helper.setText(R.id.tv_patient_age, TimeUtil.getAgeByBirthday(birthDay) + "岁")
                        .setText(R.id.tv_patient_name, eventBean.getPatientName())
                        .setText(R.id.tv_patient_sex, getSex(eventBean.getSex()))
                        .setText(R.id.tv_start, TimeUtil.getStringByFormat(start, "yyyy/MM/d/a HH:mm"));
                ImageUtils.loadUserAvatar(mContext, eventBean.getPhoto(), eventBean.getSex(), (ImageView) helper
                        .getView(R.id.ci_patient_head));
                TextView tvWaitReferral = (TextView) helper.getView(R.id.tv_wait_referral);
                tvWaitReferral.setTextColor(mContext.getResources().getColor(R.color.light_grey));
                helper.setText(R.id.tv_wait_referral, "约诊完成");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the selected month's records are fetched again, for example
        // after returning from a detail screen. The month is converted back to 0-11 for
        // makeRequestArgs.
        mPresenter.getVisitRecordByMonth((String) SharedPrefsUtil.getValue(mContext,
                "doctor_sp", "doctorId", ""), makeRequestArgs(selectYear, selectMonth - 1));
    }
}
