/*
 * Keeps the doctor's accepting state and the appointment, banner and doctor info sections in step
 * with server replies. Handlers registered in onStart react to the start and not-available replies
 * by switching the view through fab_ing or fab_noing. They also write the matching isAccept flag
 * to the doctor_sp preferences. getInitRecordByDoctorId asks the model for the data whose reply
 * fills the three sections.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.app.AppApplication;
import com.privodex.giraffe_doctor.bean.ReferralmsgBean;
import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.ConsultationContract;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultationPresenter extends ConsultationContract.Presenter {

  @Override
  public void onStart() {
    super.onStart();

    mRxManage.on("startConsultation0x0011", new Action1<String>() {
      @Override
      public void call(String s) {
        try {
          JSONObject jsonObject = new JSONObject(s);
          // Success puts the doctor into accepting mode, while failure forces the view and the
          // stored flag back to not accepting, so view state and isAccept agree after any
          // parseable reply.
          if (jsonObject.getString("status").equals("200")) {
            ToastUtil.showLong("接诊中");
            mView.fab_ing();
            SharedPrefsUtil.putValue(AppApplication.getAppContext(), "doctor_sp", "isAccept", true);
          } else {
            ToastUtil.showLong("开始接诊失败，请重试");
            mView.fab_noing();
            SharedPrefsUtil.putValue(AppApplication.getAppContext(), "doctor_sp", "isAccept", false);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }

      }
    });
    mRxManage.on("doctorNotAvailable0x0018", new Action1<String>() {
      @Override
      public void call(String s) {
        try {
          JSONObject jsonObject = new JSONObject(s);
          // Mirror of the start handler: on failure the doctor is put back into accepting mode,
          // undoing the attempted switch.
          if (jsonObject.getString("status").equals("200")) {
            ToastUtil.showLong("暂不接诊");
            mView.fab_noing();
            SharedPrefsUtil.putValue(AppApplication.getAppContext(), "doctor_sp", "isAccept", false);
          } else {
            ToastUtil.showLong("暂不接诊失败，请重试");
            mView.fab_ing();
            SharedPrefsUtil.putValue(AppApplication.getAppContext(), "doctor_sp", "isAccept", true);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });

    // 获取诊室信息
    mRxManage.on("getInitRecordByDoctorId0x0006", new Action1<String>() {
      @Override public void call(String s) {
        LogUtils.logi("getInitRecordByDoctorId0x0006" + s);
        try {
          JSONObject jsonObject = new JSONObject(s);
          String status = jsonObject.getString("status");
          if ("200".equals(status)) {
            Gson gson = new Gson();
            String result = jsonObject.getString("result");
            ReferralmsgBean object = gson.fromJson(result, ReferralmsgBean.class);

            object.getCount();
            int perReferralTime = object.getPeriodTime();
            // The period time is written to two places: DoctorApi.resultStore under the
            // updateReferralTime key, and doctor_sp as perReferralTime.
            DoctorApi.resultStore.putValue("updateReferralTime", perReferralTime);
            SharedPrefsUtil.putValue(mContext, "doctor_sp", "perReferralTime", perReferralTime);
            mView.updateApptList(object.getApptList());
            mView.updateBanner(object.getViwepager());
            mView.updateDoctorInfo(object.getDoctorInfo());
          } else {
            // A non-"200" reply clears all three sections by passing null, so each of these view
            // methods must accept null.
            mView.updateApptList(null);
            mView.updateBanner(null);
            mView.updateDoctorInfo(null);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });

  }

  @Override public void getInitRecordByDoctorId(String param) {
    mModel.getInitRecordByDoctorId(param);
  }

}
