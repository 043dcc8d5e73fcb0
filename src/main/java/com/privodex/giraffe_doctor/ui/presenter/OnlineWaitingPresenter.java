/*
 * Serves the screen where a doctor waits online. Three request methods pass visit or doctor ids to
 * mModel, and onStart registers a matching reply handler for each. A 200 reply to the
 * not-available request finishes the activity, the online time reply feeds the view, and the
 * consultation reply is only logged. JSON errors are printed and dropped.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.privodex.giraffe_doctor.ui.contract.OnlineWaitingContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineWaitingPresenter extends OnlineWaitingContract.Presenter{

    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("doctorNotAvailable0x0018", new Action1<String>() {
            @Override
            public void call(String res) {
                LogUtils.logi("doctorNotAvailable0x0018"+res);
                try {
                    JSONObject object = new JSONObject(res);
                    String status = object.getString("status");
                    if ("200".equals(status)) {
                        // The activity closes only on 200; a refused or malformed reply leaves the
                        // screen open.
                        mActivity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mRxManage.on("getDoctorOnlineTime", new Action1<String>() {
            @Override
            public void call(String res) {
                LogUtils.logi("getDoctorOnlineTime"+ res);
                try {
                    JSONObject object=new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){
                        // time is read from the nested result object; getLong also accepts numeric
                        // strings, so {"time":"90"} and {"time":90} both give 90.
                        long time=object.getJSONObject("result").getLong("time");
                        mView.updateTime(time);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mRxManage.on("startConsultation0x0011", new Action1<String>() {
            @Override
            public void call(String res) {
                LogUtils.logi("startConsultationOnline0x0011" + res);
                try {
                    JSONObject object = new JSONObject(res);
                    String status = object.getString("status");
                    if ("200".equals(status)) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void doctorNotAvailable(String visitId) {
        mModel.doctorNotAvailable(visitId);
    }


    @Override
    public void getDoctorOnlineTime(String doctorId) {
        mModel.getDoctorOnlineTime(doctorId);
    }

    @Override
    public void startConsultation(String visitId) {
        mModel.startConsultation(visitId);
    }
}
