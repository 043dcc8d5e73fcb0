/*
 * Fetches consultations for a doctor: getConsultationByDoctorId forwards doctor id and parameter
 * to the model, and the handler registered in onStart under the key
 * getConsultationByDoctorIdAccept turns a "200" reply into a list for the view.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.ConsultationListResBean;
import com.privodex.giraffe_doctor.ui.contract.ConsultationAcceptContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultationAcceptPresenter extends ConsultationAcceptContract.Presenter {


    @Override public void onStart() {
        super.onStart();

        // This handler listens on the key with the Accept suffix, while ConsultationSendPresenter
        // uses a request method of the same name but listens on the Send suffix.
        mRxManage.on("getConsultationByDoctorIdAccept", new Action1<String>() {
            @Override public void call(String s) {
                LogUtils.logi("getConsultationByDoctorIdAccept"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String result = jsonObject.getString("result");
                        // Result text is mapped by Gson onto ConsultationListResBean; other
                        // statuses leave the view untouched.
                        ConsultationListResBean object = gson.fromJson(result, ConsultationListResBean.class);
                        mView.updateView(object.getList());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    @Override public void getConsultationByDoctorId(String doctorId, String param) {
        mModel.getConsultationByDoctorId(doctorId,param);
    }
}
