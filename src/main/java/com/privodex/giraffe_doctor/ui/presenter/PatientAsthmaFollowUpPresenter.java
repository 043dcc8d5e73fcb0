/*
 * Requests a page of a patient's asthma follow-up diary and passes the decoded record list to the
 * view. The query goes straight to the model. The answer is picked up only by the handler set up
 * in onStart under its own key, which is separate from the keys of the other diary presenters,
 * although all of them call the same model method.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.AsthmaFollowUplListResBean;
import com.privodex.giraffe_doctor.ui.contract.PatientAsthmaFollowUpContract;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientAsthmaFollowUpPresenter extends PatientAsthmaFollowUpContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();

        mRxManage.on("getPatientDiaryAsthmaFollowUp", new Action1<String>() {
            @Override
            public void call(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        // getString on a nested result object returns its JSON text, which Gson
                        // then maps onto the bean.
                        String resultStr = jsonObject.getString("result");
                        AsthmaFollowUplListResBean bean = gson.fromJson(resultStr, AsthmaFollowUplListResBean.class);
                        mView.updateView(bean.getRecord());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getPatientDiary(String patientId, String inputDate, String endDate, String pageIndex, String pageSize) {
        mModel.getPatientDiary(patientId, inputDate, endDate, pageIndex, pageSize);
    }
}
