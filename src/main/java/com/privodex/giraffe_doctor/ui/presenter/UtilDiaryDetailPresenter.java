/*
 * Fetches one event record by id and shows it. onStart subscribes to "getOneBigEvent" replies. On
 * status "200" the "result" field is parsed into a OneDiaryResBean and handed to the view. Other
 * statuses and malformed JSON leave the view unchanged. getOneBigEvent only forwards the id to the
 * model.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.OneDiaryResBean;
import com.privodex.giraffe_doctor.ui.contract.UtilDiaryDetailContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilDiaryDetailPresenter extends UtilDiaryDetailContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("getOneBigEvent",new Action1<String>() {
            @Override
            public void call(String json) {
                LogUtils.logi("getOneBigEvent"+json);
                try {
                    JSONObject object = new JSONObject(json);
                    String state = object.getString("status");
                    if ("200".equals(state)) {
                        OneDiaryResBean result = new Gson().fromJson(object.getString("result"), OneDiaryResBean.class);
                        mView.updateView(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getOneBigEvent(String babyEventId) {
        mModel.getOneBigEvent(babyEventId);
    }
}
