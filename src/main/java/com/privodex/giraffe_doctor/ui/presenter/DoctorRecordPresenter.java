/*
 * Submits an appointment record and decides where to go next: submitApptRecord forwards
 * appointment id, reason, result and patient id to the model, and the handler registered in
 * onStart acts on a "200" reply. Depending on mView.getFromWhere(), the screen either returns to
 * MainActivity or reports RESULT_OK to its caller.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import android.app.Activity;
import android.content.Intent;

import com.privodex.giraffe_doctor.ui.contract.DoctorRecordContract;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorRecordPresenter extends DoctorRecordContract.Presenter {


    @Override public void onStart() {
        mRxManage.on("submitApptRecord", new Action1<String>() {
            @Override public void call(String s) {
                LogUtils.logi("submitApptRecord"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        ToastUtil.showShort("提交成功");
                        if (mView.getFromWhere()) {
                            // 判断是否需要重新启动视频
                            if ((boolean) SharedPrefsUtil.getValue(mContext, "doctor_sp", "RestartVideo", false)) {
                                // Either value of the RestartVideo preference, which defaults to
                                // false when unset, leads to the same navigation: MainActivity is
                                // brought forward with CLEAR_TOP and this screen finishes.
                                Intent intent=new Intent(mActivity, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            } else {

                                Intent intent = new Intent(mActivity, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }

                        } else {
                            // Setting RESULT_OK before finish() lets a caller that used
                            // startActivityForResult know the record was saved.
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        }

                    }

                } catch (JSONException e) {
                    // A malformed reply or missing status only logs, and the screen stays open.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override public void submitApptRecord(String appointId, String reason, String result, String PatientId) {
        mModel.submitApptRecord(appointId, reason, result, PatientId);
    }
}
