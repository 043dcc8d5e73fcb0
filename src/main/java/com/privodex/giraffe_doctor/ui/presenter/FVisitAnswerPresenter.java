/*
 * Drives the screen for answering a follow-up visit. onStart registers a reply handler on
 * mRxManage for each request, and each request method passes its arguments straight to mModel.
 * Every handler parses the reply as JSON, reads status and acts only on the codes it checks. A
 * malformed reply or a missing key throws JSONException, which is printed and otherwise ignored.
 * The handlers exist only once onStart has run.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.FvisitDetailNewResBean;
import com.privodex.giraffe_doctor.ui.contract.FVisitAnswerContract;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class FVisitAnswerPresenter extends FVisitAnswerContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        // On status 200, getString gives the result value as JSON text, which Gson maps to
        // FvisitDetailNewResBean; only its inner visit reaches the view. Any other status leaves
        // the view unchanged.
        mRxManage.on("getFvisitDetailByIdNew", new Action1<String>() {
            @Override
            public void call(String res) {
                LogUtils.logd("getFvisitDetailByIdNew"+ res);
                try {
                    JSONObject object =new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){
                        FvisitDetailNewResBean fvisitDetailNewResBean=new Gson().fromJson(object.getString("result"),FvisitDetailNewResBean.class);
                        mView.updateFvisit(fvisitDetailNewResBean.getFvisit());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mRxManage.on("answerQuestion", new Action1<String>() {
            @Override
            public void call(String res) {
                LogUtils.logi("answerQuestion"+ res);
                try {
                    JSONObject object =new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){
                        // Storing fvisitNeedFresh as true in doctor_sp, before the toast and the
                        // view refresh, records that follow-up data changed for any screen that
                        // reads that key.
                        SharedPrefsUtil.putValue(mContext,"doctor_sp", "fvisitNeedFresh",true);
                        ToastUtil.showShort("提交成功");
                        mView.updateView();
                    }else if ("10044".equals(status)){
                        ToastUtil.showShort("回复次数用完");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Handles success and 10044 the same way as the text answer, and on success also removes
        // the recorded audio file.
        mRxManage.on("answerQuestionByTalk", new Action1<String>() {
            @Override
            public void call(String res) {
                LogUtils.logi("answerQuestionByTalk"+ res);
                try {
                    JSONObject object =new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){
                        SharedPrefsUtil.putValue(mContext,"doctor_sp", "fvisitNeedFresh",true);
                        ToastUtil.showShort("提交成功");
                        mView.updateView();
                        // An empty or null record path means there is no file to remove, so the
                        // handler stops after the refresh.
                        if (TextUtils.isEmpty(mView.getRecordPath())){
                            return;
                        }
                        // The recording is deleted only on status 200, so on any other status the
                        // file stays on disk.
                        File file=new File(mView.getRecordPath());
                        if (file.exists()){
                            file.delete();
                        }
                    }else if ("10044".equals(status)){
                        ToastUtil.showShort("回复次数用完");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The reply is only logged and its status read; no status, 200 included, leads to a view
        // update.
        mRxManage.on("acceptQuestion", new Action1<String>() {
            @Override
            public void call(String res) {
                LogUtils.logi("acceptQuestion"+res);
                try {
                    JSONObject object =new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mRxManage.on("fvisitFinish", new Action1<String>() {
            @Override
            public void call(String res) {
                LogUtils.logd("fvisitFinish"+res);
                try {
                    JSONObject object =new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){//结束回访成功后 ，刷新界面！
                        mView.updateView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // A 200 reply tells the view the reminder was sent; other statuses are dropped without any
        // message.
        mRxManage.on("remindPatientVisit", new Action1<String>() {
            @Override
            public void call(String res) {
                try {
                    JSONObject object=new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){
                        mView.sendSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getFvisitDetailByIdNew(String visitId) {
        mModel.getFvisitDetailByIdNew(visitId);
    }

    /**
     * Sends a text answer; it is paired by name with the answerQuestion handler registered in
     * onStart.
     */
    @Override
    public void answerQuestion(String remark,String vistId) {
        mModel.answerQuestion(remark,vistId);
    }

    @Override
    public void answerQuestionByTalk(File file,String vistId) {
        mModel.answerQuestionByTalk(file,vistId);
    }

    @Override
    public void acceptQuestion(String vistId) {
        mModel.acceptQuestion(vistId);
    }

    @Override
    public void fvisitFinish(String visitId) {
        mModel.fvisitFinish(visitId);
    }

    @Override
    public void remindPatientVisit(String doctorId, String patientId, String remind) {
        mModel.remindPatientVisit(doctorId,patientId,remind);
    }
}
