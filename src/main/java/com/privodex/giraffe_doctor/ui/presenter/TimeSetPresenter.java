/*
 * Handles the appointment-time screen: it loads a doctor's bookable times for a month, saves a new
 * start time, and cancels a booked time. onStart registers three listeners on mRxManage under
 * fixed event names. Each listener parses a JSON string, branches on its "status" field, and then
 * updates the view or shows a toast. The three request methods return nothing and only pass their
 * arguments to mModel. The view changes only inside the listeners, so onStart must have run before
 * any reply can reach the screen.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.DoctorApptTimeResultBean;
import com.privodex.giraffe_doctor.bean.DoctorAppttimeErrorBean;
import com.privodex.giraffe_doctor.ui.contract.TimeSetContract;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description： 添加可预约时间
 */

public class TimeSetPresenter extends TimeSetContract.Presenter{
    @Override
    public void onStart() {
        super.onStart();
        // On status "200" the "result" string is parsed by Gson into a DoctorApptTimeResultBean.
        // Any other status sends null, so updateApptTime must accept null as "no data".
        mRxManage.on("getDoctorApptTimeByMonth0x0013", new Action1<String>() {
            @Override
            public void call(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String state = object.getString("status");
                    if ("200".equals(state)) {
                        DoctorApptTimeResultBean result = new Gson().fromJson(object.getString("result"), DoctorApptTimeResultBean.class);
                        mView.updateApptTime(result);
                    } else {
                        mView.updateApptTime(null);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or has no "status" key, ends here and the view is
                    // not updated at all, not even with null.
                    e.printStackTrace();
                }
            }
        });
        mRxManage.on("saveDoctorApptTime0x0014", new Action1<String>() {
            @Override
            public void call(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String state = object.getString("status");
                    // getString throws when "return_msg" is absent, so a reply without it falls to
                    // the catch even when the status is "200".
                    String msg = object.getString("return_msg");
                    if ("200".equals(state)) {
                        ToastUtil.showShort("添加成功");
                        mView.addSuccess();
                    } else if("10014".equals(state)){
                        ToastUtil.showShort(msg);
                        LogUtils.logi("saveDoctorApptTime0x0014,saveApptTimeError"+new Gson().fromJson(object.getString("result"), DoctorAppttimeErrorBean.class).toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // On "200" the listener calls updateData so the view can reload after a cancellation. On
        // "10040" it shows the server's message, and other statuses do nothing.
        mRxManage.on("cancelApptTime", new Action1<String>() {
            @Override
            public void call(String json) {
                LogUtils.logi("cancelApptTime" + json);
                try {
                    JSONObject object = new JSONObject(json);
                    String state = object.getString("status");
                    String msg = object.getString("return_msg");
                    if ("200".equals(state)) {
                        ToastUtil.showShort("取消成功");
                        mView.updateData();
                    } else if("10040".equals(state)){
                        ToastUtil.showShort(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getDoctorApptTimeByMonth(String doctorId, String queryTime) {
        // Fire-and-forget: the month data arrives later through the listener registered in
        // onStart.
        mModel.getDoctorApptTimeByMonth(doctorId,queryTime);
    }

    @Override
    public void saveDoctorApptTime(String doctorId, String start_appt_time) {
        mModel.saveDoctorApptTime(doctorId,start_appt_time);
    }

    @Override
    public void cancelApptTime(String doctorId, String start_appt_time, String reason) {
        mModel.cancelApptTime(doctorId,start_appt_time,reason);
    }

}
