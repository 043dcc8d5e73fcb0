/*
 * Submits a schedule time: setSchTime forwards two parameters to the model, and the handler
 * registered in onStart shows a success toast and closes the screen once the JSON reply has status
 * "200".
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.privodex.giraffe_doctor.ui.contract.CreateOutPatientContract;
import com.nathan.common.commonutils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateOutPatientPresenter extends CreateOutPatientContract.Presenter {


    @Override public void onStart() {
        super.onStart();

        mRxManage.on("setSchTime", new Action1<String>() {
            @Override
            public void call(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // Any other status or a parse error leaves the screen open with no message.
                    if ("200".equals(status)) {
                        ToastUtil.showShort("添加成功");
                        mActivity.finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public void setSchTime(String param1, String param2){
        mModel.setSchTime(param1, param2);
    }
}
