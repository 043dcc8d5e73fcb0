/*
 * Shows one visit's question detail for a doctor: patient header, answered attributes with
 * attachment pictures, and a time-ordered message list that can play voice clips. initView reads
 * the visit id from the intent and asks the presenter to load it; the presenter answers through
 * updateFvisit, which stores the bean and runs updateText, updateAttr and makeDatas in that order.
 * Voice messages are downloaded asynchronously into the cache directory, then appended and
 * re-sorted through the handler; every downloaded file is removed in onDestroy. A menu toggled
 * from the toolbar icon opens related screens or a notification dialog whose confirm calls the
 * presenter, and sendSuccess closes that dialog.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.adapter.VisitMsgAdapter;
import com.privodex.giraffe_doctor.net.ServerAddress;
import com.privodex.giraffe_doctor.util.ImageUtils;
import com.privodex.giraffe_doctor.util.MusicPlayer;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.AnswerHasPassDisease;
import com.privodex.giraffe_doctor.bean.AnswerHasVisitBean;
import com.privodex.giraffe_doctor.bean.FvisitDetailNewResBean;
import com.privodex.giraffe_doctor.bean.LocalVisitAudioBean;
import com.privodex.giraffe_doctor.bean.LocalVisitImageBean;
import com.privodex.giraffe_doctor.bean.LocalVisitMsgBean;
import com.privodex.giraffe_doctor.bean.LocalVisitTextBean;
import com.privodex.giraffe_doctor.ui.contract.FVisitDetailContract;
import com.privodex.giraffe_doctor.ui.model.FVisitDetailModel;
import com.privodex.giraffe_doctor.ui.presenter.FVisitDetailPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.TimeUtil;
import com.nathan.common.commonutils.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * 功能描述：问题详情
 */

