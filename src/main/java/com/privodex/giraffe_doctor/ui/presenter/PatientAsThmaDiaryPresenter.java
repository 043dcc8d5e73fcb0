/*
 * Loads a patient's diary records for a date range. getPatientDiary passes the doctor id, patient
 * id, start date, end date and card id to mModel, and the handler registered in onStart maps a 200
 * reply to AsthmaDiaryListResBean and hands its records to the view.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.AsthmaDiaryListResBean;
import com.privodex.giraffe_doctor.ui.contract.PatientAsThmaDiaryContract;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientAsThmaDiaryPresenter extends PatientAsThmaDiaryContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        // The handler's name differs from the method name getPatientDiary, so the pairing depends
        // on the reply using this longer name.
        mRxManage.on("getPatientDiaryAsthmaDiary", new Action1<String>() {
            @Override
            public void call(String res) {
                try {
                    JSONObject object=new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){
                        AsthmaDiaryListResBean asthmaDiaryListResBean=new Gson().fromJson(object.getString("result"),AsthmaDiaryListResBean.class);
                        mView.updateView(asthmaDiaryListResBean.getRecord());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getPatientDiary(String doctorId, String patientId, String startDate, String endDate, String cardId) {
        mModel.getPatientDiary(doctorId,patientId,startDate,endDate,cardId);
    }
}
