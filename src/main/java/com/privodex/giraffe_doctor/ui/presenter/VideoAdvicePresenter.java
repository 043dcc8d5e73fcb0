/*
 * Submits a doctor's advice for a visit and leaves the screen once it is accepted.
 * recordVisitSuggest forwards visit id, suggestion id and text to the model. The listener
 * registered in onStart reacts only to status "200": it shows a toast, goes to
 * OnlineWaitingActivity, and finishes the current activity. Failures give no feedback.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import android.content.Intent;

import com.privodex.giraffe_doctor.ui.activity.OnlineWaitingActivity;
import com.privodex.giraffe_doctor.ui.contract.VideoAdviceContract;
import com.nathan.common.commonutils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdvicePresenter extends VideoAdviceContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("recordVisitSuggest0x0026",new Action1<String>() {
            @Override
            public void call(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String state = object.getString("status");
                    if ("200".equals(state)){
                        ToastUtil.showShort("提交成功");
                        Intent intent = new Intent(mActivity, OnlineWaitingActivity.class);
                        // CLEAR_TOP means that if OnlineWaitingActivity is already in the task,
                        // the activities above it are closed rather than a second copy being
                        // stacked on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void recordVisitSuggest(String visit_id, String suggest_id, String suggestion) {
        mModel.recordVisitSuggest(visit_id,suggest_id,suggestion);
    }
}
