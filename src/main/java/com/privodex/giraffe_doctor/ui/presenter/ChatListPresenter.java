/*
 * Fetches the Fvisit list: getAllFvisitByDoctorId forwards its parameter to the model, and the
 * handler registered in onStart under that name parses the JSON reply.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.AllFVisitResBean;
import com.privodex.giraffe_doctor.ui.contract.ChatListContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatListPresenter extends ChatListContract.Presenter {


    @Override public void onStart() {
        super.onStart();

        mRxManage.on("getAllFvisitByDoctorId", new Action1<String>() {
            @Override public void call(String s) {
                LogUtils.logi("getAllFvisitByDoctorId"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // Only status "200" reaches the view: the result text is mapped by Gson onto
                    // AllFVisitResBean and its Fvisit list is passed to updateView.
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String result = jsonObject.getString("result");
                        AllFVisitResBean object = gson.fromJson(result, AllFVisitResBean.class);
                        mView.updateView(object.getFvisitList());
                    }

                } catch (JSONException e) {
                    // Malformed JSON or a missing status prints a trace and leaves the list
                    // unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override public void getAllFvisitByDoctorId(String param) {
        mModel.getAllFvisitByDoctorId(param);
    }
}
