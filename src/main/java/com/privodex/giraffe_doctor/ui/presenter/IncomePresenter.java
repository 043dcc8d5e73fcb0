/*
 * Loads a doctor's income for a time range. getDoctorIncome passes the start and end times
 * unchanged to mModel, and the onStart handler turns a 200 reply's result into an IncomeResBean,
 * whose income goes to the view.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.IncomeResBean;
import com.privodex.giraffe_doctor.ui.contract.IncomeContract;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomePresenter extends IncomeContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("getDoctorIncome", new Action1<String>() {
            @Override
            public void call(String res) {
                try {
                    JSONObject object=new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){
                        IncomeResBean resBean=new Gson().fromJson(object.getString("result"),IncomeResBean.class);
                        mView.updateView(resBean.getIncome());
                    }
                } catch (JSONException e) {
                    // A malformed reply, or a missing status or result key, ends here and leaves
                    // the view without an update.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getDoctorIncome( String startTime, String endTime) {
        mModel.getDoctorIncome(startTime,endTime);
    }
}
