/*
 * Turns each OkGo string response into feedback for the user. The body is parsed as JSON, and its
 * "status" string picks a branch; most branches only toast "return_msg". Status "401" also reads a
 * stored doctor id: with none it posts a "sessionUnuseFlag" event, otherwise it calls
 * createSessionError with that id and the stored unique ID. Status "402" posts "logoutFlag", and
 * any other status, success codes included, does nothing here.
 */
package com.privodex.giraffe_doctor.net;

import android.text.TextUtils;

import com.privodex.giraffe_doctor.app.AppApplication;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCallback extends StringCallback {

    @Override
    public void onSuccess(Response<String> response) {
        try {
            // Parsing comes before the log line, so a body that is not JSON is never logged; the
            // JSONException is caught and printed below.
            JSONObject jsonObject = new JSONObject(response.body());
            LogUtils.logi("response" + response.body());
            String status = jsonObject.getString("status");
            // getString throws when a key is absent, so a response lacking "status" or
            // "return_msg" skips every branch, even 401 and 402.
            String returnMsg = jsonObject.getString("return_msg");

            if ("400".equals(status)) {
                if (!TextUtils.isEmpty(returnMsg)) {
                    ToastUtil.showShort(returnMsg);
                }
            } else if ("401".equals(status)) {
                if (!TextUtils.isEmpty(returnMsg)) {
                    ToastUtil.showShort(returnMsg);
                }
                // The empty-string default makes a missing stored id take the not-logged-in path.
                String doctorId = (String) SharedPrefsUtil.getValue(AppApplication.getAppContext(), "doctor_sp", "doctorId", "");
                if (TextUtils.isEmpty(doctorId)) {
                    //未登录
                    DoctorApi.resultStore.post("sessionUnuseFlag", true);
                } else {
                    // The stored unique ID is read once for each of the two middle arguments, and
                    // "1" is passed last.
                    DoctorApi.getInstance().checkNetwork().createSessionError(doctorId,
                            (String) SharedPrefsUtil.getValue(AppApplication.getAppContext(), "common_sp", "UniqueID", ""),
                            (String) SharedPrefsUtil.getValue(AppApplication.getAppContext(), "common_sp", "UniqueID", ""), "1");
                }
            } else if ("402".equals(status)) {
                if (!TextUtils.isEmpty(returnMsg)) {
                    ToastUtil.showShort(returnMsg);
                }
                DoctorApi.resultStore.post("logoutFlag", true);

            } else if ("403".equals(status)) {
                if (!TextUtils.isEmpty(returnMsg)) {
                    ToastUtil.showShort(returnMsg);
                }
            } else if ("502".equals(status)) {
                if (!TextUtils.isEmpty(returnMsg)) {
                    ToastUtil.showShort(returnMsg);
                }
            } else if ("500".equals(status)) {
                if (!TextUtils.isEmpty(returnMsg)) {
                    ToastUtil.showShort(returnMsg);
                }
            } else if ("504".equals(status)) {
                if (!TextUtils.isEmpty(returnMsg)) {
                    ToastUtil.showShort(returnMsg);
                }
            } else if ("505".equals(status)) {
                if (!TextUtils.isEmpty(returnMsg)) {
                    ToastUtil.showShort(returnMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Shown for every transport failure, after the parent's own handling.
        ToastUtil.showShort("暂时无法连接服务器");
    }
}
