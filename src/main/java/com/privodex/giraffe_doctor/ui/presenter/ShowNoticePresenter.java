/*
 * Loads notices for a doctor and a notice type and puts them into the view's pager. getNoticeInfo
 * forwards both values to the model, and the onStart handler decodes the reply. The pager is
 * filled only when the status is 200. Other statuses and parse errors change nothing on screen.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.NoticeResBean;
import com.privodex.giraffe_doctor.ui.contract.ShowNoticeContract;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowNoticePresenter extends ShowNoticeContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();

        mRxManage.on("getNoticeInfo0x0007", new Action1<String>() {
            @Override
            public void call(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String resultStr = jsonObject.getString("result");
                        NoticeResBean data = gson.fromJson(resultStr, NoticeResBean.class);
                        // The whole decoded bean goes to the pager, so any page layout comes from
                        // NoticeResBean itself.
                        mView.setViewPager(data);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getNoticeInfo(String doctor_id, String notice_type) {
        mModel.getNoticeInfo(doctor_id, notice_type);
    }
}
