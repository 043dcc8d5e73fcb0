/*
 * Shows one consultation between two doctors and lets the current doctor reply by text or recorded
 * voice, and submit a conclusion when isMeAccept is set. onResume asks the presenter for the
 * detail each time the screen comes forward, and the reply arrives in updateDate. updateDate hands
 * the data to updateText, updateAttr, makeDatas and updateDoctor. makeDatas rebuilds the shared
 * consultationMsgBeans list: text entries at once, voice entries after each clip downloads, with
 * downloadGeneration discarding callbacks from older loads. onDestroy cancels downloads and
 * deletes cached clips.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.adapter.ConsultationMsgAdapter;
import com.privodex.giraffe_doctor.bean.AnswerHasPassDisease;
import com.privodex.giraffe_doctor.bean.AnswerHasVisitBean;
import com.privodex.giraffe_doctor.bean.ConsultationDetailResBean;
import com.privodex.giraffe_doctor.bean.LocalConsultationAudioBean;
import com.privodex.giraffe_doctor.bean.LocalConsultationMsgBean;
import com.privodex.giraffe_doctor.bean.LocalConsultationTextBean;
import com.privodex.giraffe_doctor.net.ServerAddress;
import com.privodex.giraffe_doctor.ui.contract.ConsultationDetailContract;
import com.privodex.giraffe_doctor.ui.model.ConsultationDetailModel;
import com.privodex.giraffe_doctor.ui.presenter.ConsultationDetailPresenter;
import android.support.v7.widget.DividerItemDecoration;
import com.privodex.giraffe_doctor.ui.view.RecordButton;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.privodex.giraffe_doctor.util.ImageUtils;
import com.privodex.giraffe_doctor.util.KeyboardUtils;
import com.privodex.giraffe_doctor.util.MusicPlayer;
import com.privodex.giraffe_doctor.util.RecordPermissionChecker;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.TimeUtil;
import com.nathan.common.commonutils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * @desc: 会诊详情页面
 */
