/*
 * Shows one question thread, whose id comes from the SELECT_FVISIT_ID extra, with patient header,
 * case attributes and picture strips, plus a time-ordered list of text and voice messages. It also
 * lets the user reply by text or by a recorded clip, end the thread, or send the patient a notice.
 * Each onResume asks the presenter for the detail, and updateFvisit receives it, fills the header
 * and attributes, and rebuilds visitMsgBeans through makeDatas. Voice messages are first
 * downloaded into the cache and joined to the list asynchronously; loadGeneration guards them, and
 * the handler re-sorts the list. A recording not yet sent lives in recordAudioBean and survives
 * reloads until it is canceled or updateView runs.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.privodex.giraffe_doctor.util.KeyboardUtils;
import com.privodex.giraffe_doctor.util.ImageUtils;
import com.privodex.giraffe_doctor.util.MusicPlayer;
import com.privodex.giraffe_doctor.util.RecordPermissionChecker;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.AnswerHasPassDisease;
import com.privodex.giraffe_doctor.bean.AnswerHasVisitBean;
import com.privodex.giraffe_doctor.bean.FvisitDetailNewResBean;
import com.privodex.giraffe_doctor.bean.LocalVisitAudioBean;
import com.privodex.giraffe_doctor.bean.LocalVisitImageBean;
import com.privodex.giraffe_doctor.bean.LocalVisitMsgBean;
import com.privodex.giraffe_doctor.bean.LocalVisitTextBean;
import com.privodex.giraffe_doctor.ui.contract.FVisitAnswerContract;
import com.privodex.giraffe_doctor.ui.model.FVisitAnswerModel;
import com.privodex.giraffe_doctor.ui.presenter.FVisitAnswerPresenter;
import com.privodex.giraffe_doctor.ui.view.RecordButton;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Serves as the presenter's view through FVisitAnswerContract.View and as the RecordButton's
 * finish listener. onClick handles every view that setListener registers with this.
 */
public class FVisitAnswerActivity extends BaseActivity<FVisitAnswerPresenter, FVisitAnswerModel> implements FVisitAnswerContract.View, RecordButton.AudioFinishRecordListener {