public class FVisitDetailActivity extends BaseActivity<FVisitDetailPresenter, FVisitDetailModel> implements FVisitDetailContract.View {
    /**
     * Intent extra keys: HIDE_HISTORY is a boolean read in initView and SELECT_FVISIT_ID is the
     * visit id string. DOWNLOAD_TAG is both the OkGo request tag and the prefix of the download
     * log lines.
     */
    public static final String HIDE_HISTORY = "hideHistory";
    public static final String SELECT_FVISIT_ID = "selectFVisitId";
    public static final String DOWNLOAD_TAG = "recordDownLoadTag";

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
    TextView tvHistoryHospital;
    @Bind(R.id.tv_allergicHistory)
    TextView tvAllergicHistory;
    @Bind(R.id.tv_history_disease)
    TextView tvHistoryDisease;
    @Bind(R.id.tv_prescription)
    TextView tvPrescription;
    @Bind(R.id.rv_prescription)
    RecyclerView rvPrescription;
    @Bind(R.id.rv_fvisit)
    RecyclerView rvFvisit;
    @Bind(R.id.tv_day_record)
    TextView tvDayRecord;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.ll_menu)
    LinearLayout llMenu;
    @Bind(R.id.tv_consultation)
    TextView tvConsultation;
    @Bind(R.id.tv_consultation_date)
    TextView tvConsultationDate;
    @Bind(R.id.tv_consultation_start)
    TextView tvConsultationStart;
    @Bind(R.id.ll_consultation)
    LinearLayout llConsultation;


    /**
     * Null until updateFvisit receives a non-null bean. The history, day-record and send clicks
     * check it and do nothing before the detail has loaded.
     */
    private FvisitDetailNewResBean.FvisitBean fvisitBean;
    private String fVisitId;
    private boolean hideHistory;
    private VisitMsgAdapter mAdapter;
    /**
     * The same list instance is handed to VisitMsgAdapter in initView. Because of that it is only
     * cleared, added to and sorted in place, each time followed by notifyDataSetChanged; it is
     * never reassigned.
     */
    private List<LocalVisitMsgBean> visitMsgBeans;
    private PicAdapter medicinePicAdapter;
    private PicAdapter prescriptionPicAdapter;
    /**
     * Filled by getAttrPic, handed to the picture adapters by updateAttr, and used as the preview
     * source when a picture is tapped.
     */
    private List<LocalMedia> medicinePicList;
    private List<LocalMedia> prescriptionPicList;
    /**
     * Created with no Looper argument during field initialisation, so it handles messages on the
     * thread that constructs the activity. Each successful voice download sends 0x112 here after
     * appending its clip.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x112) {
                // A downloaded clip arrives after makeDatas has already sorted and appended it at
                // the end, so the list is re-sorted by time. For example, a clip stamped earlier
                // than every text moves to the top.
                Collections.sort(visitMsgBeans, new MyComparable());
                mAdapter.notifyDataSetChanged();
            }
        }
    };
    // Every downloaded clip, deleted in onDestroy.
    private List<String> downRecordPaths = new ArrayList<>();
    private List<FvisitDetailNewResBean.FvisitBean.DetailBean> detailBeans;
    /**
     * True while llMenu is shown; flipped on every tap of the right toolbar icon.
     */
    private boolean isMenuShow = false;
    /**
     * The last notification dialog shown, kept so that sendSuccess can close it after the
     * presenter reports success.
     */
    private QMUIDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.layout_fvisit_detail;
    }


    @Override
    public void initPresenter() {
        this.mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("问答详情");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_menu_white);
        Intent intent = getIntent();
        // May be null if the extra is absent. It is passed unchanged to the presenter and to the
        // consultation screen.
        fVisitId = intent.getStringExtra(SELECT_FVISIT_ID);
        hideHistory = intent.getBooleanExtra(HIDE_HISTORY, false);
        if (hideHistory) {
            tvHistory.setVisibility(View.GONE);
        } else {
            tvHistory.setVisibility(View.VISIBLE);
        }
        // The list and its adapter are created here, before setListener registers item listeners
        // on mAdapter.
        visitMsgBeans = new ArrayList<>();
        mAdapter = new VisitMsgAdapter(visitMsgBeans, mContext);
        rvFvisit.setLayoutManager(new LinearLayoutManager(mContext));
        rvFvisit.setAdapter(mAdapter);
        rvFvisit.setNestedScrollingEnabled(false);
        // The picture lists and adapters are created before the detail request, because updateAttr
        // uses them once the reply arrives.
        initData();
        mPresenter.getFvisitDetailByIdNew(fVisitId);
    }

    private void initData() {

        medicinePicAdapter = new PicAdapter();
        prescriptionPicAdapter = new PicAdapter();
        medicinePicList = new ArrayList<>();
        prescriptionPicList = new ArrayList<>();
        // Two separate managers are needed, because one LinearLayoutManager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvMedicine.setLayoutManager(linearLayoutManager);
        rvPrescription.setLayoutManager(linearLayoutManager1);
        rvMedicine.setAdapter(medicinePicAdapter);
        rvPrescription.setAdapter(prescriptionPicAdapter);
        detailBeans = new ArrayList<>();


    }

    @Override
    public void setListener() {
        // The activity is the single click listener for these six views, and onClick dispatches on
        // the view id.
        ivLeft.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        tvDayRecord.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvConsultation.setOnClickListener(this);

        medicinePicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into medicinePicList. The adapter's rows
                // must therefore stay in that list's order.
                if (medicinePicList != null && medicinePicList.size() > 0) {
                    PictureSelector.create(FVisitDetailActivity.this).externalPicturePreview(position, medicinePicList);
                }
            }
        });
        prescriptionPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (prescriptionPicList != null && prescriptionPicList.size() > 0) {
                    PictureSelector.create(FVisitDetailActivity.this).externalPicturePreview(position, prescriptionPicList);
                }
            }
        });
        //recycleView 监听
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only view type 1 is handled, and its row is cast to LocalVisitImageBean. The
                // cast relies on VisitMsgAdapter reporting type 1 only for image beans. The
                // image's file name and remark go to AddPicActivity.
                int itemViewType = adapter.getItemViewType(position);
                switch (itemViewType) {
                    case 1:
                        LocalVisitImageBean localVisitImageBean = (LocalVisitImageBean) visitMsgBeans.get(position);
                        Intent intent = new Intent(FVisitDetailActivity.this, AddPicActivity.class);
                        intent.putExtra("attrFileName", localVisitImageBean.getFileName());
                        intent.putExtra("attrRemark", localVisitImageBean.getRemark());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_audio_doctor:
                        // Only one clip icon animates at a time: the previous icon is reset to
                        // adj_left before the tapped one starts.
                        if (animView != null) {
                            animView.setBackgroundResource(R.drawable.adj_left);
                            animView = null;
                        }
                        animView = view.findViewById(R.id.iv_play_doctor);
                        LocalVisitAudioBean localVisitAudioBean1 = (LocalVisitAudioBean) visitMsgBeans.get(position);
                        animView.setBackgroundResource(R.drawable.record_anim_right);
                        // The cast requires record_anim_right to be an AnimationDrawable; any
                        // other drawable type throws here.
                        final AnimationDrawable animationDrawable = (AnimationDrawable) animView.getBackground();
                        animationDrawable.start();
                        // Clips downloaded in makeDatas are marked local, so they play from their
                        // cache file path. Other clips are streamed from base URL 4 followed by
                        // the content path.
                        if (localVisitAudioBean1.isLocal()) {
                            MusicPlayer.play(localVisitAudioBean1.getContent(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // The listener reads the animView field when playback ends, so
                                    // it resets whichever icon is current at that moment, not
                                    // necessarily the icon that was tapped.
                                    animView.setBackgroundResource(R.drawable.adj_left);
                                }
                            });
                        } else {
                            MusicPlayer.play(ServerAddress.getBaseUrl(4) + localVisitAudioBean1.getContent(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    animView.setBackgroundResource(R.drawable.adj_left);
                                }
                            });
                        }
                        break;
                }

            }
        });


    }

    /**
     * Icon of the clip whose animation is running, or null when none has been started.
     */
    private View animView;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Shows or hides the menu and swaps the toolbar icon between the menu and cancel
                // images to match.
                if (isMenuShow) {
                    llMenu.setVisibility(View.GONE);
                    ivRight.setImageResource(R.drawable.icon_menu_white);
                } else {
                    ivRight.setImageResource(R.drawable.icon_cancel);
                    llMenu.setVisibility(View.VISIBLE);
                }
                isMenuShow = !isMenuShow;
                break;
            case R.id.tv_history:
                if (fvisitBean == null) {
                    break;
                }
                intent = new Intent(this, PatientRecordAllDoctorActivity.class);
                intent.putExtra("selectPatientId", fvisitBean.getPatientId());
                intent.putExtra("selectPatientName", fvisitBean.getPatientName());
                startActivity(intent);
                break;
            case R.id.tv_consultation:
                // Uses fVisitId rather than fvisitBean, so this entry works even before the detail
                // has loaded.
                intent = new Intent(mContext, ConsultationDoctorActivity.class);
                intent.putExtra("selectFvisitId", fVisitId);
                startActivity(intent);
                break;
            case R.id.tv_day_record:
                if (fvisitBean == null) {
                    break;
                }
                // Patient id, birthday and sex are saved under "doctor_sp" before
                // PatientRecordActivity starts; the patient id is also passed as an extra.
                SharedPrefsUtil.putValue(mContext, "doctor_sp", "selectPatientId", fvisitBean.getPatientId());
                SharedPrefsUtil.putValue(mContext, "doctor_sp", "selectPatientBirthday", fvisitBean.getBirthday());
                SharedPrefsUtil.putValue(mContext, "doctor_sp", "selectPatientSex", fvisitBean.getSex());
                intent = new Intent(mContext, PatientRecordActivity.class);
                intent.putExtra("selectPatientId", fvisitBean.getPatientId());
                startActivity(intent);
                break;
            case R.id.tv_send:
                if (fvisitBean == null) {
                    break;
                }
                // A new builder is made for each tap and is final so that the confirm listener can
                // read its text.
                final EditDialogBuilder editDialogBuilder = new EditDialogBuilder(mContext, "通知内容");
                editDialogBuilder.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        String reason = editDialogBuilder.getReason();
                        // getReason trims the input, so whitespace-only text counts as empty. The
                        // toast then shows and the dialog stays open. A valid confirm also leaves
                        // the dialog open; only sendSuccess or cancel closes it.
                        if (TextUtils.isEmpty(reason)) {
                            ToastUtil.showShort("通知内容为必填项");
                            return;
                        }
                        // Falls back to an empty doctor id when none is stored.
                        String doctorId = (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", "");
                        mPresenter.remindPatientVisit(fvisitBean.getPatientId(), doctorId, reason);
                    }
                });
                // show returns the dialog, which is kept so sendSuccess can close it.
                dialog = editDialogBuilder.show();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle: it pauses here and resumes in onResume.
        MusicPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player. Then every downloaded clip is deleted.
        MusicPlayer.release();
        for (String path : downRecordPaths) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
        // Sets the stored "fvisitNeedFresh" flag back to false whenever this screen is destroyed.
        SharedPrefsUtil.putValue(mContext, "doctor_sp", "fvisitNeedFresh", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicPlayer.resume();
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void updateFvisit(FvisitDetailNewResBean.FvisitBean fvisitBean) {
        // A null reply is ignored, and the screen keeps whatever it showed before.
        if (fvisitBean == null) {
            return;
        }
        this.fvisitBean = fvisitBean;
        String selectDoctorId = fvisitBean.getDoctorId();
        String doctorId = (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", "");
        // The menu icon is shown only when the visit's doctor id equals the stored doctor id, so
        // only that doctor can reach the menu actions.
        if (selectDoctorId.equals(doctorId)) {
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }

        FvisitDetailNewResBean.FvisitBean.ConsultationBean consultation = this.fvisitBean.getConsultation();
        // The consultation block is shown only when the visit has a consultation, with its
        // creation time formatted as "yyyy-MM-dd HH:mm".
        if (consultation == null) {
            llConsultation.setVisibility(View.GONE);
        } else {
            llConsultation.setVisibility(View.VISIBLE);
            tvConsultationDate.setText(TimeUtil.getStringByFormat(consultation.getCreateDate(), "yyyy-MM-dd HH:mm"));
            tvConsultationStart.setText(fvisitBean.getDoctorName() + "医生发起会诊");
        }
        // updateAttr calls getAttrPic itself, and makeDatas rebuilds the message list from the
        // bean stored above.
        updateText();
        updateAttr();
        makeDatas();


    }

    @Override
    public void sendSuccess() {
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * 组装问题列表数据
     */
    private void makeDatas() {
        if (visitMsgBeans == null && visitMsgBeans.size() <= 0) {
        } else {
            // The list is emptied so that a new reply replaces the old entries instead of
            // appending to them.
            visitMsgBeans.clear();
        }

        List<FvisitDetailNewResBean.FvisitBean.DetailBean> detail = fvisitBean.getDetail();
        for (int i = 0; i < detail.size(); i++) {
            final FvisitDetailNewResBean.FvisitBean.DetailBean msgDetailBean = detail.get(i);
            // Role "1" with ftype "1" becomes a text entry and with ftype "2" a downloaded voice
            // entry; other ftypes are skipped. Role "2" always becomes a text entry whatever its
            // ftype. Any other role is dropped.
            if ("1".equals(msgDetailBean.getRole())) {
                if ("1".equals(msgDetailBean.getFtype())) {
                    LocalVisitTextBean localVisitTextBean = new LocalVisitTextBean();
                    localVisitTextBean.setContent(msgDetailBean.getContent());
                    localVisitTextBean.setCreateDate(msgDetailBean.getCreateDate());
                    localVisitTextBean.setFtype(msgDetailBean.getFtype());
                    localVisitTextBean.setId(msgDetailBean.getId());
                    localVisitTextBean.setRole(msgDetailBean.getRole());
                    // The sort key is parsed from createDate as "yyyy-MM-dd HH:mm:ss";
                    // MyComparable orders the list by it.
                    localVisitTextBean.setMilliSecond(TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss", msgDetailBean.getCreateDate()));
                    visitMsgBeans.add(localVisitTextBean);
                } else if ("2".equals(msgDetailBean.getFtype())) {
                    // Each clip gets its own random .amr name under the cache subdirectory, so two
                    // clips never overwrite each other's file.
                    String saveDir = getCacheDir() + "/answer_record_download";
                    String filename = generateFileName();
                    LogUtils.logi(DOWNLOAD_TAG + "recordDown start");
                    // The download runs asynchronously, so the clip is missing when this method
                    // sorts below. It is added in onSuccess and re-sorted through the handler. On
                    // error it never appears and only a log line is written.
                    OkGo.<File>post(ServerAddress.getBaseUrl(4) + msgDetailBean.getContent()).tag(DOWNLOAD_TAG).execute(new FileCallback(saveDir, filename) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            LogUtils.logi(DOWNLOAD_TAG + "download成功");
                            File file = response.body();
                            // The path is recorded so onDestroy can delete the file.
                            downRecordPaths.add(file.getAbsolutePath());
                            LocalVisitAudioBean localVisitAudioBean = new LocalVisitAudioBean();
                            localVisitAudioBean.setContent(file.getAbsolutePath());
                            localVisitAudioBean.setCreateDate(msgDetailBean.getCreateDate());
                            localVisitAudioBean.setFtype(msgDetailBean.getFtype());
                            localVisitAudioBean.setId(msgDetailBean.getId());
                            localVisitAudioBean.setRole(msgDetailBean.getRole());
                            // Marking the clip local makes a tap play it from this file path
                            // instead of the server URL.
                            localVisitAudioBean.setLocal(true);
                            localVisitAudioBean.setLocalDownload(true);
                            localVisitAudioBean.setMilliSecond(TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss", msgDetailBean.getCreateDate()));
                            visitMsgBeans.add(localVisitAudioBean);
                            handler.sendEmptyMessage(0x112);
                        }

                        @Override
                        public void onError(Response<File> response) {
                            LogUtils.logi(DOWNLOAD_TAG + "download失败");
                        }
                    });
                }
            } else if ("2".equals(msgDetailBean.getRole())) {
                LocalVisitTextBean localVisitTextBean = new LocalVisitTextBean();
                localVisitTextBean.setContent(msgDetailBean.getContent());
                localVisitTextBean.setCreateDate(msgDetailBean.getCreateDate());
                localVisitTextBean.setFtype(msgDetailBean.getFtype());
                localVisitTextBean.setId(msgDetailBean.getId());
                localVisitTextBean.setRole(msgDetailBean.getRole());
                localVisitTextBean.setMilliSecond(TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss", msgDetailBean.getCreateDate()));
                visitMsgBeans.add(localVisitTextBean);
            }
        }
        // Sorts ascending by time. For example, entries at 10:00:05 and 10:00:01 end up in the
        // order 10:00:01, 10:00:05.
        Collections.sort(visitMsgBeans, new MyComparable());
        mAdapter.notifyDataSetChanged();
    }


    private String generateFileName() {
        // Produces a random UUID string followed by ".amr".
        String filename = UUID.randomUUID().toString();
        return filename + ".amr";
    }


    /**
     * 更新属性
     */
    private void updateAttr() {
//        病程
        String illnessTime = fvisitBean.getIllnessTime();
        String symptom = fvisitBean.getSymptom();
        String isVisit = fvisitBean.getIsVisit();
        String visitInfo = fvisitBean.getVisitInfo();
        String diseaseData = fvisitBean.getDiseaseData();
        String prescription = fvisitBean.getPrescription();
        String prescriptionInfo = fvisitBean.getPrescriptionInfo();
        String pastDisease = fvisitBean.getPastDisease();
        String pastDiseaseInfo = fvisitBean.getPastDiseaseInfo();
        String allergicHistory = fvisitBean.getAllergicHistory();
        String allergicInfo = fvisitBean.getAllergicInfo();
        String complain = fvisitBean.getComplain();
        String helpInfo = fvisitBean.getHelpInfo();
        String title = fvisitBean.getTitle();
        // getAttrPic fills the picture lists before the branches below hand them to the adapters.
        getAttrPic();
        if (!TextUtils.isEmpty(isVisit)) {
//            是否就诊
            tvHistoryHospital.setVisibility(View.VISIBLE);
            // "0" shows "无". Any other non-empty value parses visitInfo with Gson and shows the
            // hospital and department separated by a tab. A null visitInfo parses to null and also
            // shows "无", while malformed JSON throws.
            if ("0".equals(isVisit)) {
                tvHistoryHospital.setText("无");
            } else {
                AnswerHasVisitBean answerHasVisitBean = new Gson().fromJson(visitInfo, AnswerHasVisitBean.class);
                tvHistoryHospital.setText(answerHasVisitBean == null ? "无" : answerHasVisitBean.getHospitalName() + "\t" + answerHasVisitBean.getDepartmentName());
            }
        } else {
            tvHistoryHospital.setText("无");
        }

        if (!TextUtils.isEmpty(diseaseData)) {
//            检查单
            if ("0".equals(diseaseData)) {
                tvMedicine.setText("无");
                rvMedicine.setVisibility(View.GONE);
            } else {
                tvMedicine.setText("");
                rvMedicine.setVisibility(View.VISIBLE);
                medicinePicAdapter.replaceData(medicinePicList);
            }
        } else {
            tvMedicine.setText("无");
            rvMedicine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(prescription)) {
//            处方
            if ("0".equals(prescription)) {
                tvPrescription.setText("无");
                rvPrescription.setVisibility(View.GONE);
            } else if ("1".equals(prescription)) {
                tvPrescription.setText("");
                rvPrescription.setVisibility(View.VISIBLE);
                prescriptionPicAdapter.replaceData(prescriptionPicList);
            } else if ("2".equals(prescription)) {
                tvPrescription.setText(prescriptionInfo);
                rvPrescription.setVisibility(View.GONE);
            }
        } else {
            tvPrescription.setText("无");
            rvPrescription.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(pastDisease)) {
            //历史病程
            if ("0".equals(pastDisease)) {
                tvHistoryDisease.setText("无");
            } else {//json解析
                if (!TextUtils.isEmpty(pastDiseaseInfo)) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass carries the generic
                    // List<AnswerHasPassDisease> type, which Gson needs to build typed list
                    // elements.
                    List<AnswerHasPassDisease> answerHasPassDiseases = gson.fromJson(pastDiseaseInfo, new TypeToken<List<AnswerHasPassDisease>>() {
                    }.getType());
                    StringBuilder sb = new StringBuilder();
                    // Names are joined with no separator, so ["a", "b"] is shown as "ab".
                    for (int i = 0; i < answerHasPassDiseases.size(); i++) {
                        sb.append(answerHasPassDiseases.get(i).getPassDiseaseName());
                    }
                    tvHistoryDisease.setText(sb.toString());
                } else {
                    tvHistoryDisease.setText("无");
                }

            }

        } else {
            tvHistoryDisease.setText("无");
        }
        if (!TextUtils.isEmpty(allergicHistory)) {
            //过敏
            if ("0".equals(allergicHistory)) {//无
                tvAllergicHistory.setText("无");
            } else {
                // Any non-"0" value shows allergicInfo exactly as received.
                tvAllergicHistory.setText(allergicInfo);
            }

        } else {

            tvAllergicHistory.setText("无");
        }
        // The remaining fields show their text, or "无" when it is null or empty.
        if (!TextUtils.isEmpty(illnessTime)) {
            tvHowLong.setText(illnessTime);
        } else {
            tvHowLong.setText("无");
        }
        if (!TextUtils.isEmpty(symptom)) {
            tvDisease.setText(symptom);
        } else {
            tvDisease.setText("无");
        }

        if (!TextUtils.isEmpty(helpInfo)) {
            tvHelp.setText(helpInfo);
        } else {
            tvHelp.setText("无");
        }

        if (!TextUtils.isEmpty(complain)) {
            tvDescription.setText(complain);
        } else {
            tvDescription.setText("无");
        }


    }

    /**
     * 更新文字
     */
    private void updateText() {
        tvPatientDate.setText(TimeUtil.getStringByFormat(fvisitBean.getCreateDate(), "yyyy-MM-dd HH:mm"));
        tvPatientName.setText(fvisitBean.getPatientName());
        // The birthday is parsed as "yyyy-MM-dd" and converted to an age, and "岁" is appended.
        tvPatientAge.setText(TimeUtil.getAgeByBirthday(TimeUtil.getDateByFormat(fvisitBean.getBirthday(), "yyyy-MM-dd")) + "岁");
        tvPatientSex.setText(getSex(fvisitBean.getSex()));
        ImageUtils.loadUserAvatar(mContext, fvisitBean.getPatientPhoto(), fvisitBean.getSex(), ciPatientHead);
    }


    public void getAttrPic() {
        List<FvisitDetailNewResBean.FvisitBean.AttrBean> attr = fvisitBean.getAttr();
        // With no attachments the lists are not cleared and keep their previous contents.
        // Attachments whose type is neither "disease" nor "prescription" are dropped. Each entry's
        // location is base URL 4 followed by the file name.
        if (attr != null && attr.size() > 0) {
            if (medicinePicList != null) {
                medicinePicList.clear();
            } else {
                medicinePicList = new ArrayList<>();
            }
            if (prescriptionPicList != null) {
                prescriptionPicList.clear();
            } else {
                prescriptionPicList = new ArrayList<>();
            }
            for (int i = 0; i < attr.size(); i++) {
                FvisitDetailNewResBean.FvisitBean.AttrBean attrBean = attr.get(i);
                LocalMedia localMedia = new LocalMedia();
                localMedia.b(ServerAddress.getBaseUrl(4) + attrBean.getFileName());
                localMedia.a(i);
                if ("disease".equals(attrBean.getType())) {
                    medicinePicList.add(localMedia);
                } else if ("prescription".equals(attrBean.getType())) {
                    prescriptionPicList.add(localMedia);
                }
            }
        }
    }


    /**
     * An inner class showing each picture in item_attr_image_show.
     */
    class PicAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

        public PicAdapter() {
            super(R.layout.item_attr_image_show);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalMedia item) {
            // Uses default_img both as the placeholder and as the error image, caches all variants
            // on disk, and skips the fade animation.
            Glide.with(mContext).load(item.b()).placeholder(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.default_img).into((ImageView) helper.getView(R.id.iv_image));
        }
    }


    /**
     * Orders messages by time, earliest first. It compares the two longs instead of subtracting
     * them, so large gaps cannot overflow an int. For example, 5000 versus 2000 returns 1.
     */
    class MyComparable implements Comparator<LocalVisitMsgBean> {

        @Override
        public int compare(LocalVisitMsgBean lhs, LocalVisitMsgBean rhs) {
            long lhsTime = lhs.getMilliSecond();
            long rhsTime = rhs.getMilliSecond();
            if (lhsTime > rhsTime) {
                return 1;
            } else if (lhsTime < rhsTime) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * "1" maps to 男 and "2" to 女; any other value, including null, gives an empty string.
     */
    private String getSex(String sexStr) {
        if ("1".equals(sexStr)) {
            return "男";
        } else if ("2".equals(sexStr)) {
            return "女";
        } else {
            return "";
        }
    }

    /**
     * A dialog builder whose content is an editable reason field under a tip line.
     */
    class EditDialogBuilder extends QMUIDialog.AutoResizeDialogBuilder {
        private String tip;
        private Context mContext;

        public EditDialogBuilder(Context context, String tip) {
            super(context);
            this.mContext = context;
            this.tip = tip;
        }

        private EditText editText;

        /**
         * editText is set only in onBuildContent, so this method works only after show has built
         * the content.
         */
        public String getReason() {
            return editText.getText().toString().trim();
        }


        @Override
        public View onBuildContent(QMUIDialog dialog, ScrollView parent) {
            parent.setVerticalScrollBarEnabled(true);
            // The content comes from layout_edit_dialog with the tip text set. The EditText is
            // kept so the confirm action can read it.
            View root = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_dialog, null, false);
            TextView textView = (TextView) root.findViewById(R.id.tv_tip);
            textView.setText(tip);
            editText = (EditText) root.findViewById(R.id.et_reason);
            return root;
        }
    }


}
