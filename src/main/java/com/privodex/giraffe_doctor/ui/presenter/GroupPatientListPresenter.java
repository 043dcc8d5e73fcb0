/*
 * Loads the patients of one group. getPatientByGroupId passes the group id to mModel, and the
 * handler of the same name registered in onStart turns a 200 reply's result into a
 * GroupPatientResBean and hands its patient list to the view.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.GroupPatientResBean;
import com.privodex.giraffe_doctor.ui.contract.GroupPatientListContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupPatientListPresenter extends GroupPatientListContract.Presenter{

    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("getPatientByGroupId", new Action1<String>() {
            @Override
            public void call(String res) {
                LogUtils.logi("getPatientByGroupId"+res);
                try {
                    JSONObject object=new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){
                        GroupPatientResBean patientResBean=new Gson().fromJson(object.getString("result"),GroupPatientResBean.class);
                        mView.updateView(patientResBean.getPatient());
                    }
                } catch (JSONException e) {
                    // A malformed reply, or one missing status or result, only prints the stack
                    // trace, and the view gets no update.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getPatientByGroupId(String groupId) {
        mModel.getPatientByGroupId(groupId);
    }
}
