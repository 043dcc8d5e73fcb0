/*
 * Changes the password: editPassword passes the doctor id and two parameters to the model, and the
 * handler registered in onStart reads the JSON reply. Success requires both a status of "200" and
 * result.success equal to "1".
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.privodex.giraffe_doctor.ui.contract.ChangePwdContract;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwdPresenter extends ChangePwdContract.Presenter {


    @Override public void onStart() {
        super.onStart();

        mRxManage.on("editPassword", new Action1<String>() {
            @Override public void call(String s) {
                LogUtils.logi("editPassword"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        // result must be a JSON object here; otherwise a JSONException ends the
                        // handler.
                        JSONObject result = jsonObject.getJSONObject("result");
                        String success = result.getString("success");
                        // With status "200", any success value other than "1" is treated as a
                        // wrong original password: a toast is shown and the screen stays open.
                        if ("1".equals(success)) {
                            ToastUtil.showShort("修改成功");
                            mActivity.finish();
                        } else {
                            ToastUtil.showShort("原始密码错误");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    @Override public void editPassword(String doctorId,String param1, String param2) {
        mModel.editPassword(doctorId,param1, param2);
    }
}
