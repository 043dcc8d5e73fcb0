/*
 * Shows follow-up visit detail and sends patient reminders. onStart registers two reply handlers,
 * one loading the visit into the view and one confirming a reminder, and both request methods pass
 * their arguments straight to mModel. Each reply is parsed as JSON and acted on only when status
 * is 200; a JSONException is printed and dropped.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.FvisitDetailNewResBean;
import com.privodex.giraffe_doctor.ui.contract.FVisitDetailContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FVisitDetailPresenter extends FVisitDetailContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("getFvisitDetailByIdNew", new Action1<String>() {
            @Override
            public void call(String res) {
                LogUtils.logd("getFvisitDetailByIdNew"+ res);
                try {
                    JSONObject object=new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){
                        // getString returns the result value as JSON text, which Gson maps to
                        // FvisitDetailNewResBean; only its visit part reaches the view.
                        FvisitDetailNewResBean fvisitDetailNewResBean=new Gson().fromJson(object.getString("result"),FvisitDetailNewResBean.class);
                        mView.updateFvisit(fvisitDetailNewResBean.getFvisit());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mRxManage.on("remindPatientVisit", new Action1<String>() {
            @Override
            public void call(String res) {
                try {
                    JSONObject object=new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){
                        mView.sendSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getFvisitDetailByIdNew(String visitId) {
        mModel.getFvisitDetailByIdNew(visitId);
    }

    /**
     * The arguments go through unchanged, in the order doctor id, patient id, reminder text.
     */
    @Override
    public void remindPatientVisit(String doctorId, String patientId, String remind) {
        mModel.remindPatientVisit(doctorId,patientId,remind);
    }
}
