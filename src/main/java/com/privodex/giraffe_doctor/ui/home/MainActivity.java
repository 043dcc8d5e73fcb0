/*
 * Hosts the doctor's home screen, where a bottom bar switches among three fragments kept in one
 * container by hiding the current one and showing or adding the selected one. At start-up,
 * onCreate and initView reset dialog and acceptance flags in the doctor_sp preferences, start
 * GiraffeService and subscribe to bus events through mRxManager. Those event handlers show
 * prompts, open the video chat screen or send the doctor back to login, and several use boolean
 * preference flags so the same dialog is not stacked twice. Back needs a second press within two
 * seconds to finish, and onDestroy and the forced-logout event run the same service stop sequence.
 */
package com.privodex.giraffe_doctor.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.util.CommonUtils;
import com.privodex.giraffe_doctor.util.NotificationHelper;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.util.UpdateHelper;
import com.privodex.giraffe_doctor.bean.CreateSessionBean;
import com.privodex.giraffe_doctor.service.GiraffeService;
import com.privodex.giraffe_doctor.ui.activity.LoginActivity;
import com.privodex.giraffe_doctor.ui.fragment.HomeHallFragment;
import com.privodex.giraffe_doctor.ui.fragment.HomePatientFragment;
import com.privodex.giraffe_doctor.ui.fragment.HomeProfileFragment;
import com.privodex.giraffe_doctor.ui.video.VideoChatViewActivity;
import com.google.gson.Gson;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.ToastUtil;
import com.qmuiteam.qmui.b.d;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.xdandroid.hellodaemon.AbsWorkService;
import com.xdandroid.hellodaemon.DaemonEnv;
import com.xdandroid.hellodaemon.IntentWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by MainActivity$$ViewBinder during binding and null until then, which is why
     * onSaveInstanceState checks it.
     */
    @Bind(R.id.bottomBar)
    BottomBar bbl;
    /**
     * The fragment shown last; switchFragment hides it before showing the next one and then
     * replaces it.
     */
    private Fragment currentFragment;
    /**
     * Set by the first back press in exit() and cleared two seconds later by mHandler.
     */
    private boolean isExit; // 判断双击退出应用的标志位
    private String res;
    /**
     * Any message clears isExit; exit() posts one with a 2000 ms delay, which closes the window
     * for a second press.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    private boolean isSelect = false;
    private boolean isWhiteListMatters = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Created together with the activity, but after recreation switchFragment prefers the instance
     * the FragmentManager restored under the same tag, so these may not be the ones on screen.
     */
    private HomeHallFragment homeHallFragment = new HomeHallFragment();// 大厅
    private HomePatientFragment homePatientFragment = new HomePatientFragment();//患者
    private HomeProfileFragment homeProfileFragment = new HomeProfileFragment();//个人信息

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        // Starts an update check as soon as the activity is created.
        org.lzh.framework.updatepluginlib.a_2 updater = UpdateHelper.createUpdater(MainActivity.this);
        updater.checkUpdate();
        LogUtils.logi("MainActivity onCreate");
        SharedPrefsUtil.remove(mContext, "doctor_sp", "isAccept");//当程序进入Mainactivity移除isAccept标识
        // Resets both dialog guards so a true value left by an earlier run, for example one that
        // ended while a dialog was open, cannot block later prompts.
        SharedPrefsUtil.putValue(mContext, "doctor_sp", "sessionUnuseDialogShowing", false);
        SharedPrefsUtil.putValue(mContext, "doctor_sp", "logoutDialogShowing", false);//判断上次检视的时候是否已有对话框存在
        // The whitelist prompt runs only while the stored flag is false, because the flag is read
        // with a default of false and stored as true right after the prompt is requested.
        boolean iswhitelistmatters = (boolean) SharedPrefsUtil.getValue(mContext, "doctor_sp", "iswhitelistmatters", false);
        if (!iswhitelistmatters) {
            LogUtils.logi("MainActivity isWhiteListMatters=" + isWhiteListMatters);
            IntentWrapper.whiteListMatters(this, "康源医疗服务的正常运行");
            SharedPrefsUtil.putValue(mContext, "doctor_sp", "iswhitelistmatters", true);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Runs in this order: personal data and config first, then the service is started, then
        // the bus subscriptions are made, and last the doctor status is updated with false.
        initPersonalData();
        initJob();
        initRx();
        CommonUtils.updateDoctorStatus(false);
    }

    /**
     * Builds a transaction but does not commit it, so callers must call commit(). The tag is the
     * fragment's class name, so the container holds one instance per class. For example, choosing
     * the patient tab while hall is current hides hall and then either shows the existing patient
     * fragment or adds it under its class-name tag.
     */
    private FragmentTransaction switchFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Reuses a fragment the FragmentManager re-created under this tag, so recreating the
        // activity does not add a second copy on top of the restored one.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
        if (restored != null) {
            fragment = restored;
        }
        if (fragment.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.show(fragment);
        } else {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.add(R.id.fragment, fragment, fragment.getClass().getName());
        }
        // Updated before the commit, so the next call hides this fragment.
        currentFragment = fragment;
        return ft;
    }

    /**
     * 订阅监听
     */
    private void initRx() {
        // After a refused consultation, tells the doctor the status is now not accepting, unless
        // RefusedPrompt was set by an earlier "don't remind" choice.
        mRxManager.on("0x0020", new Action1<String>() {
            @Override
            public void call(String s) {
                boolean RefusedPrompt = (boolean) SharedPrefsUtil.getValue(mContext, "doctor_sp", "RefusedPrompt", false);
                if (!RefusedPrompt) {
                    new QMUIDialog.MessageDialogBuilder(MainActivity.this)
                            .setTitle("提示")
                            .setMessage("由于您已经拒绝接诊，已将您的状态调整为-暂不接诊")
                            .addAction("不再提醒", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    // Saves the opt-out, so later 0x0020 events show nothing.
                                    SharedPrefsUtil.putValue(mContext, "doctor_sp", "RefusedPrompt", true);
                                    dialog.dismiss();
                                }
                            })
                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
        // There is no preference guard here, so each event shows its own dialog.
        mRxManager.on("doctorMissNotAvailable0x0023", new Action1<String>() {
            @Override
            public void call(String telephone) {
                new QMUIDialog.MessageDialogBuilder(MainActivity.this)
                        .setTitle("提示")
                        .setMessage("由于您长时间未点击接收病人，已将为您自动拒绝，并将您的状态调整为-暂不接诊")
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        // Parses the payload twice: Gson fills the bean that supplies the room and visit ids, and
        // JSONObject reads status and return_msg. A missing status or return_msg key throws
        // JSONException, which is only printed, so no branch runs.
        mRxManager.on("createSessionError0x0005", new Action1<String>() {
            @Override
            public void call(String s) {
                CreateSessionBean createSessionBean = new Gson().fromJson(s, CreateSessionBean.class);
                try {
                    JSONObject jsobj = new JSONObject(s);
                    String resultstatus = jsobj.getString("status");
                    String return_msg = jsobj.getString("return_msg");
                    // Status 200 marks the service as working and restarts GiraffeService with the
                    // same three steps as initJob.
                    if ("200".equals(resultstatus)) {
                        SharedPrefsUtil.putValue(mContext, "doctor_sp", "serviceisworking", true);
                        GiraffeService.running = false;
                        DaemonEnv.startServiceMayBind(GiraffeService.class);
                    } else if ("10007".equals(resultstatus)) {
                        ToastUtil.showLong(return_msg);
                        SharedPrefsUtil.putValue(mContext, "doctor_sp", "RestartVideo", true);
                        startVCDoctor(createSessionBean.getResult().getSession().getRoomId() + "", createSessionBean.getResult().getSession().getVisitId() + "");
                    } else if ("10008".equals(resultstatus)) {
                        ToastUtil.showLong(return_msg);
                    } else {
                        // Any other status gets the same handling as sessionUnuseFlag: the
                        // login-expired dialog, guarded by sessionUnuseDialogShowing so only one
                        // is open at a time.
                        boolean sessionUnuseDialogShowing = (boolean) SharedPrefsUtil.getValue(mContext, "doctor_sp", "sessionUnuseDialogShowing", false);
                        if (!sessionUnuseDialogShowing) {
                            new QMUIDialog.MessageDialogBuilder(MainActivity.this)
                                    .setTitle("提示")
                                    .setMessage("您的登录已失效，请重新登录")
                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            // Clears the guard before leaving, so a later session
                                            // loss can prompt again.
                                            SharedPrefsUtil.putValue(mContext, "doctor_sp", "sessionUnuseDialogShowing", false);
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            // CLEAR_TASK together with NEW_TASK starts login in a
                                            // fresh task and drops the activities of the current
                                            // one.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);
                                            dialog.dismiss();
                                            finish();
                                        }
                                    }).show();
                            // Set right after show(), so a second event that arrives while the
                            // dialog is open finds the guard true and does nothing.
                            SharedPrefsUtil.putValue(mContext, "doctor_sp", "sessionUnuseDialogShowing", true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Handles a forced logout because the account signed in elsewhere: it stops service work,
        // marks serviceisworking false and shows one guarded relogin dialog.
        mRxManager.on("logoutFlag", new Action1<Boolean>() {
            @Override
            public void call(Boolean logoutFlag) {
                AbsWorkService.c();
                GiraffeService.start();
                SharedPrefsUtil.putValue(mContext, "doctor_sp", "serviceisworking", false);
                boolean logoutDialogShowing = (boolean) SharedPrefsUtil.getValue(mContext, "doctor_sp", "logoutDialogShowing", false);
                if (!logoutDialogShowing) {
                    new QMUIDialog.MessageDialogBuilder(mContext)
                            .setTitle("提示")
                            .setMessage("您的账号在另一地点登录，您已经被下线")
                            .addAction("重新登录", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MainActivity.this.startActivity(intent);
                                    dialog.dismiss();
                                    // Unlike the session-expired dialog, this one clears its guard
                                    // after dismiss and does not call finish(), so the CLEAR_TASK
                                    // flag is what removes this screen.
                                    SharedPrefsUtil.putValue(mContext, "doctor_sp", "logoutDialogShowing", false);
                                }
                            }).show();
                    SharedPrefsUtil.putValue(mContext, "doctor_sp", "logoutDialogShowing", true);
                }
            }
        });
        // The Boolean argument is not read, so any post shows the login-expired dialog once, with
        // the same guard and steps as the fallback branch of createSessionError0x0005.
        mRxManager.on("sessionUnuseFlag", new Action1<Boolean>() {
            @Override
            public void call(Boolean logoutFlag) {
                boolean sessionUnuseDialogShowing = (boolean) SharedPrefsUtil.getValue(mContext, "doctor_sp", "sessionUnuseDialogShowing", false);
                if (!sessionUnuseDialogShowing) {
                    new QMUIDialog.MessageDialogBuilder(MainActivity.this)
                            .setTitle("提示")
                            .setMessage("您的登录已失效，请重新登录")
                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    SharedPrefsUtil.putValue(mContext, "doctor_sp", "sessionUnuseDialogShowing", false);
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                    SharedPrefsUtil.putValue(mContext, "doctor_sp", "sessionUnuseDialogShowing", true);
                }
            }
        });
        mRxManager.on("0x0019", new Action1<String>() {
            @Override
            public void call(String type) {
                // Only logs the payload.
                LogUtils.logi("0x0019" + type);
            }
        });
    }


    /**
     * Passes the channel under key ecHANEL and the visit id under EXTRA_VISIT_ID, then finishes
     * this activity so it is no longer in the back stack.
     */
    public void startVCDoctor(String channel, String id) {
        Intent intent = new Intent(MainActivity.this, VideoChatViewActivity.class);
        intent.putExtra("ecHANEL", channel);
        intent.putExtra("EXTRA_VISIT_ID", id);
        startActivity(intent);
        finish();
    }

    /**
     * 初始化数据
     */
    private void initPersonalData() {
        com.qmuiteam.qmui.b.e.a(ContextCompat.getColor(this, R.color.light_gray)
                , ContextCompat.getColor(this, R.color.white)
                , d.a(this, 1)
                , true);
        // Asks DoctorApi for the config value doctorAT after its network check; the return value
        // is not used here.
        DoctorApi.getInstance().checkNetwork().getConfigValue("doctorAT");
    }

    /**
     * bottom bar 设置
     */
    @Override
    public void setListener() {
        // Each tab id maps to one fragment and commits right away, and a tab id not listed leaves
        // the screen unchanged. home_tab_answer shows the profile fragment and home_tab_referral
        // shows the patient fragment.
        bbl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                switch (tabId) {
                    //大厅
                    case R.id.home_tab_hall:
                        switchFragment(homeHallFragment).commit();
                        break;
                    //个人信息
                    case R.id.home_tab_answer:
                        switchFragment(homeProfileFragment).commit();
                        break;
                    //推荐
                    case R.id.home_tab_referral:
                        switchFragment(homePatientFragment).commit();
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super.onKeyDown is skipped and exit() runs instead; all other keys go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Needs a double press to exit. The first press sets isExit, shows a toast and schedules the
     * reset 2000 ms later, and a press before then finishes. For example, presses at 0 s and 1.5 s
     * finish the activity, while presses at 0 s and 2.5 s only show the toast twice.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(MainActivity.this, "再按一次返回键退出应用", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        LogUtils.loge("onSaveInstanceState进来了1");
        // If binding has not happened yet, bbl is null and no tab id is saved.
        if (null != bbl) {
            LogUtils.loge("onSaveInstanceState进来了2");
            savedInstanceState.putInt("HOME_CURRENT_TAB_POSITION", bbl.getCurrentTabId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logi("MainActivity onResume");
        // Clears notifications through NotificationHelper each time the screen comes back to the
        // foreground.
        NotificationHelper manager = new NotificationHelper(mContext, 1);
        manager.cancelNotifications();
        // After a finished video call, the status is set back to true only if isAccept is stored.
        // videoIsFinish is cleared only in that case, so when isAccept is false it stays set for
        // the next resume.
        boolean videoIsFinish = (boolean) SharedPrefsUtil.getValue(mContext, "doctor_sp", "videoIsFinish", false);
        if (videoIsFinish) {
            boolean accept = (boolean) SharedPrefsUtil.getValue(mContext, "doctor_sp", "isAccept", false);
            if (accept) {
                CommonUtils.updateDoctorStatus(true);
                SharedPrefsUtil.putValue(mContext, "doctor_sp", "videoIsFinish", false);
            }
        } else {
            // When there was no finished call and isSelect is true, posts a status-200 JSON to one
            // of two events, chosen by isAccept.
            if (isSelect) {
                boolean isAccept = (boolean) SharedPrefsUtil.getValue(mContext, "doctor_sp", "isAccept", false);
                if (isAccept) {
                    mRxManager.post("startConsultation0x0011", "{\"status\":\"200\"}");
                } else {
                    mRxManager.post("doctorNotAvailable0x0018", "{\"status\":\"200\"}");
                }
            }
        }
        // Subscribes on every resume; a true appExit post finishes the activity and a false one
        // does nothing.
        mRxManager.on("appExit", new Action1<Boolean>() {
            @Override
            public void call(Boolean isExit) {
                if (isExit) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.logi("onDestroy()");
        // Runs the same stop sequence as the logoutFlag handler, then marks the service as not
        // working.
        AbsWorkService.c();
        GiraffeService.start();
        SharedPrefsUtil.putValue(mContext, "doctor_sp", "serviceisworking", false);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back handling is left to IntentWrapper.
        IntentWrapper.onBackPressed(MainActivity.this);

    }

    /**
     * Handles system-dialog close broadcasts. The home-key and recent-apps reasons get identical
     * handling, and any other reason, or a missing one, is ignored.
     */
    class InnerRecevier extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        // Only when isSelect and a stored isAccept are both true does leaving the
                        // app set the status to false and warn the doctor, unless isRemindOut was
                        // set by "don't remind".
                        if (isSelect) {
                            boolean isAccept = (boolean) SharedPrefsUtil.getValue(mContext, "doctor_sp", "isAccept", false);
                            if (isAccept) {
                                CommonUtils.updateDoctorStatus(false);
                                boolean isRemindOut = (boolean) SharedPrefsUtil.getValue(mContext, "doctor_sp", "isRemindOut", false);
                                if (!isRemindOut) {
                                    new QMUIDialog.MessageDialogBuilder(MainActivity.this)
                                            .setTitle("提示")
                                            .setMessage("系统已经自动调整您的状态为\n-暂不接诊\n(接诊过程中请不要退出)")
                                            .addAction("不再提醒", new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    // Saves the opt-out for both the home and
                                                    // recent-apps warnings, since they share
                                                    // isRemindOut.
                                                    SharedPrefsUtil.putValue(mContext, "doctor_sp", "isRemindOut", true);
                                                    dialog.dismiss();
                                                }
                                            })
                                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            }
                        }
                    } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                        // Same steps as the home-key branch.
                        if (isSelect) {
                            boolean isAccept = (boolean) SharedPrefsUtil.getValue(mContext, "doctor_sp", "isAccept", false);
                            if (isAccept) {
                                CommonUtils.updateDoctorStatus(false);
                                boolean isRemindOut = (boolean) SharedPrefsUtil.getValue(mContext, "doctor_sp", "isRemindOut", false);
                                if (!isRemindOut) {
                                    new QMUIDialog.MessageDialogBuilder(MainActivity.this)
                                            .setTitle("提示")
                                            .setMessage("系统已经自动调整您的状态为\n-暂不接诊\n(接诊过程中请不要退出)")
                                            .addAction("不再提醒", new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    SharedPrefsUtil.putValue(mContext, "doctor_sp", "isRemindOut", true);
                                                    dialog.dismiss();
                                                }
                                            })
                                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks serviceisworking true and clears GiraffeService.running before asking DaemonEnv to
     * start the service; the createSessionError0x0005 handler repeats these three steps for status
     * 200.
     */
    private void initJob() {
        SharedPrefsUtil.putValue(mContext, "doctor_sp", "serviceisworking", true);
        GiraffeService.running = false;
        DaemonEnv.startServiceMayBind(GiraffeService.class);
    }
}
