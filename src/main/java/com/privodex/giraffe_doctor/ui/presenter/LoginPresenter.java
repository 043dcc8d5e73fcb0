/*
 * Runs doctor login in two steps. doctorLogin sends the account, password and stored UniqueID. On
 * a 200 reply the handler stores the doctor id, auto-login key and period time in doctor_sp, then
 * asks mModel to create a session. The session reply opens MainActivity, opens the video call
 * screen, or only shows a message. Non-200 login replies and JSON errors close the progress
 * dialog.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.CreateSessionBean;
import com.privodex.giraffe_doctor.bean.LoginResultBean;
import com.privodex.giraffe_doctor.ui.contract.LoginContract;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.commonutils.FormatUtil;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends LoginContract.Presenter{

    /**
     * Set once the createSession0x0005 handler is registered; since it is per instance, a new
     * presenter registers the handler again.
     */
    private boolean mSessionHandlerAdded;

    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("doctorLogin0x0003", new Action1<String>() {
            @Override
            public void call(String res) {
                // the response carries the auto-login key, so its body is not logged
                LogUtils.logi("doctorLogin0x0003"+"login success");
                try {
                    JSONObject object = new JSONObject(res);
                    String status = object.getString("status");
                    // return_msg is read before the status check, so a reply without it goes to
                    // the catch block even when status is 200.
                    String msg = object.getString("return_msg");
                    if ("200".equals(status)) {
                        LoginResultBean loginResultBean=new Gson().fromJson(object.getString("result"),LoginResultBean.class);
                        // Gson gives null for a null or empty result, and that ends the handler
                        // before anything is stored or a session requested.
                        if (loginResultBean==null){
                            return;
                        }
                        SharedPrefsUtil.putValue(mContext,"doctor_sp","doctorId",loginResultBean.getDoctor().getDoctorId());
                        SharedPrefsUtil.putValue(mContext,"doctor_sp","doctorAutoLoginKey",loginResultBean.getAutoLoginKey());
                        // periodTime arrives as a string and is stored as an int, so "30" is saved
                        // as 30.
                        SharedPrefsUtil.putValue(mContext,"doctor_sp","perReferralTime",Integer.parseInt(loginResultBean.getPeriodTime()));
                        String doctorId= (String)SharedPrefsUtil.getValue(mContext,"doctor_sp","doctorId","");
                        String visitId=(String)SharedPrefsUtil.getValue(mContext,"common_sp", "UniqueID","");
                        // createSession runs on every successful login, even when the guard below
                        // returns; the stored UniqueID fills both the second and the third
                        // argument.
                        mModel.createSession(doctorId,visitId,visitId,"1");
                        // The session reply's handler is added once, however often the doctor
                        // logs in on this screen.
                        if (mSessionHandlerAdded) {
                            return;
                        }
                        mSessionHandlerAdded = true;
                        // The session reply is parsed twice: into CreateSessionBean for the room
                        // and visit ids, and into a JSONObject for status and return_msg. The
                        // progress dialog closes before any branch runs.
                        mRxManage.on("createSession0x0005", new Action1<String>() {
                            @Override
                            public void call(String response) {
                                CreateSessionBean resultBean = new Gson().fromJson(response, CreateSessionBean.class);
                                try {
                                    JSONObject object = new JSONObject(response);
                                    String status = object.getString("status");
                                    String msg = object.getString("return_msg");
                                    mView.cancelProgressDialog();
                                    if ("200".equals(status)) {
                                        // Finishing the login activity takes it off the back
                                        // stack, so Back from MainActivity does not return to
                                        // login.
                                        mActivity.finish();
                                        mActivity.startActivity(new Intent(mActivity, MainActivity.class));
                                    } else if ("10007".equals(status)) {
                                        ToastUtil.showLong(msg);
                                        SharedPrefsUtil.putValue(mContext,"doctor_sp","RestartVideo",true);
                                        // Prefixing "" turns each id into a string, so room id
                                        // 1234 becomes "1234".
                                        mView.startVCDoctor("" + resultBean.getResult().getSession().getRoomId(),
                                                "" + resultBean.getResult().getSession().getVisitId());
                                    } else if ("10008".equals(status)) {
                                        ToastUtil.showLong(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else if ("10031".equals(status)){
                        ToastUtil.showLong(msg);
                        mView.cancelProgressDialog();
                    }else if ("10024".equals(status)){
                        ToastUtil.showLong(msg);
                        mView.cancelProgressDialog();
                    }else if ("10026".equals(status)){
                        ToastUtil.showLong(msg);
                        mView.cancelProgressDialog();
                    }else {
                        ToastUtil.showLong(msg);
                        mView.cancelProgressDialog();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.cancelProgressDialog();
                }
            }
        });
    }

    @Override
    public void doctorLogin(String accout, String pwd) {
        mModel.doctorLogin(accout,pwd, (String) SharedPrefsUtil.getValue(mContext,"common_sp", "UniqueID",""));
    }
    @Override
    public boolean checkPhone(String tellPhone) {
        // Empty input and a number rejected by FormatUtil.isMobileNO get the same toast and return
        // false; only a non-empty number that passes returns true.
        if (TextUtils.isEmpty(tellPhone)){
            ToastUtil.showLong("手机号码填写有误，请重新填写");
            return false;
        }else if (!FormatUtil.isMobileNO(tellPhone)){
            ToastUtil.showLong("手机号码填写有误，请重新填写");
            return false;
        }else {
            return true;
        }
    }
}
