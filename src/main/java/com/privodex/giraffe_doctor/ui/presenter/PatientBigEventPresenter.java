/*
 * Loads a patient's major-event diary entries for a date range and page. The model is asked
 * through getPatientDiary, and the onStart handler decodes the reply. Unlike the asthma diary
 * presenters, it passes the whole bean to the view rather than only its record list.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.BigEventDiaryListResBean;
import com.privodex.giraffe_doctor.ui.contract.PatientBigEventContract;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientBigEventPresenter extends PatientBigEventContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();

        mRxManage.on("getPatientDiaryBigEvent", new Action1<String>() {
            @Override
            public void call(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // Only status 200 reaches the view. Other statuses and parse errors leave the
                    // screen as it was.
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String resultStr = jsonObject.getString("result");
                        BigEventDiaryListResBean bean = gson.fromJson(resultStr,BigEventDiaryListResBean.class);
                        mView.updateView(bean);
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
