/*
 * Loads outpatient data for a doctor. getSchTime passes the doctor id to mModel, and the
 * getSchTime handler registered in onStart maps a 200 reply's result to OutPatientResBean.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.OutPatientResBean;
import com.privodex.giraffe_doctor.ui.contract.OutPatientListContract;

import org.json.JSONException;
import org.json.JSONObject;

public class OutPatientListPresenter extends OutPatientListContract.Presenter{
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("getSchTime", new Action1<String>() {
            @Override
            public void call(String res) {
                try {
                    JSONObject object=new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)) {
                        OutPatientResBean outPatientResBean=new Gson().fromJson(object.getString("result"),OutPatientResBean.class);
                        // Only the bean's doctor part reaches the view; other statuses and JSON
                        // errors leave the view as it was.
                        mView.updateView(outPatientResBean.getDoctor());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void getSchTime(String doctorId) {
        mModel.getSchTime(doctorId);
    }
}
