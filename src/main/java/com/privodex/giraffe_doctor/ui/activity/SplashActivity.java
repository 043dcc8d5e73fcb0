/*
 * Decides where the app goes after the splash screen. initView reads the saved auto-login key and
 * requests runtime permissions. Whether they are granted or denied, after one second it stores the
 * device's unique id, starts push messaging with that id as the alias, and calls _doSkip. _doSkip
 * sends an auto-login request when a key exists and, on success, a session request. Each reply
 * arrives through mRxManager under a named event, and its status code picks the main screen, a
 * video call, or the login screen. Each branch that opens a screen also finishes this activity.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.app.AppApplication;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.AutoLoginResultBean;
import com.privodex.giraffe_doctor.bean.CreateSessionBean;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.privodex.giraffe_doctor.ui.video.VideoChatViewActivity;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.ToastUtil;
import com.nathan.common.commonutils.UniqueIDUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class SplashActivity extends BaseActivity
{
    /**
     * Set on the first _doSkip call, so the login flow and its listeners run at most once even if
     * _doSkip is called again.
     */
    private boolean mIsSkip = false;
    /**
     * An empty value means no key was saved, which sends the user straight to login with no
     * network call.
     */
    private String autoLoginKey;
    @Bind(R.id.Rel_bg)
    RelativeLayout RelBg;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_splash;
    }

    @Override
    public void setListener()
    {
    }

    @Override
    public void initPresenter()
    {
    }

    @Override
    public void initView()
    {
        // Read before the permission request, so the key is set by the time either delayed
        // callback runs _doSkip.
        autoLoginKey = (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorAutoLoginKey", "");
        SetTranslanteBar();
        // Both outcomes run the same steps, so the app goes on whether or not any of the five
        // permissions are granted.
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
                .onGranted(new Action<List<String>>()
                {
                    @Override
                    public void onAction(List<String> permissions)
                    {
                        // Delays the next steps by 1000 ms, so the splash stays on screen at least
                        // that long after the permission result. The Handler is bound to the
                        // thread that runs this callback.
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Saved under common_sp so that _doSkip can read it back. The same
                                // id is later sent with both the auto-login and the session
                                // requests.
                                SharedPrefsUtil.putValue(mContext, "common_sp", "UniqueID", UniqueIDUtil.getUniqueID(mContext));
                                LogUtils.logi("UniqueID=" + UniqueIDUtil.getUniqueID(mContext));
                                //设置极光推送
                                JPushInterface.setDebugMode(true);
                                JPushInterface.init(AppApplication.getAppContext());
                                // Registers the unique id as the push alias. The callback ignores
                                // the result, so a failed registration does not stop _doSkip.
                                JPushInterface.setAlias(AppApplication.getAppContext(), UniqueIDUtil.getUniqueID(mContext), new TagAliasCallback()
                                {
                                    @Override
                                    public void gotResult(int arg0, String arg1, Set<String> arg2)
                                    {
                                    }
                                });
                                _doSkip();
                            }
                        }, 1000);

                    }
                }).onDenied(new Action<List<String>>()
        {
            @Override
            public void onAction(List<String> permissions)
            {
                // Repeats the granted branch step for step; a change to one belongs in the other.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        SharedPrefsUtil.putValue(mContext, "common_sp", "UniqueID", UniqueIDUtil.getUniqueID(mContext));
                        LogUtils.logi("UniqueID=" + UniqueIDUtil.getUniqueID(mContext));
                        //设置极光推送
                        JPushInterface.setDebugMode(true);
                        JPushInterface.init(AppApplication.getAppContext());
                        JPushInterface.setAlias(AppApplication.getAppContext(), UniqueIDUtil.getUniqueID(mContext), new TagAliasCallback()
                        {
                            @Override
                            public void gotResult(int arg0, String arg1, Set<String> arg2)
                            {
                            }
                        });
                        _doSkip();
                    }
                }, 1000);
            }
        }).start();
    }

    private void _doSkip()
    {
        // Without a key it opens login at once. With a key it sends doctorAutoLogin and waits for
        // the reply event.
        if (!mIsSkip)
        {
            mIsSkip = true;
            LogUtils.logi("autoLogin");
            if (!TextUtils.isEmpty(autoLoginKey))
            {
                // Sends the saved key with the stored unique id. The reply comes back as a JSON
                // string on the doctorAutoLogin0x0004 event, not as a return value.
                DoctorApi.getInstance().checkNetwork().doctorAutoLogin(autoLoginKey, (String) SharedPrefsUtil.getValue(mContext, "common_sp", "UniqueID", ""));
                mRxManager.on("doctorAutoLogin0x0004", new Action1<String>()
                {
                    @Override
                    public void call(String s)
                    {
                        LogUtils.logi("doctorAutoLogin0x0004" + s);
                        try
                        {
                            JSONObject jsonObject = new JSONObject(s);
                            // If "status" or "return_msg" is missing, getString throws
                            // JSONException. The catch below prints it and opens the login
                            // screen.
                            String status = jsonObject.getString("status");
                            String return_msg = jsonObject.getString("return_msg");
                            // Status "200" is success: the nested result is parsed, the doctor id
                            // and period are saved, and then a session is requested.
                            if ("200".equals(status))
                            {
                                Gson gson = new Gson();
                                AutoLoginResultBean bean = gson.fromJson(jsonObject.getString("result"), AutoLoginResultBean.class);
                                SharedPrefsUtil.putValue(mContext, "doctor_sp", "doctorId", bean.getDoctor().getDoctorId());
                                // periodTime arrives as a string but is stored as an int, so it
                                // must be a plain decimal number such as "30".
                                SharedPrefsUtil.putValue(mContext, "doctor_sp", "perReferralTime", Integer.parseInt(bean.getPeriodTime()));
                                // Reads back the id it just saved. The unique id fills two
                                // parameters, and the last argument is the literal "1".
                                DoctorApi.getInstance().checkNetwork().createSession((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), (String) SharedPrefsUtil.getValue(mContext, "common_sp", "UniqueID", ""), (String) SharedPrefsUtil.getValue(mContext, "common_sp", "UniqueID", ""), "1");
                                mRxManager.on("createSession0x0005", new Action1<String>()
                                {
                                    @Override
                                    public void call(String s)
                                    {
                                        // This reply is parsed with Gson into CreateSessionBean
                                        // instead of being read as a JSONObject. Status 200 opens
                                        // the main screen, 10007 resumes a video session, and
                                        // anything else goes to login.
                                        CreateSessionBean bean = new Gson().fromJson(s, CreateSessionBean.class);
                                        String status = bean.getStatus();
                                        String return_msg = bean.getReturn_msg();
                                        if ("200".equals(status))
                                        {
                                            startActivity(MainActivity.class);
                                            finish();
                                        } else if ("10007".equals(status))
                                        {
                                            ToastUtil.showLong(return_msg);
                                            // Records in doctor_sp that a video session is being
                                            // restarted before the video screen opens.
                                            SharedPrefsUtil.putValue(mContext, "doctor_sp", "RestartVideo", true);
                                            // Room and visit ids from the reply's session are
                                            // turned into strings by appending an empty string.
                                            startVCDoctor(bean.getResult().getSession().getRoomId() + "", bean.getResult().getSession().getVisitId() + "");
                                            finish();
                                        } else
                                        {
                                            LogUtils.logi("createSession0x0005" + return_msg);
                                            startActivity(LoginActivity.class);
                                            finish();
                                        }
                                    }
                                });
                            } else if ("10030".equals(status))
                            {
                                // Statuses 10030 and 10024, like any unknown status, only log the
                                // message and go to login.
                                LogUtils.logi("doctorAutoLogin0x0004" + return_msg);
                                startActivity(LoginActivity.class);
                                finish();
                            } else if ("10024".equals(status))
                            {
                                LogUtils.logi("doctorAutoLogin0x0004" + return_msg);
                                startActivity(LoginActivity.class);
                                finish();
                            } else if ("10008".equals(status))
                            {
                                LogUtils.logi("doctorAutoLogin0x0004" + return_msg);
                                // Status 10008 also calls SharedPrefsUtil.clear on doctor_sp, the
                                // file that holds the auto-login key and the doctor id, before
                                // going to login.
                                SharedPrefsUtil.clear(mContext, "doctor_sp");
                                startActivity(LoginActivity.class);//会执行LoginActivity
                                finish();
                            } else
                            {
                                LogUtils.logi("doctorAutoLogin0x0004" + return_msg);
                                startActivity(LoginActivity.class);
                                finish();
                            }
                        } catch (JSONException e)
                        {
                            // A malformed reply, or one missing a required field, ends on the
                            // login screen just like a failed login.
                            e.printStackTrace();
                            startActivity(LoginActivity.class);
                            finish();
                        }
                    }
                });

            } else
            {
                // No saved key: go to login without any network call.
                startActivity(LoginActivity.class);
                finish();
            }
        }
    }

    /**
     * 启动VideoChatView
     */
    private void startVCDoctor(String ecHANEL, String visitId)
    {
        // Passes the room id under the extra ecHANEL and the visit id under EXTRA_VISIT_ID.
        Intent intent = new Intent(this, VideoChatViewActivity.class);
        intent.putExtra("ecHANEL", ecHANEL);
        intent.putExtra("EXTRA_VISIT_ID", visitId);
        startActivity(intent);
        finish();
    }
}
