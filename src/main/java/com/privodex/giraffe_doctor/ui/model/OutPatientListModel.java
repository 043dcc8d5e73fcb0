/*
 * Reads the schedule time for doctorId through getSchTime. It is the read counterpart of
 * CreateOutPatientModel.setSchTime.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.OutPatientListContract;

public class OutPatientListModel implements OutPatientListContract.Model {
    @Override
    public void getSchTime(String doctorId) {
        DoctorApi.getInstance().checkNetwork().getSchTime(doctorId);
    }
}
