/*
 * Loads a doctor's visit records for one month and gives them to the view. getVisitRecordByMonth
 * forwards the doctor id and month to the model, and the onStart handler decodes the reply. Every
 * outcome reaches the view. A good reply passes the bean, and every failure passes null, so the
 * screen can always leave its loading state.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.HistoryResultBean;
import com.privodex.giraffe_doctor.ui.contract.ScheduleContract;

import org.json.JSONException;
import org.json.JSONObject;

public class SchedulePresenter extends ScheduleContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();

        mRxManage.on("getVisitRecordByMonth0x0009", new Action1<String>() {
            @Override
            public void call(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");


                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String resultStr = jsonObject.getString("result");
                        HistoryResultBean bean = gson.fromJson(resultStr,HistoryResultBean.class);
                        mView.updateHistoryList(bean);
                    } else {
                        // A non-200 status passes null rather than nothing, so the view must treat
                        // null as "no records".
                        mView.updateHistoryList(null);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure also passes null, which keeps it the same as a server-side
                    // failure from the view's point of view.
                    mView.updateHistoryList(null);
                }

            }
        });
    }


    @Override
    public void getVisitRecordByMonth(String doctor_id, String month) {
        mModel.getVisitRecordByMonth(doctor_id, month);
    }

}
