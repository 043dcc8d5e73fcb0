/*
 * Shows the appointments returned for the logged-in doctor in a list under a collapsing header,
 * and lets the doctor open an appointment or start a consultation. Each onResume reads the doctor
 * id from the "doctor_sp" preferences and asks the presenter for appointments. The presenter
 * answers through updateView, which stores the list and hands it to ReferralAdapter. Tapping a row
 * opens ReferralDetailActivity with that row's appointment id. The row's referral button records
 * the id in selectApptId, readable through getApptId, before asking the presenter to start a
 * consultation. A scroll listener fades the blue header text as the app bar collapses.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.ImageUtils;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.TodayReferralResBean;
import com.privodex.giraffe_doctor.ui.contract.TodayReferralListContract;
import com.privodex.giraffe_doctor.ui.model.TodayReferralListModel;
import com.privodex.giraffe_doctor.ui.presenter.TodayReferralListPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.TimeUtil;
import com.wooplr.spotlight.SpotlightView;

import java.util.Date;
import java.util.List;

public class TodayReferralListActivity extends BaseActivity<TodayReferralListPresenter, TodayReferralListModel>
        implements TodayReferralListContract.View {
    @Bind(R.id.backdrop)
    ImageView backdrop;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.tv_blue)
    TextView tvBlue;
    @Bind(R.id.rv_referral)
    RecyclerView rvReferral;
    @Bind(R.id.iv_add_time)
    ImageView ivAddTime;
    @Bind(R.id.iv_calendar)
    ImageView ivCalendar;
    private ReferralAdapter referralAdapter;
    /**
     * Holds the list last passed to updateView. The click handlers index it by adapter position,
     * so it is null until the first non-null update arrives.
     */
    private List<TodayReferralResBean.ReferralBean> referralBeanList;
    /**
     * Appointment id of the row whose referral button was tapped most recently. It is null until
     * then and is what getApptId returns.
     */
    private String selectApptId;

    @Override
    public int getLayoutId() {
        return R.layout.today_referral_list_activity;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        //初始化toolBar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // setListener attaches listeners to this adapter, so it relies on initView having created
        // it first.
        referralAdapter = new ReferralAdapter();
        rvReferral.setLayoutManager(new LinearLayoutManager(mContext));
        rvReferral.addItemDecoration(new SpacesItemDecoration(20));
        rvReferral.setAdapter(referralAdapter);

        // Highlights ivAddTime with a spotlight registered under the id "spotlight2". Its title
        // ("set bookable time") and text tell the user that tapping the icon opens the
        // appointment-time settings screen.
        new SpotlightView.Builder(this)
                .a(400L)
                .a(true)
                .d(true)
                .b(400L)
                .c(Color.parseColor("#4E86FB"))
                .b(32)
                .a((CharSequence) "设置可预约时间")
                .e(Color.parseColor("#ffffff"))
                .d(16)
                .b("点击此处可以跳转设置预约时间界面")
                .a(Color.parseColor("#cc000000"))
                .a(ivAddTime)
                .c(400L)
                .f(Color.parseColor("#4E86FB"))
                .b(true)
                .c(true).e(true).a("spotlight2").b();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the list reloads after returning from the detail, schedule or
        // time-setting screens. An empty string is passed when no doctor id is stored.
        String doctorId = (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", "");
        mPresenter.getApptByDoctorId(doctorId);
    }

    @Override
    public void setListener() {
        ivAddTime.setOnClickListener(this);
        ivCalendar.setOnClickListener(this);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha is 1 minus the collapsed fraction. With a scroll range of 300 and an
                // offset of -150 it is 0.5, and fully collapsed at -300 it is 0. The log line
                // prints the same value scaled by 255, so 127.5 in the first case.
                LogUtils.logi("virticalOffset--------------" + (1 - Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange()) * 255);
                tvBlue.setAlpha(1 - Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange());
            }
        });

        referralAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TodayReferralResBean.ReferralBean referralBean = referralBeanList.get(position);
                Intent intent = new Intent(mContext, ReferralDetailActivity.class);
                // These flags tell the detail screen it was opened from the consultation path
                // rather than from the medical record.
                intent.putExtra("isFromMedicalRecord", false);
                intent.putExtra("isFromConsultation", true);
                intent.putExtra("apptId", referralBean.getApptId());
                startActivity(intent);
            }
        });
        referralAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TodayReferralResBean.ReferralBean referralBean = referralBeanList.get(position);
                switch (view.getId()) {
                    // convert registers only the referral-now button as a child click, so this is
                    // the only case handled.
                    case R.id.tv_referral_now:
                        // Stored before the presenter call so that getApptId reports the
                        // appointment this tap refers to.
                        selectApptId = referralBean.getApptId();
                        String doctorId = (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", "");
                        mPresenter.startApptConsultation(doctorId);
                        break;
                }
            }
        });
    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onClick(View v) {
        // The base class handling runs first; then each of the two header icons opens its own
        // screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_calendar:
                startActivity(ScheduleActivity.class);
                break;
            case R.id.iv_add_time:
                startActivity(TimesetActivity.class);
                break;
        }
    }

    /**
     * Maps "1" to 男 (male) and "2" to 女 (female). Any other value, null included, gives an empty
     * string, because equals is called on the literal.
     */
    private String getSex(String sex) {
        String strSex = "";
        if ("1".equals(sex)) {
            strSex = "男";
        } else if ("2".equals(sex)) {
            strSex = "女";
        }
        return strSex;
    }

    @Override
    public void updateView(List<TodayReferralResBean.ReferralBean> paramsT) {
        // A null result leaves the current list and rows unchanged.
        if (paramsT == null) {
            return;
        }
        referralBeanList = paramsT;
        referralAdapter.replaceData(referralBeanList);
    }

    @Override
    public String getApptId() {
        return selectApptId;
    }

    public class ReferralAdapter extends BaseQuickAdapter<TodayReferralResBean.ReferralBean, BaseViewHolder> {

        public ReferralAdapter() {
            super(R.layout.referral_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, TodayReferralResBean.ReferralBean item) {
            // Registers the referral-now button so that its taps reach the
            // OnItemChildClickListener set in setListener.
            helper.addOnClickListener(R.id.tv_referral_now);

            Date apptStartTimeDate = TimeUtil.getDateByFormat(item.getApptStartTime(),
                    "yyyy-MM-dd HH:mm:ss");
            Date birthdayDate = TimeUtil.getDateByFormat(item.getBirthday(),
                    "yyyy-MM-dd");
            // Age is worked out from the birthday parsed as yyyy-MM-dd. The row date is
            // reformatted from yyyy-MM-dd HH:mm:ss into a Chinese year-month-day pattern with
            // hours and minutes.
            int age = TimeUtil.getAgeByBirthday(birthdayDate);
            helper.setText(R.id.tv_patient_name, item.getPatientName())
                    .setText(R.id.tv_patient_sex, getSex(item.getSex()))
                    .setText(R.id.tv_patient_age, age + "岁")
                    .setText(R.id.tv_date, TimeUtil.getStringByFormat(apptStartTimeDate, "yyyy年MM月dd日 HH:mm"));

            //有效期
            Date curDate = new Date();
            // A start time later than now shows "appointment time not yet reached". A start time
            // equal to or before now shows "appointment overdue". A 15:00 appointment viewed at
            // 14:00 therefore shows the first text.
            if (apptStartTimeDate.compareTo(curDate) > 0) {//未过期
                helper.setText(R.id.tv_status, "约诊时间未到");
            } else {
                helper.setText(R.id.tv_status, "约诊逾期");
            }

            // The avatar loader receives the sex code as well as the photo.
            ImageUtils.loadUserAvatar(mContext, item.getPhoto(), item.getSex(),
                    (ImageView) helper.getView(R.id.ci_patient_head));
        }
    }

}
