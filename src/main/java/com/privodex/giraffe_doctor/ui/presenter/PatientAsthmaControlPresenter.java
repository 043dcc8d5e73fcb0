/*
 * Fetches one page of a patient's asthma-control diary and gives the parsed records to the view.
 * getPatientDiary only forwards the query to the model, and the result comes back as a JSON string
 * through the handler that onStart registers under its key. onStart must therefore run before a
 * query is made, or this presenter has no listener for the reply.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.AsthmaControlListResBean;
import com.privodex.giraffe_doctor.ui.contract.PatientAsthmaControlContract;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientAsthmaControlPresenter extends PatientAsthmaControlContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();

        mRxManage.on("getPatientDiaryAsthmaControl", new Action1<String>() {
            @Override
            public void call(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // Status is compared as text, so any status other than 200 leaves the view
                    // untouched, and no empty state is shown.
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String resultStr = jsonObject.getString("result");
                        AsthmaControlListResBean bean = gson.fromJson(resultStr, AsthmaControlListResBean.class);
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
