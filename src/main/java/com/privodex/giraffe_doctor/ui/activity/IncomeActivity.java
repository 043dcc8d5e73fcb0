/*
 * Shows a doctor's income for one month: a total in tvIncome and a list of priced entries in
 * rvIncome. The month starts as the current one and changes through the previous/next arrows or a
 * year-month picker. Each change updates tvDate and asks the presenter for that month's income,
 * using the doctor ID read from shared preferences; results come back through updateView. The
 * calendar field is the shared month cursor: the arrows step it and the picker overwrites it, so
 * an arrow moves from whichever month was last set.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.IncomeResBean;
import com.privodex.giraffe_doctor.ui.contract.IncomeContract;
import com.privodex.giraffe_doctor.ui.model.IncomeModel;
import com.privodex.giraffe_doctor.ui.presenter.IncomePresenter;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IncomeActivity extends BaseActivity<IncomePresenter, IncomeModel> implements IncomeContract.View {

    @Bind(R.id.iv_left)
    ImageView ivLeft;//返回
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
    @Bind(R.id.tv_income)
    TextView tvIncome;//收入
    @Bind(R.id.tv_date)
    TextView tvDate;//日期 默认为当期月份
    @Bind(R.id.rv_income)
    RecyclerView rvIncome;
    @Bind(R.id.iv_date_left)
    ImageView ivDateLeft;
    @Bind(R.id.iv_date_right)
    ImageView ivDateRight;
    private TextView tvCancel;
    private TextView tvConfirm;
    /**
     * Month cursor, starting at the current time. The arrow handlers and the picker callback both
     * change it.
     */
    private Calendar calendar = Calendar.getInstance();
    private TimePickerView pvTime;
    private IncomeAdapter incomeAdapter;
    /**
     * year and the one-based month (1 to 12) are refreshed only in initView and the arrow
     * handlers, each time from calendar.
     */
    private int year;
    private int month;
    private List<IncomeResBean.IncomeBean.DetailBean> detailBeans;


    @Override
    public int getLayoutId() {
        return R.layout.income_activity;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        rvIncome.setLayoutManager(new LinearLayoutManager(this));
        incomeAdapter = new IncomeAdapter();
        rvIncome.setAdapter(incomeAdapter);
        // Calendar.MONTH is zero-based, so March reads as 2 and becomes 3. getMonthStr pads that
        // to "03", giving text like <year>年03月 and the query <year>-03.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        tvDate.setText(year + "年" + getMonthStr(month) + "月");
        initTimePicker();
        // The doctor ID falls back to an empty string when none is stored. The second argument is
        // the month in yyyy-MM form.
        mPresenter.getDoctorIncome((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), year + "-" + getMonthStr(month));
    }

    /**
     * 初始化pickerView
     */
    private void initTimePicker() {
        // The picker shows only the year and month columns. Its range runs from January 1, a
        // hundred years before the current year, up to now; startDate.set takes a zero-based
        // month, so 0 is January.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR) - 100, 0, 1);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Storing the picked date moves the shared cursor, so later arrow steps start from
                // it. getTime and getTimeStr produce the same yyyy年MM月 and yyyy-MM forms that the
                // arrow path builds by hand.
                calendar.setTime(date);
                tvDate.setText(getTime(date));
                mPresenter.getDoctorIncome((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), getTimeStr(date));
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .c(false)
                .b(false)
                .a(18)
                .setDate(selectedDate)
                .a(false)
                .c(Color.WHITE)
                .b(Color.WHITE)
                .d(Color.WHITE)
                .setRangDate(startDate, selectedDate)
                .setDecorView((ViewGroup) null)
                .setLayoutRes(R.layout.diary_add_time_dialog, new CustomListener() {
                    // The cancel and confirm buttons live in the custom dialog layout, so they can
                    // only be found and wired here, once the picker has inflated that layout.
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.g();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.a();
                                pvTime.g();
                            }
                        });
                    }
                })
                .a();
    }

    /**
     * Formats the query month, so any date in March gives <year>-03.
     */
    private String getTimeStr(Date date) {
        SimpleDateFormat timeSdf = new SimpleDateFormat("yyyy-MM");
        return timeSdf.format(date);
    }

    private String getTime(Date date) {
        SimpleDateFormat timeSdf = new SimpleDateFormat("yyyy年MM月");
        return timeSdf.format(date);
    }

    @Override
    public void setListener() {
        ivLeft.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        ivDateLeft.setOnClickListener(this);
        ivDateRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_date://时间控件
                pvTime.e();
                break;
            case R.id.iv_date_left://月份 -1
                // Calendar.add rolls the year over. Stepping back from January gives December of
                // the previous year, so year becomes one less and month becomes 12, which is why
                // both are reread from the calendar.
                calendar.add(Calendar.MONTH, -1);
                year = calendar.get(calendar.YEAR);
                month = calendar.get(calendar.MONTH) + 1;
                tvDate.setText(year + "年" + getMonthStr(month) + "月");
                mPresenter.getDoctorIncome((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), year + "-" + getMonthStr(month));
                break;
            case R.id.iv_date_right:
                // Same steps as the previous-month case, one month forward. From December this
                // gives January, with year one higher.
                calendar.add(Calendar.MONTH, 1);
                year = calendar.get(calendar.YEAR);
                month = calendar.get(calendar.MONTH) + 1;
                tvDate.setText(year + "年" + getMonthStr(month) + "月");
                mPresenter.getDoctorIncome((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), year + "-" + getMonthStr(month));
                break;
            default:
                break;
        }
    }


    /**
     * Pads to two digits: 3 gives "03" and 11 gives "11". Any value of 10 or more is returned as
     * plain text.
     */
    private String getMonthStr(int month) {
        if (month < 10) {
            return "0" + month;
        }
        return month + "";
    }


    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void updateView(IncomeResBean.IncomeBean incomeBean) {
        // A null result leaves the previous total and list on screen.
        if (incomeBean == null) {
            return;
        }
        List<IncomeResBean.IncomeBean.DetailBean> detail = incomeBean.getDetail();
        // getIncome must hold numeric text, because Double.parseDouble throws on null or
        // non-numeric input. %.2f then fixes two decimals, so "1.5" is shown as 1.50元.
        double income = Double.parseDouble(incomeBean.getIncome());

        tvIncome.setText(String.format("%.2f", income) + "元");

        // A missing or empty detail list hides rvIncome and returns before the adapter is touched.
        if (null == detail || detail.size() == 0) {
            rvIncome.setVisibility(View.GONE);
            return;
        }
        detailBeans = detail;
        rvIncome.setVisibility(View.VISIBLE);
        // replaceData swaps in the new month's entries as a whole.
        incomeAdapter.replaceData(detailBeans);
    }

    /**
     * 订单收入、支出类型
     * fvisit  图文问诊
     * vipF 视频问诊
     * bucket  套餐
     */
    class IncomeAdapter extends BaseQuickAdapter<IncomeResBean.IncomeBean.DetailBean, com.chad.library.adapter.base.BaseViewHolder> {
        public IncomeAdapter() {
            super(R.layout.income_item);
        }

        /**
         * Fills one income_item row per detail entry: a signed two-decimal amount, a type name and
         * the day.
         */
        @Override
        protected void convert(BaseViewHolder helper, IncomeResBean.IncomeBean.DetailBean item) {

            // getPrice must be numeric text. A positive price shows "+ ", so 30 becomes "+ 30.00".
            // Zero shows "+ 0.00" in the title color. A negative price shows "- " with the
            // absolute value, so -12.5 becomes "- 12.50"; positive and negative share one color.
            double money = Double.parseDouble(item.getPrice());
            if (money > 0) {
                ((TextView) helper.getView(R.id.tv_income)).setTextColor(getResources().getColor(R.color.wait_room_btn_color));
                helper.setText(R.id.tv_income, "+ " + String.format("%.2f", money));
            } else if (money == 0) {
                ((TextView) helper.getView(R.id.tv_income)).setTextColor(getResources().getColor(R.color.giraffe_text_color_title));
                helper.setText(R.id.tv_income, "+ " + String.format("%.2f", money));
            } else {
                ((TextView) helper.getView(R.id.tv_income)).setTextColor(getResources().getColor(R.color.wait_room_btn_color));
                helper.setText(R.id.tv_income, "- " + String.format("%.2f", Math.abs(money)));
            }

            // Only these three type codes set a type name in tv_type; any other type clears it.
            String type = item.getType();
            if ("vipF".equals(type)) {
                helper.setText(R.id.tv_type, "视频问诊");
            } else if ("fvisit".equals(type)) {
                helper.setText(R.id.tv_type, "图文问诊");
            } else if ("bucket".equals(type)) {
                helper.setText(R.id.tv_type, "套餐");
            } else {
                helper.setText(R.id.tv_type, "");
            }
            // getDay is shown exactly as returned.
            helper.setText(R.id.tv_date, item.getDay());
        }
    }
}
