/*
 * Marks a notice as read. readNotice passes the id, title and content to mModel, and the handler
 * registered in onStart only logs on a 200 reply; no status leads to a view update.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.privodex.giraffe_doctor.ui.contract.NoticeListContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListPresenter extends NoticeListContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("readNotice", new Action1<String>() {
            @Override
            public void call(String res) {
                try {
                    JSONObject object=new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){
                        LogUtils.logi("readNotice","read success");
                    }
                } catch (JSONException e) {
                    // A malformed reply is printed and otherwise ignored, like any status other
                    // than 200.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void readNotice(String id, String tittle, String content) {
        mModel.readNotice(id,tittle,content);
    }
}
