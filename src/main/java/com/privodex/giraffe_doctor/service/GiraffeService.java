/*
 * Keeps the doctor's server session alive with a background heartbeat and turns pending push keys
 * into local notifications. Every 15 seconds, if the stored serviceisworking flag is set and the
 * network is up, the timer sends a session update. handleUpdateSession, registered in the shared
 * ResultStore as updateSession0x0008, compares the server's colon-separated key list with the keys
 * saved on the device and requests messages only for unseen keys. handlePushMessage, registered as
 * getPushMsgByKey0x0010, maps each returned entry to a notification, a tap target and, for two
 * kinds, an immediate dialog. The static running flag and timer are shared with every caller of
 * start().
 */
package com.privodex.giraffe_doctor.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.app.AppApplication;
import com.privodex.giraffe_doctor.util.CommonUtils;
import com.privodex.giraffe_doctor.util.NotificationHelper;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.GetPushMsgByKeyBean;
import com.privodex.giraffe_doctor.bean.PushApptBean;
import com.privodex.giraffe_doctor.bean.PushAttrBean;
import com.privodex.giraffe_doctor.bean.PushConsultationBean;
import com.privodex.giraffe_doctor.bean.PushNoticeBean;
import com.privodex.giraffe_doctor.bean.PushVisitBean;
import com.privodex.giraffe_doctor.bean.UpdateSessionBean;
import com.privodex.giraffe_doctor.receiver.NoticeReceiver;
import com.privodex.giraffe_doctor.ui.activity.NoticeDialogActivity;
import com.nathan.common.callback.ResultStore;
import com.nathan.common.commonutils.JsonUtils;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.NetWorkUtils;
import com.xdandroid.hellodaemon.AbsWorkService;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Static state (running, timer) sits at class level so start() can be called without an instance,
 * while the instance fields are scratch values reused from one push entry to the next.
 */
public class GiraffeService extends AbsWorkService {

    //是否 任务完成, 不再需要服务运行
    public static boolean running = false;
    /**
     * Heartbeat subscription created in b(); d() reads it and start() disposes it, so it is shared
     * by all of these paths.
     */
    public static Disposable timer;
    /**
     * Captured once when the class loads, so AppApplication must already hold its context at that
     * point.
     */
    private static Context appContext = AppApplication.getAppContext();
    private static String TAG = "GiraffeService";
    /**
     * Holds the current entry's msg text and is overwritten by each entry that reads it, so its
     * value is never carried from one entry to the next.
     */
    private String msg;
    /**
     * Rebuilt from scratch on every session update that has status 200 and a non-empty pushMsg.
     */
    private List<String> pushKeys;
    /**
     * Shared result dispatcher; b() registers this service's two handlers on it, keyed by request
     * name.
     */
    ResultStore listener = DoctorApi.resultStore;
    private NotificationHelper notification;
    /**
     * Base for every PendingIntent request code, taken from uptime once per instance. matchPatient
     * uses it unchanged and the other kinds add 2 to 11, so with a base of 5000 vipInWaitingRoom
     * uses 5002 and doctorConsultation uses 5011.
     */
    private int requestCode = (int) SystemClock.uptimeMillis();
    /**
     * Title of the entry being handled; it is written per loop pass and only read inside that
     * pass.
     */
    private String pushKey;

    public static void start(){
        running = true;
        if(timer!=null){
            // Disposing here also fires the timer's doOnDispose hook, so c() runs from that hook
            // as well as from the next line.
            timer.dispose();
        }
        c();
    }

    //是否 任务完成, 不再需要服务运行?
    @Override
    public Boolean a(Intent paramIntent, int flags, int startId) {
        // Returns the shared flag as it stands at call time.
        return running;
    }

