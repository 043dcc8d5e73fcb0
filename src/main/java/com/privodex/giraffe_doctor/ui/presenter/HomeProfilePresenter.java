/*
 * Fetches a doctor's profile. getDoctorProfileById passes the id to mModel, and the handler of the
 * same name registered in onStart maps a 200 reply's result to DoctorProfileResult and gives its
 * doctor to the view.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.bean.DoctorProfileResult;
import com.privodex.giraffe_doctor.ui.contract.HomeProfileContract;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeProfilePresenter extends HomeProfileContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("getDoctorProfileById", new Action1<String>() {
            @Override
            public void call(String res) {
                try {
                    JSONObject object=new JSONObject(res);
                    String status=object.getString("status");
                    if ("200".equals(status)){
                        // getString already returns a String, so holding it as an Object and
                        // casting it back at the Gson call always succeeds.
                        Object result=object.getString("result");
                        DoctorProfileResult profileResult=new Gson().fromJson((String) result,DoctorProfileResult.class);
                        mView.updateProfile(profileResult.getDoctor());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getDoctorProfileById(String doctorId) {
        mModel.getDoctorProfileById(doctorId);
    }
}
