/*
 * Shows one visit: a patient header with name, sex, age and avatar, and a one-item list holding
 * the visit's times, suggestion and remark. initView reads visitId and a flag from the launching
 * intent. Every onResume asks the presenter for the visit; updateView stores the returned
 * VisitBean, refreshes the header and rebuilds the list. Tapping an item's message opens a dialog
 * with the full remark, the history link opens PatientRecordAllDoctorActivity for this patient,
 * and the back icon finishes.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.adapter.VisitRecordAdapter;
import com.privodex.giraffe_doctor.bean.BaseTimeLineBean;
import com.privodex.giraffe_doctor.bean.TimeLineVisitBean;
import com.privodex.giraffe_doctor.bean.VisitDetailBean;
import com.privodex.giraffe_doctor.ui.contract.VisitDetailContract;
import com.privodex.giraffe_doctor.ui.model.VisitDetailModel;
import com.privodex.giraffe_doctor.ui.presenter.VisitDetailPresenter;
import com.privodex.giraffe_doctor.util.ImageUtils;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.TimeUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VisitDetailActivity extends
        BaseActivity<VisitDetailPresenter, VisitDetailModel>
        implements VisitDetailContract.View {

    /**
     * Intent extra keys read in initView; callers must put the visit id and the boolean flag under
     * these names.
     */
    public static final String VISIT_ID = "visitId";
    public static final String IS_FROM_MEDICAL_RECORD = "isFromMedicalRecord";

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
    @Bind(R.id.ci_patient_head)
    ImageView ciPatientHead;
    @Bind(R.id.tv_patient_name)
    TextView tvPatientName;
    @Bind(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @Bind(R.id.tv_patient_age)
    TextView tvPatientAge;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.rv_referral_detail)
    RecyclerView rvReferralDetail;


    private List<BaseTimeLineBean> timeLineBeans;
    private VisitRecordAdapter visitLineAdapter;
    private String visitId;
    /**
     * Holds the IS_FROM_MEDICAL_RECORD extra, which is false when absent. When true, the history
     * link is hidden.
     */
    private boolean isFromPatientList;
    private Intent intent;
    /**
     * Stays null until the first non-null updateView; the history branch of onClick checks it
     * before use.
     */
    private VisitDetailBean.VisitBean detailBean;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_visit_detail;
    }


    @Override
    public void initView() {

        intent = getIntent();
        visitId = intent.getStringExtra(VISIT_ID);
        isFromPatientList = intent.getBooleanExtra(IS_FROM_MEDICAL_RECORD, false);

        if (isFromPatientList) {
            tvHistory.setVisibility(View.GONE);
        } else {
            tvHistory.setVisibility(View.VISIBLE);
        }

        // The list handed to the adapter is the same object that makeDatas later clears and
        // refills.
        timeLineBeans = new ArrayList<>();
        visitLineAdapter = new VisitRecordAdapter(timeLineBeans);

        rvReferralDetail.setLayoutManager(new LinearLayoutManager(this));
        rvReferralDetail.setAdapter(visitLineAdapter);

    }

    @Override
    public void setListener() {

        // onClick below handles both views; it calls super.onClick first and then switches on the
        // view id.
        ivLeft.setOnClickListener(this);
        tvHistory.setOnClickListener(this);

        visitLineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because makeDatas only ever adds TimeLineVisitBean entries. The
                // remark is read before the clicked child is checked.
                String msg = ((TimeLineVisitBean) timeLineBeans.get(position)).getRemark();

                switch (view.getId()) {
                    // Only the tv_msg child opens the dialog; taps on any other child id are
                    // ignored.
                    case R.id.tv_msg:
                        new RemarkDialogBuilder(VisitDetailActivity.this, msg)
                                .addAction("确定", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                }).show();
                        break;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is refetched on every resume, so coming back from the history screen reloads
        // the visit.
        tvTitle.setText("问诊详细信息");
        mPresenter.getVisitDetailById(visitId);
    }

    @Override
    public void updateView(VisitDetailBean detailBean) {
        // A null response is ignored, which leaves the previous screen contents and detailBean
        // unchanged.
        if (detailBean == null) {
            return;
        }

        this.detailBean = detailBean.getVisit();

        updateProfile();
        makeDatas();


    }

    private void updateProfile() {
        tvPatientName.setText(detailBean.getPatientName());

        tvPatientSex.setText(getSex(detailBean.getPatientSex()));

        String birth = detailBean.getPatientBirthday();
        // The birthday is parsed with the pattern yyyy-MM-dd, e.g. "1990-05-01". The age computed
        // from it gets the suffix 岁.
        Date birthDate = TimeUtil.getDateByFormat(birth, "yyyy-MM-dd");

        String patientAge = TimeUtil.getAgeByBirthday(birthDate) + "岁";
        tvPatientAge.setText(patientAge);
        ImageUtils.loadUserAvatar(mContext, detailBean.getPatientPhoto(), detailBean.getPatientSex(), ciPatientHead);
    }


    /**
     * Maps "1" to 男 and "2" to 女. Any other value, including null, gives "", and calling equals on
     * the literal keeps null from throwing.
     */
    private String getSex(String sex){
        if ("1".equals(sex)){
            return "男";
        }else if ("2".equals(sex)){
            return "女";
        }
        return "";
    }

    private void makeDatas() {
        // The list is cleared first so that repeated onResume loads don't stack copies; after this
        // method it always holds exactly one entry.
        if (timeLineBeans != null && timeLineBeans.size() > 0) {
            timeLineBeans.clear();
        }

        TimeLineVisitBean bean = new TimeLineVisitBean();
        bean.setStartTime(detailBean.getStartTime());
        bean.setEndTime(detailBean.getEndTime());
        bean.setDoctorSuggest(detailBean.getDoctorSuggest());
        bean.setRemark(detailBean.getRemark());

        timeLineBeans.add(bean);
        visitLineAdapter.notifyDataSetChanged();

    }


    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_history:
                // Before the first detail arrives, tapping the history link does nothing.
                if (detailBean == null) {
                    break;
                }
                Intent goChild = new Intent(mContext, PatientRecordAllDoctorActivity.class);
                // Passes the patient id and name to the history screen under these two keys.
                goChild.putExtra("selectPatientId", detailBean.getPatientId());
                goChild.putExtra("selectPatientName", detailBean.getPatientName());
                startActivity(goChild);
                break;
        }
    }


    /**
     * Builds the remark dialog: the content is layout_remark_dialog, whose root is cast to
     * TextView and filled with the remark text.
     */
    class RemarkDialogBuilder extends QMUIDialog.AutoResizeDialogBuilder {

        private Context mContext;
        private String msg;

        public RemarkDialogBuilder(Context context, String msg) {
            super(context);
            mContext = context;
            this.msg = msg;
        }

        @Override
        public View onBuildContent(QMUIDialog dialog, ScrollView parent) {
            // Turns on the vertical scrollbar of the dialog's ScrollView, so a long remark can be
            // scrolled.
            parent.setVerticalScrollBarEnabled(true);

            // Inflated with no parent and without attaching; the returned view is handed back as
            // the dialog content.
            TextView content = (TextView) LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_remark_dialog, null, false);

            content.setText(msg);

            return content;
        }
    }

}
