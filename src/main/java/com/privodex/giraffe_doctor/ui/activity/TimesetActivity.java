/*
 * Appointment-time screen: the doctor picks a day on a month calendar, sees that day's slots in a
 * list, adds a slot through a bottom dialog with hour and minute wheels, and cancels future slots
 * after giving a reason. Calendar callbacks update selectYear, selectMonth and selectDay and ask
 * the presenter for that month's slots. updateApptTime then regroups them in makeEvents into
 * timeSetEventMap, keyed by a yyyy-MM-dd string, which feeds both the calendar's event provider
 * and the list adapter. The select/now month fields are 1-based, while calendar callbacks,
 * getEvents and makeRequestArgs take 0-based months, so the code adds or subtracts one at each
 * boundary. Today and later days allow adding; earlier days hide the add button and show a tip
 * footer when they have no slots.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.adapter.WheelTextAdapter;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.DoctorApptTimeResultBean;
import com.privodex.giraffe_doctor.bean.DoctorAppttimeBean;
import com.privodex.giraffe_doctor.bean.SaveDoctorAppttimeRequestBean;
import com.privodex.giraffe_doctor.bean.TimeSetEvent;
import com.privodex.giraffe_doctor.ui.contract.TimeSetContract;
import com.privodex.giraffe_doctor.ui.model.TimeSetModel;
import com.privodex.giraffe_doctor.ui.presenter.TimeSetPresenter;
import com.privodex.giraffe_doctor.ui.view.ButtomDialogView;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.TimeUtil;
import com.nathan.common.commonutils.ToastUtil;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.view.BaseCellView;
import com.p_v.flexiblecalendar.view.FlexibleCalendarWeekCustomView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.wooplr.spotlight.SpotlightView;
import com.wx.wheelview.widget.WheelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimesetActivity extends BaseActivity<TimeSetPresenter, TimeSetModel> implements TimeSetContract.View,
        FlexibleCalendarView.e, FlexibleCalendarView.f {
    /**
     * Rx event tag watched in onStart; its Integer payload replaces perReferralTime.
     */
    public static final String TAG_UPDATE_REFERRAL_TIME = "updateReferralTime";
    /**
     * These fields are set by the generated TimesetActivity$$ViewBinder, which is why they are not
     * private.
     */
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
    /**
     * Captured once when the activity is created and used as "today": initView reads nowYear,
     * nowMonth and nowDay from it, and initCalendar and onMonthChange pass it back to the
     * calendar.
     */
    private Calendar calendar = Calendar.getInstance();
    private int selectYear;
    /**
     * 1-based month (January is 1), unlike java.util.Calendar's 0-based MONTH field.
     */
    private int selectMonth;
    private int selectDay;
    private WheelView wvStartHour;
    private WheelView wvStartMinute;
    private WheelView wvStopHour;
    private WheelView wvStopMinute;
    private WheelView.WheelViewStyle style;
    private View dialogView;
    private ButtomDialogView dialog;
    private TextView tvDate;
    private TextView tvConfirm;
    /**
     * Slot length in minutes, shown only in the spotlight guide text; the minute wheels always
     * offer 00, 20 and 40.
     */
    private int perReferralTime;
    private int minHour;
    private int minMinute;
    /**
     * Set to the current time on each dialog opening; its hour becomes the first entry of the hour
     * wheels when isToday holds.
     */
    private Calendar showDialogCalendar;
    private Calendar chooseCalendar;
    private Calendar nextCalendar;
    private Date chooseDate;
    private Date nextDate;
    private int nowYear;
    private int nowDay;
    private int nowMonth;
    private DoctorTimeSetAdapter mAdapter;
    /**
     * True when the selected day is today or later. It decides in makeEvents whether the add
     * button shows and whether the empty-day footer is added.
     */
    private boolean isFuture = true;
    private List<TimeSetEvent> events;
    /**
     * Maps a yyyy-MM-dd date string to that day's slots. makeEvents rebuilds it, and getEvents and
     * the calendar's event provider read it.
     */
    private Map<String, List<TimeSetEvent>> timeSetEventMap = new HashMap<>();
    private List<DoctorApptTimeResultBean.ApptTimeBean> apptTimes;
    private View footer;
    private LinearLayout ll_tip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_timeset;
    }

    /**
     * The loading, error and fab contract callbacks have empty bodies, so presenter progress and
     * error reports change nothing on this screen.
     */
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
    public void fab_ing() {
    }

    @Override
    public void fab_noing() {
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model; the presenter later reports results
        // back through updateApptTime and addSuccess.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // One style object shared by all four wheels in updateWheelView.
        style = new WheelView.WheelViewStyle();
        style.e = 16;
        style.f = 20;
        style.d = 0xff4E86FB;
        style.c = 0xff4E86FB;
        // initDialog creates tvConfirm, which setListener registers a click handler on, so it runs
        // here before the rest of setup.
        initDialog();

        tvTitle.setText("约诊时间设置");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_add_white);
        events = new ArrayList<>();
        nowYear = calendar.get(Calendar.YEAR);
        selectYear = nowYear;
        // Calendar.MONTH is 0-based, so adding one gives the 1-based month used throughout; for
        // example March gives 2, stored as 3.
        selectMonth = calendar.get(Calendar.MONTH) + 1;
        nowMonth = selectMonth;
        selectDay = calendar.get(Calendar.DAY_OF_MONTH);
        nowDay = selectDay;
        mAdapter = new DoctorTimeSetAdapter();
        recyclerView.addItemDecoration(new SpacesItemDecoration(30));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The stored value defaults to 0 when absent, and zero is replaced by 20 minutes.
        perReferralTime = (Integer) SharedPrefsUtil.getValue(mContext, "doctor_sp", "perReferralTime", 0);
        if (perReferralTime == 0)
            perReferralTime = 20;
        // initCalendar calls updateYearAndMonth, which reads selectDay, so the select fields must
        // already be set at this point.
        initCalendar();
        recyclerView.setAdapter(mAdapter);
        // Runs after perReferralTime is resolved, because the guide text embeds that value.
        initCaseView();
    }

    private void initCaseView() {
        // Builds a spotlight guide around the add button ivRight, with a title and a three-line
        // message containing perReferralTime; "spotlight3" is passed to the builder as a string
        // identifier.
        new SpotlightView.Builder(this)
                .a(400L)
                .a(true)
                .d(true)
                .b(400L)
                .c(Color.parseColor("#4E86FB"))
                .b(32)
                .a((CharSequence) "添加时间")
                .e(Color.parseColor("#ffffff"))
                .d(16)
                .b("添加您的可问诊时间\n以" + perReferralTime + "分钟为一个间隔\n两段时间请不要重叠")
                .a(Color.parseColor("#cc000000"))
                .a(ivRight)
                .c(400L)
                .f(Color.parseColor("#4E86FB"))
                .b(true)
                .c(true)
                .e(true)
                .a("spotlight3")
                .b();
    }

    private void removeFoter() {
        // Removes every footer, so the callers that follow it with addFooter keep at most one tip
        // footer in the list.
        mAdapter.removeAllFooterView();
    }

    @Override
    public void setListener() {
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                // Position i indexes events, the same list last passed to replaceData, so the row
                // and the event line up. Days with no slots show an empty list and have no rows to
                // click.
                final TimeSetEvent timeSetEvent = events.get(i);
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        final EditDialogBuilder editDialogBuilder = new EditDialogBuilder(mContext, "添加取消原因");
                        editDialogBuilder.addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                String reason = editDialogBuilder.getReason();
                                Date startTime = TimeUtil.getDateByFormat(timeSetEvent.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                                Date nowDate = new Date();
                                // The start time is checked again at confirm time because it may
                                // pass while the dialog is open. A slot that has already started
                                // cannot be cancelled and only dismisses the dialog.
                                if (startTime.compareTo(nowDate) > 0) {
                                    // An empty or whitespace-only reason (getReason trims) keeps
                                    // the dialog open with a prompt.
                                    if (TextUtils.isEmpty(reason)) {
                                        ToastUtil.showShort("请完善取消的原因");
                                        return;
                                    }
                                    // doctorId falls back to an empty string when it is not stored
                                    // in preferences.
                                    mPresenter.cancelApptTime(timeSetEvent.getId(), reason, (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""));
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.showShort("取消失败，开始时间已过");
                                    dialog.dismiss();
                                }
                            }
                        });
                        editDialogBuilder.show();
                        break;
                }
            }
        });
    }

    @Override
    public void updateData() {
        // Passes selectMonth - 1 because makeRequestArgs adds one back; selectMonth 3 gives month
        // string "03".
        mPresenter.getDoctorApptTimeByMonth((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), makeRequestArgs(selectYear, selectMonth - 1));
    }

    /**
     * QMUI dialog with a tip label and a single text field for the cancellation reason.
     */
    class EditDialogBuilder extends com.qmuiteam.qmui.widget.dialog.QMUIDialog.AutoResizeDialogBuilder {
        private Context mContext;
        private String tip;
        private EditText editText;

        public EditDialogBuilder(Context context, String tip) {
            super(context);
            this.mContext = context;
            this.tip = tip;
        }

        /**
         * editText exists only after onBuildContent has run, so getReason works only once the
         * dialog has been built by show.
         */
        public String getReason() {
            return editText.getText().toString().trim();
        }

        @Override
        public View onBuildContent(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, ScrollView parent) {
            parent.setVerticalScrollBarEnabled(true);
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_dialog
                    , null, false);
            TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
            tvTip.setText(tip);
            editText = (EditText) view.findViewById(R.id.et_reason);
            return view;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes each time the activity starts, so a broadcast new slot length updates
        // perReferralTime for later guide text.
        mRxManager.on(TAG_UPDATE_REFERRAL_TIME, new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer s) {
                perReferralTime = s;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same rule as the nested checks in onMonthChange: a later year, or a later month of this
        // year, or today or a later day of this month counts as future.
        isFuture = selectYear > nowYear
                || (selectYear == nowYear && (selectMonth > nowMonth
                || (selectMonth == nowMonth && selectDay >= nowDay)));
        // Refetches the selected month on every resume so slots changed elsewhere show up.
        mPresenter.getDoctorApptTimeByMonth((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), makeRequestArgs(selectYear, selectMonth - 1));
    }

    private void showTimeDialog() {
        if (dialog == null)
            initDialog();
        // updateDialogDate must run first: it sets showDialogCalendar, whose hour updateWheelView
        // uses as the start of the hour list.
        updateDialogDate();
        updateWheelView();
        Window dialogWindow = dialog.getWindow();
        // Docks the dialog at the bottom at full screen width, with its height wrapping the
        // wheels.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Rebuilds the adapter and data of all four wheels on every opening, so the hour range matches
     * the selected day and the current hour.
     */
    private void updateWheelView() {
        wvStartHour.setWheelAdapter(new WheelTextAdapter(TimesetActivity.this));
        wvStartHour.setSkin(WheelView.Skin.None);
        wvStartHour.setWheelData(createHour(showDialogCalendar.get(Calendar.HOUR_OF_DAY)));
        wvStartHour.setWheelSize(3);
        wvStartHour.setStyle(style);
        // When isToday is false the hour list starts at 00, so index 8 preselects "08"; otherwise
        // the list starts at the current hour and keeps its default selection.
        if (!isToday()) {
            wvStartHour.setSelection(8);
        }

        wvStartMinute.setWheelAdapter(new WheelTextAdapter(TimesetActivity.this));
        wvStartMinute.setSkin(WheelView.Skin.None);
        wvStartMinute.setWheelData(createMinute());
        wvStartMinute.setWheelSize(3);
        wvStartMinute.setStyle(style);

        wvStopHour.setWheelAdapter(new WheelTextAdapter(TimesetActivity.this));
        wvStopHour.setSkin(WheelView.Skin.None);
        wvStopHour.setWheelData(createHour(showDialogCalendar.get(Calendar.HOUR_OF_DAY)));
        wvStopHour.setWheelSize(3);
        wvStopHour.setStyle(style);
        if (!isToday()) {
            wvStopHour.setSelection(8);
        }

        wvStopMinute.setWheelAdapter(new WheelTextAdapter(TimesetActivity.this));
        wvStopMinute.setSkin(WheelView.Skin.None);
        wvStopMinute.setWheelData(createMinute());
        wvStopMinute.setWheelSize(3);
        wvStopMinute.setStyle(style);
    }

    private void updateDialogDate() {
        // Holds the moment the dialog opens; only its hour is read, by the wheels.
        showDialogCalendar = Calendar.getInstance();

        chooseCalendar = Calendar.getInstance();
        chooseCalendar.set(selectYear, selectMonth, selectDay);
        chooseDate = chooseCalendar.getTime();
        nextCalendar = Calendar.getInstance();
        // Adds one day in milliseconds (1000 × 60 × 60 × 24 = 86,400,000) to chooseCalendar.
        nextCalendar.setTimeInMillis(chooseCalendar.getTimeInMillis() + 1000 * 60 * 60 * 24);
        nextDate = nextCalendar.getTime();

        // Shows the selection as month and day, for example 3月5日.
        tvDate.setText(selectMonth + "月" + selectDay + "日");
    }

    /**
     * Inflates the add-time layout once and keeps references to its date label, confirm button and
     * four wheels; showTimeDialog calls it again only if dialog is null.
     */
    private void initDialog() {
        dialogView = LayoutInflater.from(mContext).inflate(R.layout.add_time_dialog, null);
        tvDate = (TextView) dialogView.findViewById(R.id.tv_date);
        tvConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        wvStartHour = (WheelView) dialogView.findViewById(R.id.wv_start_hour);
        wvStartMinute = (WheelView) dialogView.findViewById(R.id.wv_start_minute);
        wvStopHour = (WheelView) dialogView.findViewById(R.id.wv_stop_hour);
        wvStopMinute = (WheelView) dialogView.findViewById(R.id.wv_stop_minute);
        dialog = new ButtomDialogView(mContext, dialogView, true);
    }

    /**
     * Returns true for today and for any earlier date, and false only for dates after today. For
     * example, any day in an earlier year returns true at the selectYear < nowYear branch.
     */
    private boolean isToday() {
        if (selectYear <= nowYear) {
            if (selectYear == nowYear) {
                if (selectMonth <= nowMonth) {
                    if (selectMonth == nowMonth) {
                        if (selectDay <= nowDay) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Gives two-digit hour strings. For a date after today it gives all of 00–23. Otherwise it
     * starts at initHour: at 14:xx the list is 14 to 23, ten entries.
     */
    private List<String> createHour(int initHour) {
        List<String> hours = new ArrayList<>();
        if (!isToday()) {
            for (int i = 0; i < 24; i++) {
                hours.add(getStr(i));
            }
        } else {
            for (int i = initHour; i < 24; i++) {
                hours.add(getStr(i));
            }
        }
        return hours;
    }

    /**
     * Pads single digits with a leading zero, so 7 becomes "07" and 12 stays "12". saveTime later
     * parses these strings back to ints.
     */
    private String getStr(int i) {
        if (i < 10) {
            return "0" + i;
        } else {
            return i + "";
        }
    }

    /**
     * Fixed 20-minute steps for both minute wheels.
     */
    private List<String> createMinute() {
        List<String> list = new ArrayList<>();
        list.add("00");
        list.add("20");
        list.add("40");
        return list;
    }

    @Override
    public void onMonthChange(int year, int month, int dayOfMonthSelected) {
        // The calendar reports a 0-based month; it is converted to 1-based before it is stored.
        month = month + 1;
        updateYearAndMonth(year, month);
        selectYear = year;
        selectMonth = month;
        // In the current month the selection jumps to today; in any other month it moves to the
        // 1st.
        if (selectYear == nowYear && selectMonth == nowMonth) {
            selectDay = nowDay;
            calendarView.a(calendar);
        } else {
            selectDay = 1;
            calendarView.b(year, month - 1, selectDay);
        }
        String selectMonthStr;
        if (selectMonth >= 10) {
            selectMonthStr = selectMonth + "";
        } else {
            selectMonthStr = "0" + selectMonth;
        }
        String selectDayStr;
        if (selectDay >= 10) {
            selectDayStr = selectDay + "";
        } else {
            selectDayStr = "0" + selectDay;
        }
        // Rewrites the date label that updateYearAndMonth set just above, because that call ran
        // before selectDay was updated.
        tvCurDate.setText(year + "-" + selectMonthStr + "-" + selectDayStr);
        // Since selectDay is 1 outside the current month, any later month gives true and any
        // earlier month gives false.
        if (selectYear >= nowYear) {
            if (selectYear == nowYear) {
                if (selectMonth >= nowMonth) {
                    if (selectMonth == nowMonth) {
                        if (selectDay >= nowDay) {
                            isFuture = true;
                        } else {
                            isFuture = false;
                        }
                    } else {
                        isFuture = true;
                    }
                } else {
                    isFuture = false;
                }
            } else {
                isFuture = true;
            }
        } else {
            isFuture = false;
        }
        // month is 1-based here, so month - 1 gives makeRequestArgs the 0-based value it expects.
        mPresenter.getDoctorApptTimeByMonth((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), makeRequestArgs(year, month - 1));
    }

    @Override
    public void onDateClick(int year, int month, int day) {
        selectDay = day;
        selectYear = year;
        // The calendar passes a 0-based month; getEvents below takes that raw value, while
        // selectMonth stores it plus one.
        selectMonth = month + 1;
        String selectMonthStr;
        if (selectMonth >= 10) {
            selectMonthStr = selectMonth + "";
        } else {
            selectMonthStr = "0" + selectMonth;
        }
        String selectDayStr;
        if (selectDay >= 10) {
            selectDayStr = selectDay + "";
        } else {
            selectDayStr = "0" + selectDay;
        }
        tvCurDate.setText(year + "-" + selectMonthStr + "-" + selectDayStr);
        events = getEvents(year, month, day);
        boolean future;
        if (selectYear >= nowYear) {
            if (selectYear == nowYear) {
                if (selectMonth >= nowMonth) {
                    if (selectMonth == nowMonth) {
                        if (selectDay >= nowDay) {
                            future = true;
                        } else {
                            future = false;
                        }
                    } else {
                        future = true;
                    }
                } else {
                    future = false;
                }
            } else {
                future = true;
            }
        } else {
            future = false;
        }
        // 今天及以后可添加时间，历史日期没有记录时显示提示
        if (future) {
            // getEvents returns null for days with no entry in timeSetEventMap, so an empty list
            // is shown instead.
            if (events != null) {
                mAdapter.replaceData(events);
            } else {
                mAdapter.replaceData(new ArrayList<TimeSetEvent>());
            }
            ivRight.setVisibility(View.VISIBLE);
            removeFoter();
        } else {
            if (events != null) {
                mAdapter.replaceData(events);
                // Past days never get the add button; only a past day with no slots gets the tip
                // footer.
                ivRight.setVisibility(View.GONE);
                removeFoter();
            } else {
                mAdapter.replaceData(new ArrayList<TimeSetEvent>());
                ivRight.setVisibility(View.GONE);
                removeFoter();
                addFooter();
            }
        }
    }

    private void addFooter() {
        // The RecyclerView's parent is passed only so the footer gets layout params; the adapter
        // attaches it, hence attachToRoot is false.
        footer = LayoutInflater.from(mContext).inflate(R.layout.referral_time_footer,
                (ViewGroup) recyclerView.getParent(), false);
        ll_tip = (LinearLayout) footer.findViewById(R.id.ll_tip);
        mAdapter.addFooterView(footer);
    }

    // 今天在当月日历格子中的位置
    private int getDayPosition() {
        // Computes the grid index of today's cell, assuming the grid starts on Sunday and is led
        // by days from the previous month. The first day's DAY_OF_WEEK (Sunday = 1) minus one
        // gives the number of leading cells. For example, if the month starts on a Wednesday (4)
        // and today is the 10th, the index is 4 - 1 + 10 - 1 = 12. It is meaningful only while the
        // selected month is the current month.
        Calendar firstCalendar = Calendar.getInstance();
        firstCalendar.set(selectYear, selectMonth - 1, 1);
        int firstWeek = firstCalendar.get(Calendar.DAY_OF_WEEK);
        final int DAY_OFFSET = 1;
        int position = firstWeek - DAY_OFFSET + nowDay - 1;
        return position;
    }

    private void initCalendar() {
        calendarView.setShowDatesOutsideMonth(true);
        calendarView.setCalendarView(new FlexibleCalendarView.CalendarView() {
            @Override
            public BaseCellView getCellView(int position, View cellView, ViewGroup parent, int weekDay) {
                // Cells are inflated only when the calendar supplies no reusable view, so the
                // layout choice below applies when a cell is first created.
                BaseCellView cell = (BaseCellView) cellView;
                if (cell == null) {
                    // Days before today get the history layout: earlier years, earlier months, and
                    // cells before today's position in the current month. Everything else gets the
                    // normal layout.
                    if (selectYear >= nowYear) {
                        if (selectYear == nowYear) {
                            if (selectMonth >= nowMonth) {
                                if (selectMonth == nowMonth) {
                                    if (position >= getDayPosition()) {
                                        LayoutInflater inflater = (LayoutInflater) mContext
                                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        cell = (BaseCellView) inflater.inflate(R.layout.calendar_date_cell_view_normal, null);
                                    } else {
                                        LayoutInflater inflater = (LayoutInflater) mContext
                                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        // 历史执行的事件
                                        cell = (BaseCellView) inflater.inflate(R.layout.calendar_date_cell_view_history, null);
                                    }
                                } else {
                                    LayoutInflater inflater = (LayoutInflater) mContext
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    cell = (BaseCellView) inflater.inflate(R.layout.calendar_date_cell_view_normal, null);
                                }
                            } else {
                                LayoutInflater inflater = (LayoutInflater) mContext
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // 历史执行的事件
                                cell = (BaseCellView) inflater.inflate(R.layout.calendar_date_cell_view_history, null);
                            }
                        } else {
                            LayoutInflater inflater = (LayoutInflater) mContext
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            cell = (BaseCellView) inflater.inflate(R.layout.calendar_date_cell_view_normal, null);
                        }
                    } else {
                        LayoutInflater inflater = (LayoutInflater) mContext
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // 历史执行的事件
                        cell = (BaseCellView) inflater.inflate(R.layout.calendar_date_cell_view_history, null);
                    }
                }
                // Runs for reused cells too, so every cell with weekDay 5 gets the notSelect
                // color.
                if (weekDay == 5) {
                    cell.setTextColor(getResources().getColor(R.color.notSelect));
                }
                return cell;
            }

            @Override
            public BaseCellView getWeekdayCellView(int position, View cellView, ViewGroup parent) {
                BaseCellView cell = (BaseCellView) cellView;
                if (cell == null) {
                    LayoutInflater inflater = (LayoutInflater) mContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    cell = (FlexibleCalendarWeekCustomView) inflater.inflate(R.layout.calendar1_week_cell_view, null);
                }
                return cell;
            }

            @Override
            public String getDayOfWeekDisplayValue(int dayOfWeek, String defaultValue) {
                // Keeps only the second character of the library's default label, so that label
                // must be at least two characters long.
                return defaultValue.charAt(1) + "";
            }

        });

        // Registers this activity for both callbacks, routing month swipes to onMonthChange and
        // day taps to onDateClick.
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnDateClickListener(this);
        calendarView.a(calendar);
        // Shows the header for the current month, with Calendar's 0-based month converted to
        // 1-based.
        updateYearAndMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }


    /**
     * month is 0-based; getFormatDate adds one before building the yyyy-MM-dd key.
     */
    public List<TimeSetEvent> getEvents(int year, int month, int day) {
        String key = getFormatDate(year, month, day);
        return timeSetEventMap.get(key);
    }

    @Override
    public void updateApptTime(DoctorApptTimeResultBean data) {
        // A null result leaves the current map and list unchanged.
        if (data == null)
            return;
        apptTimes = data.getApptTime();
        makeEvents();
    }

    @Override
    public void addSuccess() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Refetches the month so the newly saved slot appears in the calendar and the list.
        mPresenter.getDoctorApptTimeByMonth((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), makeRequestArgs(selectYear, selectMonth - 1));
    }

    private void makeEvents() {
        // The map is reused and cleared, so slots from a previously fetched month do not linger.
        if (timeSetEventMap == null) {
            timeSetEventMap = new HashMap<>();
        } else {
            timeSetEventMap.clear();
        }
        // Groups slots by their date string. The first item with a given date collects every item
        // with that date, and later items with the same date are skipped because their key already
        // exists. For example, dates A, B, A become A → [0, 2] and B → [1]. Keys are the raw
        // getDate strings, so they match only if the server uses the same yyyy-MM-dd form as
        // getFormatDate.
        for (int i = 0; i < apptTimes.size(); i++) {
            String date = apptTimes.get(i).getDate();
            if (timeSetEventMap.get(date) == null) {
                List<TimeSetEvent> eventList = new ArrayList<>();
                for (int j = 0; j < apptTimes.size(); j++) {
                    DoctorApptTimeResultBean.ApptTimeBean item = apptTimes.get(j);
                    if (date.equals(item.getDate())) {
                        TimeSetEvent event = new TimeSetEvent();
                        event.setDate(item.getDate());
                        event.setStartTime(item.getStartTime());
                        event.setEndTime(item.getEndTime());
                        event.setId(item.getId());
                        eventList.add(event);
                    }
                }
                timeSetEventMap.put(date, eventList);
            }
        }
        // The provider reads timeSetEventMap on demand, so the calendar's event marks follow the
        // rebuilt map.
        calendarView.setEventDataProvider(new FlexibleCalendarView.EventDataProvider() {
            @Override
            public List<TimeSetEvent> getEventsForTheDay(int year, int month, int day) {
                return getEvents(year, month, day);
            }
        });
        calendarView.c();
        LogUtils.logi("historyEvents-------" + timeSetEventMap.size());
        // selectMonth is 1-based, so subtracting one matches the 0-based month getEvents expects.
        events = getEvents(selectYear, selectMonth - 1, selectDay);
        if (events != null) {
            removeFoter();
            if (isFuture) {
                ivRight.setVisibility(View.VISIBLE);
            } else {
                ivRight.setVisibility(View.GONE);
            }
            mAdapter.replaceData(events);
        } else {
            // A day with no slots shows an empty list; a past empty day also gets a fresh tip
            // footer, removing any earlier one first.
            if (isFuture) {
                ivRight.setVisibility(View.VISIBLE);
                removeFoter();
            } else {
                ivRight.setVisibility(View.GONE);
                if (ll_tip != null) {
                    ll_tip.setVisibility(View.VISIBLE);
                }
                removeFoter();
                addFooter();
            }
            mAdapter.replaceData(new ArrayList<TimeSetEvent>());
        }
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(selectYear, selectMonth, selectDay, 0, 0, 0);
        switch (v.getId()) {
            case R.id.iv_right:
                showTimeDialog();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_confirm:
                saveTime();
                break;
        }
    }

    private void saveTime() {
        // Each wheel holds two-digit strings from createHour or createMinute, so parseInt gives
        // values such as 8 or 40.
        int startHour = Integer.parseInt((String) wvStartHour.getSelectionItem());
        int startMinute = Integer.parseInt((String) wvStartMinute.getSelectionItem());
        int endHour = Integer.parseInt((String) wvStopHour.getSelectionItem());
        int endMinute = Integer.parseInt((String) wvStopMinute.getSelectionItem());
        Calendar startCalendar = Calendar.getInstance();
        // Calendar.set with hour and minute leaves the seconds and milliseconds from getInstance,
        // which only affects the comparison with now below.
        startCalendar.set(selectYear, selectMonth - 1, selectDay, startHour, startMinute);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(selectYear, selectMonth - 1, selectDay, endHour, endMinute);

        Calendar calendar = Calendar.getInstance();
        // Rejects a start that is not after now; this also blocks any slot on a past day.
        if (calendar.compareTo(startCalendar) > 0) {
            ToastUtil.showShort("开始时间必须要晚于当前时间");
            return;
        }
        // An end equal to the start is rejected too; for example 09:40 to 09:40 fails, while 09:40
        // to 10:00 passes.
        if (endCalendar.compareTo(startCalendar) <= 0) {
            ToastUtil.showShort("结束时间必须要晚于开始时间");
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String startTime = format.format(startCalendar.getTime());
        String endTime = format.format(endCalendar.getTime());
        // Seconds are fixed at :00 to give yyyy-MM-dd HH:mm:ss, the same format the list adapter
        // and the cancel check parse.
        String args = makeRequestTimeData(startTime + ":00", endTime + ":00");
        mPresenter.saveDoctorApptTime((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), args);
    }

    /**
     * Serializes a request holding a one-element timeList with Gson; the JSON keys come from the
     * bean field names.
     */
    private String makeRequestTimeData(String startTime, String endTime) {
        SaveDoctorAppttimeRequestBean saveDoctorAppttimeRequestBean = new SaveDoctorAppttimeRequestBean();
        List<DoctorAppttimeBean> timeList = new ArrayList<>();
        DoctorAppttimeBean doctorAppttimeBean = new DoctorAppttimeBean();
        doctorAppttimeBean.setEndTime(endTime);
        doctorAppttimeBean.setStartTime(startTime);
        timeList.add(doctorAppttimeBean);
        saveDoctorAppttimeRequestBean.setTimeList(timeList);
        Gson gson = new Gson();
        String json = gson.toJson(saveDoctorAppttimeRequestBean);
        return json;
    }

    @Override
    public void updateYearAndMonth(int year, int month) {
        // month is 1-based; 3 shows as 03月. The date label also uses the current selectDay field,
        // so callers set selectDay first when they want it shown.
        tvMonth.setText((month >= 10 ? month : "0" + month) + "月");
        String monthStr;
        if (month >= 10) {
            monthStr = month + "";
        } else {
            monthStr = "0" + month;
        }
        String dayStr;
        if (selectDay >= 10) {
            dayStr = selectDay + "";
        } else {
            dayStr = "0" + selectDay;
        }
        tvCurDate.setText(year + "-" + monthStr + "-" + dayStr);
    }

    /**
     * Takes a 0-based month and returns a year-month string with a two-digit month: year Y with
     * month 8 gives "Y-09", and month 10 gives "Y-11".
     */
    public String makeRequestArgs(int year, int month) {
        month = month + 1;
        String month1;
        if (month >= 10) {
            month1 = "";
        } else {
            month1 = "0";
        }
        return year + "-" + month1 + month + "";
    }

    public String getFormatDate(int year, int month, int day) {
        // Builds an unpadded string and then parses and reformats it to zero-pad the parts: year
        // Y, month 2, day 5 gives "Y-3-5", which becomes "Y-03-05". This is the key format
        // makeEvents stores under.
        String date = year + "-" + (month + 1) + "-" + day;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format.format(date1);
    }

    /**
     * One row per slot, showing its date, the start–end range as HH:mm-HH:mm, and a cancel button.
     */
    public class DoctorTimeSetAdapter extends BaseQuickAdapter<TimeSetEvent, BaseViewHolder> {

        public DoctorTimeSetAdapter() {
            super(R.layout.listitem_referal_time);
        }

        @Override
        protected void convert(BaseViewHolder helper, TimeSetEvent item) {
            // Registers tv_cancel for child clicks, so taps reach the onItemChildClick handler in
            // setListener.
            helper.addOnClickListener(R.id.tv_cancel);
            Date startDate = TimeUtil.getDateByFormat(item.getDate(), "yyyy-MM-dd");

            Date startTime = TimeUtil.getDateByFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            Date endTime = TimeUtil.getDateByFormat(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            // Date.getMonth is 0-based, so one is added; the row reads like 3月5日.
            helper.setText(R.id.tv_date, (startDate.getMonth() + 1) + "月" + startDate.getDate() + "日");

            helper.setText(R.id.tv_time, TimeUtil.getStringByFormat(startTime, "HH:mm") + "-" +
                    TimeUtil.getStringByFormat(endTime, "HH:mm"));
            // The cancel button shows only while the slot's start is still in the future, the same
            // test the cancel dialog repeats on confirm.
            if (startTime.compareTo(new Date()) > 0) {
                helper.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
            }
        }
    }
}
