/*
 * Fetches one visit's details by id and shows them. getVisitDetailById forwards the id to the
 * model, and onStart's listener handles the reply. On status "200" the "result" field is parsed
 * into a VisitDetailBean. Any other status sends null, so the view must handle a missing detail.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.VisitDetailBean;
import com.privodex.giraffe_doctor.ui.contract.VisitDetailContract;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitDetailPresenter extends VisitDetailContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("getVisitDetailById0x0016",new Action1<String>() {
            @Override
            public void call(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String state = object.getString("status");
                    if ("200".equals(state)){
                        VisitDetailBean result = new Gson().fromJson(object.getString("result"), VisitDetailBean.class);
                        mView.updateView(result);
                    }else {
                        mView.updateView(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getVisitDetailById(String visit_id) {
        mModel.getVisitDetailById(visit_id);
    }
}
