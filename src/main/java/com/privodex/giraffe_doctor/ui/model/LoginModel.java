/*
 * Two independent calls on DoctorApi.getInstance().checkNetwork(). doctorLogin sends phone,
 * password and clientId. createSession sends doctorId, doctorType, onlineStatus and name. Neither
 * call triggers the other, so any order is up to the caller.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.LoginContract;

public class LoginModel implements LoginContract.Model {
    @Override
    public void doctorLogin(String phone, String password, String clientId) {
        DoctorApi.getInstance().checkNetwork().doctorLogin(phone, password, clientId);
    }

    @Override
    public void createSession(String doctorId, String doctorType, String onlineStatus, String name) {
        DoctorApi.getInstance().checkNetwork().createSession(doctorId, doctorType, onlineStatus, name);
    }
}
