/*
 * Runs the doctor's side of a one-to-one video visit: it gets audio and camera permission, starts
 * the Agora engine, shows local video in a draggable small window and shows remote video once the
 * other party's first frame is decoded. Engine callbacks are posted to the UI thread. There they
 * set the shared isUserJoined and isUserOffline flags, which the end-call button and the 30-second
 * wait timer read. Consultation visits count down to a stored end time with warnings. Ending goes
 * through exitVideo, which reports to the server, and then toActivity opens the next screen and
 * finishes.
 */
package com.privodex.giraffe_doctor.ui.video;

import rx.Subscriber;
import rx.Subscription;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.app.AppApplication;
import com.privodex.giraffe_doctor.bean.PatientProfileByIdBean;
import com.privodex.giraffe_doctor.bean.VideoLogBean;
import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.activity.DoctorRecordActivity;
import com.privodex.giraffe_doctor.ui.activity.VideoAdviceActivity;
import com.privodex.giraffe_doctor.util.CountdownHelper;
import com.privodex.giraffe_doctor.util.ScreenAdapter;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.TimeUtil;
import com.nathan.common.commonutils.ToastUtil;
import com.nathan.common.commonwidget.StatusBarUtil;
import com.qmuiteam.qmui.b.h;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import me.toptas.fancyshowcase.FancyShowCaseView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields marked with Bind are package-visible because the generated ViewBinder assigns them
 * directly. Renaming one means changing its id and name there too.
 */
public class VideoChatViewActivity extends BaseActivity {

    private static final String LOG_TAG = VideoChatViewActivity.class.getSimpleName();

