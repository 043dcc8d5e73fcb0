/*
 * Lists a doctor's referral appointments for a given time and starts a consultation for one of
 * them. onStart registers two mRxManage listeners that parse JSON replies and act only when the
 * status is "200". getApptByDoctorId and startApptConsultation just forward to mModel. Success on
 * the first refreshes the list, and success on the second opens the waiting screen.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import android.content.Intent;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.TodayReferralResBean;
import com.privodex.giraffe_doctor.ui.activity.ReferralWaitingActivity;
import com.privodex.giraffe_doctor.ui.contract.TodayReferralListContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TodayReferralListPresenter extends TodayReferralListContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("getApptByDoctorId",new Action1<String>() {
            @Override
            public void call(String json) {
                LogUtils.logi("getApptByDoctorId"+json);
                try {
                    JSONObject object = new JSONObject(json);
                    String state = object.getString("status");
                    if ("200".equals(state)){
                        TodayReferralResBean bean = new Gson().fromJson(object.getString("result"),TodayReferralResBean.class);
                        // Only the appointment list is passed on; any other fields of
                        // TodayReferralResBean are dropped here.
                        mView.updateView(bean.getApptList());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mRxManage.on("startApptConsultation",new Action1<String>() {
            @Override
            public void call(String json) {
                LogUtils.logi("startApptConsultation"+json);
                try {
                    JSONObject object = new JSONObject(json);
                    String state = object.getString("status");
                    if ("200".equals(state)){
                        // The id placed in the intent is read from the view when the reply
                        // arrives, not taken from the appt_id sent to startApptConsultation. The
                        // view must therefore still hold the chosen appointment id at that moment.
                        Intent intent = new Intent(mContext,ReferralWaitingActivity.class);
                        intent.putExtra("selectApptId",mView.getApptId());
                        mActivity.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getApptByDoctorId(String queryTime) {
        mModel.getApptByDoctorId(queryTime);
    }

    @Override
    public void startApptConsultation(String appt_id) {
        // The result is handled by the "startApptConsultation" listener, which opens
        // ReferralWaitingActivity on success.
        mModel.startApptConsultation(appt_id);
    }
}
