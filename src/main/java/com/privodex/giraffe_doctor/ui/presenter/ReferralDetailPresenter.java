/*
 * Drives an appointment detail screen: loading the details, cancelling, adding a remark and
 * reminding the patient to visit. Each public method forwards to the model, and each reply is
 * handled by one of four handlers that onStart registers by key. The apptId field ties them
 * together. getDoctorApptDetailById records it, the detail handler uses it to drop replies for
 * other appointments, and a successful remark reloads the details for it. getDoctorApptDetailById
 * must therefore be called before submitApptRemark for the reload to target a real appointment.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.ReferralDetailBean;
import com.privodex.giraffe_doctor.ui.contract.ReferralDetailContract;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferralDetailPresenter extends ReferralDetailContract.Presenter {
    /**
     * The appointment whose details this screen asked for. A remark submission reuses it to reload
     * the details.
     */
    private String apptId;

    @Override
    public void onStart() {
        super.onStart();

        mRxManage.on("getDoctorApptDetailById", new Action1<String>() {
            @Override
            public void call(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String resultStr = jsonObject.getString("result");
                        ReferralDetailBean bean = gson.fromJson(resultStr, ReferralDetailBean.class);
                        // Every detail screen listens on this key, so a reply for the appointment
                        // of a detail opened over this one is left to that screen.
                        if (!bean.getAppt().getApptId().equals(apptId)) {
                            return;
                        }
                        mView.updateView(bean);
                    } else {
                        // A non-200 status passes null, so the view has to handle a missing detail
                        // bean.
                        mView.updateView(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mRxManage.on("cancelAppt", new Action1<String>() {
            @Override
            public void call(String s) {
                LogUtils.logi("cancelAppt" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // return_msg is read with getString before the status check. A reply without
                    // it throws, and then even a 200 reply neither shows the toast nor closes the
                    // screen.
                    String retMsg = jsonObject.getString("return_msg");
                    if ("200".equals(status)) {
                        ToastUtil.showShort("取消成功");
                        // After a successful cancel the screen closes, because the details it
                        // shows are no longer valid.
                        mActivity.finish();
                    } else if ("10040".equals(status)) {
                        ToastUtil.showShort(retMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mRxManage.on("submitApptRemark", new Action1<String>() {
            @Override
            public void call(String s) {
                LogUtils.logi("submitApptRemark" + s);
                // Progress is hidden on any reply, so a refused note leaves the screen usable.
                mView.hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        // A success toast is shown before the reload, so the new remark appears
                        // once the detail reply arrives.
                        ToastUtil.showShort("添加成功");
                        // Reloads the details of the appointment this screen asked for.
                        getDoctorApptDetailById(apptId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mRxManage.on("remindPatientVisit", new Action1<String>() {
            @Override
            public void call(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        // Only a 200 reply is reported. Any other status gives no feedback to the
                        // view.
                        mView.sendSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getDoctorApptDetailById(String appt_id) {
        // The id is stored before the request, so the detail handler accepts the matching reply
        // and a later remark reload asks for the same appointment.
        apptId = appt_id;
        mModel.getDoctorApptDetailById(appt_id);
    }

    @Override
    public void cancelAppt(String appt_id, String doctor_id, String patient_id) {
        mModel.cancelAppt(appt_id, doctor_id, patient_id);
    }

    @Override
    public void submitApptRemark(String appt_id, String doctor_id, String remark) {
        // apptId is not changed here. The reload after success uses the id of the last detail
        // request, not the appt_id passed to this method.
        mModel.submitApptRemark(appt_id, doctor_id, remark);
    }

    @Override
    public void remindPatientVisit(String appt_id, String merchant_id, String patient_id) {
        mModel.remindPatientVisit(appt_id, merchant_id, patient_id);
    }
}
