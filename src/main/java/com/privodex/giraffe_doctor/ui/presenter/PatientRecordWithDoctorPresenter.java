/*
 * Loads one appointment and one follow-up visit record, each by a doctor id and a patient id, for
 * a screen about a patient's history with one doctor. Each request method forwards both ids to the
 * model. onStart registers one handler per reply key, and each decodes the result and passes a
 * single record (not the whole bean) to the view.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.ApptByIdResBean;
import com.privodex.giraffe_doctor.bean.FvisitByIdResBean;
import com.privodex.giraffe_doctor.ui.contract.PatientRecordWithDoctorContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientRecordWithDoctorPresenter extends PatientRecordWithDoctorContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();

        mRxManage.on("getApptListById", new Action1<String>() {
            @Override
            public void call(String s) {
                // The raw reply is logged before any parsing, which keeps failed replies visible
                // in the log.
                LogUtils.logi("getApptListById" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // With any status other than 200, updateAppt is never called, so the view
                    // shows whatever it held before.
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String resultStr = jsonObject.getString("result");
                        ApptByIdResBean bean = gson.fromJson(resultStr, ApptByIdResBean.class);
                        mView.updateAppt(bean.getAppt());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mRxManage.on("getFvisitListById", new Action1<String>() {
            @Override
            public void call(String s) {
                LogUtils.logi("getFvisitListById" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String resultStr = jsonObject.getString("result");
                        // Gson maps the nested result text onto FvisitByIdResBean, and only its
                        // follow-up visit part is handed on.
                        FvisitByIdResBean bean = gson.fromJson(resultStr, FvisitByIdResBean.class);
                        mView.updateFvisit(bean.getFvisit());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Both ids go to the model in this order, and nothing is returned here.
     */
    @Override
    public void getApptListById(String doctor_id, String patient_id) {
        mModel.getApptListById(doctor_id, patient_id);
    }

    @Override
    public void getFvisitListById(String doctor_id, String patient_id) {
        mModel.getFvisitListById(doctor_id, patient_id);
    }
}
