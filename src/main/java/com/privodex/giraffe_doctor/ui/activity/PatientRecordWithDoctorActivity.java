/*
 * Shows one patient's records with the current doctor as two lists and switches between them with
 * two tab-like buttons. initView reads the patient details from the launching intent, fills the
 * header with name, sex and age, and sets an adapter on each list. onResume asks the presenter for
 * both lists every time the screen comes to the foreground. The presenter sends the results back
 * through updateAppt and updateFvisit, which set the button counts and replace the adapter data.
 * Tapping a row opens a detail screen for that record's id.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.content.Intent;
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
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.ApptByIdResBean;
import com.privodex.giraffe_doctor.bean.FvisitByIdResBean;
import com.privodex.giraffe_doctor.ui.contract.PatientRecordWithDoctorContract;
import com.privodex.giraffe_doctor.ui.model.PatientRecordWithDoctorModel;
import com.privodex.giraffe_doctor.ui.presenter.PatientRecordWithDoctorPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.TimeUtil;

import java.util.List;

public class PatientRecordWithDoctorActivity extends BaseActivity<PatientRecordWithDoctorPresenter, PatientRecordWithDoctorModel> implements PatientRecordWithDoctorContract.View {
    /**
     * These are the intent extra keys that a caller must set when it starts this activity.
     * initView reads all four of them, and the birthday must be in yyyy-MM-dd form.
     */
    public static final String SELECT_PATIENT_ID = "selectPatientId";
    public static final String SELECT_PATIENT_NAME = "selectPatientName";
    public static final String SELECT_PATIENT_BIRTHDAY = "selectPatientBirthday";
    public static final String SELECT_PATIENT_SEX = "selectPatientSex";
    @Bind(R.id.tv_patient_name)
    TextView tvPatientName;
    @Bind(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @Bind(R.id.tv_patient_age)
    TextView tvPatientAge;
    @Bind(R.id.tv_chat)
    TextView tvChat;
    @Bind(R.id.tv_video)
    TextView tvVideo;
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
    @Bind(R.id.rv_fvisit)
    RecyclerView rvFvisit;
    @Bind(R.id.rv_appt)
    RecyclerView rvAppt;
    private FvisitAdapter fvisitAdapter;
    private String selectPatientId;
    private String selectPatientName;
    private String selectPatientBirthday;
    private String selectPatientSex;
    /**
     * These lists hold the last non-null data that the presenter delivered. Each one is the same
     * list given to its adapter, so a clicked row position indexes them directly. They remain null
     * until the first result arrives.
     */
    private List<ApptByIdResBean.ApptBean> apptBeans;
    private ApptAdapter apptAdapter;
    private List<FvisitByIdResBean.FvisitBean> fvisitBeans;

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model before any presenter request runs. The
        // requests are made in onResume.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {


        Intent intent = getIntent();
        selectPatientId = intent.getStringExtra(SELECT_PATIENT_ID);
        selectPatientName = intent.getStringExtra(SELECT_PATIENT_NAME);
        selectPatientBirthday = intent.getStringExtra(SELECT_PATIENT_BIRTHDAY);
        selectPatientSex = intent.getStringExtra(SELECT_PATIENT_SEX);

        tvTitle.setText("诊疗记录");
        // The birthday string is parsed with the pattern yyyy-MM-dd, for example "1990-05-01", and
        // turned into epoch milliseconds with getTime. TimeUtil then turns those milliseconds into
        // the whole-year age shown in the header.
        long birthday = TimeUtil.getDateByFormat(selectPatientBirthday, "yyyy-MM-dd").getTime();
        int age = TimeUtil.getAgeByBirthday(birthday);
        String ageStr = age + "岁";
        tvPatientName.setText(selectPatientName);
        tvPatientSex.setText(getSex(selectPatientSex));
        tvPatientAge.setText(ageStr);

        rvFvisit.setLayoutManager(new LinearLayoutManager(mContext));
        // Both lists get a SpacesItemDecoration with the value 20 and a vertical
        // LinearLayoutManager, so the two lists look the same.
        rvFvisit.addItemDecoration(new SpacesItemDecoration(20));
        fvisitAdapter = new FvisitAdapter();
        rvFvisit.setAdapter(fvisitAdapter);


        rvAppt.setLayoutManager(new LinearLayoutManager(mContext));
        rvAppt.addItemDecoration(new SpacesItemDecoration(20));
        apptAdapter = new ApptAdapter();
        rvAppt.setAdapter(apptAdapter);
    }

    /**
     * Turns the sex code into display text. "1" gives the male text and "2" gives the female text.
     * Any other value gives an empty string, including null, because equals is called on the
     * literal.
     */
    private String getSex(String sex) {
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        }
        return "";
    }

    @Override
    public void setListener() {
        // The activity itself handles clicks on the back icon and on both tab buttons. onClick
        // then tells them apart by view id.
        ivLeft.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        fvisitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position counts into fvisitBeans, which is the same list that updateFvisit
                // gave to the adapter.
                FvisitByIdResBean.FvisitBean visitBean = fvisitBeans.get(position);
                Intent intent = new Intent(mContext, FVisitDetailActivity.class);
                intent.putExtra("selectFVisitId", visitBean.getId());
                startActivity(intent);
            }
        });
        apptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApptByIdResBean.ApptBean apptBean = apptBeans.get(position);
                Intent intentf = new Intent(mContext, ReferralDetailActivity.class);
                // ReferralDetailActivity receives the appointment id, with isFromMedicalRecord set
                // to false and isFromConsultation set to true.
                intentf.putExtra("apptId", apptBean.getId());
                intentf.putExtra("isFromMedicalRecord", false);
                intentf.putExtra("isFromConsultation", true);
                startActivity(intentf);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are fetched again on every resume, so returning from a detail screen shows
        // fresh data. The doctor id comes from the "doctor_sp" preferences and defaults to an
        // empty string when it is missing.
        mPresenter.getApptListById((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), selectPatientId);
        mPresenter.getFvisitListById((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), selectPatientId);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_video:
                // The video button gets the filled style, the chat button gets the bordered style,
                // and only the appointment list stays visible.
                tvVideo.setTextColor(getResources().getColor(R.color.white));
                tvVideo.setBackgroundResource(R.drawable.doctor_profile_btn_bg);
                tvChat.setTextColor(getResources().getColor(R.color.main_color));
                tvChat.setBackgroundResource(R.drawable.doctor_profile_btn_bg_border_blue);

                rvAppt.setVisibility(View.VISIBLE);
                rvFvisit.setVisibility(View.GONE);
                break;
            case R.id.tv_chat:
                // This is the mirror of the video case. The chat button gets the filled style and
                // only the visit list is shown.
                tvChat.setTextColor(getResources().getColor(R.color.white));
                tvChat.setBackgroundResource(R.drawable.doctor_profile_btn_bg);
                tvVideo.setTextColor(getResources().getColor(R.color.main_color));
                tvVideo.setBackgroundResource(R.drawable.doctor_profile_btn_bg_border_blue);

                rvAppt.setVisibility(View.GONE);
                rvFvisit.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The loading and error callbacks from the contract do nothing here, so neither progress nor
     * errors are shown.
     */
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
    public int getLayoutId() {
        return R.layout.patient_record_with_doctor_activity;
    }

    @Override
    public void updateAppt(List<ApptByIdResBean.ApptBean> apptBeans) {
        // When the list is null, the count is shown as "0", but the adapter and apptBeans keep
        // their previous data. Otherwise the size fills the format string, so three appointments
        // put "3" into it, and the adapter gets the new list.
        if (apptBeans == null) {
            tvVideo.setText(String.format(getResources().getString(R.string.str_patient_video_count), "0"));
        } else {
            tvVideo.setText(String.format(getResources().getString(R.string.str_patient_video_count), apptBeans.size() + ""));
            this.apptBeans = apptBeans;
            apptAdapter.replaceData(this.apptBeans);
        }
    }

    @Override
    public void updateFvisit(List<FvisitByIdResBean.FvisitBean> fvisitBeans) {
        // This follows the same rule as updateAppt. A null list shows a count of "0" and leaves
        // the old rows in place, and a non-null list replaces both fvisitBeans and the adapter
        // data.
        if (fvisitBeans == null) {
            tvChat.setText(String.format(getResources().getString(R.string.str_patient_chat_count), "0"));
        } else {
            tvChat.setText(String.format(getResources().getString(R.string.str_patient_chat_count), fvisitBeans.size() + ""));
            this.fvisitBeans = fvisitBeans;
            fvisitAdapter.replaceData(this.fvisitBeans);
        }
    }

    class FvisitAdapter extends BaseQuickAdapter<FvisitByIdResBean.FvisitBean, BaseViewHolder> {

        public FvisitAdapter() {
            // Both adapters inflate patient_record_item, so each row has only a date text and a
            // help text.
            super(R.layout.patient_record_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, FvisitByIdResBean.FvisitBean item) {
            helper.setText(R.id.tv_date, item.getCreateDate())
                    .setText(R.id.tv_help, item.getHelpInfo());
        }
    }

    class ApptAdapter extends BaseQuickAdapter<ApptByIdResBean.ApptBean, BaseViewHolder> {

        public ApptAdapter() {
            super(R.layout.patient_record_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ApptByIdResBean.ApptBean item) {
            helper.setText(R.id.tv_date, item.getApptStartTime());
            // A missing detail still writes an empty string, because a recycled row would
            // otherwise keep the help text of the item it showed before.
            if (item.getDetail() == null) {
                helper.setText(R.id.tv_help, "");
            } else {
                helper.setText(R.id.tv_help, item.getDetail().getHelpInfo());
            }
        }
    }
}
