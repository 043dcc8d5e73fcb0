/*
 * Shows one appointment's details to a doctor, counts the seconds the screen has been open, and
 * routes leaving through a confirm dialog. initView reads the appointment id from the intent, sets
 * up two horizontal picture lists, asks the presenter for the detail and starts a one-second
 * timer. The presenter answers through updateView, which fills the patient header and answer
 * fields, and through updatePrescriptionPic and updateMedicinePic, which fill the picture lists
 * that updateAttr has shown or hidden.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.net.ServerAddress;
import com.privodex.giraffe_doctor.util.ImageUtils;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.AnswerHasPassDisease;
import com.privodex.giraffe_doctor.bean.AnswerHasVisitBean;
import com.privodex.giraffe_doctor.bean.GetPicResBean;
import com.privodex.giraffe_doctor.bean.ReferralDetailBean;
import com.privodex.giraffe_doctor.ui.contract.ReferralWaitingContract;
import com.privodex.giraffe_doctor.ui.model.ReferralWaitingModel;
import com.privodex.giraffe_doctor.ui.presenter.ReferralWaitingPresenter;
import com.privodex.giraffe_doctor.ui.view.CommonStyleDialogBGBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约门诊详情界面
 */
public class ReferralWaitingActivity extends BaseActivity<ReferralWaitingPresenter, ReferralWaitingModel> implements ReferralWaitingContract.View {
    /**
     * Intent extra key that a caller sets to the appointment id; initView reads it once and passes
     * it to the presenter unchanged.
     */
    public static final String SELECT_APPT_ID = "selectApptId";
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
    @Bind(R.id.tv_time)
    TextView tvTime;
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
    @Bind(R.id.tv_patient_date)
    TextView tvPatientDate;
    @Bind(R.id.tv_disease)
    TextView tvDisease;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.tv_help)
    TextView tvHelp;
    @Bind(R.id.tv_how_long)
    TextView tvHowLong;
    @Bind(R.id.tv_medicine)
    TextView tvMedicine;
    @Bind(R.id.rv_medicine)
    RecyclerView rvMedicine;
    @Bind(R.id.tv_history_hospital)
    TextView tvHistoryHospital;//就诊 的属性
    @Bind(R.id.tv_allergicHistory)
    TextView tvAllergicHistory;//过敏史
    @Bind(R.id.tv_history_disease)
    TextView tvHistoryDisease;//慢性疾病
    @Bind(R.id.tv_prescription)
    TextView tvPrescription;//用药史
    @Bind(R.id.rv_prescription)
    RecyclerView rvPrescription;


    @Bind(R.id.tv_exit)
    TextView tvExit;
    private String selectApptId;
    /**
     * The no-argument Handler is tied to the looper of the thread that builds the activity, so the
     * timer runnable runs there; onDestroy removes the pending posts.
     */
    private Handler handler = new Handler();
    /**
     * Seconds counted so far. It starts at 0 and goes up by one on each tick before it is shown.
     */
    private long recLen;
    /**
     * Both fields are set only in updateView, before updateAttr and updatePatientMsg read them.
     */
    private ReferralDetailBean.ApptBean apptBean;
    private ReferralDetailBean.ApptAttrBean apptAttrBean;
    /**
     * Each adapter is paired with its own list. A click opens a preview over that same list, so
     * the clicked position picks the picture at that index.
     */
    private PicAdapter prescriptionPicAdapter;
    private PicAdapter medicinePicAdapter;
    private List<LocalMedia> prescriptionPicList;
    private List<LocalMedia> medicinePicList;

    @Override
    public int getLayoutId() {
        return R.layout.referral_waiting_activity;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        selectApptId = getIntent().getStringExtra(SELECT_APPT_ID);
        tvTitle.setText("预约接诊");
        // initData runs before the detail request, so the RecyclerViews have their adapters before
        // any picture result comes back. The first tick comes one second after this call.
        initData();
        mPresenter.getDoctorApptDetailById(selectApptId);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be attached
     * to only one RecyclerView at a time. The adapters start empty, and only the picture callbacks
     * fill them.
     */
    private void initData() {
        medicinePicAdapter = new PicAdapter();
        prescriptionPicAdapter = new PicAdapter();
        medicinePicList = new ArrayList<>();
        prescriptionPicList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvMedicine.setLayoutManager(linearLayoutManager);
        rvPrescription.setLayoutManager(linearLayoutManager2);
        rvMedicine.setAdapter(medicinePicAdapter);
        rvPrescription.setAdapter(prescriptionPicAdapter);
    }

    @Override
    public void setListener() {
        // The back arrow and tvExit both lead through onClick to the exit dialog. This method
        // reads both adapters, so it must run after initView has created them.
        tvExit.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        medicinePicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Nothing is previewed until pictures have been loaded.
                if (medicinePicList != null && medicinePicList.size() > 0) {
                    PictureSelector.create(ReferralWaitingActivity.this).externalPicturePreview(position, medicinePicList);
                }
            }
        });
        prescriptionPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (prescriptionPicList != null && prescriptionPicList.size() > 0) {
                    PictureSelector.create(ReferralWaitingActivity.this).externalPicturePreview(position, prescriptionPicList);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.tv_exit:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    private void showExitDialog() {
        // Cancel gets a null listener, so only confirm acts. It reads the stored doctor id from
        // the "doctor_sp" preferences and asks the presenter to mark that doctor as not available;
        // this code does not close the activity itself.
        CommonStyleDialogBGBuilder commonStyleDialogBGBuilder = new CommonStyleDialogBGBuilder(mContext, "是否退出接诊?", "取消", "确认", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String doctorId = (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", "");
                mPresenter.doctorNotAvailable(doctorId);
            }
        });
        commonStyleDialogBGBuilder.show();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        // Without this removal the runnable would keep posting itself and writing to tvTime after
        // the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    // 每秒刷新一次接诊计时
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds one second and passes the total in milliseconds, so after 90 ticks
            // 90000 goes to TimeUtil. The runnable then reposts itself, and the timer keeps
            // running until onDestroy.
            recLen++;
            tvTime.setText(TimeUtil.getFriendTimeOffer1(recLen * 1000));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void showLoading(String loadTip) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void updateView(ReferralDetailBean referralDetailBean) {
        // A null detail leaves the screen as it is. Only the first entry of the appointment's
        // process list is shown.
        if (referralDetailBean == null) return;
        apptBean = referralDetailBean.getAppt();
        List<ReferralDetailBean.ApptAttrBean> apptProcess = apptBean.getApptProcess();
        apptAttrBean = apptProcess.get(0);
        updateAttr();
        updatePatientMsg();
    }

    /**
     * The birthday is parsed with the pattern "yyyy-MM-dd", so a value such as "1990-05-01" fits;
     * the age that comes back gets the 岁 suffix. The photo and the sex code go together to
     * ImageUtils for the avatar.
     */
    private void updatePatientMsg() {
        //更新病人的头部信息
        tvPatientDate.setText(apptBean.getCreateDate());
        tvPatientName.setText(apptBean.getPatientName());
        String birthday = apptBean.getPatientBirthday();
        tvPatientAge.setText(TimeUtil.getAgeByBirthday(TimeUtil.getDateByFormat(birthday, "yyyy-MM-dd")) + "岁");
        tvPatientSex.setText(getSex(apptBean.getPatientSex()));
        String photo = apptBean.getPatientPhoto();
        String patientSex = apptBean.getPatientSex();
        ImageUtils.loadUserAvatar(mContext,photo,patientSex,ciPatientHead);
    }

    /**
     * Most fields show 无 when their value is null or empty, and the flag fields also treat "0" as
     * 无.
     */
    private void updateAttr() {
        String illnessTime = apptAttrBean.getIllnessTime();
        String symptom = apptAttrBean.getSymptom();
        String isVisit = apptAttrBean.getIsVisit();
        String visitInfo = apptAttrBean.getVisitInfo();
        String diseaseData = apptAttrBean.getDiseaseData();
        String prescription = apptAttrBean.getPrescription();
        String prescriptionInfo = apptAttrBean.getPrescriptionInfo();
        String pastDisease = apptAttrBean.getPastDisease();
        String pastDiseaseInfo = apptAttrBean.getPastDiseaseInfo();
        String allergicHistory = apptAttrBean.getAllergicHistory();
        String allergicInfo = apptAttrBean.getAllergicInfo();
        String complain = apptAttrBean.getComplain();
        String helpInfo = apptAttrBean.getHelpInfo();
        String title = apptAttrBean.getTitle();
        String attrId = apptAttrBean.getAttrId();


        //是否 就诊
        if (!TextUtils.isEmpty(isVisit)) {
            tvHistoryHospital.setVisibility(View.VISIBLE);
            // Any other non-empty flag means a visit. visitInfo is then parsed as JSON and shown
            // as the hospital and department names separated by a tab; 无 is shown if Gson returns
            // null, as it does when visitInfo is null.
            if ("0".equals(isVisit)) {
                tvHistoryHospital.setText("无");
            } else {
                //visitInfo 是就诊信息的 json
                Gson gson = new Gson();
                AnswerHasVisitBean visitBean = gson.fromJson(visitInfo, AnswerHasVisitBean.class);
                tvHistoryHospital.setText(visitBean == null ? "无" : visitBean.getHospitalName() + "\t" + visitBean.getDepartmentName());


            }
        } else {
            tvHistoryHospital.setText("无");
        }
        if (!TextUtils.isEmpty(diseaseData)) {
            // Any non-empty value other than "0" requests the "disease" pictures and shows
            // rvMedicine with empty text; updateMedicinePic later fills the list or hides it
            // again.
            if ("0".equals(diseaseData)) {
                tvMedicine.setText("无");
                rvMedicine.setVisibility(View.GONE);//如果没有的话 就直接没有
            } else {
                mPresenter.getApptPicByType(attrId,"disease");//获取病情描述的图片
                tvMedicine.setText("");//现在要显示图片的
                rvMedicine.setVisibility(View.VISIBLE);
            }
        } else {
            tvMedicine.setText("无");
            rvMedicine.setVisibility(View.GONE);//如果没有的话 就直接没有
        }

        if (!TextUtils.isEmpty(prescription)) {
            // "1" requests the "prescription" pictures and "2" shows prescriptionInfo as text. Any
            // other non-empty value matches no branch, so both views keep their current state.
            if ("0".equals(prescription)) {
                tvPrescription.setText("无");
                rvPrescription.setVisibility(View.GONE);//如果没有的话 就直接没有
            } else if ("1".equals(prescription)) {
                tvPrescription.setText("");
                rvPrescription.setVisibility(View.VISIBLE);
                mPresenter.getApptPicByType(attrId,"prescription");//获取用药的图片
            } else if ("2".equals(prescription)) {//如果是文字的话
                tvPrescription.setText(prescriptionInfo);
                rvPrescription.setVisibility(View.GONE);
            }
        } else {
            tvPrescription.setText("无");
            rvPrescription.setVisibility(View.GONE);//如果没有的话 就直接没有
        }

        if (!TextUtils.isEmpty(pastDisease)) {
            // pastDiseaseInfo is parsed as a JSON array, and the names are appended with no
            // separator: names A and B show as AB.
            if ("0".equals(pastDisease)) {
                tvHistoryDisease.setText("无");
            } else {//其他情况 解析疾病列表
                Gson gson = new Gson();
                List<AnswerHasPassDisease> diseaseList = gson.fromJson(pastDiseaseInfo, new TypeToken<List<AnswerHasPassDisease>>() {
                }.getType());
                //填充 数据 到布局中
                StringBuilder builder = new StringBuilder();
                // The null check sits in the loop condition, so if Gson returns null the view
                // shows an empty string rather than 无.
                for (int i = 0; diseaseList != null && i < diseaseList.size(); i++) {
                    AnswerHasPassDisease passDisease = diseaseList.get(i);
                    String diseaseName = passDisease.getPassDiseaseName();
                    builder.append(diseaseName);
                }
                tvHistoryDisease.setText(builder.toString());
            }
        } else {
            tvHistoryDisease.setText("无");
        }

        if (!TextUtils.isEmpty(allergicHistory)) {//是否 有过敏史
            if ("0".equals(allergicHistory)) {
                tvAllergicHistory.setText("无");
            } else {
                tvAllergicHistory.setText(allergicInfo);
            }

        } else {
            tvAllergicHistory.setText("无");
        }

        // The four free-text answers below have no flag; each is shown as given, or as 无 when it
        // is null or empty.
        if (TextUtils.isEmpty(illnessTime)) {//患病时长
            tvHowLong.setText("无");
        } else {
            tvHowLong.setText(illnessTime);
        }

        if (TextUtils.isEmpty(symptom)) {//病情描述
            tvDisease.setText("无");
        } else {
            tvDisease.setText(symptom);
        }

        if (TextUtils.isEmpty(helpInfo)) {//希望获得的帮助
            tvHelp.setText("无");
        } else {
            tvHelp.setText(helpInfo);
        }
        if (TextUtils.isEmpty(complain)) {//病情描述
            tvDescription.setText("无");
        } else {
            tvDescription.setText(complain);
        }
    }

    /**
     * "1" gives 男 and "2" gives 女; null or any other code gives an empty string.
     */
    private String getSex(String patientSex) {
        if ("1".equals(patientSex)) {
            return "男";
        } else if ("2".equals(patientSex)) {
            return "女";
        } else {
            return "";
        }
    }


    //用来显示图片的 类型
    class PicAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

        public PicAdapter() {
            super(R.layout.item_attr_image_show);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalMedia item) {
            ImageView iv = helper.getView(R.id.iv_image);
            // The default image serves as both placeholder and error image, so a picture that
            // fails to load looks the same as one that is still loading.
            Glide.with(mContext)
                    .load(item.b())
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.default_img)
                    .into(iv);
        }
    }

    @Override
    public void updatePrescriptionPic(GetPicResBean getPicResBean) {
        if(getPicResBean==null){//如果文件为空的话 也意味着不显示
            rvPrescription.setVisibility(View.GONE);
            return;
        }
        List<GetPicResBean.PicListBean> picList = getPicResBean.getPicList();
        if (null != picList && picList.size() > 0) {
            // The list is cleared and reused instead of replaced, so a repeated answer replaces
            // the old pictures rather than adding to them, and the preview listener still reads
            // the field the adapter was given.
            if (null != prescriptionPicList) {
                prescriptionPicList.clear();
            } else {
                prescriptionPicList = new ArrayList<>();
            }
            for (int i = 0; i < picList.size(); i++) {//全部 获取到图片
                GetPicResBean.PicListBean picListBean = picList.get(i);
                LocalMedia localMedia = new LocalMedia();
                localMedia.b(ServerAddress.getBaseUrl(4) + picListBean.getFileName());
                localMedia.a(i);
                prescriptionPicList.add(localMedia);
            }
            prescriptionPicAdapter.replaceData(prescriptionPicList);
        } else {
            rvPrescription.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateMedicinePic(GetPicResBean getPicResBean) {
        if(getPicResBean==null){//如果文件为空的话 也意味着不显示
            rvMedicine.setVisibility(View.GONE);
            return;
        }
        List<GetPicResBean.PicListBean> picList = getPicResBean.getPicList();
        if (null != picList && picList.size() > 0) {
            if (null != medicinePicList) {
                medicinePicList.clear();
            } else {
                medicinePicList = new ArrayList<>();
            }
            for (int i = 0; i < picList.size(); i++) {//全部 获取到图片
                GetPicResBean.PicListBean picListBean = picList.get(i);
                LocalMedia localMedia = new LocalMedia();
                localMedia.b(ServerAddress.getBaseUrl(4) + picListBean.getFileName());
                localMedia.a(i);
                medicinePicList.add(localMedia);
            }
            medicinePicAdapter.replaceData(medicinePicList);
        } else {
            rvMedicine.setVisibility(View.GONE);
        }
    }
}