public class ConsultationDetailActivity extends BaseActivity<ConsultationDetailPresenter, ConsultationDetailModel> implements ConsultationDetailContract.View
        , RecordButton.AudioFinishRecordListener {

    public static final String DOWNLOAD_TAG = "recordDownLoadTag";//下载音频的tag
    /**
     * Extra keys that initView reads to choose the consultation and decide whether the
     * submit-result button shows.
     */
    public static final String SELECT_CONSULTATION_ID = "selectConsultationId";//选中的会诊Id
    public static final String IS_ME_ACCEPT = "isMeAccept";//是否是我接收的会诊
    /**
     * Message code that a download callback sends to handler after it appends a voice clip to the
     * list.
     */
    public static final int DOWNLOAD_SUCCESS = 0x112;//下载音频成功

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
    @Bind(R.id.iv_doctor_head)
    ImageView ivDoctorHead;
    @Bind(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @Bind(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @Bind(R.id.tv_doctor_specialty)
    TextView tvDoctorSpecialty;
    @Bind(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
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
    @Bind(R.id.tv_consultation_des)
    TextView tvConsultationDes;
    @Bind(R.id.rv_consultation_msg)
    RecyclerView rvConsultationMsg;
    @Bind(R.id.ll_base)
    LinearLayout llBase;
    @Bind(R.id.ns_fvisit)
    NestedScrollView nsFvisit;
    @Bind(R.id.tv_send_result)
    TextView tvSendResult;
    @Bind(R.id.iv_answer)
    ImageView ivAnswer;
    @Bind(R.id.btn_record)
    RecordButton btnRecord;
    @Bind(R.id.btn_send_audio)
    Button btnSendAudio;
    @Bind(R.id.ll_speak)
    LinearLayout llSpeak;
    @Bind(R.id.iv_speak)
    ImageView ivSpeak;
    @Bind(R.id.et_answer)
    EditText etAnswer;
    @Bind(R.id.tv_send_msg)
    TextView tvSendMsg;
    @Bind(R.id.ll_answer)
    LinearLayout llAnswer;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Reassigned each time sendResultDialog runs, so it always points at the input of the newest
     * result dialog.
     */
    private EditText etDescription;

    private ConsultationMsgAdapter consultationMsgAdapter;
    /**
     * Backing list of consultationMsgAdapter, shared by makeDatas, the download callbacks,
     * onFinishRecord and the cancel handler. It is changed in place and then refreshed, and it is
     * reordered by milliSecond through MyComparable.
     */
    private List<LocalConsultationMsgBean> consultationMsgBeans;

    /**
     * Path of the latest recording from onFinishRecord. The send-audio click, the cancel click and
     * getRecordPath all read it.
     */
    private String recordPath;
    // Every downloaded clip, deleted in onDestroy.
    private List<String> downRecordPaths = new ArrayList<>();

    /**
     * sendResultDialog is rebuilt on every click, while getResultDialog is built once and then
     * reused.
     */
    private Dialog sendResultDialog;
    private Dialog getResultDialog;

    private TextView tvDialogCancel;
    private TextView tvDialogConfirm;

    private TextView tvDialogConfirmResult;

    private PicAdapter medicinePicAdapter;
    private PicAdapter prescriptionPicAdapter;

    private List<LocalMedia> medicinePicList;
    private List<LocalMedia> prescriptionPicList;

    private String consultationId;
    private boolean isMeAccept;//是否是我接收的会诊

    /**
     * Refreshed from RecordPermissionChecker at the end of every updateDate.
     */
    private boolean hasAudioPermission = true;

    /**
     * Latest detail from updateDate, and null until the first load. updateText, updateAttr,
     * getAttrPic, makeDatas and updateDoctor all dereference it, and the history click reads it
     * too.
     */
    private ConsultationDetailResBean.ConsultationBean consultation;

    /**
     * Play icon whose animation is currently running. A new tap resets it to the idle drawable
     * before starting another, so only the most recently tapped bubble keeps its animation.
     */
    private View animView;//语音播放动画View
    @Bind(R.id.tv_consultation_date)
    TextView tvConsultationDate;
    @Bind(R.id.tv_consultation_result)
    TextView tvConsultationResult;
    @Bind(R.id.tv_consultation_more)
    TextView tvConsultationMore;
    @Bind(R.id.cv_consultation_result)
    CardView cvConsultationResult;

    /**
     * Details of the doctor on the other side of the consultation, filled in by updateDoctor.
     */
    private String consultationDoctorName;
    private String consultationDoctorTitle;
    private String consultationDoctorHospital;
    private String consultationDoctorSpecialty;
    private String consultationDoctorPhoto;

    /**
     * Conclusions from the latest detail. The card shows the last entry, and the more dialog lists
     * them all.
     */
    private List<ConsultationDetailResBean.ConsultationBean.ResultListBean> resultList;

    /**
     * Example: the first load captures 1, and returning to the screen reloads and captures 2. A
     * clip from the first load that finishes afterwards sees 1 != 2 and is not added, so it cannot
     * appear twice.
     */
    private int downloadGeneration;//每次加载会诊详情递增，旧的下载回调据此忽略

    /**
     * Created during field initialisation, so it runs on the thread that builds the activity. Each
     * DOWNLOAD_SUCCESS re-sorts the list, refreshes it and scrolls to the end.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_SUCCESS:
                    // Re-sorting is needed because clips finish downloading in any order and are
                    // appended at the end of the list.
                    Collections.sort(consultationMsgBeans,new MyComparable());
                    consultationMsgAdapter.notifyDataSetChanged();
                    ConsultationDetailActivity.scrollToBottom(nsFvisit, llBase);
                    break;
            }
        }
    };
    private RecyclerView rvConsultationResult;
    private ConsultationResultAdapter consultationResultAdapter;

    /**
     * Connects the presenter to this view and the model. Every mPresenter call in this class
     * depends on it.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.consultation_detail_activity;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Without an intent the defaults stand: isMeAccept is false and consultationId is null.
        if (intent != null) {
            isMeAccept = intent.getBooleanExtra(IS_ME_ACCEPT, false);
            consultationId = intent.getStringExtra(SELECT_CONSULTATION_ID);
        }

        if (isMeAccept) {//是我接收的会诊，需要显示提交结果按钮
            tvSendResult.setVisibility(View.VISIBLE);
        } else {//不是我接收的会诊，不需要显示提交结果按钮
            tvSendResult.setVisibility(View.GONE);
        }

        tvTitle.setText("会诊");

        // The adapter receives this list object. Later code only changes it in place and then
        // calls notifyDataSetChanged, so the object is never replaced.
        consultationMsgBeans = new ArrayList<>();
        consultationMsgAdapter = new ConsultationMsgAdapter(consultationMsgBeans, mContext);
        rvConsultationMsg.setLayoutManager(new LinearLayoutManager(mContext));
        rvConsultationMsg.addItemDecoration(new SpacesItemDecoration(30));
        rvConsultationMsg.setAdapter(consultationMsgAdapter);
        // Nested scrolling is off so the list moves with the surrounding NestedScrollView, which
        // scrollToBottom then scrolls.
        rvConsultationMsg.setNestedScrollingEnabled(false);
        ConsultationDetailActivity.this.initData();
    }

    /**
     * Sets up the two horizontal thumbnail strips. Their lists are refilled by getAttrPic on every
     * load.
     */
    private void initData() {
        medicinePicAdapter = new PicAdapter();
        prescriptionPicAdapter = new PicAdapter();
        medicinePicList = new ArrayList<>();
        prescriptionPicList = new ArrayList<>();
        LinearLayoutManager medicinemanager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager prescriptionmanager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        rvMedicine.setLayoutManager(medicinemanager);
        rvPrescription.setLayoutManager(prescriptionmanager);
        rvMedicine.setAdapter(medicinePicAdapter);
        rvPrescription.setAdapter(prescriptionPicAdapter);
    }

    /**
     * The activity is the click handler for the toolbar and input controls, and onClick dispatches
     * on view id. The adapter listeners below need the adapters created in initView and initData
     * to exist already.
     */
    @Override
    public void setListener() {
        ivLeft.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        btnRecord.setmAudioFinishRecordListener(this);
        btnSendAudio.setOnClickListener(this);
        tvSendMsg.setOnClickListener(this);
        tvSendMsg.setOnClickListener(this);
        ivSpeak.setOnClickListener(this);
        ivAnswer.setOnClickListener(this);
        tvSendResult.setOnClickListener(this);
        tvConsultationMore.setOnClickListener(this);

        medicinePicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips the preview when no pictures were loaded. position indexes the same list
                // the adapter shows.
                if (medicinePicList != null && medicinePicList.size() > 0) {
                    com.luck.picture.lib.PictureSelector.create(ConsultationDetailActivity.this)
                            .externalPicturePreview(position, medicinePicList);
                }
            }
        });

        prescriptionPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (prescriptionPicList != null && prescriptionPicList.size() > 0) {
                    com.luck.picture.lib.PictureSelector.create(ConsultationDetailActivity.this)
                            .externalPicturePreview(position, prescriptionPicList);
                }
            }
        });

        // position indexes consultationMsgBeans, so these handlers rely on the adapter displaying
        // that list.
        consultationMsgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Left-hand audio bubble. The cast below assumes the tapped row holds a
                    // LocalConsultationAudioBean.
                    case R.id.ll_audio_left:
                        if (animView != null) {
                            animView.setBackgroundResource(R.drawable.adj_left);
                            animView = null;
                        }
                        animView = view.findViewById(R.id.iv_play_left);
                        animView.setBackgroundResource(R.drawable.record_anim_right);
                        LocalConsultationAudioBean audioBean = (LocalConsultationAudioBean) consultationMsgBeans.get(position);
                        AnimationDrawable animationDrawable = (AnimationDrawable) animView.getBackground();
                        animationDrawable.start();
                        // Downloaded and freshly recorded clips play from their local path.
                        // Otherwise the content is a server path, prefixed with the base address
                        // returned for 4.
                        if (audioBean.isLocal()){
                            MusicPlayer.play(audioBean.getContent(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // Reads the animView field at the moment playback ends, so it
                                    // resets whichever icon is current then, which may be one
                                    // tapped later.
                                    animView.setBackgroundResource(R.drawable.adj_left);
                                }
                            });
                        }else {
                            MusicPlayer.play(ServerAddress.getBaseUrl(4) + audioBean.getContent(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    animView.setBackgroundResource(R.drawable.adj_left);
                                }
                            });
                        }
                        break;
                    // Right-hand bubble. It mirrors the left case with the opposite animation and
                    // idle drawables.
                    case R.id.ll_audio_right:
                        if (animView != null) {
                            animView.setBackgroundResource(R.drawable.adj_right);
                            animView = null;
                        }
                        animView = view.findViewById(R.id.iv_play_right);
                        animView.setBackgroundResource(R.drawable.record_anim_left);
                        audioBean = (LocalConsultationAudioBean) consultationMsgBeans.get(position);
                        animationDrawable = (AnimationDrawable) animView.getBackground();
                        animationDrawable.start();
                        if (audioBean.isLocal()){
                            MusicPlayer.play(audioBean.getContent(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    animView.setBackgroundResource(R.drawable.adj_right);
                                }
                            });
                        }else {
                            MusicPlayer.play(ServerAddress.getBaseUrl(4) + audioBean.getContent(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    animView.setBackgroundResource(R.drawable.adj_right);
                                }
                            });
                        }
                        break;
                    // Discards the unsent recording. Playback stops, the file is deleted, and the
                    // last list entry, where onFinishRecord appended the clip, is removed before
                    // the input switches back to voice.
                    case R.id.iv_play_cancel_right:
                        if (MusicPlayer.isPlaying()) {
                            MusicPlayer.pause();
                        }
                        MusicPlayer.release();
                        // With no recording there is nothing to discard, and the list and buttons
                        // stay as they are.
                        if (TextUtils.isEmpty(recordPath))
                            return;
                        File file = new File(recordPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        consultationMsgBeans.remove(consultationMsgBeans.size() - 1);
                        consultationMsgAdapter.notifyDataSetChanged();
                        ConsultationDetailActivity.scrollToBottom(nsFvisit, llBase);
                        showSpeakAnswer();
                        btnSendAudio.setVisibility(View.GONE);
                        btnRecord.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * super.onClick runs first, then the view id picks the action. Ids without a case do nothing
     * here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_left://返回上一级界面
                finish();
                break;
            // Reads consultation, so this expects a detail to have loaded already.
            case R.id.tv_history://查看患者的历史就诊记录
                Intent intent1 = new Intent(this, PatientRecordAllDoctorActivity.class);
                intent1.putExtra("selectPatientId", consultation.getPatientId());
                intent1.putExtra("selectPatientName", consultation.getPatientName());
                startActivity(intent1);
                break;
            case R.id.iv_answer://输入回复的内容
                showTextAnswer();
                KeyboardUtils.showKeyboard(etAnswer, mContext);
                break;
            case R.id.iv_speak://音频回复
                showSpeakAnswer();
                KeyboardUtils.hideKeyboard(etAnswer, mContext);
                break;
            case R.id.tv_consultation_more:
                getResultDialog();
                break;
            case R.id.tv_send_result://提交诊断结果
                sendResultDialog();
                break;
            case R.id.tv_send_msg://发送文字消息
                // The input is trimmed first, so whitespace alone counts as empty and only shows a
                // toast.
                String answerContent = etAnswer.getText().toString().trim();
                if (TextUtils.isEmpty(answerContent)) {
                    ToastUtil.showShort("请填写问题的解答");
                    return;
                }
                // The sender id comes from the doctor_sp preferences, with an empty string as the
                // default.
                mPresenter.startConsultationNew(consultationId,
                        (String) SharedPrefsUtil.getValue(mContext,"doctor_sp","doctorId","")
                        , answerContent);
                break;
            case R.id.btn_send_audio://发送音频消息
                // The clip is sent only while the recorded file exists. submitAudioSuccess swaps
                // the buttons back afterwards.
                File file = new File(recordPath);
                if (file.exists()) {
                    mPresenter.startConsultationByTalkNew(consultationId
                            , (String) SharedPrefsUtil.getValue(mContext,"doctor_sp","doctorId","")
                            , file);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates a fresh dialog on every call. It is not cancelable, so only its cancel button or
     * dismissDialog closes it.
     */
    private void sendResultDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.consultation_detail_dialog, null);
        etDescription = (EditText) view.findViewById(R.id.et_description);
        tvDialogCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvDialogConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        sendResultDialog = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setView(view)
                .create();
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendResultDialog != null && sendResultDialog.isShowing()) {
                    sendResultDialog.dismiss();
                }
            }
        });
        tvDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etDescription.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort("请填写结论信息");
                    return;
                }
                // The dialog stays open while the presenter submits, and dismissDialog closes it
                // later.
                mPresenter.submitConsultationResult(consultationId, content);
            }
        });
        sendResultDialog.show();
    }

    /**
     * Built on first use and reused afterwards, keeping its adapter and exit listener.
     */
    private void getResultDialog() {
        if (getResultDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.consultation_detail_result_dialog, null);
            rvConsultationResult = (RecyclerView) view.findViewById(R.id.rv_consultation_result);
            tvDialogConfirmResult = (TextView) view.findViewById(R.id.tv_exit);

            consultationResultAdapter = new ConsultationResultAdapter();
            rvConsultationResult.setLayoutManager(new LinearLayoutManager(mContext));
            // 1 is the vertical orientation value for DividerItemDecoration.
            rvConsultationResult.addItemDecoration(new DividerItemDecoration(mContext,1));
            rvConsultationResult.setAdapter(consultationResultAdapter);

            getResultDialog = new AlertDialog.Builder(mContext)
                    .setCancelable(false)
                    .setView(view)
                    .create();
            tvDialogConfirmResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getResultDialog != null && getResultDialog.isShowing()){
                        getResultDialog.dismiss();
                    }
                }
            });
        }
        // When resultList is null or empty, the adapter keeps what it last showed, which is
        // nothing on first use.
        if (resultList != null && resultList.size() > 0){
            consultationResultAdapter.replaceData(resultList);
        }

        getResultDialog.show();
    }

    /**
     * Switches the bottom bar to text entry and clears any earlier draft. showSpeakAnswer does the
     * reverse.
     */
    private void showTextAnswer() {
        llAnswer.setVisibility(View.VISIBLE);
        llSpeak.setVisibility(View.GONE);
        etAnswer.requestFocus();
        etAnswer.setText("");
    }

    private void showSpeakAnswer() {
        llAnswer.setVisibility(View.GONE);
        llSpeak.setVisibility(View.VISIBLE);
        etAnswer.setText("");
        etAnswer.clearFocus();
    }

    /**
     * Playback pauses with the screen and resumes in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MusicPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released here, and every downloaded clip is deleted.
        MusicPlayer.release();
        // Pending downloads tagged with this activity are cancelled first.
        OkGo.getInstance().cancelTag(this);
        // Bumping the generation makes any callback that still arrives skip adding to the list.
        downloadGeneration++;
        // Drops DOWNLOAD_SUCCESS messages not yet handled, so no refresh runs after destruction.
        handler.removeCallbacksAndMessages(null);
        for (String path : downRecordPaths) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Reloads the detail every time the screen comes forward, so each return restarts makeDatas
     * and its downloads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MusicPlayer.resume();
        mPresenter.getConsultationDetailById(consultationId);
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

    /**
     * 显示会诊详情
     */
    @Override
    public void updateDate(ConsultationDetailResBean.ConsultationBean responseBody) {
        // A null detail leaves the screen unchanged.
        if (responseBody == null) {
            return;
        }

        consultation = responseBody;
        // Status "1" makes the presenter accept the consultation, on every load that still reports
        // that status.
        if ("1".equals(responseBody.getStatus())){
            //状态为1时接收会诊
            mPresenter.acceptFvisitConsultation(consultationId);
        }
        resultList = responseBody.getResultList();
        if (resultList == null || resultList.size() == 0){
            cvConsultationResult.setVisibility(View.GONE);
        }else {
            cvConsultationResult.setVisibility(View.VISIBLE);
            // The card shows the final entry of resultList.
            ConsultationDetailResBean.ConsultationBean.ResultListBean resultListBean = resultList.get(resultList.size() - 1);
            tvConsultationDate.setText(TimeUtil.getStringByFormat(resultListBean.getCreateDate(),"yyyy-MM-dd HH:mm"));
            tvConsultationResult.setText(resultListBean.getDresult());
        }
        // All four calls need consultation to be assigned above. updateAttr fills the picture
        // lists through getAttrPic before passing them to the adapters.
        updateText();
        updateAttr();
        makeDatas();
        updateDoctor();
        hasAudioPermission = RecordPermissionChecker.canRecordAudio(this);
    }

    /**
     * Shows the doctor on the other side. If the current id launched the consultation, the
     * accepting doctor is shown; if it accepted, the launching one. If it matches neither, the
     * fields keep values from an earlier load, or null on the first.
     */
    private void updateDoctor() {
        String myId = (String)SharedPrefsUtil.getValue(mContext,"doctor_sp","doctorId","");
        if (myId.equals(consultation.getLaunchDoctorId())){
            consultationDoctorName = consultation.getAcceptDoctorName();
            consultationDoctorTitle = consultation.getAcceptDoctorTitle();
            consultationDoctorHospital = consultation.getAcceptDoctorHospitalName();
            consultationDoctorSpecialty = consultation.getAcceptDoctorSpecialtyName();
            consultationDoctorPhoto = consultation.getAcceptDoctorPhoto();
        }else if(myId.equals(consultation.getAcceptDoctorId())){
            consultationDoctorName = consultation.getLaunchDoctorName();
            consultationDoctorTitle = consultation.getLaunchDoctorTitle();
            consultationDoctorHospital = consultation.getLaunchDoctorHospitalName();
            consultationDoctorSpecialty = consultation.getLaunchDoctorSpecialtyName();
            consultationDoctorPhoto = consultation.getLaunchDoctorPhoto();
        }
        tvDoctorName.setText(consultationDoctorName);
        tvDoctorTitle.setText(consultationDoctorTitle);
        tvDoctorHospital.setText(consultationDoctorHospital);
        tvDoctorSpecialty.setText(consultationDoctorSpecialty);
        ImageUtils.loadDoctorAvatar(mContext, consultationDoctorPhoto, "", ivDoctorHead);
    }

    /**
     * 清空输入框，重新获取会诊详情
     */
    @Override
    public void updateView() {
        // Clears the text box and reloads, which rebuilds the whole message list.
        etAnswer.setText("");
        mPresenter.getConsultationDetailById(consultationId);
    }

    @Override
    public String getRecordPath() {
        return recordPath;
    }

    /**
     * Restores the record button once the presenter reports the clip as sent.
     */
    @Override
    public void submitAudioSuccess() {
        btnSendAudio.setVisibility(View.GONE);
        btnRecord.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissDialog() {
        if (sendResultDialog != null && sendResultDialog.isShowing()) {
            sendResultDialog.dismiss();
        }
    }

    /**
     * 患者的各种附属信息
     */
    private void updateAttr() {
        // An empty value or "0" shows 无, and other codes show details. prescription has three
        // codes: "1" shows pictures and "2" shows prescriptionInfo as text. Any other nonempty
        // prescription code leaves its views as they were.
        String illnessTime = consultation.getIllnessTime();
        String symptom = consultation.getSymptom();
        String visit = consultation.getIsVisit();
        String visitInfo = consultation.getVisitInfo();
        String disease = consultation.getDiseaseData();
        String prescription = consultation.getPrescription();
        String prescriptionInfo = consultation.getPrescriptionInfo();
        String passdisease = consultation.getPastDisease();
        String passDiseaseInfo = consultation.getPastDiseaseInfo();
        String allergichistory = consultation.getAllergicHistory();
        String allergichistoryinfo = consultation.getAllergicInfo();
        String complain = consultation.getComplain();
        String helpInfo = consultation.getHelpInfo();
        consultation.getTitle();
        // Fills medicinePicList and prescriptionPicList before the branches below pass them to the
        // adapters.
        getAttrPic();
        if (!TextUtils.isEmpty(visit)) {
            tvHistoryHospital.setVisibility(View.VISIBLE);
            if ("0".equals(visit)) {
                tvHistoryHospital.setText("无");
            } else {
                Gson gson = new Gson();
                // visitInfo is JSON. Gson returns null for a null or empty string, and that case
                // shows 无.
                AnswerHasVisitBean fvisitBean = gson.fromJson(visitInfo,AnswerHasVisitBean.class);
                // The hospital and department names are joined by a tab.
                tvHistoryHospital.setText(fvisitBean == null ? "无" : fvisitBean.getHospitalName() + "\t"
                        + fvisitBean.getDepartmentName());
            }
        } else {
            tvHistoryHospital.setText("无");
        }

        // Any nonempty value other than "0" shows the disease pictures collected by getAttrPic.
        if (!TextUtils.isEmpty(disease)) {
            if ("0".equals(disease)) {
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

        if (!TextUtils.isEmpty(passdisease)) {
            if ("0".equals(passdisease)) {
                tvHistoryDisease.setText("无");
            } else {
                if (!TextUtils.isEmpty(passDiseaseInfo)) {
                    Gson gson = new Gson();
                    // pastDiseaseInfo is a JSON array. The names are joined with no separator, so
                    // entries A and B show as AB.
                    List<AnswerHasPassDisease> passDiseases = gson.fromJson(passDiseaseInfo
                            , new com.google.gson.reflect.TypeToken<List<AnswerHasPassDisease>>() {
                            }.getType());
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < passDiseases.size(); i++) {
                        builder.append(passDiseases.get(i).getPassDiseaseName());
                    }
                    tvHistoryDisease.setText(builder.toString());
                } else {
                    tvHistoryDisease.setText("无");
                }
            }
        } else {
            tvHistoryDisease.setText("无");
        }

        // "0" or empty shows 无; otherwise allergicInfo is shown as it is.
        if (!TextUtils.isEmpty(allergichistory)) {
            if ("0".equals(allergichistory)) {
                tvAllergicHistory.setText("无");
            } else {
                tvAllergicHistory.setText(allergichistoryinfo);
            }
        } else {
            tvAllergicHistory.setText("无");
        }

        // The four fields from here on are shown as given, with 无 when empty.
        if (TextUtils.isEmpty(illnessTime)) {
            tvHowLong.setText("无");
        } else {
            tvHowLong.setText(illnessTime);
        }

        if (TextUtils.isEmpty(symptom)) {
            tvDisease.setText("无");
        } else {
            tvDisease.setText(symptom);
        }

        if (TextUtils.isEmpty(helpInfo)) {
            tvHelp.setText("无");
        } else {
            tvHelp.setText(helpInfo);
        }

        if (TextUtils.isEmpty(complain)){
            tvDescription.setText("无");
        }else {
            tvDescription.setText(complain);
        }
    }

    private void updateText() {
        tvConsultationDes.setText("会诊描述：" + consultation.getRemark());
        tvPatientDate.setText(TimeUtil.getStringByFormat(consultation.getCreateDate(),"yyyy-MM-dd HH:mm"));
        tvPatientName.setText(consultation.getPatientName());
        // The birthday is parsed as yyyy-MM-dd, and the age from TimeUtil gets the 岁 suffix.
        tvPatientAge.setText(TimeUtil.getAgeByBirthday(TimeUtil.getDateByFormat(consultation.getBirthday(),"yyyy-MM-dd"))
                + "岁");
        tvPatientSex.setText(getSex(consultation.getSex()));
        ImageUtils.loadUserAvatar(mContext, consultation.getPatientPhoto(), consultation.getSex(), ciPatientHead);
    }

    /**
     * Splits the attachments by type into the two picture lists. Each list is rebuilt from scratch
     * on any load that has attachments.
     */
    public void getAttrPic() {
        List<ConsultationDetailResBean.ConsultationBean.AttrBean> attr = consultation.getAttr();
        // With no attachments, both lists are left as the previous load filled them.
        if (attr != null && attr.size() > 0) {
            if (medicinePicList != null) {
                medicinePicList.clear();
            }else {
                medicinePicList = new ArrayList<>();
            }
            if (prescriptionPicList != null){
                prescriptionPicList.clear();
            }else {
                prescriptionPicList = new ArrayList<>();
            }
            for (int i = 0; i < attr.size(); i++) {
                ConsultationDetailResBean.ConsultationBean.AttrBean attrBean = attr.get(i);
                LocalMedia localMedia = new LocalMedia();
                localMedia.b(ServerAddress.getBaseUrl(4) + attrBean.getFileName());
                localMedia.a(i);
                // Only the disease and prescription types are kept; attachments of any other type
                // are skipped.
                if ("disease".equals(attrBean.getType())) {
                    medicinePicList.add(localMedia);
                } else if ("prescription".equals(attrBean.getType())) {
                    prescriptionPicList.add(localMedia);
                }
            }

        }
    }

    /**
     * Rebuilds the message list. Text entries are added now, voice entries only after their clip
     * downloads, and the list is sorted by time and shown.
     */
    private void makeDatas() {
        // Stops the previous load's downloads and starts a new generation, which this load's
        // callbacks capture.
        OkGo.getInstance().cancelTag(this);
        final int generation = ++downloadGeneration;
        if (consultationMsgBeans != null || consultationMsgBeans.size() > 0) {
            consultationMsgBeans.clear();
        }

        List<ConsultationDetailResBean.ConsultationBean.ConsultationDetailBean> consultationDetail = consultation.getConsultationDetail();
        for (int i = 0; i < consultationDetail.size(); i++) {
            final ConsultationDetailResBean.ConsultationBean.ConsultationDetailBean msgDetailBean = consultationDetail.get(i);
            if ("1".equals(msgDetailBean.getType())) {//文字
                LocalConsultationTextBean textBean = new LocalConsultationTextBean();
                textBean.setContent(msgDetailBean.getContent());
                textBean.setCreateDate(msgDetailBean.getCreateDate());
                textBean.setDoctorId(msgDetailBean.getDoctorId());
                textBean.setType(msgDetailBean.getType());
                // milliSecond is parsed from createDate as yyyy-MM-dd HH:mm:ss and is the sort key
                // used by MyComparable.
                textBean.setMilliSecond(TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss",msgDetailBean.getCreateDate()));
                consultationMsgBeans.add(textBean);
            } else if ("2".equals(msgDetailBean.getType())) {//音频
                // Clips go to answer_record_download in the app cache under a random name, so
                // repeated loads do not overwrite one another.
                String path = getCacheDir() + "/answer_record_download";
                String fileName = generateFileName();
                LogUtils.logi("recordDownLoadTagrecordDown start");
                // The request is tagged with this activity, which lets cancelTag in makeDatas and
                // onDestroy stop it.
                OkGo.<File>post(ServerAddress.getBaseUrl(4) + msgDetailBean.getContent())
                        .tag(this)
                        .execute(new FileCallback(path, fileName) {  //文件下载时，可以指定下载的文件目录和文件名
                            @Override
                            public void onSuccess(Response<File> response) {
                                // The path is recorded before the generation check, so stale
                                // downloads are still deleted in onDestroy.
                                downRecordPaths.add(response.body().getAbsolutePath());
                                if (generation != downloadGeneration) {
                                    return;
                                }
                                LogUtils.logi("recordDownLoadTagdownload成功");
                                File resultFile = response.body();
                                LocalConsultationAudioBean audioBean = new LocalConsultationAudioBean();
                                audioBean.setContent(resultFile.getAbsolutePath());
                                audioBean.setCreateDate(msgDetailBean.getCreateDate());
                                audioBean.setType(msgDetailBean.getType());
                                audioBean.setDoctorId(msgDetailBean.getDoctorId());
                                audioBean.setLocal(true);
                                audioBean.setLocalDownload(true);
                                audioBean.setMilliSecond(TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss",msgDetailBean.getCreateDate()));
                                consultationMsgBeans.add(audioBean);
                                handler.sendEmptyMessage(DOWNLOAD_SUCCESS);
                            }

                            @Override
                            public void onError(Response<File> response) {
                                LogUtils.logi("recordDownLoadTagdownload失败");
                            }
                        });
            }
        }
        // Sorts the text entries now. Clips that arrive later are sorted again in handler.
        Collections.sort(consultationMsgBeans,new MyComparable());
        consultationMsgAdapter.notifyDataSetChanged();
        ConsultationDetailActivity.scrollToBottom(nsFvisit, llBase);
    }

    /**
     * Each call returns a new random name ending in .amr.
     */
    private String generateFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    /**
     * 获取性别
     */
    private String getSex(String sex) {
        // "1" maps to 男 and "2" to 女; anything else, including null, gives an empty string.
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        } else {
            return "";
        }

    }

    /**
     * RecordButton calls this when a recording ends. The clip appears in the list at once but is
     * sent only when btnSendAudio is tapped.
     */
    @Override
    public void onFinishRecord(float audioTimeLength, String recordPath) {
        this.recordPath = recordPath;
        btnRecord.setVisibility(View.GONE);
        btnSendAudio.setVisibility(View.VISIBLE);
        LocalConsultationAudioBean audioBean = new LocalConsultationAudioBean();
        audioBean.setContent(recordPath);
        audioBean.setDoctorId((String)SharedPrefsUtil.getValue(mContext,"doctor_sp","doctorId",""));
        // Stamped with the current time, so the pending clip sorts after messages with earlier
        // timestamps.
        audioBean.setCreateDate(TimeUtil.getStringByFormat(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        audioBean.setMilliSecond(System.currentTimeMillis());
        audioBean.setLocal(true);
        // localDownload false marks it as a fresh recording rather than a downloaded clip.
        audioBean.setLocalDownload(false);
        consultationMsgBeans.add(audioBean);
        consultationMsgAdapter.notifyDataSetChanged();
        ConsultationDetailActivity.scrollToBottom(nsFvisit, llBase);
    }

    /**
     * Scrolls scroll so that the bottom of inner is visible. The work is posted to run after the
     * current message, once layout has measured the views. Handler() uses the calling thread's
     * looper, so callers must be on a looper thread such as the main one.
     */
    public static void scrollToBottom(final View scroll, final View inner) {

        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }
                // 内层高度超过外层的部分
                int offset = inner.getMeasuredHeight() - scroll.getHeight();
                // Example: inner measured at 2400 with scroll 1600 gives 800. Inner at 1200 gives
                // -400, which is clamped to 0 so a short page stays at its top.
                if (offset < 0) {
                    offset = 0;
                }

                scroll.scrollTo(0, offset);
            }
        });
    }

    /**
     * Thumbnail adapter for both picture strips. default_img shows while loading and on failure,
     * and DiskCacheStrategy.ALL keeps fetched images on disk.
     */
    class PicAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
        public PicAdapter() {
            super(R.layout.item_attr_image_show);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalMedia item) {
            Glide.with(mContext)
                    .load(item.b())
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.default_img)
                    .into((ImageView) helper.getView(R.id.iv_image));
        }
    }

    /**
     * Orders messages by milliSecond, ascending. Collections.sort is stable, so times 5, 3, 5 sort
     * to 3, 5, 5 with the two 5s kept in their original order.
     */
    class MyComparable implements Comparator<LocalConsultationMsgBean> {
        @Override
        public int compare(LocalConsultationMsgBean o1, LocalConsultationMsgBean o2) {
            long mill1 = o1.getMilliSecond();
            long mill2 = o2.getMilliSecond();
            if (mill1 > mill2) {
                return 1;
            } else if (mill1 < mill2) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Lists every conclusion in the more dialog, each with its date as yyyy-MM-dd HH:mm and its
     * text.
     */
    class ConsultationResultAdapter extends BaseQuickAdapter<ConsultationDetailResBean.ConsultationBean.ResultListBean,BaseViewHolder>{
        public ConsultationResultAdapter() {
            super(R.layout.item_consultation_result);
        }

        @Override
        protected void convert(final BaseViewHolder helper, ConsultationDetailResBean.ConsultationBean.ResultListBean item) {
            helper.setText(R.id.tv_consultation_date,TimeUtil.getStringByFormat(item.getCreateDate(),"yyyy-MM-dd HH:mm"));
            helper.setText(R.id.tv_consultation_result,item.getDresult());
        }
    }
}