    /**
     * These are the request codes for the two runtime permissions. Camera is audio plus one, 22
     * and 23, so onRequestPermissionsResult can tell the two answers apart.
     */
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    private static final int PERMISSION_REQ_ID_CAMERA = PERMISSION_REQ_ID_RECORD_AUDIO + 1;
    @Bind(R.id.remote_video_view_container)
    FrameLayout remoteContainer;
    @Bind(R.id.local_video_view_container)
    FrameLayout container;
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    @Bind(R.id.activity_video_chat_view)
    RelativeLayout activityVideoChatView;
    @Bind(R.id.lly_btn)
    LinearLayout llyBtn;
    @Bind(R.id.txt_tip)
    TextView txtTip;
    @Bind(R.id.ci_patient_head)
    CircleImageView ciPatientHead;
    @Bind(R.id.tv_patient_name)
    TextView tvPatientName;
    @Bind(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @Bind(R.id.tv_patient_age)
    TextView tvPatientAge;
    @Bind(R.id.lly_patient)
    LinearLayout llyPatient;
    @Bind(R.id.brn_onLocalVideoMute)
    ImageView brnOnLocalVideoMute;
    @Bind(R.id.btn_onLocalAudioMute)
    ImageView btnOnLocalAudioMute;
    @Bind(R.id.btn_SwitchCamera)
    ImageView btnSwitchCamera;
    @Bind(R.id.btn_end_call)
    ImageView btnEndCall;
    @Bind(R.id.time)
    TextView StartTime;
    @Bind(R.id.cv_countdownViewTest2)
    CountdownView cvCountdownViewTest2;

    FancyShowCaseView mFancyShowCaseView;

    private String appID;
    private String appCertificate;
    private String channelKey = "";
    private String recordingKey = "";

    private int time = 0;
    private int time4Free = 300;
    /**
     * Each time-warning dialog appears at most once. The flag is set right after the first show
     * and never cleared, because onInterval keeps firing every second inside each warning window.
     */
    private boolean isShowDialog1 = false;
    private boolean isShowDialog2 = false;

    /**
     * The engine is null until initializeAgoraEngine runs after both permissions are held. It is
     * set back to null when the appointment countdown ends and in onDestroy. The mute and camera
     * handlers return early while it is null.
     */
    private RtcEngine mRtcEngine;
    /**
     * roomId is the channel name passed to joinChannel, read from the launching intent.
     */
    private String roomId;
    private String visitId;
    private AlertDialog alertDialogCancel;

    /**
     * 监听声网事件
     * Listen to Agora events
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        /**
         * 收到对方首帧视频后设置远程窗口
         * Set up the remote view once the first remote video frame is decoded
         */
        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            // Agora invokes these callbacks on its own thread, so all view work is posted to the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupRemoteVideo(uid);
                }
            });
        }

        /**
         * 对方离开频道
         * The other party is getting off the channel
         * @param uid
         * @param reason
         */
        @Override
        public void onUserOffline(final int uid, int reason) {
            VideoLogBean videoLogBean = new VideoLogBean();
            videoLogBean.setVisitId(visitId);
            String patientId = (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "patientId", "");
            videoLogBean.setPatientId(patientId);
            videoLogBean.setErrorMessage("" + reason);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Emptying the remote container also lets setupRemoteVideo attach a new view
                    // if someone joins again, since it refuses to add while a child exists.
                    onRemoteUserLeft();
                    LogUtils.logi(LOG_TAG + " onUserOffline uid=" + uid);
                    // Once this flag is true, the end-call button offers a wait-or-leave choice
                    // instead of a plain confirmation. Nothing in the code sets it back to false.
                    isUserOffline = true;
                }
            });
        }

        /**
         * 对方关闭/开启视频
         * @param uid
         * @param muted
         */
        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserVideoMuted(uid, muted);
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            LogUtils.logi(LOG_TAG + " onUserJoined uid=" + uid);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Marking the party as present turns the end-call button's refusal tip into a
                    // confirmation dialog. It also stops the wait countdown from raising its
                    // prompt.
                    isUserJoined = true;
                    LogUtils.logi(LOG_TAG + " onUserJoined isUserJoined=" + isUserJoined);
                    txtTip.setVisibility(View.GONE);
                }
            });
        }
    };
    /**
     * 对方是否已加入频道
     */
    private boolean isUserJoined = false;
    /**
     * 对方是否已离开频道
     */
    private boolean isUserOffline = false;
    /**
     * isDestroy is set in onDestroy so that startAnimation does nothing once the activity is being
     * torn down.
     */
    private boolean isDestroy = false;

    /**
     * isStartAnimation is true while the button bar and patient panel are collapsed. Each tap on
     * the root flips it and animates the other way.
     */
    private boolean isStartAnimation = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs the screen adaptation for the new configuration, such as after a rotation.
        ScreenAdapter.get(this).adapt();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_chat_view;
    }

    @Override
    public void initView() {
        LogUtils.logi(LOG_TAG + " initView");
        // initRx must run before the profile request at the end of this method, so that the reply
        // event already has a listener.
        initRx();
        h.b(this);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));
        activityVideoChatView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Both values come from intent extras and are null if the caller leaves them out. ecHANEL
        // carries the channel name and EXTRA_VISIT_ID the visit id.
        roomId = getIntent().getStringExtra("ecHANEL");
        visitId = getIntent().getStringExtra("EXTRA_VISIT_ID");
        // 进入过视频即标记视频已结束
        SharedPrefsUtil.putValue(mContext, "doctor_sp", "videoIsFinish", true);
        SharedPrefsUtil.putValue(mContext, "doctor_sp", "visitId", visitId);


        /**
         * 检查录音和摄像头权限
         * Check the permissions of the recorder and camera
         */
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO) &&
                checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA)) {
            // Both checks must pass for the call to start here. Because && short-circuits, camera
            // is only checked once audio is held. A missing permission is requested instead, and
            // the engine is started from onRequestPermissionsResult.
            initAgoraEngineAndJoinChannel();
        }

        // The stored appointment type decides the timer. Ped hides both timer views and starts no
        // countdown. consultation counts down to the stored end time. Any other value leaves the
        // views as laid out, with nothing started.
        String appionType1 = (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "appointmentsType", "");
        if (appionType1.equals("Ped")) {
            cvCountdownViewTest2.setVisibility(View.GONE);
            StartTime.setVisibility(View.GONE);
        } else
            if (appionType1.equals("consultation")) {
                long millsNow = System.currentTimeMillis();
                String apptEndTime = (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "tag_apptendtime", "");
                // The stored end time must parse with the pattern yyyy-MM-dd HH:mm:ss.
                long mills = TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss", apptEndTime);
                int countDownTime = TimeUtil.getOffectMinutes(mills, millsNow);
                int nowTimeSecond = TimeUtil.convertToSecond(millsNow);
                // One whole minute is taken off the minute offset and replaced by the seconds left
                // in the current minute. For example, if getOffectMinutes gives 10 and
                // convertToSecond gives 15, countDownTime becomes 9 and nowTimeSecond becomes 45.
                countDownTime = countDownTime - 1;
                nowTimeSecond = 60 - nowTimeSecond;
                LogUtils.logd("countDownTime=" + countDownTime + "   nowTimeSecond=" + nowTimeSecond);

                // Second CountdownView
                cvCountdownViewTest2.setTag("test2");
                // With the example above, the total is 9 × 60 × 1000 + 45 × 1000 = 585000 ms,
                // about 9 min 45 s. The long literal makes the multiplication by 1000 run in long
                // arithmetic.
                long time2 = countDownTime * 60 * 1000L + nowTimeSecond * 1000L;
                LogUtils.logd("time2   " + time2);
                cvCountdownViewTest2.start(time2);
                // The listener is called every 1000 ms with the remaining time in milliseconds.
                cvCountdownViewTest2.setOnCountdownIntervalListener(1000L, new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView cv, long remainTime) {
                        Log.d("MainActivity", "" + remainTime);
                        // The first window runs from 300000 ms (5 min) down to 120000 ms (2 min)
                        // and shows the five-minute warning once. A countdown that starts below
                        // 120000 skips it. At exactly 120000 both conditions hold, so both dialogs
                        // can appear in the same tick.
                        if (remainTime <= 300000 && remainTime >= 120000 ) {
                            if (!isShowDialog1) {
                                new QMUIDialog.MessageDialogBuilder(VideoChatViewActivity.this)
                                    .setTitle("时间提示")
                                    .setMessage("剩余大约5分钟问诊时间，请抓紧时间问诊！")
                                    .addAction("确认", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                                isShowDialog1 = true;
                            }
                        }
                        // The second window covers 120000 ms and below. It shows the two-minute
                        // warning once.
                        if (remainTime <= 120000) {
                            if (!isShowDialog2) {
                                new QMUIDialog.MessageDialogBuilder(VideoChatViewActivity.this)
                                        .setTitle("时间提示")
                                        .setMessage("剩余2分钟问诊时间，时间结束将会关闭视频，请抓紧时间问诊！")
                                        .addAction("确认", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                isShowDialog2 = true;
                            }
                        }
                    }
                });
                cvCountdownViewTest2.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // At zero the engine is destroyed and nulled immediately, which ends the
                        // media session and makes the mute, audio and camera buttons return early.
                        // The dialog then offers only to end.
                        RtcEngine.destroy();
                        mRtcEngine = null;
                        new QMUIDialog.MessageDialogBuilder(VideoChatViewActivity.this)
                                .setTitle("提示")
                                .setMessage("已经到达预约结束时间，请结束视频")
                                .addAction(0, "结束", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        if (mRtcEngine != null) {
                                            mRtcEngine.muteLocalVideoStream(false);
                                            mRtcEngine.muteLocalAudioStream(false);
                                        }
                                        exitVideo();
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                });
            }

        // measure(0, 0) passes UNSPECIFIED specs, which yields each panel's natural height before
        // layout. startAnimation animates between 0 and these heights.
        llyBtn.measure(0, 0);
        tabLayoutHeight = llyBtn.getMeasuredHeight();

        llyPatient.measure(0, 0);
        tabLayoutHeight2 = llyPatient.getMeasuredHeight();

        // !!停用点击事件，将在特定事件重新启用
        activityVideoChatView.setClickable(false);
        /**!!显示等待的倒计时*/
        waitSubscription = CountdownHelper.countdown(30).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                txtTip.setVisibility(View.GONE);
                LogUtils.logi("显示等待提示 onUserJoined =" + isUserJoined);
                if (!isUserJoined) {
                    // The flag is set even though nobody has joined. This keeps the prompt from
                    // repeating and lets the end-call button confirm an exit instead of refusing
                    // it.
                    isUserJoined = true;
                    /**!!显示提示框*/
                    new QMUIDialog.MessageDialogBuilder(VideoChatViewActivity.this)
                            .setTitle("提示")
                            .setMessage("用户可能还在重新连接，是否稍等片刻")
                            .addAction("等待一会", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "结束视频", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    exitVideo();
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onNext(Integer integer) {
                txtTip.setText("病人正在连接中...\n请不要退出视频（" + integer + ")");
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        //获取病人信息
        String patientId = (String) SharedPrefsUtil.getValue(AppApplication.getAppContext(), "doctor_sp", "patientId", "");
        // The reply comes back through the getPatientProfileById0x0027 event registered in initRx.
        // That handler fills the name, age and sex views.
        DoctorApi.getInstance().checkNetwork().getPatientProfileById(patientId);
    }

    private void initRx() {
        // Server replies arrive as raw JSON strings on named events. A status of "200" shows the
        // end toast. Other statuses are ignored, and malformed JSON is only printed.
        mRxManager.on("pubVisitEndByDoctor0x0025", new rx.functions.Action1<String>() {
            @Override
            public void call(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    if (status.equals("200")) {
                        ToastUtil.showLong("结束视频");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //获取病人信息
        mRxManager.on("getPatientProfileById0x0027", new rx.functions.Action1<String>() {
            @Override
            public void call(String s) {
                // Only a "200" status touches the views. Age is computed from the birthday parsed
                // as yyyy-MM-dd, and a non-200 reply leaves the fields as they were.
                Gson gson = new Gson();
                PatientProfileByIdBean byIdBean = gson.fromJson(s, PatientProfileByIdBean.class);
                if ("200".equals(byIdBean.getStatus())) {
                    tvPatientName.setText(byIdBean.getResult().getPatient().getName());
                    int age = TimeUtil.getAgeByBirthday(TimeUtil.getDateByFormat(byIdBean.getResult().getPatient().getBirthday(), "yyyy-MM-dd"));
                    tvPatientAge.setText(age + "岁");

                    // Appending "" turns the sex value into a string, so getSex can compare it
                    // with "1" and "2".
                    tvPatientSex.setText(getSex(byIdBean.getResult().getPatient().getSex() + ""));
                }
            }
        });
    }

    @Override
    public void setListener() {
        /*
        * 拖动窗口
        */
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        moveViewWithFinger(container, event.getRawX(), event.getRawY());
                        break;

                }
                return true;
            }
        });

        /*
        * 点击隐藏按钮
        * */
        activityVideoChatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 停用点击事件
                activityVideoChatView.setClickable(false);
                //倒计时结束后启用点击事件
                if (isStartAnimation) {
                    // The panels are collapsed, so this expands both again and re-applies the
                    // full-screen flag.
                    isStartAnimation = false;
                    startAnimation(true);
                    activityVideoChatView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                } else {
                    isStartAnimation = true;
                    startAnimation(false);
                }
                // Taps were disabled above and come back only when this countdown of 2 completes.
                // That keeps a tap from starting an opposite animation while one may still be
                // running.
                CountdownHelper.countdown(2).subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        activityVideoChatView.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                    }
                });
            }
        });

        /**
         * 本地视频开关控制
         * Local video switch control
         */
        brnOnLocalVideoMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The engine is destroyed once the appointment's end time is reached.
                if (mRtcEngine == null) {
                    return;
                }
                // 摄像头开关控制，如果正在使用摄像头，则关闭摄像头，并且关闭本地视频显示
                // Camera switch control, if you are using the camera, close the camera and close the local video display
                if (brnOnLocalVideoMute.isSelected()) {
                    brnOnLocalVideoMute.setSelected(false);
                    // 清除着色
                    // Clear shading
                    brnOnLocalVideoMute.clearColorFilter();
                } else {
                    brnOnLocalVideoMute.setSelected(true);
                    brnOnLocalVideoMute.setColorFilter(getResources().getColor(R.color.colorDivison), PorterDuff.Mode.MULTIPLY);
                }

                // The local container's first child is the SurfaceView added in setupLocalVideo. A
                // non-null engine means that step has already run.
                SurfaceView surfaceView = (SurfaceView) container.getChildAt(0);
                // Selected means muted. The stream is stopped, and the local view is hidden and
                // taken off the overlay layer. Unselected reverses all three.
                mRtcEngine.muteLocalVideoStream(brnOnLocalVideoMute.isSelected());
                surfaceView.setZOrderMediaOverlay(!brnOnLocalVideoMute.isSelected());
                surfaceView.setVisibility(brnOnLocalVideoMute.isSelected() ? View.GONE : View.VISIBLE);
            }
        });

        btnOnLocalAudioMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRtcEngine == null) {
                    return;
                }
                // This is the same selected-means-muted toggle as the video button, but it only
                // mutes or unmutes the audio stream and changes no view.
                if (btnOnLocalAudioMute.isSelected()) {
                    btnOnLocalAudioMute.setSelected(false);
                    btnOnLocalAudioMute.clearColorFilter();
                } else {
                    btnOnLocalAudioMute.setSelected(true);
                    btnOnLocalAudioMute.setColorFilter(getResources().getColor(R.color.colorDivison), PorterDuff.Mode.MULTIPLY);
                }

                mRtcEngine.muteLocalAudioStream(btnOnLocalAudioMute.isSelected());
            }
        });

        btnSwitchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRtcEngine == null) {
                    return;
                }
                mRtcEngine.switchCamera();
            }
        });

        /*
        结束通话控制
        * */
        btnEndCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. After the party went offline, the doctor may wait or
                // leave. If the party joined, or the wait countdown has finished, a confirmation
                // comes before exitVideo. Otherwise a tip refuses the exit for 2 seconds.
                if (isUserOffline) {
                    new QMUIDialog.MessageDialogBuilder(VideoChatViewActivity.this)
                            .setTitle("提示")
                            .setMessage("用户可能还在重新连接，是否稍等片刻")
                            .addAction("等待一会", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "离开", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    exitVideo();
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    LogUtils.logi("结束视频按钮点击事件 isUserOffline = " + isUserOffline + " onUserJoined =" + isUserJoined);
                    if (isUserJoined) {
                        new QMUIDialog.MessageDialogBuilder(VideoChatViewActivity.this)
                                .setTitle("提示")
                                .setMessage("是否结束视频")
                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .addAction(0, "结束", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        exitVideo();
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        tipDialog = new QMUITipDialog.Builder(VideoChatViewActivity.this)
                            .setIconType(4)
                            .setTipWord("暂时无法退出")
                            .create();
                        tipDialog.show();
                        // The Handler is created on the UI thread, so the dismiss runs there after
                        // 2000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tipDialog.dismiss();
                            }
                        }, 2000);
                    }
                }
            }
        });
    }
    private QMUITipDialog tipDialog;
    private Subscription waitSubscription;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies full screen every time the activity comes back to the foreground.
        activityVideoChatView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Animates both panels at once, each in its own 800 ms set. When show is false, height shrinks
     * from the measured value to 0 and alpha fades from 1 to 0; when true, both run in reverse.
     * With a measured height of 150, for example, the bar's height steps from 150 down to 0.
     * Height changes go through layout params on every frame, so the surrounding views reflow.
     */
    private void startAnimation(boolean show) {
        // Stops animations from being started on the views after onDestroy.
        if (isDestroy) {
            return;
        }

        final ViewGroup.LayoutParams layoutParams = llyBtn.getLayoutParams();

        ValueAnimator animator;
        ObjectAnimator anim;
        if (!show) {
            animator = ValueAnimator.ofInt(tabLayoutHeight, 0);
            anim = ObjectAnimator.ofFloat(llyBtn, "alpha", 1f, 0.0f);
        } else {
            animator = ValueAnimator.ofInt(0, tabLayoutHeight);
            anim = ObjectAnimator.ofFloat(llyBtn, "alpha", 0.0f, 1f);
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated int into the panel's own params object and sets
                // that same instance back, which triggers a new layout.
                layoutParams.height = (int) animation.getAnimatedValue();
                llyBtn.setLayoutParams(layoutParams);
            }
        });


        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setDuration(800);
        animatorSet2.playTogether(animator, anim);
        animatorSet2.start();

        final ViewGroup.LayoutParams layoutParams2 = llyPatient.getLayoutParams();

        ValueAnimator animator2;
        ObjectAnimator anim2;
        if (!show) {
            animator2 = ValueAnimator.ofInt(tabLayoutHeight2, 0);
            anim2 = ObjectAnimator.ofFloat(llyPatient, "alpha", 1f, 0.0f);
        } else {
            animator2 = ValueAnimator.ofInt(0, tabLayoutHeight2);
            anim2 = ObjectAnimator.ofFloat(llyPatient, "alpha", 0.0f, 1f);
        }

        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams2.height = (int) animation.getAnimatedValue();
                llyPatient.setLayoutParams(layoutParams2);
            }
        });

        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.setDuration(800);
        animatorSet3.playTogether(animator2, anim2);
        animatorSet3.start();
    }

    /**
     * 移动当前窗口
     */
    private void moveViewWithFinger(View view, float rawX, float rawY) {
        // The cast requires the view's parent to be a RelativeLayout. As an example, a 200 × 150
        // window with the finger at raw position (500, 800) gets margins of 400 left and 725 top.
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lParams.leftMargin = (int) rawX - container.getWidth() / 2;
        lParams.topMargin = (int) rawY - container.getHeight() / 2;

        view.setLayoutParams(lParams);
    }

    /**
     * These heights are static, so all instances share them. Each initView measures them again
     * before they are used.
     */
    private static int tabLayoutHeight = 0;
    private static int tabLayoutHeight2 = 0;

    /**
     * The order matters: the engine is created first, then video is enabled and profiled, then the
     * local view is attached, and only then is the channel joined.
     */
    private void initAgoraEngineAndJoinChannel() {
        initializeAgoraEngine();
        setupVideoProfile();
        setupLocalVideo();
        joinChannel();
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it starts the system
     * request and returns false, and the answer arrives in onRequestPermissionsResult under
     * requestCode. The two-argument signature makes this an overload, not an override of the
     * framework method.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.i(LOG_TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        Log.i(LOG_TAG, "onRequestPermissionsResult " + (grantResults.length > 0 ? grantResults[0] : -1) + " " + requestCode);

        // The two requests are chained: granting audio leads to the camera check, and granting
        // camera starts the engine. Either denial shows a toast and closes the screen. An empty
        // grantResults array counts as a denial.
        switch (requestCode) {
            case PERMISSION_REQ_ID_RECORD_AUDIO: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED

                        ) {
                    checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA);
                } else {
                    showLongToast("No permission for " + Manifest.permission.RECORD_AUDIO);
                    finish();
                }
                break;
            }
            case PERMISSION_REQ_ID_CAMERA: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        ) {
                    initAgoraEngineAndJoinChannel();
                } else {
                    showLongToast("No permission for " + Manifest.permission.CAMERA);
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public final void showLongToast(final String msg) {
        // Posts to the UI thread so it can be called from any thread. The application context
        // keeps the toast from being tied to this activity.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // isDestroy is set first so late animation calls are ignored. The channel is left while
        // the engine still exists, and only then is the engine destroyed. After that, the Rx
        // listeners are dropped, the wait countdown is cancelled and the appointment countdown is
        // stopped.
        super.onDestroy();
        isDestroy = true;
        leaveChannel();
        RtcEngine.destroy();
        mRtcEngine = null;
        mRxManager.clear();
        if (waitSubscription != null) {
            waitSubscription.unsubscribe();
        }
        LogUtils.logi(LOG_TAG + " onDestroy");
        // Second CountdownView
        cvCountdownViewTest2.stop();
    }

    /**
     * 初始化声网 Engine，必须提供Event Handler.
     * Initialize the Agora engine, the Event handler must be provided
     */
    private void initializeAgoraEngine() {
        try {
            // Any creation error is logged and rethrown as a RuntimeException, so startup fails
            // here instead of going on with a null engine.
            mRtcEngine = RtcEngine.create(getBaseContext(), "YOUR_AGORA_APP_ID", mRtcEventHandler);
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * 选择视频显示profile
     * Select the video display profile
     */
    private void setupVideoProfile() {
        mRtcEngine.enableVideo();
        mRtcEngine.setVideoProfile(33, false);
    }

    /**
     * 设置本地SurfaceView显示，本地的SurfaceView已经用FrameLayout控制
     * Display settings local SurfaceView, the SurfaceView local has been controlled by FrameLayout
     */
    private void setupLocalVideo() {
        // 使用RtcEngine类构建一个SurfaceView
        // Using RtcEngine class,  build a SurfaceView
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        // 置于顶层显示
        // Show on top
        surface.setZOrderMediaOverlay(true);
        // 添加到本地窗口容器
        // Add to the local view container
        container.addView(surface);
        // Hidden render mode fills the view and crops whatever does not fit. uid 0 binds this
        // canvas to the local user.
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
    }

    /**
     * 加入频道
     * Join the channel
     */
    private void joinChannel() {
        Log.d("joinChannel","key="+(String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "videoKey", ""));
        // The token is read from the videoKey preference and the channel name from the intent. uid
        // 0 lets the engine assign one. The outcome of the join is reported only through the event
        // handler.
        mRtcEngine.joinChannel((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "videoKey", ""), roomId, "OpenVCall", 0);
    }

    /**
     * 远程窗口
     * @param uid 远程窗口的uid
     */
    private void setupRemoteVideo(int uid) {
        // Only the first remote user is shown. While the container holds a view, later decoded
        // streams are ignored until onRemoteUserLeft empties it.
        int count = remoteContainer.getChildCount();
        if (count >= 1) {
            return;
        }

        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        remoteContainer.addView(surface);
        mRtcEngine.setupRemoteVideo(
                new VideoCanvas(surface, 3, uid));
        // The uid tag lets onRemoteUserVideoMuted match mute events to this view.
        surface.setTag(uid); // for mark purpose
    }

    /**
     * 离开频道
     */
    private void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    /**
     * 对方离开频道
     */
    private void onRemoteUserLeft() {
        remoteContainer.removeAllViews();
    }

    /**
     * 对方关闭/开启视频时隐藏/显示远程窗口
     * @param uid
     * @param muted
     */
    private void onRemoteUserVideoMuted(int uid, boolean muted) {
        // Only the first child is checked. Nothing happens before a remote view exists, or when
        // the event's uid differs from the tagged one.
        SurfaceView surfaceView = (SurfaceView) remoteContainer.getChildAt(0);
        if (surfaceView == null) {
            return;
        }
        Object tag = surfaceView.getTag();
        if (tag != null && (Integer) tag == uid) {
            surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 拦截返回键和home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are consumed, so the only way out of the screen is the end-call
        // flow.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * For Ped, the end is reported at once and the next screen opens. For consultation, the doctor
     * is asked whether the visit went well, and apptEndByDoctor is sent with "0" for a problem or
     * "1" for none before moving on. Any other type does nothing and stays on this screen.
     */
    private void exitVideo() {
        String appionType = (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "appointmentsType", "");

        if (appionType.equals("Ped")) {
            DoctorApi.getInstance().checkNetwork().pubVisitEndByDoctor(visitId);
            toActivity();
        } else if (appionType.equals("consultation")) {

            new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("确认此次约诊已经完成")
                .addAction(0, "问诊有问题（如用户掉线）", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {

                        DoctorApi.getInstance().checkNetwork().apptEndByDoctor(visitId,
                                (String) SharedPrefsUtil.getValue(AppApplication.getAppContext(), "doctor_sp", "apptId", ""),
                                "0");

                        dialog.dismiss();

                        toActivity();
                    }
                })
                .addAction("没有问题", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        DoctorApi.getInstance().checkNetwork().apptEndByDoctor(visitId,
                                (String) SharedPrefsUtil.getValue(AppApplication.getAppContext(), "doctor_sp", "apptId", ""),
                                "1");
                        dialog.dismiss();

                        toActivity();
                    }
                })
                .show();

        }
    }

    /**
     * The next screen is chosen from the same preference: VideoAdviceActivity for Ped, or
     * DoctorRecordActivity with recordIsFromVideo set to true for consultation. finish then leads
     * to onDestroy, which leaves the channel and destroys the engine.
     */
    private void toActivity() {
        Intent intent = null;
        String appionType1 = (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "appointmentsType", "");
        if (appionType1.equals("Ped")) {
            intent = new Intent(this, VideoAdviceActivity.class);
        } else
            if (appionType1.equals("consultation")) {
                intent = new Intent(this, DoctorRecordActivity.class);
                intent.putExtra("recordIsFromVideo", true);
            }
        startActivity(intent);
        finish();
    }

    @Override
    public void initPresenter() {
    }

    public void onEncCallClicked(View view) {
    }

    public void onLocalVideoMuteClicked(View view) {
    }

    public void onLocalAudioMuteClicked(View view) {
    }

    public void onSwitchCameraClicked(View view) {
    }

    /**
     * Maps "1" to 男 (male) and "2" to 女 (female). Any other text, including "null", gives an empty
     * string.
     */
    private String getSex(String s) {
        String name = "";
        if ("1".equals(s)) {
            name = "男";
        } else if ("2".equals(s)) {
            name = "女";
        }
        return name;
    }
}
