/*
 * Fetches a doctor list and sends an Fvisit consultation to a receiving doctor: getDoctorList and
 * sendFvisitConsultation forward their arguments to the model, and two handlers registered in
 * onStart under the same names handle the JSON replies. A "200" doctor-list reply is parsed with
 * Gson and its doctor list handed to updateView. A "200" send reply triggers sendSuccess.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.ConsultationDoctorResBean;
import com.privodex.giraffe_doctor.ui.contract.ConsultationDoctorContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultationDoctorPresenter extends ConsultationDoctorContract.Presenter {


    @Override public void onStart() {
        super.onStart();

        mRxManage.on("getDoctorList", new Action1<String>() {
            @Override public void call(String s) {
                LogUtils.logi("getDoctorList"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String result = jsonObject.getString("result");
                        // Result text must match ConsultationDoctorResBean for Gson to fill the
                        // doctor list.
                        ConsultationDoctorResBean object = gson.fromJson(result, ConsultationDoctorResBean.class);
                        mView.updateView(object.getDoctorList());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Only the status is read from this reply; no result data reaches the view, and a
        // non-"200" status gives the user no feedback.
        mRxManage.on("sendFvisitConsultation", new Action1<String>() {
            @Override public void call(String s) {
                LogUtils.logi("sendFvisitConsultation"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        mView.sendSuccess();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Doctor id and the three further parameters pass to the model unchanged, in the same order.
     */
    @Override public void getDoctorList(String doctorId, String param1, String param2, String param3) {
        mModel.getDoctorList(doctorId,param1, param2, param3);
    }

    @Override public void sendFvisitConsultation(String consultationId, String receiveDoctorId, String detailContent, String consultationTitle) {
        mModel.sendFvisitConsultation(consultationId, receiveDoctorId, detailContent, consultationTitle);
    }
}
