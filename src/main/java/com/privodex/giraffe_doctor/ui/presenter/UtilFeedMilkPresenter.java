/*
 * Loads a baby's feeding records and shows them. getFeedRecord passes the baby id to the model,
 * and the "getFeedRecord" listener registered in onStart handles the JSON reply. Only status "200"
 * reaches the view, as an AllMilkResBean parsed from "result". Any other status, or a parse error,
 * is logged or printed and ignored.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.AllMilkResBean;
import com.privodex.giraffe_doctor.ui.contract.UtilFeedMilkContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilFeedMilkPresenter extends UtilFeedMilkContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("getFeedRecord",new Action1<String>() {
            @Override
            public void call(String json) {
                LogUtils.logi("getFeedRecord" + json);
                try {
                    JSONObject object = new JSONObject(json);
                    String state = object.getString("status");
                    if ("200".equals(state)){
                        AllMilkResBean result = new Gson().fromJson(object.getString("result"),AllMilkResBean.class);
                        mView.updateView(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getFeedRecord(String baby_id) {
        mModel.getFeedRecord(baby_id);
    }
}
