/*
 * Backs the patient home screen: it loads all of a doctor's patients and creates, renames and
 * deletes patient groups. onStart registers one reply handler per request, and each handler parses
 * the JSON reply and acts only on status 200, staying silent otherwise. The three group handlers
 * follow one pattern: a short toast, then the matching success callback on the view.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.AllGroupPatientResBean;
import com.privodex.giraffe_doctor.ui.contract.HomePatientContract;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePatientPresenter extends HomePatientContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("getAllPatient", new Action1<String>() {
            @Override
            public void call(String res) {
                LogUtils.logi("getAllPatient"+  res);
                try {
                    JSONObject object=new JSONObject(res);
                    String status=object.getString("status");
                    // getString yields the result as JSON text; Gson turns it into
                    // AllGroupPatientResBean, and only its patient list is passed on.
                    if ("200".equals(status)){
                        AllGroupPatientResBean patientResBean=new Gson().fromJson(object.getString("result"),AllGroupPatientResBean.class);
                        mView.updateView(patientResBean.getPatient());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mRxManage.on("addPatientGroup", new Action1<String>() {
            @Override
            public void call(String res) {
                LogUtils.logi("addPatientGroup"+ res);
                try {
                    JSONObject object=new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){
                        ToastUtil.showShort("添加成功");
                        mView.addSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mRxManage.on("editPatientGroup", new Action1<String>() {
            @Override
            public void call(String res) {
                LogUtils.logi("editPatientGroup"+ res);
                try {
                    JSONObject object=new JSONObject(res);
                    String status=object.getString("status");
                    // Renaming reads only the status; it confirms with its own toast and
                    // editSuccess, and nothing from result is used.
                    if ("200".equals(status)){
                        ToastUtil.showShort("修改成功");
                        mView.editSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mRxManage.on("deletePatientGroup", new Action1<String>() {
            @Override
            public void call(String res) {
                LogUtils.logi("deletePatientGroup"+ res);
                try {
                    JSONObject object=new JSONObject(res);
                    String status=object.getString("status");
                    // On any status other than 200 no toast is shown and deleteSuccess is not
                    // called.
                    if ("200".equals(status)){
                        ToastUtil.showShort("删除成功");
                        mView.deleteSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getAllPatient(String doctorId) {
        mModel.getAllPatient(doctorId);
    }

    @Override
    public void addPatientGroup(String name, String ids) {
        mModel.addPatientGroup(name,ids);
    }

    @Override
    public void editPatientGroup(String groupId, String name) {
        mModel.editPatientGroup(groupId,name);
    }

    @Override
    public void deletePatientGroup(String groupId) {
        mModel.deletePatientGroup(groupId);
    }
}