    @Override
    public void b(Intent paramIntent, int flags, int startId) {
        System.out.println("检查磁盘中是否有上次销毁时保存的数据");

        /**
         * 守护进程, 心跳
         */
        timer = Observable.interval(15, TimeUnit.SECONDS).doOnDispose(() -> {
            c();
        }).subscribe((io.reactivex.functions.Consumer<Long>) count -> {

            // The flag is read on every tick, so turning it off in preferences stops session
            // updates without stopping the timer. A missing value defaults to false.
            Boolean serviceisworking = (Boolean) SharedPrefsUtil.getValue(AppApplication.getAppContext(), "doctor_sp", "serviceisworking", false);
            if (serviceisworking && NetWorkUtils.isNetConnected(AppApplication.getAppContext())) {
                // Sends the current session with status "200". A tick that is offline or finds the
                // flag off does nothing at all.
                DoctorApi.getInstance().checkNetwork().updateSession(DoctorApi.getSession2(), "200");
            }
            if (count > 0) {
                long remainder = count % 18;
            }
        });

        // These handlers are registered on every call of b(). Push-message replies go to
        // handlePushMessage and session replies go to handleUpdateSession.
        listener.register("getPushMsgByKey0x0010", (String json) -> handlePushMessage(json));
        listener.register("updateSession0x0008", (String json) -> {
            LogUtils.logi("onStartJob updateSession0x0008=" + json);
            handleUpdateSession(json);

        });
    }

    @Override
    public void c(Intent paramIntent, int flags, int startId) {
        // Restarts through start(), which sets running and disposes the current timer before
        // calling c().
        start();
    }

    @Override
    public Boolean d(Intent intent, int flags, int startId) {
        // True only when a timer exists and its isDisposed() is false.
        return timer != null && !timer.isDisposed();//守护进程是否启动
    }

