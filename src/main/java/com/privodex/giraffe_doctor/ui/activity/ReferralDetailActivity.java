/*
 * Shows one appointment's details: the patient profile, a timeline of the appointment's events,
 * and actions to cancel, add a personal note, add a post-visit record, notify the patient or open
 * the patient's records. initView reads the appointment id and entry flags from the launching
 * Intent, attaches the adapter over timeLineBeans and asks the presenter for the details. The
 * presenter answers through updateView, which keeps the ApptBean, sets which controls are visible
 * and rebuilds the timeline in makeDatas. Click handlers open input dialogs built by the inner
 * builders and pass the entered text to the presenter; sendSuccess and hideProgress close what
 * those handlers opened. Returning with RESULT_OK from the record screen reloads the details, and
 * the timeline is rebuilt in place.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.adapter.ApptVisitRecordAdapter;
import com.privodex.giraffe_doctor.app.AppApplication;
import com.privodex.giraffe_doctor.util.ImageUtils;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.BaseTimeLineBean;
import com.privodex.giraffe_doctor.bean.DoctorRecordBean;
import com.privodex.giraffe_doctor.bean.ReferralDetailBean;
import com.privodex.giraffe_doctor.bean.TimeLineApptAttrBean;
import com.privodex.giraffe_doctor.bean.TimeLineApptBean;
import com.privodex.giraffe_doctor.bean.TimeLineCreateBean;
import com.privodex.giraffe_doctor.bean.TimeLineVisitBean;
import com.privodex.giraffe_doctor.bean.TimeLineVisitEndBean;
import com.privodex.giraffe_doctor.ui.contract.ReferralDetailContract;
import com.privodex.giraffe_doctor.ui.model.ReferralDetailModel;
import com.privodex.giraffe_doctor.ui.presenter.ReferralDetailPresenter;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.TimeUtil;
import com.nathan.common.commonutils.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

/**
 * des ：转诊处理
 */

