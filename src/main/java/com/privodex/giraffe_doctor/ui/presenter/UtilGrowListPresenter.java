/*
 * Loads a baby's growth records for a query time and shows them as a list. getGrowupRecord
 * forwards the baby id and time to the model. The listener registered in onStart parses the reply
 * and, on status "200", passes only the growth list to the view. Other replies are ignored.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.UtilGrowListResBean;
import com.privodex.giraffe_doctor.ui.contract.UtilGrowListContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilGrowListPresenter extends UtilGrowListContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("getGrowupRecord",new Action1<String>() {
            @Override
            public void call(String json) {
                LogUtils.logi("getGrowupRecord"+json);
                try {
                    JSONObject object = new JSONObject(json);
                    String state = object.getString("status");
                    if ("200".equals(state)){
                        UtilGrowListResBean result = new Gson().fromJson(object.getString("result"),UtilGrowListResBean.class);
                        // Only the list inside UtilGrowListResBean reaches the view. If Gson
                        // leaves that field null, null is what updateGrowList receives.
                        mView.updateGrowList(result.getGrowupList());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getGrowupRecord(String baby_id, String queryTime) {
        mModel.getGrowupRecord(baby_id,queryTime);
    }
}
