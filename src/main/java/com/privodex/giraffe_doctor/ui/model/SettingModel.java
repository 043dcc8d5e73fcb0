/*
 * Sends userOffline with doctorId and clientId through checkNetwork(). These are the same two
 * kinds of ids that LoginModel sends at login.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.SettingContract;

public class SettingModel implements SettingContract.Model {
    @Override
    public void userOffline(String doctorId, String clientId) {
        DoctorApi.getInstance().checkNetwork().userOffline(doctorId, clientId);
    }
}