    /**
     * The generated FVisitAnswerActivity$$ViewBinder fills these fields from the ids in the
     * annotations. They are null before bind and after unbind.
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
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.tv_consultation)
    TextView tvConsultation;
    @Bind(R.id.ll_menu)
    LinearLayout llMenu;
    @Bind(R.id.ci_patient_head)
    ImageView ciPatientHead;
    @Bind(R.id.tv_patient_name)
    TextView tvPatientName;
    @Bind(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @Bind(R.id.tv_patient_age)
    TextView tvPatientAge;
    @Bind(R.id.tv_day_record)
    TextView tvDayRecord;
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
    @Bind(R.id.ll_base)
    LinearLayout llBase;
    @Bind(R.id.ns_fvisit)
    NestedScrollView nsFvisit;
    @Bind(R.id.iv_answer)
    ImageView ivAnswer;
    /**
     * btnRecord reports each finished clip to onFinishRecord.
     */
    @Bind(R.id.btn_record)
    RecordButton btnRecord;
    @Bind(R.id.ll_speak)
    LinearLayout llSpeak;
    @Bind(R.id.iv_speak)
    ImageView ivSpeak;
    @Bind(R.id.et_answer)
    EditText etAnswer;
    @Bind(R.id.ll_answer)
    LinearLayout llAnswer;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.ll_button)
    LinearLayout llButton;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_consultation_date)
    TextView tvConsultationDate;
    @Bind(R.id.tv_consultation_start)
    TextView tvConsultationStart;
    @Bind(R.id.ll_consultation)
    LinearLayout llConsultation;

    /**
     * Backing list shared with mAdapter. makeDatas clears and refills it, and the download
     * callbacks and onFinishRecord append to it. Every change is followed by notifyDataSetChanged
     * so the adapter never lags the list.
     */
    private List<LocalVisitMsgBean> visitMsgBeans;
    // 录音
    private String recordPath;
    // 是否录音
    private boolean isRecord = false;
    private VisitMsgAdapter mAdapter;
    /**
     * Last detail passed to updateFvisit. It is null until then, which is why the history,
     * day-record and notice clicks return early.
     */
    private FvisitDetailNewResBean.FvisitBean fvisitBean;
    /**
     * getAttrPic fills this list with attachments of type "disease". The preview click indexes
     * into it with the adapter position, so its order must match what medicinePicAdapter shows.
     */
    private List<LocalMedia> medicinePicList;
    private List<LocalMedia> prescriptionPicList;

    private PicAdapter medicinePicAdapter;
    private PicAdapter prescriptionPicAdapter;
    // 问答标识
    private String fVisitId;
    /**
     * Intent extra key for the thread id that initView reads into fVisitId. Every presenter call
     * on this screen passes that id along unchecked.
     */
    public static final String SELECT_FVISIT_ID = "selectFVisitId";
    public static final String DOWNLOAD_TAG = "recordDownLoadTag";

    /**
     * The only message code handleMessage acts on; any other code is ignored.
     */
    public static final int DOWNLOAD_SUCCESS = 274;

    // Every downloaded clip, deleted in onDestroy.
    private List<String> downRecordPaths = new ArrayList<>();
    // Bumped by each makeDatas so callbacks from an earlier load are ignored.
    private int loadGeneration;
    // The unsent recording shown in the thread, or null.
    private LocalVisitAudioBean recordAudioBean;

    /**
     * Created while the activity is constructed, so handleMessage runs on that thread's looper.
     * Each finished download sends DOWNLOAD_SUCCESS. Downloads end in any order, so the list is
     * re-sorted by time before the adapter is refreshed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_SUCCESS:
                    // 重新排序
                    Collections.sort(visitMsgBeans, new MyComparable());
                    mAdapter.notifyDataSetChanged();
                    scrollToBottom(nsFvisit, llBase);
                    break;
            }
        }
    };

    /**
     * Links the presenter to this view and the model. The mPresenter calls made from onResume and
     * the click handlers depend on this link.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Creates visitMsgBeans and mAdapter. setListener registers listeners on mAdapter and on the
     * picture adapters made in initData, so it relies on this having run first.
     */
    @Override
    public void initView() {
        tvTitle.setText("问答详情");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_menu_white);
        // 获取标识
        fVisitId = getIntent().getStringExtra(SELECT_FVISIT_ID);
        // 初始化消息数据
        visitMsgBeans = new ArrayList<>();
        // 初始化适配器
        mAdapter = new VisitMsgAdapter(visitMsgBeans, mContext);
        // 初始化
        rvFvisit.setLayoutManager(new LinearLayoutManager(mContext));
        rvFvisit.setAdapter(mAdapter);
        // Nested scrolling is off, so the outer NestedScrollView scrolls the whole page. For the
        // same reason, scrollToBottom moves nsFvisit rather than the list itself.
        rvFvisit.setNestedScrollingEnabled(false);
        // 初始化
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fvisit_answer;
    }

    /**
     * Both picture strips scroll horizontally. Their lists start empty, and getAttrPic fills them
     * once a detail arrives.
     */
    private void initData() {
        // 初始化适配器
        medicinePicAdapter = new PicAdapter();
        prescriptionPicAdapter = new PicAdapter();
        // 初始化数据
        medicinePicList = new ArrayList<>();
        prescriptionPicList = new ArrayList<>();

        LinearLayoutManager medicineLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager prescriptionLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // 设置布局管理器
        rvMedicine.setLayoutManager(medicineLinearLayoutManager);
        rvPrescription.setLayoutManager(prescriptionLinearLayoutManager);
        // 添加适配器
        rvMedicine.setAdapter(medicinePicAdapter);
        rvPrescription.setAdapter(prescriptionPicAdapter);
    }

    @Override
    public void setListener() {
        tvCancel.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        ivSpeak.setOnClickListener(this);
        ivAnswer.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvDayRecord.setOnClickListener(this);
        tvConsultation.setOnClickListener(this);
        btnRecord.setmAudioFinishRecordListener(this);
        // Typing any non-empty text clears isRecord, so tv_confirm then sends the text instead of
        // a pending recording. The empty text set by showTextAnswer and showSpeakAnswer leaves the
        // flag unchanged.
        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不做处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不做处理
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    isRecord = false;
                }
            }
        });
        // View type 1 is handled as an image message. The cast assumes the bean at that position
        // is a LocalVisitImageBean, and its file name and remark go to AddPicActivity.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 发送图片 打开图片大图展示
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case 1:
                        LocalVisitImageBean imageBean = (LocalVisitImageBean) visitMsgBeans.get(position);
                        Intent caseInfoIntent = new Intent(FVisitAnswerActivity.this, AddPicActivity.class);
                        caseInfoIntent.putExtra("attrFileName", imageBean.getFileName());
                        caseInfoIntent.putExtra("attrRemark", imageBean.getRemark());
                        startActivity(caseInfoIntent);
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
                    // Playback is stopped and released first. Without a recordPath nothing more
                    // happens. Otherwise the clip file is deleted, the pending bean is removed
                    // from the thread and the speak panel appears again.
                    case R.id.iv_play_cancel_doctor:
                        if (MusicPlayer.isPlaying()) {
                            MusicPlayer.pause();
                        }
                        MusicPlayer.release();
                        // 取消发送
                        if (TextUtils.isEmpty(recordPath)) {
                            return;
                        }
                        File file = new File(recordPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        // Removes the unsent recording that onFinishRecord added.
                        visitMsgBeans.remove(recordAudioBean);
                        recordAudioBean = null;
                        mAdapter.notifyDataSetChanged();
                        scrollToBottom(nsFvisit, llBase);
                        showSpeakAnswer();
                        break;
                    // Only one item animates at a time. The previous animView goes back to
                    // adj_left before this item's iv_play_doctor starts record_anim_right.
                    case R.id.ll_audio_doctor:
                        // 播放样式
                        if (animView != null) {
                            animView.setBackgroundResource(R.drawable.adj_left);
                            animView = null;
                        }
                        animView = view.findViewById(R.id.iv_play_doctor);
                        LocalVisitAudioBean audioBean = (LocalVisitAudioBean) visitMsgBeans.get(position);
                        animView.setBackgroundResource(R.drawable.record_anim_right);
                        ((AnimationDrawable) animView.getBackground()).start();
                        // A local bean holds a file path, either a fresh recording or a finished
                        // download, and plays it directly. Other beans get the server base URL
                        // prefixed. The completion listener reads animView when playback ends, so
                        // it resets whichever view is current at that moment.
                        if (audioBean.isLocal()) {
                            MusicPlayer.play(audioBean.getContent(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    animView.setBackgroundResource(R.drawable.adj_left);
                                }
                            });
                        } else {
                            MusicPlayer.play(ServerAddress.getBaseUrl(4) + audioBean.getContent(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    animView.setBackgroundResource(R.drawable.adj_left);
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The preview opens at the tapped position within the same list the strip shows. The size
        // check skips an empty list.
        medicinePicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (medicinePicList != null && medicinePicList.size() > 0) {
                    PictureSelector.create(FVisitAnswerActivity.this)
                            .externalPicturePreview(position, medicinePicList);
                }
            }
        });
        prescriptionPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (prescriptionPicList != null && prescriptionPicList.size() > 0) {
                    PictureSelector.create(FVisitAnswerActivity.this)
                            .externalPicturePreview(position, prescriptionPicList);
                }
            }
        });
    }

    /**
     * 当前动画元素
     */
    private View animView;


    /**
     * Runs BaseActivity's handling first, then switches on the clicked view's id. Ids not listed
     * fall through to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_speak:
                // 显示录音布局
                showSpeakAnswer();
                // 隐藏键盘
                KeyboardUtils.hideKeyboard(etAnswer, mContext);
                break;
            case R.id.iv_answer:
                // 显示文字布局
                showTextAnswer();
                // 显示键盘
                KeyboardUtils.showKeyboard(etAnswer, mContext);
                break;
            case R.id.iv_left:
                finish();
                break;
            // A finished recording takes precedence over typed text. With isRecord set, the file
            // at recordPath is sent if it still exists, and the text is never checked. Otherwise
            // trimmed text is required, and blank input only shows a toast.
            case R.id.tv_confirm:
                // 答疑案例
                if (isRecord) {
                    File file = new File(recordPath);
                    if (file.exists()) {
                        mPresenter.answerQuestionByTalk(file, fVisitId);
                    }
                    break;
                }
                String answer = etAnswer.getText().toString().trim();
                if (TextUtils.isEmpty(answer)) {
                    ToastUtil.showShort("请填写问题的解答");
                    return;
                }
                mPresenter.answerQuestion(fVisitId, answer);
                break;
            case R.id.tv_cancel:
                // 取消答疑
                mPresenter.fvisitFinish(fVisitId);
                break;
            case R.id.tv_history:
                // 当前用户的全部历史记录
                if (fvisitBean == null) {
                    break;
                }
                Intent intent = new Intent(this, PatientRecordAllDoctorActivity.class);
                intent.putExtra("selectPatientId", fvisitBean.getPatientId());
                intent.putExtra("selectPatientName", fvisitBean.getPatientName());
                startActivity(intent);
                break;
            // isMenuShow tracks whether llMenu is open. Each tap flips the visibility, the icon
            // and the flag together.
            case R.id.iv_right:
                if (isMenuShow) {
                    llMenu.setVisibility(View.GONE);
                    ivRight.setImageResource(R.drawable.icon_menu_white);
                } else {
                    ivRight.setImageResource(R.drawable.icon_cancel);
                    llMenu.setVisibility(View.VISIBLE);
                }
                isMenuShow = !isMenuShow;
                break;
            // Patient id, birthday and sex are written to the doctor_sp preferences before the
            // record screen starts, so they are already in place when it opens.
            case R.id.tv_day_record:
                if (fvisitBean == null) {
                    break;
                }
                // 给其他页面赋值
                SharedPrefsUtil.putValue(mContext, "doctor_sp", "selectPatientId", fvisitBean.getPatientId());
                SharedPrefsUtil.putValue(mContext, "doctor_sp", "selectPatientBirthday", fvisitBean.getBirthday());
                SharedPrefsUtil.putValue(mContext, "doctor_sp", "selectPatientSex", fvisitBean.getSex());
                Intent recordIntent = new Intent(mContext, PatientRecordActivity.class);
                recordIntent.putExtra("selectPatientId", fvisitBean.getPatientId());
                startActivity(recordIntent);
                break;
            case R.id.tv_consultation:
                Intent consultationIntent = new Intent(mContext, ConsultationDoctorActivity.class);
                consultationIntent.putExtra("selectFvisitId", fVisitId);
                startActivity(consultationIntent);
                break;
            // The confirm action does not close the dialog itself; dialog keeps a reference so
            // sendSuccess can dismiss it later. An empty reason shows a toast and leaves the
            // dialog open. The doctor id comes from doctor_sp and defaults to an empty string.
            case R.id.tv_send:
                if (fvisitBean == null) {
                    break;
                }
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
                        if (TextUtils.isEmpty(reason)) {
                            ToastUtil.showShort("通知内容为必填项");
                            return;
                        }
                        // 提交
                        mPresenter.remindPatientVisit(fvisitBean.getPatientId(), (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), reason);
                    }
                });
                dialog = editDialogBuilder.show();
                break;
            default:
                break;
        }
    }

    private boolean isMenuShow = false;
    private QMUIDialog dialog;

    /**
     * A null detail changes nothing. The order at the end matters: updateText and updateAttr read
     * the new fvisitBean, updateAttr refills the picture lists through getAttrPic before passing
     * them to the adapters, and makeDatas then rebuilds the thread.
     */
    @Override
    public void updateFvisit(FvisitDetailNewResBean.FvisitBean fvisitBean) {
        if (fvisitBean == null) {
            return;
        }
        this.fvisitBean = fvisitBean;
        String doctorId = (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", "");
        // The menu icon is shown only when the thread's doctor id equals the doctorId stored in
        // doctor_sp.
        if (this.fvisitBean.getDoctorId().equals(doctorId)) {
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }
        // 会诊做界面显示
        FvisitDetailNewResBean.FvisitBean.ConsultationBean consultation = this.fvisitBean.getConsultation();
        // Without a consultation the block is hidden. With one, it shows the creation time as
        // yyyy-MM-dd HH:mm and the thread doctor's name.
        if (consultation == null) {
            llConsultation.setVisibility(View.GONE);
        } else {
            llConsultation.setVisibility(View.VISIBLE);
            tvConsultationDate.setText(TimeUtil.getStringByFormat(consultation.getCreateDate(), "yyyy-MM-dd HH:mm"));
            tvConsultationStart.setText(fvisitBean.getDoctorName() + "医生发起会诊");
        }
        // 医生第一次查看后 更新状体
        // 先判断是否查看过
        String isAccept = this.fvisitBean.getIsAccept();
        // An isAccept of "0" makes this call acceptQuestion every time a detail with that value
        // arrives.
        if ("0".equals(isAccept)) {
            mPresenter.acceptQuestion(fVisitId);
        }
        // 不同的状态显示不同的布局
        String status = this.fvisitBean.getStatus();
        // Status "1" opens the text panel with a delayed keyboard and shows llButton. Status "0"
        // and "2" hide llButton, both input panels and the keyboard. Any other status leaves the
        // panels as they were.
        if ("1".equals(status)) {
            showTextAnswer();
            // 显示键盘
            KeyboardUtils.showKeyboardDelayed(etAnswer, mContext);
            llButton.setVisibility(View.VISIBLE);
        } else if ("2".equals(status)) {
            llButton.setVisibility(View.GONE);
            llSpeak.setVisibility(View.GONE);
            llAnswer.setVisibility(View.GONE);
            // 隐藏键盘
            KeyboardUtils.hideKeyboard(etAnswer, mContext);
        } else if ("0".equals(status)) {
            llButton.setVisibility(View.GONE);
            llSpeak.setVisibility(View.GONE);
            llAnswer.setVisibility(View.GONE);
            // 隐藏键盘
            KeyboardUtils.hideKeyboard(etAnswer, mContext);
        }
        // 用于页面展示数据
        updateText();
        updateAttr();
        makeDatas();
        // 是否可以录音
        hasAudioPermission = RecordPermissionChecker.canRecordAudio(this);
    }

    /**
     * Closes the notice dialog if it is showing. When no dialog was ever shown, it does nothing.
     */
    @Override
    public void sendSuccess() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Rebuilds the thread from fvisitBean. Role "1" text becomes a text bean at once, and role "1"
     * audio is downloaded and added when done. Role "2" entries always become text beans, and any
     * other role is dropped. The unsent recording is re-added, then the list is sorted and shown;
     * audio joins later through the handler.
     */
    private void makeDatas() {
        if (visitMsgBeans != null || visitMsgBeans.size() > 0) {
            visitMsgBeans.clear();
        }
        // Pending downloads from an earlier call are canceled. The generation is bumped so that a
        // callback already past cancellation only records its file.
        OkGo.getInstance().cancelTag(this);
        // Example: a reload while generation 1's downloads are running sets loadGeneration to 2. A
        // generation 1 callback then sees 1 != 2 and returns after recording its path.
        final int generation = ++loadGeneration;
        List<FvisitDetailNewResBean.FvisitBean.DetailBean> detail = fvisitBean.getDetail();
        for (int i = 0; i < detail.size(); i++) {
            final FvisitDetailNewResBean.FvisitBean.DetailBean msgDetailBean = detail.get(i);
            if ("1".equals(msgDetailBean.getRole())) {
                // 1 文字     2 声音
                if ("1".equals(msgDetailBean.getFtype())) {
                    LocalVisitTextBean textBean = new LocalVisitTextBean();
                    textBean.setContent(msgDetailBean.getContent());
                    textBean.setCreateDate(msgDetailBean.getCreateDate());
                    textBean.setFtype(msgDetailBean.getFtype());
                    textBean.setId(msgDetailBean.getId());
                    textBean.setRole(msgDetailBean.getRole());
                    // Sort key: createDate parsed as yyyy-MM-dd HH:mm:ss into milliseconds.
                    textBean.setMilliSecond(TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss", msgDetailBean.getCreateDate()));
                    visitMsgBeans.add(textBean);
                } else if ("2".equals(msgDetailBean.getFtype())) {
                    // 声音先 下载录音文件 再下载完成后 更新状体 展示界面
                    String directoryPath = getCacheDir() + "/answer_record_download";
                    // A fresh random name per request keeps repeated downloads of the same clip
                    // from overwriting one another in answer_record_download.
                    String fileName = generateFileName();
                    LogUtils.logi(DOWNLOAD_TAG + "recordDown start");
                    // Tagged with this activity, so cancelTag here and in onDestroy stops the
                    // request. The clip URL is the server base URL plus the message content.
                    OkGo.<File>post(ServerAddress.getBaseUrl(4) + msgDetailBean.getContent())
                            .tag(this)
                            .execute(new FileCallback(directoryPath, fileName) {
                                @Override
                                public void onSuccess(Response<File> response) {
                                    LogUtils.logi(DOWNLOAD_TAG + "download成功");
                                    File file = response.body();
                                    // Every finished download is remembered for deletion in
                                    // onDestroy.
                                    downRecordPaths.add(file.getAbsolutePath());
                                    // A callback from an earlier makeDatas stops here, so its clip
                                    // never enters the current list, although its file is still
                                    // deleted later.
                                    if (generation != loadGeneration) {
                                        return;
                                    }
                                    LocalVisitAudioBean audioBean = new LocalVisitAudioBean();
                                    // 获取绝对路径
                                    audioBean.setContent(file.getAbsolutePath());
                                    audioBean.setCreateDate(msgDetailBean.getCreateDate());
                                    audioBean.setFtype(msgDetailBean.getFtype());
                                    audioBean.setId(msgDetailBean.getId());
                                    audioBean.setRole(msgDetailBean.getRole());
                                    audioBean.setLocal(true);
                                    audioBean.setLocalDownload(true);
                                    audioBean.setMilliSecond(TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss", msgDetailBean.getCreateDate()));
                                    visitMsgBeans.add(audioBean);
                                    // 通知重新排序
                                    handler.sendEmptyMessage(DOWNLOAD_SUCCESS);
                                }

                                @Override
                                public void onError(Response<File> response) {
                                    LogUtils.logi(DOWNLOAD_TAG + "download失败");
                                }
                            });
                }
            } else if ("2".equals(msgDetailBean.getRole())) {
                LocalVisitTextBean textBean = new LocalVisitTextBean();
                textBean.setContent(msgDetailBean.getContent());
                textBean.setCreateDate(msgDetailBean.getCreateDate());
                textBean.setFtype(msgDetailBean.getFtype());
                textBean.setId(msgDetailBean.getId());
                textBean.setRole(msgDetailBean.getRole());
                textBean.setMilliSecond(TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss", msgDetailBean.getCreateDate()));
                visitMsgBeans.add(textBean);
            }
        }
        // Re-adding the pending recording keeps it visible across the reload that every onResume
        // triggers. Its millisecond stamp sorts it by recording time.
        if (recordAudioBean != null) {
            visitMsgBeans.add(recordAudioBean);
        }
        Collections.sort(visitMsgBeans, new MyComparable());
        mAdapter.notifyDataSetChanged();
        scrollToBottom(nsFvisit, llBase);
    }

    /**
     * The name is a random UUID with an .amr suffix.
     */
    private String generateFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    /**
     * Fills the case fields, where an empty value shows "无" and a flag of "0" also shows "无". For
     * isVisit, a value other than "0" parses visitInfo as JSON into hospital and department,
     * separated by a tab.
     */
    private void updateAttr() {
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
        fvisitBean.getTitle();
        // 处理图片 用户展示和预览
        getAttrPic();
        // Any non-empty value other than "0" means visitInfo is parsed as JSON. A null parse
        // result, from a null or empty visitInfo, shows "无".
        if (!TextUtils.isEmpty(isVisit)) {
            tvHistoryHospital.setVisibility(View.VISIBLE);
            if ("0".equals(isVisit)) {
                tvHistoryHospital.setText("无");
            } else {
                Gson gson = new Gson();
                AnswerHasVisitBean visitBean = gson.fromJson(visitInfo, AnswerHasVisitBean.class);
                tvHistoryHospital.setText(visitBean == null ? "无" : visitBean.getHospitalName() + "\t" + visitBean.getDepartmentName());
            }
        } else {
            tvHistoryHospital.setText("无");
        }
        if (!TextUtils.isEmpty(diseaseData)) {
            if ("0".equals(diseaseData)) {
                tvMedicine.setText("无");
                rvMedicine.setVisibility(View.GONE);
            } else {
                tvMedicine.setText("");
                rvMedicine.setVisibility(View.VISIBLE);
                // replaceData receives the list that getAttrPic has just refilled, so the strip
                // shows the "disease" attachments.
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
        if (!TextUtils.isEmpty(pastDisease)) {
            if ("0".equals(pastDisease)) {
                tvHistoryDisease.setText("无");
            } else if (!TextUtils.isEmpty(pastDiseaseInfo)) {
                Gson gson = new Gson();
                // 解析list用这个方法
                List<AnswerHasPassDisease> diseases = null;
                Type type = new TypeToken<List<AnswerHasPassDisease>>() {
                }.getType();
                diseases = gson.fromJson(pastDiseaseInfo, type);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < diseases.size(); i++) {
                    sb.append(diseases.get(i).getPassDiseaseName());
                }
                tvHistoryDisease.setText(sb.toString());
            } else {
                tvHistoryDisease.setText("无");
            }
        } else {
            tvHistoryDisease.setText("无");
        }
        // A non-empty allergic flag other than "0" shows allergicInfo as it is.
        if (!TextUtils.isEmpty(allergicHistory)) {
            if ("0".equals(allergicHistory)) {
                tvAllergicHistory.setText("无");
            } else {
                tvAllergicHistory.setText(allergicInfo);
            }
        } else {
            tvAllergicHistory.setText("无");
        }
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
     * The hint carries the remaining reply count. The age is computed from the birthday parsed as
     * yyyy-MM-dd and followed by 岁, and the sex code goes through getSex.
     */
    private void updateText() {
        etAnswer.setHint("点击输入(剩余回复次数:" + fvisitBean.getAnswerCount() + ")");
        tvPatientDate.setText(TimeUtil.getStringByFormat(fvisitBean.getCreateDate(),
                "yyyy-MM-dd HH:mm"));
        tvPatientName.setText(fvisitBean.getPatientName());
        tvPatientAge.setText(TimeUtil.getAgeByBirthday(TimeUtil.getDateByFormat(fvisitBean.getBirthday(), "yyyy-MM-dd")) + "岁");
        tvPatientSex.setText(getSex(fvisitBean.getSex()));
        ImageUtils.loadUserAvatar(mContext, fvisitBean.getPatientPhoto(), fvisitBean.getSex(), ciPatientHead);
    }

    /**
     * 获取图片
     */
    public void getAttrPic() {
        List<FvisitDetailNewResBean.FvisitBean.AttrBean> attr = fvisitBean.getAttr();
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
     * "1" gives 男 and "2" gives 女. Anything else, null included, gives an empty string.
     */
    private String getSex(String code) {
        if ("1".equals(code)) {
            return "男";
        } else if ("2".equals(code)) {
            return "女";
        }
        return "";
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Clears recordAudioBean before reloading, so makeDatas does not show the local copy next to
     * the one from the server.
     */
    @Override
    public void updateView() {
        // A sent recording comes back with the reloaded detail.
        recordAudioBean = null;
        mPresenter.getFvisitDetailByIdNew(fVisitId);
    }

    /**
     * Each cell loads into iv_image through Glide, with default_img shown while loading and on
     * failure, and with full disk caching.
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
     * 自定义对话框
     */
    class EditDialogBuilder extends QMUIDialog.AutoResizeDialogBuilder {

        private Context mContext;
        private String tip;

        /**
         * Set only in onBuildContent, so getReason works only once the dialog has been built and
         * shown. getReason trims the input, so "  late " becomes "late" and blank input becomes
         * empty.
         */
        private EditText editText;

        public EditDialogBuilder(Context context, String tip) {
            super(context);
            this.mContext = context;
            this.tip = tip;
        }

        public String getReason() {
            return editText.getText().toString().trim();
        }

        /**
         * Inflates layout_edit_dialog without a parent, puts tip into tv_tip and keeps et_reason
         * for getReason.
         */
        @Override
        public View onBuildContent(QMUIDialog dialog, ScrollView parent) {
            //设置内容
            parent.setVerticalScrollBarEnabled(true);
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_dialog, null, false);
            TextView tipView = (TextView) view.findViewById(R.id.tv_tip);
            tipView.setText(tip);
            editText = (EditText) view.findViewById(R.id.et_reason);
            return view;
        }

    }

    /**
     * Orders messages by milliSecond ascending, so the oldest comes first; for example, 1000
     * against 2000 returns -1. Collections.sort is stable, so messages with equal stamps keep
     * their current order.
     */
    class MyComparable implements Comparator<LocalVisitMsgBean> {

        @Override
        public int compare(LocalVisitMsgBean b1, LocalVisitMsgBean b2) {
            long b1Long = b1.getMilliSecond();
            long b2Long = b2.getMilliSecond();
            if (b1Long > b2Long) {
                return 1;
            } else if (b1Long < b2Long) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Returns the path of the last finished recording, or null before the first one.
     */
    @Override
    public String getRecordPath() {
        return recordPath;
    }

    /**
     * Records a pending clip: both input panels hide and isRecord is set so tv_confirm sends the
     * file. A local bean stamped with the current time joins the thread as role "1".
     */
    @Override
    public void onFinishRecord(float seconds, String filePath) {
        recordPath = filePath;
        isRecord = true;
        llAnswer.setVisibility(View.GONE);
        llSpeak.setVisibility(View.GONE);
        // 显示自己刚录制的音频
        LocalVisitAudioBean audioBean = new LocalVisitAudioBean();
        audioBean.setContent(filePath);
        audioBean.setCreateDate(TimeUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        audioBean.setRole("1");
        // 表示本地显示
        audioBean.setLocal(true);
        // 是否是本地录音
        audioBean.setLocalDownload(false);
        audioBean.setMilliSecond(System.currentTimeMillis());
        // Kept in recordAudioBean so the cancel handler removes this item and reloads keep it.
        recordAudioBean = audioBean;
        visitMsgBeans.add(audioBean);
        mAdapter.notifyDataSetChanged();
        // 滚到尾部
        scrollToBottom(nsFvisit, llBase);
    }

    /**
     * Every return to the screen fetches the detail again. updateFvisit and makeDatas then run
     * again and restart the voice downloads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MusicPlayer.resume();
        // 更新问答信息
        mPresenter.getFvisitDetailByIdNew(fVisitId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MusicPlayer.pause();
    }

    /**
     * Cancels running downloads, then deletes every clip listed in downRecordPaths, including
     * those finished for an earlier load.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicPlayer.release();
        // 删除下载的录音文件
        OkGo.getInstance().cancelTag(this);
        for (String path : downRecordPaths) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 刚打开 或者文字问答是显示的界面
     */
    private void showTextAnswer() {
        // Clearing the text makes the hint with the reply count visible. Empty text does not reset
        // isRecord.
        llAnswer.setVisibility(View.VISIBLE);
        llSpeak.setVisibility(View.GONE);
        // 让输入框获取焦点
        etAnswer.requestFocus();
        // 设置空隐藏 hint
        etAnswer.setText("");
    }

    /**
     * 语音问答显示的界面
     */
    private void showSpeakAnswer() {
        // The text is cleared and focus dropped so the keyboard has nothing to attach to while
        // recording.
        llAnswer.setVisibility(View.GONE);
        llSpeak.setVisibility(View.VISIBLE);
        // 设置hint
        etAnswer.setText("");
        // 放弃焦点
        etAnswer.clearFocus();
    }

    /**
     * 我们需要滚动到底部
     */
    public static void scrollToBottom(final View scroll, final View inner) {

        // Posting moves the measurement to a later turn of the calling thread's looper instead of
        // running it at once. Example: content 1800 px tall in a 1200 px view scrolls to 600,
        // while content 900 px tall gives -300, which is clamped to 0.
        Handler mHandler = new Handler();

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }

                // 内层高度超过外层
                int offset = inner.getMeasuredHeight() - scroll.getHeight();
                if (offset < 0) {
                    offset = 0;
                }

                scroll.scrollTo(0, offset);
            }
        });
    }

    /**
     * updateFvisit sets this from RecordPermissionChecker each time a detail arrives; it is true
     * until then.
     */
    private boolean hasAudioPermission = true;
}
