/*
 * Sends a doctorId and a scTime string to setSchTime through checkNetwork(). OutPatientListModel
 * reads the same data through getSchTime.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.CreateOutPatientContract;

public class CreateOutPatientModel implements CreateOutPatientContract.Model {
    @Override
    public void setSchTime(String doctorId, String scTime) {
        DoctorApi.getInstance().checkNetwork().setSchTime(doctorId, scTime);
    }
}
