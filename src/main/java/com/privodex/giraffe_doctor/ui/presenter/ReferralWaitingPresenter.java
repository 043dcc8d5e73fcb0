/*
 * Drives a screen for an appointment that is still waiting. It loads the details and two kinds of
 * pictures, and lets the doctor report being unavailable. The public methods only forward ids to
 * the model. onStart registers four handlers, one per reply key, and each one parses its reply and
 * then updates the view or closes the screen. Pictures are requested through one method with a
 * type argument, but the replies arrive under two separate keys, so medicine and prescription
 * pictures update different parts of the view.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.GetPicResBean;
import com.privodex.giraffe_doctor.bean.ReferralDetailBean;
import com.privodex.giraffe_doctor.ui.contract.ReferralWaitingContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferralWaitingPresenter extends ReferralWaitingContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();

        mRxManage.on("doctorNotAvailable0x0018", new Action1<String>() {
            @Override
            public void call(String s) {
                LogUtils.logi("doctorNotAvailable0x0018" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        // Only a successful report closes the screen. On any other status the
                        // doctor stays on it with no message.
                        mActivity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // This handler has no appointment-id check, so every 200 reply posted under this key is
        // shown, whichever appointment it belongs to.
        mRxManage.on("getDoctorApptDetailById", new Action1<String>() {
            @Override
            public void call(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String errorCode = jsonObject.getString("status");
                    if ("200".equals(errorCode)) {
                        Gson gson = new Gson();
                        String resultStr = jsonObject.getString("result");
                        ReferralDetailBean bean = gson.fromJson(resultStr, ReferralDetailBean.class);
                        // The full detail bean goes to the view. Non-200 replies and parse errors
                        // leave the view unchanged.
                        mView.updateView(bean);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });

        mRxManage.on("getApptPicByTypeMedicine", new Action1<String>() {
            @Override
            public void call(String s) {
                LogUtils.logi("getApptPicByTypeMedicine" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String resultStr = jsonObject.getString("result");
                        GetPicResBean bean = gson.fromJson(resultStr, GetPicResBean.class);
                        // Medicine pictures are handed over as the whole GetPicResBean.
                        mView.updateMedicinePic(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mRxManage.on("getApptPicByTypePrescription", new Action1<String>() {
            @Override
            public void call(String s) {
                LogUtils.logi("getApptPicByTypePrescription" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String resultStr = jsonObject.getString("result");
                        GetPicResBean bean = gson.fromJson(resultStr, GetPicResBean.class);
                        // Prescription pictures go to their own view method, so both picture sets
                        // can be loaded and shown separately.
                        mView.updatePrescriptionPic(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void doctorNotAvailable(String appt_id) {
        mModel.doctorNotAvailable(appt_id);
    }

    @Override
    public void getDoctorApptDetailById(String appt_id) {
        mModel.getDoctorApptDetailById(appt_id);
    }

    @Override
    public void getApptPicByType(String appt_id, String pic_type) {
        // pic_type is forwarded unchanged. Which of the two picture handlers receives the answer
        // depends on the key the reply is posted under.
        mModel.getApptPicByType(appt_id, pic_type);
    }
}
