/*
 * Runs when a notification built by MyReceiver is tapped and opens a screen chosen by the integer
 * skipType extra. If AppProcessChecker reports the app process alive and a running task has an
 * activity of this package on top, skipType picks the target: 1 opens MainActivity, while 2, 4 and
 * 5 start MainActivity with a detail activity above it. The detail activity receives the apptId,
 * fvisitId or consultationId extra. In every other case the app's launcher intent is started.
 */
package com.privodex.giraffe_doctor.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.privodex.giraffe_doctor.util.AppProcessChecker;
import com.privodex.giraffe_doctor.ui.activity.ConsultationDetailActivity;
import com.privodex.giraffe_doctor.ui.activity.FVisitAnswerActivity;
import com.privodex.giraffe_doctor.ui.activity.ReferralDetailActivity;
import com.privodex.giraffe_doctor.ui.home.MainActivity;

import java.util.List;

/**
 * 点击通知后根据 skipType 打开对应界面
 */
public class NoticeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // getInt returns 0 when skipType is absent. Neither 0 nor 3 matches a case in the switch
        // below.
        int skipType=bundle.getInt("skipType");
        Log.i("NoticeReceiver----","NoticeReceiver:"+skipType);

        // Used only to list running tasks and find one whose top activity belongs to this package.
        ActivityManager manager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));

        String packageName = context.getPackageName();
        boolean processAlive = AppProcessChecker.isProcessAlive(context, packageName);
        if (processAlive){//如果进程存在
            // Use to distinguish activity is top or not
            Log.i("NoticeReceiver----", "the app process is alive");
            boolean isContains = true;
            // A task counts as this app's when its top activity is in this package. The first such
            // task runs the switch once and ends the loop.
            List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(100);
            // The first matching task ends the loop. If skipType matches no case there, nothing is
            // started, and isContains is still cleared, so the launcher fallback is skipped as
            // well.
            for (ActivityManager.RunningTaskInfo runningTask : runningTasks) {
                String packageName1 = runningTask.topActivity.getPackageName();
                if (packageName1.equals(packageName)) {
                    Intent promoteIntent = null;
                    switch (skipType){
                        case 1:
                            promoteIntent = new Intent(context, MainActivity.class);
                            promoteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(promoteIntent);
                            break;
                        case 2:
                            String apptId=bundle.getString("apptId");

                            Intent mainIntent = new Intent(context, MainActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK on the first Intent lets startActivities run
                            // from a receiver context. The array puts MainActivity under the
                            // detail screen, so Back returns to the main screen.
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            promoteIntent = new Intent(context, ReferralDetailActivity.class);
                            promoteIntent.putExtra("apptId",apptId);
                            promoteIntent.putExtra("isFromMedicalRecord",false);
                            promoteIntent.putExtra("isFromConsultation",false);
                            promoteIntent.putExtra("apptId",apptId);
                            context.startActivities(new Intent[]{mainIntent,promoteIntent});
                            break;
                        case 4:
                            String fvisitId=bundle.getString("fvisitId");

                            Intent intentMain = new Intent(context, MainActivity.class);
                            intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            promoteIntent = new Intent(context, FVisitAnswerActivity.class);
                            promoteIntent.putExtra("selectFVisitId",fvisitId);
                            context.startActivities(new Intent[]{intentMain,promoteIntent});
                            break;
                        case 5:
                            String consultationId=bundle.getString("consultationId");

                            Intent intentMain1 = new Intent(context, MainActivity.class);
                            intentMain1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            promoteIntent = new Intent(context, ConsultationDetailActivity.class);
                            promoteIntent.putExtra("selectConsultationId",consultationId);
                            promoteIntent.putExtra("isMeAccept",true);


                            context.startActivities(new Intent[]{intentMain1,promoteIntent});
                            break;
                    }
                    // Clearing this marks that a task of this app was found and handled, which
                    // stops the launcher fallback below.
                    isContains = false;
                    break;
                }
            }

        if (isContains) {
            // Reached when no running task has an activity of this package on top. The launcher
            // intent with NEW_TASK and RESET_TASK_IF_NEEDED brings the app up as a tap on its
            // home-screen icon would, with no detail screen.
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            context.startActivity(launchIntentForPackage);
        }
    } else {

            switch (skipType){
                case 1:

                    break;
                case 2:
                    String apptId=bundle.getString("apptId");
                    break;
                case 3:
                    String orderId=bundle.getString("orderId");
                    break;
            }
        Log.i("NotificationReceiver", "the app process is dead");
        // On this path only the launcher intent is started, so no skipType-specific screen opens
        // and no id from the extras is forwarded.
        final Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntentForPackage);
    }
}
}
