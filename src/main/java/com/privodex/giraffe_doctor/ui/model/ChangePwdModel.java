/*
 * Sends a password change for doctorId through DoctorApi.getInstance().checkNetwork(), passing
 * oldPwd and then newPwd unchanged and in that order.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.ChangePwdContract;

public class ChangePwdModel implements ChangePwdContract.Model {
    @Override
    public void editPassword(String doctorId, String oldPwd, String newPwd) {
        DoctorApi.getInstance().checkNetwork().editPassword(doctorId, oldPwd, newPwd);
    }

}
