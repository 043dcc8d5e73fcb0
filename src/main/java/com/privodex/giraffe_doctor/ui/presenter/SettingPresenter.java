/*
 * Logs the doctor out. It sends an offline request to the model and, once it gets a 200 reply,
 * resets the local state and opens the login screen. The success handler runs its steps in a fixed
 * order: it posts an exit event, clears the stored doctor data, records a device id in separate
 * storage, closes this screen and then starts login. Any other status, or a reply that cannot be
 * parsed, leaves the user on the settings screen with no message.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import android.content.Intent;

import com.privodex.giraffe_doctor.app.AppApplication;
import com.privodex.giraffe_doctor.ui.activity.LoginActivity;
import com.privodex.giraffe_doctor.ui.contract.SettingContract;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.commonutils.UniqueIDUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPresenter extends SettingContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();

        mRxManage.on("userOffline0x0024", new Action1<String>() {
            @Override
            public void call(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");

                    if ("200".equals(status)) {
                        // appExit is posted through the same manager before the stored data is
                        // cleared.
                        mRxManage.post("appExit", true);
                        SharedPrefsUtil.clear(mContext, "doctor_sp");
                        SharedPrefsUtil.remove(AppApplication.getAppContext(), "doctor_sp", "pushKey");
                        // The unique id is written to common_sp, not doctor_sp, so the clear above
                        // does not remove it.
                        SharedPrefsUtil.putValue(AppApplication.getAppContext(), "common_sp", "UniqueID", UniqueIDUtil.getUniqueID(AppApplication.getAppContext()));
                        mActivity.finish();
                        Intent intent_login = new Intent(mActivity, LoginActivity.class);
                        // The login screen starts from the activity that has just been told to
                        // finish, so its context is still used after finish().
                        mActivity.startActivity(intent_login);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void userOffline(String mobile, String token) {
        mModel.userOffline(mobile, token);
    }
}
