/*
 * Full-screen prompt that rings and vibrates to ask the doctor to take an incoming patient, with
 * its behaviour chosen by the intent's "title" extra: "matchPatient" gives accept and decline with
 * a countdown, and "vipInWaitingRoom" gives accept only. IDs from the intent's JSON
 * "customContent" are saved in the "doctor_sp" preferences, and the button handlers read them back
 * to call DoctorApi. Results arrive as string events on rxManager, which setRx subscribes to. An
 * accepted result stores the video key and opens VideoChatViewActivity before finishing. onCreate
 * must run initView before setListener, because the handlers and cancelMedia rely on title,
 * vibrator and mediaPlayer being set there.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.app.AppApplication;
import com.privodex.giraffe_doctor.util.CommonUtils;
import com.privodex.giraffe_doctor.util.NotificationHelper;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.AcceptPatientBean;
import com.privodex.giraffe_doctor.ui.video.VideoChatViewActivity;
import com.google.gson.Gson;
import com.nathan.common.baserx.RxManager;
import com.nathan.common.commonutils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class NoticeDialogActivity extends Activity {
    private static final String TAG = "NoticeDialogActivity";


    @Bind(R.id.btn_no)
    Button btnNo;
    @Bind(R.id.btn_yes)
    Button btnYes;
    private Intent intent;
    private String title;
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    /**
     * Seconds left on the decline countdown, starting at secondDoctor; runnable1 decrements it
     * once per tick.
     */
    private int second;
    /**
     * Starting countdown length: the stored "refusedTime" when it is non-zero, otherwise 90, with
     * a stored -1 turned into 240.
     */
    private int secondDoctor;


    /**
     * Set by every button press; once true, the next tick of runnable1 does nothing and stops
     * rescheduling.
     */
    private boolean isAcccept = false;
    /**
     * True after the countdown runs out, and false again after a manual decline.
     */
    private boolean isAccceptMiss = false;
    //用于rxbus
    private RxManager rxManager;
    private Handler handler1 = new Handler();
    /**
     * Created during construction, so it posts to the looper of the thread building the activity;
     * it drives the countdown ticks.
     */
    private Handler handler2 = new Handler();
    /**
     * Helper built with id 1; cancelNotifications is called on it after each button press.
     */
    NotificationHelper notify1;

    /**
     * One countdown tick. While nothing has been pressed, it decrements second and either relabels
     * the decline button and reposts itself one second later, or, at zero, declines the patient,
     * posts "doctorMissNotAvailable0x0023" with a status-200 body and stops ringing. For example,
     * with second at 90 the first tick shows 89, and the 90th tick reaches zero.
     */
    private Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "Runnable isAcccept= "+isAcccept);
            if (!isAcccept){
                second--;
                // The zero branch does not repost, which ends the countdown; this branch does not
                // call finish.
                if(second == 0){
                    // Sends the stored doctorId and patientId, each read with an empty-string
                    // default.
                    DoctorApi.getInstance().checkNetwork()
                            .notAcceptPatient((String) SharedPrefsUtil.getValue(NoticeDialogActivity.this,"doctor_sp","doctorId",""),
                                    (String) SharedPrefsUtil.getValue(AppApplication.getAppContext(),"doctor_sp","patientId",""));
                    rxManager.post("doctorMissNotAvailable0x0023", "{\"status\":\"200\"}");
                    isAccceptMiss = true;
                    vibrator.cancel();
                    mediaPlayer.stop();
                }else{
                    btnNo.setText("拒绝（"+second+"）");
                    handler2.postDelayed(this, 1000);
                }
            }
        }
    };

    {
        // Built in an instance initializer so it exists before onCreate subscribes to it in setRx.
        rxManager = new RxManager();
        notify1 = new NotificationHelper(AppApplication.getAppContext(), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notice_dialog);
        // Binding has to come before initView, which writes to btnNo.
        ButterKnife.bind(this);

        // initView sets title, vibrator and mediaPlayer, which setListener's handlers and
        // cancelMedia depend on.
        initView();
        setListener();
        setRx();
    }

    /**
     * Only the two known titles are set up. Any other title leaves vibrator and mediaPlayer null
     * and starts no countdown.
     */
    private void initView() {
        intent = getIntent();
        title = intent.getStringExtra("title");
        if ("matchPatient".equals(title)) {
            String content = intent.getStringExtra("customContent");
            try {
                // On malformed content the exception is only logged, so the stored patientId keeps
                // its earlier value.
                JSONObject jsonObject = new JSONObject(content);
                String patientId = jsonObject.getString("patientId");
                SharedPrefsUtil.putValue(AppApplication.getAppContext(),"doctor_sp","patientId",patientId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A stored refusedTime of 0, which is also the default when none is saved, means 90
            // seconds. For example, a stored 30 gives a 30-second countdown.
            if ((int)SharedPrefsUtil.getValue(AppApplication.getAppContext(),"doctor_sp","refusedTime",0)!=0){
                secondDoctor = (int)SharedPrefsUtil.getValue(AppApplication.getAppContext(),"doctor_sp","refusedTime",0);
            }else{
                secondDoctor = 90;
            }
            // Checked after the fallback, so a stored -1 becomes 240 seconds.
            if (secondDoctor == -1){
                secondDoctor = 240;
            }
            second = secondDoctor;
            // Shows the full count immediately; the first tick comes one second later.
            btnNo.setText("拒绝（"+second+"）");
            handler2.postDelayed(runnable1, 1000);

            vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            long[] pattern = {2000, 500, 100, 400}; // OFF/ON/OFF/ON...
            // A repeat index of 0 loops the whole pattern until cancel is called.
            vibrator.vibrate(pattern, 0);
            // The player is kept so cancelMedia and onDestroy can stop it.
            mediaPlayer = CommonUtils.playRingtone(this);
        } else if ("vipInWaitingRoom".equals(title)) {
            // Follow-up patients cannot be declined here, so the decline button is hidden and no
            // countdown runs.
            btnNo.setVisibility(View.GONE);
            String content = intent.getStringExtra("customContent");
            try {
                // All three keys must be present. A missing key throws before any value is stored,
                // because every put follows the reads.
                JSONObject jsonObject = new JSONObject(content);
                String patientId = jsonObject.getString("patientId");
                String apptId = jsonObject.getString("apptId");
                String endTime = jsonObject.getString("endTime");
                SharedPrefsUtil.putValue(AppApplication.getAppContext(),"doctor_sp","tag_apptendtime",endTime);
                SharedPrefsUtil.putValue(AppApplication.getAppContext(),"doctor_sp","patientId",patientId);
                SharedPrefsUtil.putValue(AppApplication.getAppContext(),"doctor_sp","apptId",apptId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            long[] pattern = {2000, 500, 100, 400}; // OFF/ON/OFF/ON...
            vibrator.vibrate(pattern, 0);
            mediaPlayer = CommonUtils.playRingtone(this);
        }
    }

    /**
     * Wires the buttons by the same title cases as initView. None of these handlers calls finish;
     * the screen closes only from the event handlers in setRx.
     */
    private void setListener() {
        if ("matchPatient".equals(title)) {
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting this stops runnable1 at its next tick, so an accept cannot be
                    // followed by the automatic decline at zero.
                    isAcccept = true;
                    DoctorApi.getInstance().checkNetwork()
                            .acceptPatient((String) SharedPrefsUtil.getValue(NoticeDialogActivity.this,"doctor_sp","doctorId",""),
                                    (String) SharedPrefsUtil.getValue(AppApplication.getAppContext(),"doctor_sp","patientId",""));
                    cancelMedia();
                    notify1.cancelNotifications();
                }
            });

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rxManager.post("0x0020", "");

                    DoctorApi.getInstance().checkNetwork()
                            .notAcceptPatient((String) SharedPrefsUtil.getValue(NoticeDialogActivity.this,"doctor_sp","doctorId",""),
                                    (String) SharedPrefsUtil.getValue(AppApplication.getAppContext(),"doctor_sp","patientId",""));

                    // Stopping the countdown here keeps runnable1 from sending a second decline
                    // when it reaches zero.
                    isAcccept = true;
                    isAccceptMiss = false;
                    cancelMedia();
                    notify1.cancelNotifications();
                }
            });
        } else if ("vipInWaitingRoom".equals(title)) {
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAcccept = true;
                    cancelMedia();
                    DoctorApi.getInstance().checkNetwork()
                            .acceptFollowUpPatient((String) SharedPrefsUtil.getValue(AppApplication.getAppContext(),"doctor_sp","apptId",""));
                    notify1.cancelNotifications();
                }
            });
        }
    }

    /**
     * Subscribes to three result events, each carrying a JSON string. A success either opens the
     * video call or closes the prompt.
     */
    private void setRx() {
        rxManager.on("acceptPatient0x0012", new Action1<String>() {
            @Override
            public void call(String s) {
                // Parsed with Gson. Any status other than "200" shows a short toast and closes the
                // dialog.
                AcceptPatientBean bean = new Gson().fromJson(s, AcceptPatientBean.class);
                if ("200".equals(bean.getStatus())) {
                    String roomId = bean.getResult().getRoomId();
                    String visitId = bean.getResult().getVisitId();
                    String key = bean.getResult().getKey();
                    // The key is saved under "videoKey" before startVCDoctor runs.
                    SharedPrefsUtil.putValue(AppApplication.getAppContext(),"doctor_sp","videoKey",key);
                    startVCDoctor(roomId, visitId);
                    finish();
                } else {
                    ToastUtil.showShort("病人已离开");
                    finish();
                }
            }
        });
        rxManager.on("notAcceptPatient0x0017", new Action1<String>() {
            @Override
            public void call(String s) {
                try {
                    // Closes only when the status is "200" and the "result" value, parsed again as
                    // JSON, has success "true". In that case it toasts, posts
                    // "doctorNotAvailable0x0018" and finishes. Other replies leave the dialog
                    // open, and JSON errors are only logged.
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("status").equals("200")){
                        String string = jsonObject.getString("result");
                        JSONObject jsonObject1 = new JSONObject(string);
                        if (jsonObject1.getString("success").equals("true")){
                            ToastUtil.showLong("拒接成功");
                            rxManager.post("doctorNotAvailable0x0018", "{\"status\":\"200\"}");
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        rxManager.on("acceptFollowUpPatient0x0028", new Action1<String>() {
            @Override
            public void call(String s) {
                AcceptPatientBean bean = new Gson().fromJson(s, AcceptPatientBean.class);
                // Unlike the acceptPatient handler, a non-"200" status here does nothing and the
                // dialog stays open.
                if ("200".equals(bean.getStatus())) {
                    String roomId = bean.getResult().getRoomId();
                    String visitId = bean.getResult().getVisitId();
                    String key = bean.getResult().getKey();
                    SharedPrefsUtil.putValue(AppApplication.getAppContext(),"doctor_sp","videoKey",key);
                    startVCDoctor(roomId, visitId);
                    finish();
                }
            }
        });
    }

    private void startVCDoctor(String roomId, String visitId1) {
        Intent intent = new Intent(this, VideoChatViewActivity.class);
        intent.putExtra("ecHANEL", roomId);
        intent.putExtra("EXTRA_VISIT_ID", visitId1);
        startActivity(intent);
    }

    /**
     * Stops vibration and ringing but leaves the player unreleased; only onDestroy releases it.
     */
    private void cancelMedia() {
        vibrator.cancel();
        mediaPlayer.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports Home and Back as handled so they skip the default handling; every other key goes
        // to super.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxManager.clear();
        // Removes any pending tick so runnable1 cannot update the button or send a decline after
        // the activity is gone.
        handler2.removeCallbacks(runnable1);
        // The null checks cover titles that never created the vibrator or the player.
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the field after release keeps later code from reaching the released player.
            mediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