public class ReferralDetailActivity extends BaseActivity<ReferralDetailPresenter, ReferralDetailModel> implements ReferralDetailContract.View {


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
    @Bind(R.id.tv_record)
    TextView tvRecord;
    @Bind(R.id.tv_personal)
    TextView tvPersonal;
    @Bind(R.id.ll_description)
    LinearLayout llDescription;
    @Bind(R.id.tv_day_record)
    TextView tvDayRecord;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.ll_menu)
    LinearLayout llMenu;

    /**
     * makeDatas clears and refills this instance, then notifies the adapter that received it in
     * initView.
     */
    private List<BaseTimeLineBean> timeLineBeans;
    private ApptVisitRecordAdapter referralTimeLineAdapter;
    /**
     * Set on every makeDatas run. Together with hasRecord it decides whether tvRecord is shown.
     */
    private boolean hasVisit; // 是否就诊
    /**
     * Only ever set to true, when a doctorRecord entry appears, and never reset. Once any load has
     * found one, it stays true for the life of this activity.
     */
    private boolean hasRecord; // 是否有诊后记录
    private String apptId;
    private Intent intent;
    private QMUIDialog dialog;
    /**
     * Null until the first updateView. The history and day-record clicks check for null; the
     * dialog paths read it only inside their confirm handlers.
     */
    private ReferralDetailBean.ApptBean detailBean;
    /**
     * Used as the request code when opening DoctorRecordActivity, and matched again in
     * onActivityResult.
     */
    public static final int RESULT_CODE_PERSONAL = 0x112;
    private boolean isFromPatientList; // 是否点击的从患者列表跳转 true 是
    private boolean isFromConsultation; // 该状态标识是从诊断页面跳入 true 是
    /**
     * Intent extra keys read in initView. IS_FROM_MEDICAL_RECORD sets isFromPatientList.
     */
    public static final String APPT_ID = "apptId";
    public static final String IS_FROM_MEDICAL_RECORD = "isFromMedicalRecord";
    public static final String IS_FROM_CONSULTATION = "isFromConsultation";
    /**
     * Whether llMenu is currently shown. It is flipped on every iv_right click.
     */
    private boolean isMenuShow = false;

    @Override
    public void initPresenter() {
        // The presenter calls made later in this class go through the view and model handed over
        // here.
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        // Missing extras come back as null and false. A launch without APPT_ID therefore asks the
        // presenter for a null id.
        intent = getIntent();
        apptId = intent.getStringExtra(APPT_ID);
        isFromPatientList = intent.getBooleanExtra(IS_FROM_MEDICAL_RECORD, false);
        isFromConsultation = intent.getBooleanExtra(IS_FROM_CONSULTATION, false);
        // The menu icon is made visible here, but updateView hides it again when the appointment
        // belongs to another doctor.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_menu_white);
        // When opened from the patient list, the history link is hidden.
        if (isFromPatientList) {
            tvHistory.setVisibility(View.GONE);
        } else {
            tvHistory.setVisibility(View.VISIBLE);
        }
        // This only shows tvCancel before loading. updateView resets it from the status and start
        // time, so after the first load this flag no longer decides it.
        if (isFromConsultation) {
            tvCancel.setVisibility(View.VISIBLE);
        }
        tvTitle.setText("约诊详细信息");
        timeLineBeans = new ArrayList<>();
        referralTimeLineAdapter = new ApptVisitRecordAdapter(timeLineBeans, this);
        rvReferralDetail.setLayoutManager(new LinearLayoutManager(this));
        rvReferralDetail.setAdapter(referralTimeLineAdapter);
        // Starts the load; the result comes back through updateView.
        mPresenter.getDoctorApptDetailById(apptId);


        //提示视图
        initCaseView();
    }

    /**
     * Three guide views shown in sequence through the queue: history, add record, personal note.
     * Each has its own showOnce id, so the queue goes on to the next on first use.
     */
    private void initCaseView() {
        FancyShowCaseView fancyShowCaseView1 = new FancyShowCaseView.Builder(this)
                .a("查看用户以前的问诊记录")
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .a(90)
                .focusOn(tvHistory)
                .b("fancy3").build();

        FancyShowCaseView fancyShowCaseView2 = new FancyShowCaseView.Builder(this)
                .a("视频结束之后\n请添加诊后记录")
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .a(90)
                .focusOn(tvRecord)
                .b("fancy4").build();

        FancyShowCaseView fancyShowCaseView3 = new FancyShowCaseView.Builder(this)
                .a("个人笔记仅自己可见")
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .a(90)
                .focusOn(tvPersonal)
                .b("fancy5").build();

        new FancyShowCaseQueue()
                .add(fancyShowCaseView1)
                .add(fancyShowCaseView2)
                .add(fancyShowCaseView3)
                .show();
    }


    @Override
    public void setListener() {
        // All plain clicks go to this activity's onClick. Clicks on child views inside timeline
        // rows use the adapter's separate listener below.
        ivLeft.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        tvPersonal.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvDayRecord.setOnClickListener(this);
        referralTimeLineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // These stay null unless the row's type fills them. tv_msg on a type 4 row, or on
                // a row of another type, opens a remark dialog with null text. tv_detail does
                // nothing unless the row is type 4 with a matching type string.
                String remarkInfo = null;
                String remark = null;
                String type = null;
                BaseTimeLineBean baseTimeLineBean = timeLineBeans.get(position);
                // The casts require that a type 2 row is a TimeLineVisitBean, type 3 a
                // TimeLineVisitEndBean and type 4 a TimeLineApptAttrBean. Any other pairing throws
                // ClassCastException.
                switch (baseTimeLineBean.getTimeLineType()) {
                    case 2:
                        TimeLineVisitBean visitBean = (TimeLineVisitBean) baseTimeLineBean;
                        remark = visitBean.getRemark();
                        break;
                    case 3:
                        TimeLineVisitEndBean visitEndBean = (TimeLineVisitEndBean) baseTimeLineBean;
                        remark = visitEndBean.getRemark();
                        break;
                    case 4:
                        TimeLineApptAttrBean apptAttrBean = (TimeLineApptAttrBean) baseTimeLineBean;
                        apptAttrBean.getAttrId();
                        type = apptAttrBean.getType();
                        remarkInfo = apptAttrBean.getRemark();
                        break;
                    default:
                        break;
                }
                switch (view.getId()) {
                    case R.id.tv_msg:
                        // Shows the visit remark taken from a type 2 or type 3 row.
                        RemarkDialogBuilder remarkDialogBuilder0 = new RemarkDialogBuilder(ReferralDetailActivity.this, remark);
                        remarkDialogBuilder0.addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog qmuiDialog, int i) {
                                qmuiDialog.dismiss();
                            }
                        });
                        remarkDialogBuilder0.show();
                        break;
                    case R.id.tv_detail:
                        //电子病历
                        if ("doctorRecord".equals(type)) {
                            // For doctorRecord rows the remark is JSON, parsed with Gson into a
                            // DoctorRecordBean. Its diagnosis, content, prescription and next
                            // appointment time fill the builder's four slots in that order.
                            DoctorRecordBean info = new com.google.gson.Gson().fromJson(remarkInfo, DoctorRecordBean.class);
                            RecordDialogBuilder recordBuilder = new RecordDialogBuilder(mContext,
                                    info.getDiagnosis(),
                                    info.getContent(),
                                    info.getPrescription(),
                                    info.getNextApptTime());
                            recordBuilder.addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog qmuiDialog, int i) {
                                    qmuiDialog.dismiss();
                                }
                            });
                            recordBuilder.show();
                        } else if ("doctorRemark".equals(type)) {
                            // doctorRemark rows show the raw remark text instead of parsing it.
                            RemarkDialogBuilder remarkDialogBuilder = new RemarkDialogBuilder(ReferralDetailActivity.this, remarkInfo);
                            remarkDialogBuilder.addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog qmuiDialog, int i) {
                                    qmuiDialog.dismiss();
                                }
                            });
                            remarkDialogBuilder.show();
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Dialog content for a structured record: three text fields plus an optional next-time row.
     */
    class RecordDialogBuilder extends QMUIDialog.AutoResizeDialogBuilder {
        private Context mContext;
        private String msg1;
        private String msg2;
        private String msg3;
        private String lastTime;

        public RecordDialogBuilder(Context context, String msg1, String msg2, String msg3, String lastTime) {
            super(context);
            this.mContext = context;
            this.msg1 = msg1;
            this.msg2 = msg2;
            this.msg3 = msg3;
            this.lastTime = lastTime;
        }

        @Override
        public View onBuildContent(QMUIDialog dialog, ScrollView parent) {
            parent.setVerticalScrollBarEnabled(true);
            // Inflated without a parent; the dialog places the returned view itself.
            View rootview = LayoutInflater.from(mContext).inflate(R.layout.layout_record_dialog, null, false);
            TextView tvDescription = rootview.findViewById(R.id.tv_description);
            TextView tvMethod = rootview.findViewById(R.id.tv_method);
            TextView tvMedical = rootview.findViewById(R.id.tv_medical);
            TextView tvLastTime = rootview.findViewById(R.id.tv_last_time);
            LinearLayout llNext = rootview.findViewById(R.id.ll_next);

            tvDescription.setText(msg1);
            tvMethod.setText(msg2);
            tvMedical.setText(msg3);
            // An empty or null next time hides the whole ll_next row rather than leaving a blank
            // label.
            if (TextUtils.isEmpty(lastTime)) {
                llNext.setVisibility(View.GONE);
            } else {
                llNext.setVisibility(View.VISIBLE);
                tvLastTime.setText(lastTime);
            }
            return rootview;
        }
    }

    /**
     * Dialog whose content is a single read-only text.
     */
    class RemarkDialogBuilder extends QMUIDialog.AutoResizeDialogBuilder {
        private Context mContext;
        private String msg;

        public RemarkDialogBuilder(Context context, String msg) {
            super(context);
            this.mContext = context;
            this.msg = msg;
        }

        @Override
        public View onBuildContent(QMUIDialog dialog, ScrollView parent) {
            parent.setVerticalScrollBarEnabled(true);
            View rootview = LayoutInflater.from(mContext).inflate(R.layout.layout_remark_dialog, null, false);
            // The cast requires the root of layout_remark_dialog to be a TextView; that root is
            // returned as the content.
            TextView remark = (TextView) rootview;
            remark.setText(msg);
            return remark;
        }
    }

    /**
     * A prompt plus a text field, used for personal notes, cancellation reasons and patient
     * notices.
     */
    class EditDialogBuilder extends QMUIDialog.AutoResizeDialogBuilder {
        private EditText editText;
        private Context mContext;
        private String tip;

        public EditDialogBuilder(Context context, String msg) {
            super(context);
            this.mContext = context;
            this.tip = msg;
        }

        /**
         * Reads the field created in onBuildContent, so it works only after show() has built the
         * content. The trim makes input of spaces only count as empty for the callers' checks.
         */
        public String getReason() {
            return editText.getText().toString().trim();
        }

        @Override
        public View onBuildContent(QMUIDialog dialog, ScrollView parent) {
            parent.setVerticalScrollBarEnabled(true);
            View rootview = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_dialog, null, false);
            TextView tvTip = rootview.findViewById(R.id.tv_tip);
            tvTip.setText(tip);
            // Reassigned each time content is built; getReason reads the field built last.
            editText = rootview.findViewById(R.id.et_reason);
            return rootview;
        }
    }

    /**
     * 接受子页面返回的值并更新页面数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the record screen, opened with RESULT_CODE_PERSONAL, triggers a reload. Through
        // updateView the reload rebuilds the timeline, which then includes a newly added record.
        if (resultCode == RESULT_OK && RESULT_CODE_PERSONAL == requestCode) {
            mPresenter.getDoctorApptDetailById(apptId);
        }
    }

    @Override
    public void updateView(ReferralDetailBean detailBean) {

        // A null answer leaves the screen unchanged, including an empty timeline on the first
        // load.
        if (detailBean == null) {
            return;
        }
        // Only the appointment part is kept. The rest of the response is not read elsewhere in
        // this class.
        this.detailBean = detailBean.getAppt();

        String apptStatus = detailBean.getAppt().getApptStatus();
        String startTime = detailBean.getAppt().getApptStartTime();
        // The start time is parsed with this pattern, and the check below calls compareTo on the
        // result.
        Date date = TimeUtil.getDateByFormat(startTime, "yyyy-MM-dd HH:mm:ss");

        // Cancel shows only for status 1 with a start still in the future. For example, status 1
        // starting in an hour shows it, while the same slot one minute past its start hides it.
        // This overrides the early show in initView.
        if ("1".equals(apptStatus) && date.compareTo(new Date()) > 0) {
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
        }


        // The description block and, below, the top-right menu icon are shown only when the
        // appointment's doctorId equals the doctorId saved in doctor_sp.
        if (detailBean.getAppt().getDoctorId().equals((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""))) {
            llDescription.setVisibility(View.VISIBLE);
        } else {
            llDescription.setVisibility(View.GONE);
        }

        if (detailBean.getAppt().getDoctorId().equals((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""))) {
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }
        // Both helpers read the detailBean field set above, so they must run after that
        // assignment.
        updateProfile(); //更新个人信息
        makeDatas();  //更新列表
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter, which was given this activity in initView, once the screen is
        // destroyed.
        referralTimeLineAdapter.release();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void hideProgress() {
        // Closes the progress dialog that is started after a personal note is submitted.
        stopProgressDialog();
    }

    @Override
    public void showLoading(String loading) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void sendSuccess() {
        // dialog is set only for the patient-notice dialog, whose confirm handler does not close
        // it. This closes it once sending succeeds and does nothing if it is already gone.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void updateProfile() {
        tvPatientName.setText(detailBean.getPatientName());
        tvPatientSex.setText(getSex(detailBean.getPatientSex()));
        String patientBirthday = detailBean.getPatientBirthday();
        // Age comes from the birthday parsed as yyyy-MM-dd and is shown as the number followed by
        // a unit suffix.
        Date date = TimeUtil.getDateByFormat(patientBirthday, "yyyy-MM-dd");
        int ageByBirthday = TimeUtil.getAgeByBirthday(date);
        String age = ageByBirthday + "岁";
        tvPatientAge.setText(age);
        ImageUtils.loadUserAvatar(mContext, detailBean.getPatientPhoto(), detailBean.getPatientSex(), ciPatientHead);
    }

    /**
     * Maps 1 and 2 to the two gender labels. Any other value, including null, gives an empty
     * string.
     */
    private String getSex(String sex) {
        String s = "";
        if ("1".equals(sex)) {
            s = "男";
        } else if ("2".equals(sex)) {
            s = "女";
        }
        return s;
    }

    /**
     * Rebuilds the timeline from detailBean: creation, appointment slot, earlier visits, the final
     * visit, then process entries, with any patientAttr entry moved to the front. Example: 3
     * visits and process entries [patientAttr, doctorRecord] give patientAttr, creation,
     * appointment, visit, visit, visit end, doctorRecord.
     */
    private void makeDatas() {
        // Clearing in place keeps the list the adapter was given, so a reload starts from empty.
        if (timeLineBeans != null && timeLineBeans.size() > 0) {
            timeLineBeans.clear();
        }
        // 1.约诊创建时间
        TimeLineCreateBean timeLineCreateBean = new TimeLineCreateBean();
        timeLineCreateBean.setCreateDate(detailBean.getCreateDate());
        timeLineBeans.add(timeLineCreateBean);

        // 2.约诊开始时间
        TimeLineApptBean timeLineApptBean = new TimeLineApptBean();
        timeLineApptBean.setApptStartTime(detailBean.getApptStartTime());
        timeLineApptBean.setApptEndTime(detailBean.getApptEndTime());
        List<ReferralDetailBean.VisitBean> visit = detailBean.getVisit();
        // With no visits, the appointment row is marked last. It can still be unmarked below if a
        // process entry other than patientAttr follows.
        if (visit != null && visit.size() > 0) {
            hasVisit = true;
            timeLineApptBean.setLast(false);
            timeLineBeans.add(timeLineApptBean);
        } else {
            hasVisit = false;
            timeLineApptBean.setLast(true);
            timeLineBeans.add(timeLineApptBean);
        }
        // 3.就诊记录 前面的
        if (visit != null && visit.size() > 0) {
            // All visits except the final one become TimeLineVisitBean rows; the final one becomes
            // a TimeLineVisitEndBean. One visit therefore gives just one end row.
            if (visit.size() > 1) {
                for (int i = 0; i < visit.size() - 1; i++) {
                    TimeLineVisitBean t = new TimeLineVisitBean();
                    ReferralDetailBean.VisitBean visitBean = visit.get(i);
                    t.setRemark(visitBean.getRemark());
                    t.setDoctorSuggest(visitBean.getDoctorSuggest());
                    t.setEndTime(visitBean.getEndTime());
                    t.setStartTime(visitBean.getStartTime());
                    timeLineBeans.add(t);
                }

                ReferralDetailBean.VisitBean b = visit.get(visit.size() - 1);
                // 4.最后一条最后记录
                TimeLineVisitEndBean timeLineVisitEndBean = new TimeLineVisitEndBean();
                timeLineVisitEndBean.setStartTime(b.getStartTime());
                timeLineVisitEndBean.setEndTime(b.getEndTime());
                timeLineVisitEndBean.setDoctorSuggest(b.getDoctorSuggest());
                timeLineVisitEndBean.setRemark(b.getRemark());
                timeLineBeans.add(timeLineVisitEndBean);
            } else {
                // 4.最后一条最后记录
                TimeLineVisitEndBean timeLineVisitEndBean = new TimeLineVisitEndBean();
                ReferralDetailBean.VisitBean b = visit.get(0);
                timeLineVisitEndBean.setStartTime(b.getStartTime());
                timeLineVisitEndBean.setEndTime(b.getEndTime());
                timeLineVisitEndBean.setDoctorSuggest(b.getDoctorSuggest());
                timeLineVisitEndBean.setRemark(b.getRemark());
                timeLineBeans.add(timeLineVisitEndBean);
            }
        }
        // 5.业务记录
        List<ReferralDetailBean.ApptAttrBean> process = detailBean.getApptProcess();
        if (process != null && process.size() > 0) {
            for (int i = 0; i < process.size(); i++) {
                ReferralDetailBean.ApptAttrBean apptAttrBean = process.get(i);
                TimeLineApptAttrBean timeLineApptAttrBean = new TimeLineApptAttrBean();
                timeLineApptAttrBean.setType(apptAttrBean.getType());
                timeLineApptAttrBean.setCreateDate(apptAttrBean.getCreateDate());
                timeLineApptAttrBean.setRemark(apptAttrBean.getRemark());
                timeLineApptAttrBean.setStatus(apptAttrBean.getStatus());
                timeLineApptAttrBean.setAttrId(apptAttrBean.getAttrId());
                timeLineApptAttrBean.setAllergicHistory(apptAttrBean.getAllergicHistory());
                timeLineApptAttrBean.setAllergicInfo(apptAttrBean.getAllergicInfo());
                timeLineApptAttrBean.setDiseaseData(apptAttrBean.getDiseaseData());
                timeLineApptAttrBean.setHelpInfo(apptAttrBean.getHelpInfo());
                timeLineApptAttrBean.setComplain(apptAttrBean.getComplain());
                timeLineApptAttrBean.setIllnessTime(apptAttrBean.getIllnessTime());
                timeLineApptAttrBean.setIsVisit(apptAttrBean.getIsVisit());
                timeLineApptAttrBean.setPastDisease(apptAttrBean.getPastDisease());
                timeLineApptAttrBean.setPastDiseaseInfo(apptAttrBean.getPastDiseaseInfo());
                timeLineApptAttrBean.setPrescription(apptAttrBean.getPrescription());
                timeLineApptAttrBean.setPrescriptionInfo(apptAttrBean.getPrescriptionInfo());
                timeLineApptAttrBean.setSymptom(apptAttrBean.getSymptom());
                timeLineApptAttrBean.setTitle(apptAttrBean.getTitle());
                timeLineApptAttrBean.setVisitInfo(apptAttrBean.getVisitInfo());
                // The last process entry is marked as the end of the timeline.
                if (i == process.size() - 1) {
                    timeLineApptAttrBean.setLast(true);
                } else {
                    timeLineApptAttrBean.setLast(false);
                }
                // 患者信息放到顶部
                if ("patientAttr".equals(apptAttrBean.getType())) {
                    timeLineBeans.add(0, timeLineApptAttrBean);
                    timeLineApptAttrBean.setLast(false);
                } else {
                    timeLineApptBean.setLast(false);
                    timeLineBeans.add(timeLineApptAttrBean);
                }
                // Seeing any doctorRecord entry hides the add-record action below.
                if ("doctorRecord".equals(apptAttrBean.getType())) {
                    hasRecord = true;
                }

            }
        }

        // Add record shows only when a visit happened and no doctorRecord exists yet. For example,
        // one visit with no doctorRecord shows it, and no visits hides it.
        if (hasVisit && !hasRecord) {
            tvRecord.setVisibility(View.VISIBLE);
        } else {
            tvRecord.setVisibility(View.GONE);
        }
        // A single full refresh after all changes, which also covers the insert at index 0.
        referralTimeLineAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        // The layout whose ids the view binder looks up.
        return R.layout.layout_referral_detail;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            //个人笔记
            case R.id.tv_personal:
                // The confirm handler closes the dialog before checking, so empty input closes it
                // with a toast and nothing is sent.
                final EditDialogBuilder editDialogBuilder = new EditDialogBuilder(mContext, "添加个人笔记");
                editDialogBuilder.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog qmuiDialog, int i) {
                        qmuiDialog.dismiss();
                    }
                }).addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog qmuiDialog, int i) {
                        qmuiDialog.dismiss();
                        String reason = editDialogBuilder.getReason();
                        if (TextUtils.isEmpty(reason)) {
                            ToastUtil.showShort("请完善笔记详情");
                            return;
                        }
                        // The progress dialog started here is closed through hideProgress.
                        mPresenter.submitApptRemark(detailBean.getDoctorId(), detailBean.getApptId(), reason);
                        startProgressDialog();
                    }
                });
                editDialogBuilder.show();
                break;
            case R.id.iv_right:
                // The icon shows the menu symbol while the menu is closed and the cancel symbol
                // while it is open.
                if (isMenuShow) {
                    llMenu.setVisibility(View.GONE);
                    ivRight.setImageResource(R.drawable.icon_menu_white);
                } else {
                    ivRight.setImageResource(R.drawable.icon_cancel);
                    llMenu.setVisibility(View.VISIBLE);
                }
                isMenuShow = !isMenuShow;
                break;

            case R.id.tv_cancel:
                final EditDialogBuilder editDialogBuilder1 = new EditDialogBuilder(mContext, "取消此次预约的原因");
                editDialogBuilder1.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog qmuiDialog, int i) {
                        qmuiDialog.dismiss();
                    }
                }).addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog qmuiDialog, int i) {
                        // The start time is checked again at confirm time because the dialog can
                        // stay open while that time passes.
                        Date date = TimeUtil.getDateByFormat(detailBean.getApptStartTime(), "yyyy-MM-dd HH:mm:ss");
                        if (date.compareTo(new Date()) > 0) {
                            String reason = editDialogBuilder1.getReason();
                            // Returning without dismissing keeps the dialog open so the reason can
                            // be entered. The dialog is dismissed once the cancellation is sent or
                            // when the start time has passed.
                            if (TextUtils.isEmpty(reason)) {
                                ToastUtil.showShort("原因为必填项");
                                return;
                            }
                            mPresenter.cancelAppt(detailBean.getApptId(), reason, detailBean.getDoctorId());
                            qmuiDialog.dismiss();
                        } else {
                            ToastUtil.showShort("取消失败，开始时间已过");
                            qmuiDialog.dismiss();
                        }
                    }
                });
                editDialogBuilder1.show();
                break;
            case R.id.tv_day_record:
                // Ignores the click until the details have loaded.
                if (detailBean == null) {
                    break;
                }
                // Patient id, birthday and sex are written to doctor_sp before the record screen
                // opens; the id is also passed as an extra.
                SharedPrefsUtil.putValue(mContext, "doctor_sp", "selectPatientId", detailBean.getPatientId());
                SharedPrefsUtil.putValue(mContext, "doctor_sp", "selectPatientBirthday", detailBean.getPatientBirthday());
                SharedPrefsUtil.putValue(mContext, "doctor_sp", "selectPatientSex", detailBean.getPatientSex());
                Intent intent = new Intent(mContext, PatientRecordActivity.class);
                intent.putExtra("selectPatientId", detailBean.getPatientId());
                startActivity(intent);
                break;
            case R.id.tv_history:
                if (detailBean == null) {
                    break;
                }
                // The all-doctors history screen receives the patient id and name as extras.
                Intent intent1 = new Intent(ReferralDetailActivity.this, PatientRecordAllDoctorActivity.class);
                intent1.putExtra("selectPatientId", detailBean.getPatientId());
                intent1.putExtra("selectPatientName", detailBean.getPatientName());
                startActivity(intent1);
                break;
            case R.id.tv_record:
                // The record screen gets the appointment id through doctor_sp rather than the
                // Intent. Its result returns to onActivityResult under RESULT_CODE_PERSONAL.
                SharedPrefsUtil.putValue(AppApplication.getAppContext(), "doctor_sp", "apptId", apptId);

                Intent intent2 = new Intent(mContext, DoctorRecordActivity.class);
                intent2.putExtra("recordIsFromVideo", false);
                startActivityForResult(intent2, RESULT_CODE_PERSONAL);
                break;
            case R.id.tv_send:
                final EditDialogBuilder editDialogBuilder2 = new EditDialogBuilder(mContext, "通知内容");
                editDialogBuilder2.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog qmuiDialog, int i) {
                        qmuiDialog.dismiss();
                    }
                }).addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog qmuiDialog, int i) {
                        // Empty input only shows a toast and keeps the dialog open; a valid notice
                        // is sent without closing it here.
                        String reason = editDialogBuilder2.getReason();
                        if (TextUtils.isEmpty(reason)) {
                            ToastUtil.showShort("通知内容为必填项");
                            return;
                        }
                        mPresenter.remindPatientVisit(detailBean.getPatientId(), detailBean.getDoctorId(), reason);
                    }
                });
                // The shown dialog is kept so that sendSuccess can close it after the presenter
                // reports success.
                dialog = editDialogBuilder2.show();
                break;
            default:
                break;
        }
    }
}
