/*
 * Fetches all patients and changes the group of a patient list: getAllPatient and
 * changePatientListGroup forward their arguments to the model, and two handlers registered in
 * onStart under the same names handle the JSON replies. A successful patient fetch passes the
 * bean's patient list to the view. A successful group change shows a toast and returns to
 * MainActivity. Replies whose status is not "200", or that fail to parse, are ignored apart from a
 * logged trace.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import android.content.Intent;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.LocalAllGroupPatientResBean;
import com.privodex.giraffe_doctor.ui.contract.ChangeGroupGroupContract;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeGroupGroupPresenter extends ChangeGroupGroupContract.Presenter {


    @Override public void onStart() {
        super.onStart();

        mRxManage.on("getAllPatient", new Action1<String>() {
            @Override public void call(String s) {
                LogUtils.logi("getAllPatient"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String result = jsonObject.getString("result");
                        // Result text is mapped by Gson onto LocalAllGroupPatientResBean before
                        // its patient list is handed to the view.
                        LocalAllGroupPatientResBean object = gson.fromJson(result, LocalAllGroupPatientResBean.class);
                        mView.updateView(object.getPatient());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mRxManage.on("changePatientListGroup", new Action1<String>() {
            @Override public void call(String s) {
                LogUtils.logi("changePatientListGroup"+s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        ToastUtil.showShort("修改成功");

                        Intent intent=new Intent(mActivity, MainActivity.class);
                        // CLEAR_TOP removes any activities stacked above an existing MainActivity
                        // in the task, and finish() also closes this screen, so the user lands
                        // back on the main screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    @Override public void getAllPatient(String param) {
        mModel.getAllPatient(param);
    }

    @Override public void changePatientListGroup(String groupId,String param) {
        mModel.changePatientListGroup(groupId,param);
    }
}
