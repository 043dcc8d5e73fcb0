/*
 * Drives a consultation detail screen: the public methods forward ids, text parameters or an audio
 * file to the model. Handlers registered in onStart react to the JSON replies for detail loading,
 * the two consultation submissions and result feedback. Each handler acts only when status is
 * "200"; other statuses and parse errors leave the view as it was. Every successful submission
 * shows a toast and calls updateView to refresh the screen. The voice handler also removes the
 * recorded file once success is reported.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.ConsultationDetailResBean;
import com.privodex.giraffe_doctor.ui.contract.ConsultationDetailContract;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultationDetailPresenter extends ConsultationDetailContract.Presenter {


    @Override public void onStart() {
        super.onStart();

        mRxManage.on("getConsultationDetailById", new Action1<String>() {
            @Override public void call(String s) {
                LogUtils.logi("getConsultationDetailById"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {

                        Gson gson = new Gson();
                        String result = jsonObject.getString("result");
                        // Gson maps the result text onto ConsultationDetailResBean, and only its
                        // consultation part goes to updateDate.
                        ConsultationDetailResBean consultationDetailResBean = gson.fromJson(result, ConsultationDetailResBean.class);
                        mView.updateDate(consultationDetailResBean.getConsultation());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


        //图文
        mRxManage.on("startConsultationNew", new Action1<String>() {
            @Override
            public void call(String s) {
                LogUtils.logi("startConsultationNew" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        ToastUtil.showShort("提交成功");
                        // A successful submission refreshes through the no-argument updateView
                        // rather than updateDate, which the initial load uses.
                        mView.updateView();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //语音
        mRxManage.on("startConsultationByTalk", new Action1<String>() {
            @Override
            public void call(String s) {
                LogUtils.logi("startConsultationByTalk" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        ToastUtil.showShort("提交成功");
                        mView.updateView();
                        // The path is read from the view after submitAudioSuccess, so the view
                        // must still hold the recorded path at that point.
                        mView.submitAudioSuccess();

                        // Reached only after the view has been told of success, so the file is
                        // removed once the upload is confirmed; TextUtils.isEmpty is true for both
                        // null and zero-length paths, which skip deletion.
                        if (TextUtils.isEmpty(mView.getRecordPath())) return;
                        File file = new File(mView.getRecordPath());
                        // The existence check avoids deleting a path that was never written or was
                        // already removed.
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // 消息反馈
        mRxManage.on("submitConsultationResult", new Action1<String>() {
            @Override public void call(String s) {
                LogUtils.logi("submitConsultationResult" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        ToastUtil.showShort("提交成功");
                        // On success the feedback dialog is closed first and the screen then
                        // refreshed; on any other status the dialog stays open.
                        mView.dismissDialog();;
                        mView.updateView();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override public void getConsultationDetailById(String id) {
        mModel.getConsultationDetailById(id);
    }

    @Override public void acceptFvisitConsultation(String consultId) {
        mModel.acceptFvisitConsultation(consultId);
    }

    @Override public void startConsultationNew(String doctorId, String consultationId, String param) {
        mModel.startConsultationNew(doctorId, consultationId, param);
    }

    @Override public void startConsultationByTalkNew(String doctorId, String consultationId, File file) {
        mModel.startConsultationByTalkNew(doctorId, consultationId, file);
    }

    @Override public void submitConsultationResult(String consultationId, String param) {
        mModel.submitConsultationResult(consultationId,param);
    }
}
