/*
 * Shows two lists of one patient's records with doctors, sharing one row layout: fvisit records
 * under the chat button and appointments under the video button. initView reads the patient name
 * and id from the intent and attaches empty adapters; setListener uses those adapters, so it has
 * to run after initView. Every onResume asks the presenter for both lists by patient id. The
 * results arrive in updateFvisitList and updateApptList, which set the button counts and the
 * adapter data. Tapping chat or video swaps the two buttons' styles and shows only the matching
 * list.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.ApptListResBean;
import com.privodex.giraffe_doctor.bean.FvisitListResBean;
import com.privodex.giraffe_doctor.ui.contract.PatientRecordAllDoctorContract;
import com.privodex.giraffe_doctor.ui.model.PatientRecordAllDoctorModel;
import com.privodex.giraffe_doctor.ui.presenter.PatientRecordAllDoctorPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.privodex.giraffe_doctor.util.ImageUtils;
import com.nathan.common.base.BaseActivity;

import java.util.List;

public class PatientRecordAllDoctorActivity extends BaseActivity<PatientRecordAllDoctorPresenter, PatientRecordAllDoctorModel> implements PatientRecordAllDoctorContract.View {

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
    @Bind(R.id.tv_chat)
    TextView tvChat;
    @Bind(R.id.tv_video)
    TextView tvVideo;
    @Bind(R.id.rv_fvisit)
    RecyclerView rvFvisit;
    @Bind(R.id.rv_appt)
    RecyclerView rvAppt;

    /**
     * Name and id come from the intent; the name only builds the title, and the id is sent with
     * each fetch.
     */
    private String selectPatientName;
    private String selectPatientId;

    /**
     * Last non-null lists passed to the update methods; the item listeners read them by position,
     * and they stay null until the first such update.
     */
    private List<FvisitListResBean.FvisitListBean> fvisitListBeans;
    private List<ApptListResBean.ApptListBean> apptListBeans;
    private FvisitAdapter fvisitAdapter;
    private ApptAdapter apptAdapter;

    /**
     * Intent extra keys that callers use to pass the patient name and id.
     */
    public static final String SELECT_PATIENT_NAME = "selectPatientName";
    public static final String SELECT_PATIENT_ID = "selectPatientId";

    @Override
    public void setListener() {
        ivLeft.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        tvVideo.setOnClickListener(this);

        fvisitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list handed to the adapter in updateFvisitList, so
                // the tapped row and the record agree.
                FvisitListResBean.FvisitListBean fvisitListBean = fvisitListBeans.get(position);

                Intent intent = new Intent(mContext, FVisitDetailActivity.class);
                intent.putExtra("selectFVisitId", fvisitListBean.getId());
                intent.putExtra("hideHistory", true);
                startActivity(intent);
            }
        });

        apptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read by position from the list last given to replaceData in updateApptList; both
                // flags below go to the referral detail screen.
                ApptListResBean.ApptListBean apptListBean = apptListBeans.get(position);

                Intent intent = new Intent(mContext, ReferralDetailActivity.class);
                intent.putExtra("apptId", apptListBean.getId());
                intent.putExtra("isFromMedicalRecord", true);
                intent.putExtra("isFromConsultation", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            // The two cases mirror each other: the chosen button gets white text on the filled
            // background and the other gets main-colour text on the bordered one, so a style
            // change goes into both cases.
            case R.id.tv_chat:
                tvChat.setTextColor(getResources().getColor(R.color.white));
                tvChat.setBackgroundResource(R.drawable.doctor_profile_btn_bg);
                tvVideo.setTextColor(getResources().getColor(R.color.main_color));
                tvVideo.setBackgroundResource(R.drawable.doctor_profile_btn_bg_border_blue);

                // GONE rather than INVISIBLE, so the hidden list takes no space and only one list
                // fills the area.
                rvAppt.setVisibility(View.GONE);
                rvFvisit.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_video:
                tvVideo.setTextColor(getResources().getColor(R.color.white));
                tvVideo.setBackgroundResource(R.drawable.doctor_profile_btn_bg);
                tvChat.setTextColor(getResources().getColor(R.color.main_color));
                tvChat.setBackgroundResource(R.drawable.doctor_profile_btn_bg_border_blue);

                rvAppt.setVisibility(View.VISIBLE);
                rvFvisit.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.patient_record_all_doctor_activity;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        selectPatientName = intent.getStringExtra(PatientRecordAllDoctorActivity.SELECT_PATIENT_NAME);
        selectPatientId = intent.getStringExtra(PatientRecordAllDoctorActivity.SELECT_PATIENT_ID);

        tvTitle.setText(selectPatientName + "既往就诊记录");

        rvFvisit.setLayoutManager(new LinearLayoutManager(mContext));
        rvFvisit.addItemDecoration(new SpacesItemDecoration(20));
        // The adapters start empty and are filled only by the update methods; setListener relies
        // on them already existing.
        fvisitAdapter = new FvisitAdapter();
        rvFvisit.setAdapter(fvisitAdapter);

        rvAppt.setLayoutManager(new LinearLayoutManager(mContext));
        rvAppt.addItemDecoration(new SpacesItemDecoration(20));
        apptAdapter = new ApptAdapter();
        rvAppt.setAdapter(apptAdapter);
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in initView reloads both lists and counts each time the screen
        // comes back, such as after returning from a detail screen.
        super.onResume();
        mPresenter.getFvisitByPatientId(selectPatientId);
        mPresenter.getApptByPatientId(selectPatientId);
    }

    /**
     * The loading and error callbacks do nothing, so this screen shows no spinner and no error
     * message.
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
    public void updateApptList(List<ApptListResBean.ApptListBean> apptListBeans) {
        // A null list shows a count of 0 but leaves the field and adapter as they were, so rows
        // from an earlier load stay shown and clickable.
        if (apptListBeans == null) {
            tvVideo.setText(String.format(getResources().getString(R.string.str_patient_video_count), "0"));
            return;
        }

        // size() + "" turns the count into the string the format takes, e.g. 3 appointments give
        // "3".
        tvVideo.setText(String.format(getResources().getString(R.string.str_patient_video_count), apptListBeans.size() + ""));
        // The field is set before the adapter so that item clicks read the same list the rows come
        // from.
        this.apptListBeans = apptListBeans;
        apptAdapter.replaceData(this.apptListBeans);
    }

    @Override
    public void updateFvisitList(List<FvisitListResBean.FvisitListBean> fvisitListBeans) {
        if (fvisitListBeans == null) {
            tvChat.setText(String.format(getResources().getString(R.string.str_patient_chat_count), "0"));
            return;
        }

        // Same shape as updateApptList: the chat count comes from this list's size, e.g. 5 records
        // give "5".
        tvChat.setText(String.format(getResources().getString(R.string.str_patient_chat_count), fvisitListBeans.size() + ""));
        this.fvisitListBeans = fvisitListBeans;
        fvisitAdapter.replaceData(this.fvisitListBeans);
    }

    /**
     * Fills the shared row from an fvisit record, with the doctor title from getDoctorTitle and
     * the date from the creation date.
     */
    class FvisitAdapter extends BaseQuickAdapter<FvisitListResBean.FvisitListBean, BaseViewHolder> {
        public FvisitAdapter() {
            super(R.layout.patient_all_record_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, FvisitListResBean.FvisitListBean item) {
            helper.setText(R.id.tv_doctor_name, item.getDoctorName())
                    .setText(R.id.tv_doctor_hospital, item.getHospitalName())
                    .setText(R.id.tv_doctor_specialty, item.getSpecialtyName())
                    .setText(R.id.tv_doctor_title, item.getDoctorTitle())
                    .setText(R.id.tv_date, item.getCreateDate())
            ;

            ImageUtils.loadDoctorAvatar(mContext,
                    item.getPhoto(), "", (ImageView) helper.getView(R.id.iv_doctor_head));

            // isEmpty treats null and empty text alike, so either one shows the fixed placeholder
            // instead of a blank line.
            if (TextUtils.isEmpty(item.getHelpInfo())) {
                helper.setText(R.id.tv_content, "无");
            } else {
                helper.setText(R.id.tv_content, item.getHelpInfo());
            }
        }
    }

    /**
     * Fills the same row from an appointment: the title from getTitle, the date from the
     * appointment start time and the help text from the nested detail.
     */
    class ApptAdapter extends BaseQuickAdapter<ApptListResBean.ApptListBean, BaseViewHolder> {
        public ApptAdapter() {
            super(R.layout.patient_all_record_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ApptListResBean.ApptListBean item) {
            ApptListResBean.ApptListBean.DetailBean detailBean = item.getDetail();

            helper.setText(R.id.tv_doctor_name, item.getDoctorName())
                    .setText(R.id.tv_doctor_hospital, item.getHospitalName())
                    .setText(R.id.tv_doctor_specialty, item.getSpecialtyName())
                    .setText(R.id.tv_doctor_title, item.getTitle())
                    .setText(R.id.tv_date, item.getApptStartTime())
            ;
            ImageUtils.loadDoctorAvatar(mContext,
                    item.getPhoto(), "", (ImageView) helper.getView(R.id.iv_doctor_head));

            // A missing detail and empty help text both fall back to the same placeholder as the
            // fvisit rows.
            if (detailBean == null) {
                helper.setText(R.id.tv_content, "无");
            } else {
                String helpInfo = detailBean.getHelpInfo();
                if (TextUtils.isEmpty(helpInfo)) {
                    helper.setText(R.id.tv_content, "无");
                } else {
                    helper.setText(R.id.tv_content, helpInfo);
                }
            }
        }
    }
}
