/*
 * Handles broadcasts from the JPush SDK: it logs every action and acts only on custom messages.
 * For a custom message, the EXTRA JSON supplies a type (under "title") and a dedup key. The key is
 * checked against a list kept by CommonUtils, and a repeated key clears the type so nothing is
 * shown. The MESSAGE string is then dispatched by type. Two types open NoticeDialogActivity at
 * once and also post a notification; the rest post a notification whose tap sends a broadcast to
 * NoticeReceiver with a skipType and, for some types, an id parsed from the message with Gson.
 * Several types also set values in the "doctor_sp" preferences before notifying.
 */
package com.privodex.giraffe_doctor.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.app.AppApplication;
import com.privodex.giraffe_doctor.util.CommonUtils;
import com.privodex.giraffe_doctor.util.NotificationHelper;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.PushApptBean;
import com.privodex.giraffe_doctor.bean.PushAttrBean;
import com.privodex.giraffe_doctor.bean.PushConsultationBean;
import com.privodex.giraffe_doctor.bean.PushVisitBean;
import com.privodex.giraffe_doctor.ui.activity.NoticeDialogActivity;
import com.google.gson.Gson;
import com.nathan.common.commonutils.JsonUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    /**
     * Replaced in every branch that notifies, so it holds only the helper for the most recent
     * message.
     */
    private NotificationHelper notificationBuilder;
    /**
     * Raw MESSAGE string from the push; the type branches parse it as JSON to read "msg" and, for
     * some types, a result object.
     */
    private String customContent;

    /**
     * Set once per receiver instance from uptime milliseconds cast to int, and used as the request
     * code for every PendingIntent built here. With FLAG_UPDATE_CURRENT, PendingIntents that have
     * the same request code and an equal Intent share one record, and the newest extras replace
     * the old ones. A different code keeps them apart. The cast wraps on large uptimes:
     * 3,000,000,000 ms becomes -1,294,967,296.
     */
    private int requestCode = (int) SystemClock.uptimeMillis(); //用户区分不同PendingIntent
    /**
     * Text read from the "msg" field of customContent and shown as the notification body.
     */
    private String pushMessage;
    /**
     * Type string from the EXTRA "title" field that selects the dispatch branch; it is set to ""
     * for a duplicate key so that no branch matches.
     */
    private String pushType;
    /**
     * Assigned on each onReceive; the branches use the parameter or AppApplication.getAppContext()
     * instead.
     */
    private Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        Bundle bundle = intent.getExtras();
        // printBundle runs before the action is checked, so every broadcast's extras are logged,
        // whatever its action.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Registration broadcasts are only logged; the id is not stored here.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息EXTRA_MESSAGE: " + bundle.getString("cn.jpush.android.MESSAGE"));
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息EXTRA_EXTRA: " + bundle.getString("cn.jpush.android.EXTRA"));
            try {
                // getString throws JSONException when "title" or "key" is missing. The catch below
                // then leaves pushType as it was and does not save the key list.
                JSONObject result = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                pushType = result.getString("title");
                String key=result.getString("key");
                boolean isSame=false;
                // The loop scans the whole saved list. Example: saved [a, b] and incoming key b
                // sets isSame, pushType becomes "", and no notification is posted; incoming c is
                // appended, giving [a, b, c].
                List<String> listKey=CommonUtils.loadPushKeys();
                for(int i=0;i<listKey.size();i++){
                    if(key.equals(listKey.get(i))){
                        isSame=true;
                    }
                }
                // 重复的推送不再处理
                if(isSame){
                    pushType="";
                }else{
                    listKey.add(key);
                }
                Log.d(TAG, "listKey=" + listKey.toString());
                // The list is written back on every parsed message, but it changes only when a new
                // key was appended.
                CommonUtils.savePushKeys(listKey);

            } catch (JSONException e) {

                e.printStackTrace();
            }

            // Read whether or not the EXTRA JSON parsed, so every branch below sees the current
            // MESSAGE.
            customContent = bundle.getString("cn.jpush.android.MESSAGE");
            Log.d("推送", "customContent=" + customContent);
            // Each comparison calls equals on the constant, so a null pushType matches no branch
            // and nothing is shown.
            if("matchPatient".equals(pushType)){
                // A missing or empty MESSAGE skips both the dialog and the notification for this
                // type.
                if(customContent!=null&&customContent.length()!=0){
                    Log.d("推送", "MATCHPATIENT  customContent=" + customContent);
                    // Stores "Ped" under appointmentsType before the dialog opens; the
                    // vipInWaitingRoom branch stores "consultation" instead.
                    SharedPrefsUtil.putValue(AppApplication.getAppContext(),"doctor_sp","appointmentsType","Ped");
                    Intent lockContent = new Intent(context, NoticeDialogActivity.class);
                    lockContent.putExtra("title",pushType);
                    lockContent.putExtra("customContent",customContent);
                    // Needed because a receiver's Context is not an Activity, and Android rejects
                    // startActivity from such a context without FLAG_ACTIVITY_NEW_TASK.
                    lockContent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(lockContent);

                    // A second Intent, separate from the one just started, that is wrapped for the
                    // notification tap.
                    Intent intent1 = new Intent(AppApplication.getAppContext(), NoticeDialogActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent1.putExtra("title",pushType);
                    intent1.putExtra("customContent",customContent);


                    // Unlike the other types, tapping this notification opens NoticeDialogActivity
                    // directly, with the same title and customContent.
                    PendingIntent contentIntent=PendingIntent.getActivity(AppApplication.getAppContext(),requestCode, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                    // A new helper is built for each message.
                    notificationBuilder = new NotificationHelper(AppApplication.getAppContext(),1);
                    notificationBuilder.show(contentIntent, R.drawable.ic_launcher, "问诊通知", "问诊用户已经在等待", "请您及时接诊", true, true, false);


                }


            }else if("vipInWaitingRoom".equals(pushType)){
                if(customContent!=null&&customContent.length()!=0){
                    Log.d("推送", "VIPINWAITINGROOM");
                    // Opens the same dialog as matchPatient. Unlike matchPatient, the notification
                    // tap goes through NoticeReceiver with skipType 1, which opens MainActivity.
                    SharedPrefsUtil.putValue(AppApplication.getAppContext(),"doctor_sp","appointmentsType","consultation");
                    Intent lockContent = new Intent(context, NoticeDialogActivity.class);
                    lockContent.putExtra("title",pushType);
                    lockContent.putExtra("customContent",customContent);
                    lockContent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(lockContent);



                    // The explicit NoticeReceiver component delivers the tap broadcast to that
                    // class; the action string is set as well.
                    Intent intent1 = new Intent(AppApplication.getAppContext(),NoticeReceiver.class);
                    intent1.setAction("com.privodex.giraffe_doctor.receiver.notice");
                    intent1.putExtra("skipType", 1);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);


                    // getBroadcast sends intent1 to NoticeReceiver when the notification is
                    // tapped, instead of starting an activity.
                    PendingIntent contentIntent=PendingIntent.getBroadcast(AppApplication.getAppContext(),requestCode, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                    notificationBuilder = new NotificationHelper(AppApplication.getAppContext(),1);
                    notificationBuilder.show(contentIntent, R.drawable.ic_launcher, "约诊通知", "约诊用户已经上线等待", "请您及时接诊", true, true, false);

                }

            }else if ("vipAppt".equals(pushType)) {
                // Unlike the two branches above, this one opens no dialog and does not check
                // customContent for null or empty.
                pushMessage = JsonUtils.getValue(customContent, "msg");
                Log.d("推送", "vipAppt");
                Intent intent1 = new Intent(AppApplication.getAppContext(),NoticeReceiver.class);
                intent1.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent1.putExtra("skipType", 1);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent contentIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                notificationBuilder = new NotificationHelper(AppApplication.getAppContext(),1);
                notificationBuilder.show(contentIntent, R.mipmap.ic_launcher, "约诊通知", pushMessage, "请及时上线", true, true, false);

            }else if("newAppt".equals(pushType)){
                pushMessage = JsonUtils.getValue(customContent, "msg");
                Log.d("推送", "newAppt");
                // The Gson result object supplies apptId, which rides on the tap broadcast with
                // skipType 2 so NoticeReceiver can open ReferralDetailActivity for that
                // appointment.
                PushApptBean bean =new Gson().fromJson(customContent, PushApptBean.class);
                PushApptBean.ResultBean resultBean =bean.getResult();

                Intent intent1 = new Intent(AppApplication.getAppContext(),NoticeReceiver.class);
                intent1.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent1.putExtra("skipType", 2);
                intent1.putExtra("apptId",resultBean.getApptId());
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent contentIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                notificationBuilder = new NotificationHelper(AppApplication.getAppContext(),1);
                notificationBuilder.show(contentIntent, R.mipmap.ic_launcher, "新的预约", pushMessage, "点击查看", true, true, false);

            }else if("patientCancelAppt".equals(pushType)){
                pushMessage = JsonUtils.getValue(customContent, "msg");
                Log.d("推送", "patientCancelAppt");
                // Same payload class, skipType and apptId route as newAppt; only the notification
                // title differs.
                PushApptBean bean =new Gson().fromJson(customContent, PushApptBean.class);
                PushApptBean.ResultBean resultBean =bean.getResult();

                Intent intent1 = new Intent(AppApplication.getAppContext(),NoticeReceiver.class);
                intent1.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent1.putExtra("skipType", 2);
                intent1.putExtra("apptId",resultBean.getApptId());
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent contentIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                notificationBuilder = new NotificationHelper(AppApplication.getAppContext(),1);
                notificationBuilder.show(contentIntent, R.mipmap.ic_launcher, "预约被取消", pushMessage, "点击查看", true, true, false);

            }else if("patientSubmitAttr".equals(pushType)){
                pushMessage = JsonUtils.getValue(customContent, "msg");
                Log.d("推送", "patientSubmitAttr");
                // Parsed with PushAttrBean, but routed exactly as newAppt: skipType 2 with apptId.
                PushAttrBean bean2 =new Gson().fromJson(customContent, PushAttrBean.class);
                PushAttrBean.ResultBean resultBean2 =bean2.getResult();

                Intent intent1 = new Intent(AppApplication.getAppContext(),NoticeReceiver.class);
                intent1.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent1.putExtra("skipType", 2);
                intent1.putExtra("apptId",resultBean2.getApptId());
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent contentIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                notificationBuilder = new NotificationHelper(AppApplication.getAppContext(),1);
                notificationBuilder.show(contentIntent, R.mipmap.ic_launcher, "病人约诊资料提醒", pushMessage, "点击查看", true, true, false);

            }else if("newVisit".equals(pushType)){
                // fvisitNeedFresh is set to true before notifying. The newBucket,
                // patientQuestionnaire and both consultation branches set it too.
                SharedPrefsUtil.putValue(AppApplication.getAppContext(),"doctor_sp","fvisitNeedFresh",true);

                pushMessage = JsonUtils.getValue(customContent, "msg");
                Log.d("推送", "newVisit");
                PushVisitBean visit =new Gson().fromJson(customContent, PushVisitBean.class);
                PushVisitBean.ResultBean resultBean =visit.getResult();

                Intent intent1 = new Intent(AppApplication.getAppContext(),NoticeReceiver.class);
                intent1.setAction("com.privodex.giraffe_doctor.receiver.notice");
                // skipType 4 with fvisitId makes NoticeReceiver open FVisitAnswerActivity for that
                // id.
                intent1.putExtra("skipType", 4);
                intent1.putExtra("fvisitId",resultBean.getFvisitId());
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent contentIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                notificationBuilder = new NotificationHelper(AppApplication.getAppContext(),1);
                notificationBuilder.show(contentIntent, R.mipmap.ic_launcher, "病人提问提醒", pushMessage, "点击查看", true, true, false);
            }else if("newBucket".equals(pushType)){
                SharedPrefsUtil.putValue(AppApplication.getAppContext(),"doctor_sp","fvisitNeedFresh",true);

                pushMessage = JsonUtils.getValue(customContent, "msg");
                Log.d("推送", "newVisit");
                Intent intent1 = new Intent(AppApplication.getAppContext(),NoticeReceiver.class);
                intent1.setAction("com.privodex.giraffe_doctor.receiver.notice");
                // skipType 1 with no id: a tap only brings up MainActivity.
                intent1.putExtra("skipType", 1);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent contentIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder = new NotificationHelper(AppApplication.getAppContext(),1);
                notificationBuilder.show(contentIntent, R.mipmap.ic_launcher, "病人购买套餐",pushMessage, "点击查看", true, true, false);
            }else if("patientQuestionnaire".equals(pushType)){
                // Same flag write and skipType 1 route as newBucket; only the notification title
                // differs.
                SharedPrefsUtil.putValue(AppApplication.getAppContext(),"doctor_sp","fvisitNeedFresh",true);

                pushMessage = JsonUtils.getValue(customContent, "msg");
                Log.d("推送", "newVisit");
                Intent intent1 = new Intent(AppApplication.getAppContext(),NoticeReceiver.class);
                intent1.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent1.putExtra("skipType", 1);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent contentIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder = new NotificationHelper(AppApplication.getAppContext(),1);
                notificationBuilder.show(contentIntent, R.mipmap.ic_launcher, "病人填写了哮喘测评", pushMessage, "点击查看", true, true, false);
            }else if("doctorSendConsultation".equals(pushType)){
                SharedPrefsUtil.putValue(AppApplication.getAppContext(),"doctor_sp","fvisitNeedFresh",true);

                pushMessage = JsonUtils.getValue(customContent, "msg");
                Log.d("推送", "newVisit");
                PushConsultationBean consultation =new Gson().fromJson(customContent, PushConsultationBean.class);
                PushConsultationBean.ResultBean resultBean =consultation.getResult();
                Intent intent1 = new Intent(AppApplication.getAppContext(),NoticeReceiver.class);
                intent1.setAction("com.privodex.giraffe_doctor.receiver.notice");
                // skipType 5 with consultationId makes NoticeReceiver open
                // ConsultationDetailActivity.
                intent1.putExtra("skipType", 5);
                intent1.putExtra("consultationId",resultBean.getConsultationId());
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent contentIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder = new NotificationHelper(AppApplication.getAppContext(),1);
                notificationBuilder.show(contentIntent, R.mipmap.ic_launcher, "有医生向你发起会诊请求", pushMessage, "点击查看", true, true, false);

            }else if("doctorConsultation".equals(pushType)){
                SharedPrefsUtil.putValue(AppApplication.getAppContext(),"doctor_sp","fvisitNeedFresh",true);

                pushMessage = JsonUtils.getValue(customContent, "msg");
                Log.d("推送", "newVisit");
                // Same payload and skipType 5 route as doctorSendConsultation; only the
                // notification title differs.
                PushConsultationBean consultation =new Gson().fromJson(customContent, PushConsultationBean.class);
                PushConsultationBean.ResultBean resultBean =consultation.getResult();

                Intent intent1 = new Intent(AppApplication.getAppContext(),NoticeReceiver.class);
                intent1.setAction("com.privodex.giraffe_doctor.receiver.notice");
                intent1.putExtra("skipType", 5);
                intent1.putExtra("consultationId",resultBean.getConsultationId());
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent contentIntent = PendingIntent.getBroadcast(AppApplication.getAppContext(), requestCode, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                notificationBuilder = new NotificationHelper(AppApplication.getAppContext(),1);
                notificationBuilder.show(contentIntent, R.mipmap.ic_launcher, "您的会诊有了新回复", pushMessage, "点击查看", true, true, false);
            }




        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // getInt returns 0 when the id extra is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            // Every other action is only logged.
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra, choosing the getter by key. The id is read as an int, the
        // connection flag as a boolean, EXTRA is expanded as JSON, and every other key is read as
        // a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA string adds no line; continue moves on to the next key.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    // Each JSON field gets its own line under the EXTRA key. Example:
                    // {"title":"newAppt","key":"k1"} yields "key:cn.jpush.android.EXTRA, value:
                    // [title - newAppt]" and a similar line for key.
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed EXTRA JSON is only logged, and the other keys still appear in the
                    // result.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
