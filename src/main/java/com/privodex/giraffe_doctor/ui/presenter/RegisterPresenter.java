/*
 * Handles doctor registration. It checks the phone number and password locally, requests a
 * verification message, and submits the registration. checkPhone and checkPwd return false and
 * show a toast on the first rule that fails, so the caller can stop before calling registerDoctor.
 * The registration reply is handled in onStart: success closes the screen, and a few known failure
 * statuses show the server's message.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import android.text.TextUtils;

import com.privodex.giraffe_doctor.ui.contract.RegisterContract;
import com.nathan.common.commonutils.FormatUtil;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends RegisterContract.Presenter {

    @Override
    public void onStart() {

        super.onStart();

        mRxManage.on("registerDoctor0x0001", new Action1<String>() {
            @Override
            public void call(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // return_msg is optional; when it is missing an empty string is used.
                    String return_msg = jsonObject.optString("return_msg");

                    if ("200".equals(status)) {
                        ToastUtil.showLong("注册成功");
                        mActivity.finish();
                    } else if ("10018".equals(status)) {
                        ToastUtil.showLong(return_msg);
                    } else if ("10012".equals(status)) {
                        ToastUtil.showLong(return_msg);
                    } else if ("10024".equals(status)) {
                        ToastUtil.showLong(return_msg);
                    } else if ("10025".equals(status)) {
                        ToastUtil.showLong(return_msg);
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed, or that lacks status, is treated as a failed
                    // registration, and a failure toast is shown.
                    e.printStackTrace();
                    ToastUtil.showLong("注册失败");
                }
            }
        });

        mRxManage.on("sendMessage0x0002", new Action1<String>() {
            @Override
            public void call(String s) {
                // The verification-message reply is only logged, so the view is not told whether
                // sending worked.
                LogUtils.logi("sendMessage0x0002get code success" + s);
            }
        });
    }

    @Override
    public void registerDoctor(String name, String mobile, String password, String code) {
        mModel.registerDoctor(name,mobile,password,code);
    }

    @Override
    public void sendMessage(String mobile) {
        mModel.sendMessage(mobile);
    }

    @Override
    public boolean checkPhone(String mobile) {
        // A null or empty number fails before the format check, so FormatUtil.isMobileNO only ever
        // sees non-empty text.
        if (!TextUtils.isEmpty(mobile) && FormatUtil.isMobileNO(mobile))
            return true;
        else
            ToastUtil.showLong("手机号码填写有误，请重新填写");
        return false;
    }

    @Override
    public boolean checkPwd(String pwd, String configPwd) {
        // The checks run in a fixed order and stop at the first failure. For example, a password
        // "abc" with an empty confirmation gives only the empty-confirmation toast, and the
        // mismatch is never checked.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showLong("密码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(configPwd)) {
            ToastUtil.showLong("确认密码不能为空");
            return false;
        }
        // The comparison is exact and case-sensitive, so "Abc" and "abc" count as different.
        if (!pwd.equals(configPwd)) {
            ToastUtil.showLong("两次密码填写不一致");
            return false;
        }
        return true;
    }
}
