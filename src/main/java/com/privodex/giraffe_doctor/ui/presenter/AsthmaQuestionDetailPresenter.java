/*
 * Loads questionnaire detail: getQuestionnaireDetail hands the id to the model, and the handler
 * registered in onStart under the same name parses the JSON reply. It then passes only the bean's
 * detail part to the view.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.AsthmaQuestionDetailResBean;
import com.privodex.giraffe_doctor.ui.contract.AsthmaQuestionDetailContract;
import com.nathan.common.commonutils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AsthmaQuestionDetailPresenter extends AsthmaQuestionDetailContract.Presenter {


    @Override
    public void onStart() {
        super.onStart();

        mRxManage.on("getQuestionnaireDetail", new Action1<String>() {
            @Override public void call(String s) {
                LogUtils.logi("getQuestionnaireDetail"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // Status is compared as the string "200"; any other value is dropped without
                    // telling the view.
                    if ("200".equals(status)) {
                        Gson gson = new Gson();
                        String result = jsonObject.getString("result");
                        // The result field is read as text and mapped by Gson onto
                        // AsthmaQuestionDetailResBean.
                        AsthmaQuestionDetailResBean object = gson.fromJson(result, AsthmaQuestionDetailResBean.class);
                        mView.updateView(object.getDetail());
                    }

                } catch (JSONException e) {
                    // A missing status field or unparsable reply only prints the trace, and the
                    // view gets no update.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getQuestionnaireDetail(String id) {
        mModel.getQuestionnaireDetail(id);
    }
}
