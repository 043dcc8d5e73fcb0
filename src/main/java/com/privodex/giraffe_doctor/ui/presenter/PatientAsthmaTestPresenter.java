/*
 * Loads a page of a patient's asthma test entries and shows the record list from the reply.
 * getPatientDiary hands the paging and date arguments unchanged to the model. The handler
 * registered in onStart parses the reply for its key and updates the view only when the status is
 * 200.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.AsthmaTestListResBean;
import com.privodex.giraffe_doctor.ui.contract.PatientAsthmaTestContract;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientAsthmaTestPresenter extends PatientAsthmaTestContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();

        mRxManage.on("getPatientDiaryAsthmaTest", new Action1<String>() {
            @Override
            public void call(String s) {
                // A malformed reply, or a missing status or result field, throws a JSONException
                // that is only printed, so the view keeps its old content.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String resultStr = jsonObject.getString("result");
                        AsthmaTestListResBean bean = gson.fromJson(resultStr, AsthmaTestListResBean.class);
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
