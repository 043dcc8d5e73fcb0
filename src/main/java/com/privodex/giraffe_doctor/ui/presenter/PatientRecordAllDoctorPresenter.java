/*
 * Fetches two lists for a patient record screen, appointments and follow-up visits, each through
 * its own request and its own reply key. The two request methods forward their argument to the
 * model. The two handlers registered in onStart parse the matching replies separately, so either
 * list can update without the other, and neither handler waits for the other.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.ApptListResBean;
import com.privodex.giraffe_doctor.bean.FvisitListResBean;
import com.privodex.giraffe_doctor.ui.contract.PatientRecordAllDoctorContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientRecordAllDoctorPresenter extends PatientRecordAllDoctorContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();

        mRxManage.on("getApptByPatientId", new Action1<String>() {
            @Override
            public void call(String s) {
                // The raw reply is logged before parsing, so a reply that later fails to parse
                // still appears in the log.
                LogUtils.logi("getApptByPatientId" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String resultStr = jsonObject.getString("result");
                        ApptListResBean data = gson.fromJson(resultStr, ApptListResBean.class);
                        // Only a 200 status updates the appointment list. Any other status leaves
                        // the list as it was and shows no error.
                        mView.updateApptList(data.getApptList());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // This handler is independent of the appointment handler above. A failure in one reply
        // does not stop the other list from updating.
        mRxManage.on("getFvisitByPatientId", new Action1<String>() {
            @Override
            public void call(String s) {
                LogUtils.logi("getFvisitByPatientId" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String resultStr = jsonObject.getString("result");
                        FvisitListResBean data = gson.fromJson(resultStr, FvisitListResBean.class);
                        mView.updateFvisitList(data.getFvisitList());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The argument is passed through unchanged. The list shows up later through the
     * getApptByPatientId handler, not as a return value.
     */
    @Override
    public void getApptByPatientId(String doctor_id) {
        mModel.getApptByPatientId(doctor_id);
    }

    @Override
    public void getFvisitByPatientId(String doctor_id) {
        mModel.getFvisitByPatientId(doctor_id);
    }
}
