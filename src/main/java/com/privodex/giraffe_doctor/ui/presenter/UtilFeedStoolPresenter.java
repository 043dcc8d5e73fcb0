/*
 * Loads a baby's stool records and shows them. getSmellyRecord forwards the baby id to the model,
 * and onStart's "getSmellyRecord" listener handles the reply. A "200" status parses "result" into
 * an AllStoolResBean and updates the view. Anything else is ignored apart from logging or a
 * printed stack trace.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.AllStoolResBean;
import com.privodex.giraffe_doctor.ui.contract.UtilFeedStoolContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilFeedStoolPresenter extends UtilFeedStoolContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("getSmellyRecord",new Action1<String>() {
            @Override
            public void call(String json) {
                LogUtils.logi("getSmellyRecord"+json);
                try {
                    JSONObject object = new JSONObject(json);
                    String state = object.getString("status");
                    if ("200".equals(state)){
                        AllStoolResBean result = new Gson().fromJson(object.getString("result"),AllStoolResBean.class);
                        mView.updateView(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getSmellyRecord(String baby_id) {
        mModel.getSmellyRecord(baby_id);
    }
}
