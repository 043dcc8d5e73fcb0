/*
 * Loads a baby's sleep records and shows them. getSleepRecord forwards the baby id to the model,
 * and the listener registered in onStart receives the JSON reply. On status "200" the "result"
 * field becomes an AllSleepResBean for the view. Other statuses and JSON errors leave the screen
 * untouched.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.AllSleepResBean;
import com.privodex.giraffe_doctor.ui.contract.UtilFeedSleepContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilFeedSleepPresenter extends UtilFeedSleepContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("getSleepRecord",new Action1<String>() {
            @Override
            public void call(String json) {
                LogUtils.logi("getSleepRecord"+json);
                try {
                    JSONObject object = new JSONObject(json);
                    String state = object.getString("status");
                    if ("200".equals(state)){
                        AllSleepResBean result = new Gson().fromJson(object.getString("result"),AllSleepResBean.class);
                        mView.updateView(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getSleepRecord(String baby_id) {
        mModel.getSleepRecord(baby_id);
    }
}
