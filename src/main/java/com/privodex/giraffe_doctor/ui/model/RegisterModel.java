/*
 * Registration support with two calls on DoctorApi.getInstance().checkNetwork(). sendMessage takes
 * only a phone. registerDoctor sends phone, password, verificationCode and clientId, so it needs a
 * code obtained separately.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.RegisterContract;

public class RegisterModel implements RegisterContract.Model {
    @Override
    public void registerDoctor(String phone, String password, String verificationCode, String clientId) {
        DoctorApi.getInstance().checkNetwork().registerDoctor(phone, password, verificationCode, clientId);
    }

    @Override
    public void sendMessage(String phone) {
        DoctorApi.getInstance().checkNetwork().sendMessage(phone);
    }
}