    /**
     * Entries are handled in list order. Each kind posts under its own helper id and requestCode,
     * so a batch with several entries of one kind keeps only the last one's notification content
     * and tap target.
     */
    private void handlePushMessage(String json) {

        // Each entry's title selects the kind and its content carries the payload, which is parsed
        // as JSON for most kinds.
        GetPushMsgByKeyBean getPushMsgByKeyBean = new Gson().fromJson(json, GetPushMsgByKeyBean.class);
        for (int i = 0; i < getPushMsgByKeyBean.getResult().getPushMsgList().size(); i++) {
            pushKey = getPushMsgByKeyBean.getResult().getPushMsgList().get(i).getTitle();
            String customContent = getPushMsgByKeyBean.getResult().getPushMsgList().get(i).getContent();
            Log.d("S推送","customContent="+customContent);
            if ("matchPatient".equals(pushKey)) {

                // Only the two waiting-room kinds skip entries with null or empty content; the
                // other kinds parse their content without this check.
                if(customContent==null||customContent.length()==0){
                    continue;
                }
                Log.d("推送","MATCHPATIENT  customContent="+customContent);
                // Stores which list the dialog flow shows: "Ped" for matchPatient and
                // "consultation" for vipInWaitingRoom.
                SharedPrefsUtil.putValue(AppApplication.getAppContext(), "doctor_sp", "appointmentsType", "Ped");
                Intent intent = new Intent(appContext, NoticeDialogActivity.class);
                intent.putExtra("title", pushKey);
                intent.putExtra("customContent", customContent);
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
                // This tap target opens NoticeDialogActivity directly with the same extras; all
                // other keys go through the NoticeReceiver broadcast.
                Intent intent1 = new Intent(AppApplication.getAppContext(), NoticeDialogActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent1.putExtra("title", pushKey);
                intent1.putExtra("customContent", customContent);
                PendingIntent pendingIntent = PendingIntent.getActivity(AppApplication.getAppContext(), requestCode, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationHelper(AppApplication.getAppContext(), 1);
                // Helper id 1 with the bare requestCode; each later kind pairs helper id n with
                // requestCode + n.
                notification.show(pendingIntent, R.drawable.ic_launcher, "问诊通知", "问诊用户已经在等待", "请您及时接诊", true, true, false);

            } else if ("vipInWaitingRoom".equals(pushKey)) {
                if(customContent==null||customContent.length()==0){
                    continue;
                }
                Log.d("推送","VIPINWAITINGROOM");
                SharedPrefsUtil.putValue(AppApplication.getAppContext(), "doctor_sp", "appointmentsType", "consultation");
                Intent intent = new Intent(appContext, NoticeDialogActivity.class);
                intent.putExtra("title", pushKey);
                intent.putExtra("customContent", customContent);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);

                // Tapping goes to NoticeReceiver with skipType 1, as for vipAppt, newBucket and
                // patientQuestionnaire. newAppt, patientCancelAppt and patientSubmitAttr use 2
                // with apptId, newVisit uses 4 with fvisitId, and both consultation kinds use 5
                // with consultationId.
                Intent intent1 = new Intent(AppApplication.getAppContext(), NoticeReceiver.class);
                intent1.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent1.putExtra("skipType", 1);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode + 2, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationHelper(AppApplication.getAppContext(), 2);
                notification.show(pendingIntent, R.drawable.ic_launcher, "约诊通知", "约诊用户已经上线等待", "请您及时接诊", true, true, false);
            } else if ("vipAppt".equals(pushKey)) {
                Log.d("推送","vipAppt");
                Intent intent = new Intent(AppApplication.getAppContext(), NoticeReceiver.class);
                intent.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent.putExtra("skipType", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode + 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationHelper(AppApplication.getAppContext(), 3);
                notification.show(pendingIntent, R.mipmap.ic_launcher, "约诊通知", "约诊时间快要到了", "请及时上线", true, true, false);

            } else if ("newAppt".equals(pushKey)) {

                // msg becomes the notification body. The same content is then parsed as
                // PushApptBean to get the appointment id for the tap target.
                msg = JsonUtils.getValue(customContent, "msg");

                Log.d("推送","newAppt");


                PushApptBean pushApptBean = new Gson().fromJson(customContent, PushApptBean.class);
                PushApptBean.ResultBean mResultBean = pushApptBean.getResult();

                Intent intent = new Intent(AppApplication.getAppContext(), NoticeReceiver.class);
                intent.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent.putExtra("skipType", 2);
                intent.putExtra("apptId", mResultBean.getApptId());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode + 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationHelper(AppApplication.getAppContext(), 4);
                notification.show(pendingIntent, R.mipmap.ic_launcher, "新的预约", msg, "点击查看", true, true, false);

            } else if ("patientCancelAppt".equals(pushKey)) {


                // Same steps as newAppt, except the content is parsed as PushNoticeBean and a
                // different offset and helper id are used.
                msg = JsonUtils.getValue(customContent, "msg");



                Log.d("推送","patientCancelAppt");
                PushNoticeBean pushNoticeBean = new Gson().fromJson(customContent, PushNoticeBean.class);
                PushNoticeBean.ResultBean mResultBean = pushNoticeBean.getResult();

                Intent intent = new Intent(AppApplication.getAppContext(), NoticeReceiver.class);
                intent.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent.putExtra("skipType", 2);
                intent.putExtra("apptId", mResultBean.getApptId());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode + 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationHelper(AppApplication.getAppContext(), 5);
                notification.show(pendingIntent, R.mipmap.ic_launcher, "预约被取消", msg, "点击查看", true, true, false);

            } else if ("patientSubmitAttr".equals(pushKey)) {

                // Content is parsed as PushAttrBean; the tap target again carries apptId with
                // skipType 2.
                msg = JsonUtils.getValue(customContent, "msg");

                Log.d("推送","patientSubmitAttr");
                PushAttrBean pushAttrBean = new Gson().fromJson(customContent, PushAttrBean.class);
                PushAttrBean.ResultBean mResultBean = pushAttrBean.getResult();

                Intent intent = new Intent(AppApplication.getAppContext(), NoticeReceiver.class);
                intent.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent.putExtra("skipType", 2);
                intent.putExtra("apptId", mResultBean.getApptId());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode + 6, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationHelper(AppApplication.getAppContext(), 6);
                notification.show(pendingIntent, R.mipmap.ic_launcher, "病人约诊资料提醒", msg, "点击查看", true, true, false);

            } else if ("newVisit".equals(pushKey)) {

                // The only kind that passes fvisitId, taken from PushVisitBean, with skipType 4.
                msg = JsonUtils.getValue(customContent, "msg");

                Log.d("推送","newVisit");
                PushVisitBean pushVisitBean = new Gson().fromJson(customContent, PushVisitBean.class);
                PushVisitBean.ResultBean mResultBean = pushVisitBean.getResult();

                Intent intent = new Intent(AppApplication.getAppContext(), NoticeReceiver.class);
                intent.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent.putExtra("skipType", 4);
                intent.putExtra("fvisitId", mResultBean.getFvisitId());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode + 7, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationHelper(AppApplication.getAppContext(), 7);
                notification.show(pendingIntent, R.mipmap.ic_launcher, "病人提问提醒", msg, "点击查看", true, true, false);
            } else if ("newBucket".equals(pushKey)) {
                // Sets fvisitNeedFresh to true, as patientQuestionnaire and both consultation
                // kinds do. This kind parses no bean and reads only msg from the content.
                SharedPrefsUtil.putValue(AppApplication.getAppContext(), "doctor_sp", "fvisitNeedFresh", true);
                msg = JsonUtils.getValue(customContent, "msg");
                Log.d("推送","newVisit");

                Intent intent = new Intent(AppApplication.getAppContext(), NoticeReceiver.class);
                intent.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent.putExtra("skipType", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode + 8, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationHelper(AppApplication.getAppContext(), 8);
                notification.show(pendingIntent, R.mipmap.ic_launcher, "病人购买套餐", msg, "点击查看", true, true, false);
            } else if ("patientQuestionnaire".equals(pushKey)) {
                // Same flow as newBucket, with a different title, requestCode + 9 and helper id 9.
                SharedPrefsUtil.putValue(AppApplication.getAppContext(), "doctor_sp", "fvisitNeedFresh", true);
                msg = JsonUtils.getValue(customContent, "msg");
                Log.d("推送","newVisit");

                Intent intent = new Intent(AppApplication.getAppContext(), NoticeReceiver.class);
                intent.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent.putExtra("skipType", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode + 9, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationHelper(AppApplication.getAppContext(), 9);
                notification.show(pendingIntent, R.mipmap.ic_launcher, "病人填写了哮喘测评", msg, "点击查看", true, true, false);
            } else if ("doctorSendConsultation".equals(pushKey)) {
                // Both consultation kinds parse PushConsultationBean and differ only in
                // notification title, request code offset (+10 or +11) and helper id.
                SharedPrefsUtil.putValue(AppApplication.getAppContext(), "doctor_sp", "fvisitNeedFresh", true);
                msg = JsonUtils.getValue(customContent, "msg");
                Log.d("推送","newVisit");
                PushConsultationBean pushConsultationBean = new Gson().fromJson(customContent, PushConsultationBean.class);
                PushConsultationBean.ResultBean mResultBean = pushConsultationBean.getResult();

                Intent intent = new Intent(AppApplication.getAppContext(), NoticeReceiver.class);
                intent.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent.putExtra("skipType", 5);
                intent.putExtra("consultationId", mResultBean.getConsultationId());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode + 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationHelper(AppApplication.getAppContext(), 10);
                notification.show(pendingIntent, R.mipmap.ic_launcher, "有医生向你发起会诊请求", msg, "点击查看", true, true, false);
            } else if ("doctorConsultation".equals(pushKey)) {
                // Uses its own helper id 11, so its notification does not replace the one from
                // doctorSendConsultation.
                SharedPrefsUtil.putValue(AppApplication.getAppContext(), "doctor_sp", "fvisitNeedFresh", true);
                msg = JsonUtils.getValue(customContent, "msg");
                Log.d("推送","newVisit");
                PushConsultationBean pushConsultationBean = new Gson().fromJson(customContent, PushConsultationBean.class);
                PushConsultationBean.ResultBean mResultBean = pushConsultationBean.getResult();

                Intent intent = new Intent(AppApplication.getAppContext(), NoticeReceiver.class);
                intent.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent.putExtra("skipType", 5);
                intent.putExtra("consultationId", mResultBean.getConsultationId());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode + 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationHelper(AppApplication.getAppContext(), 11);
                notification.show(pendingIntent, R.mipmap.ic_launcher, "您的会诊有了新回复", msg, "点击查看", true, true, false);
            }
        }






    }

    /**
     * Fetches messages only for pending keys not yet stored on the device. Example: pushMsg
     * "a:b:c" with stored keys [b] gives lostMsg "a:c", stores [b, a, c] and requests a and c in
     * one call.
     */
    private void handleUpdateSession(String json) {
        String lostMsg;

        UpdateSessionBean updateSessionBean = new Gson().fromJson(json, UpdateSessionBean.class);

        String status = updateSessionBean.getStatus();
        // Replies with any other status are ignored and leave the stored keys unchanged.
        if ("200".equals(status)) {
            String pushMsg = updateSessionBean.getResult().getSession().getPushMsg();
            Log.d(TAG, "UPDATE_SESSION pushMsg=" + pushMsg);
            // An empty pushMsg means nothing is pending, so the stored keys are left untouched.
            if ("".equals(pushMsg)) {
                return;
            } else {
                // Keys arrive joined by colons; each part becomes one entry in pushKeys, in server
                // order.
                String[] pushMsgKeys = pushMsg.split(":");

                pushKeys = new ArrayList<>();
                for (int i = 0; i < pushMsgKeys.length; i++) {
                    pushKeys.add(pushMsgKeys[i]);
                }
                Log.d(TAG, "服务器返回推送key列表 pushMsgListS=" + pushKeys.toString());

                //从本地读取 推送的key  比较， 如果有缺失的，获取响应消息。没有的话不用管
                List<String> pushMsgListC = CommonUtils.loadPushKeys();

                Log.d(TAG, "本地返回推送key列表 pushMsgListC=" + new Gson().toJson(pushMsgListC));

                Boolean isContaine = false;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                for (int i = 0; i < pushKeys.size(); i++) {
                    // Reset for each server key, so a match found for an earlier key does not
                    // carry over to the next one.
                    isContaine = false;//清零
                    for (int j = 0; j < pushMsgListC.size(); j++) {
                        if (pushKeys.get(i).equals(pushMsgListC.get(j))) {
                            isContaine = true;
                        }
                    }
                    if (!isContaine) {

                        // The first missing key starts the list and later ones are prefixed with a
                        // colon, which rebuilds the server's separator format for the fetch.
                        if ("".equals(stringBuilder.toString())) {
                            Log.d(TAG, "pushMsgListS.get(i)=" + pushKeys.get(i));
                            stringBuilder.append(pushKeys.get(i));
                            // The key is added to the local list at once, which also removes
                            // duplicates: for "a:a" with nothing stored, the second a already
                            // matches, so a is requested only once.
                            pushMsgListC.add(pushKeys.get(i));
                        } else {
                            stringBuilder.append(":" + pushKeys.get(i));
                            pushMsgListC.add(pushKeys.get(i));
                        }

                    }
                }
                // Saved before the fetch is sent, so these keys count as seen on the next update
                // whether or not the fetch returns messages.
                CommonUtils.savePushKeys(pushMsgListC);
                if (stringBuilder.length() > 0) {

                    lostMsg = stringBuilder.toString();

                    Log.d(TAG, "lostMsg 丢失  lostMsg=" + lostMsg);
                    // Requests messages for all the missing keys in a single call, using the
                    // colon-joined list.
                    DoctorApi.getInstance().checkNetwork().getPushMsgByKey(lostMsg);
                } else {
                    Log.d(TAG, "lostMsg 未发现丢失");
                }

            }

        }
    }

    /**
     * Returns null, so clients cannot bind to this service.
     */
    @Override
    public IBinder a(Intent intent, Void v) {
        return null;
    }

    /**
     * The body is empty, so this callback has no effect here.
     */
    @Override
    public void a(Intent intent) {}
}
