/*
 * Passes doctorId to getInitRecordByDoctorId on DoctorApi.getInstance().checkNetwork(). The method
 * returns nothing to its caller.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.ConsultationContract;

public class ConsultationModel implements ConsultationContract.Model {
    @Override
    public void getInitRecordByDoctorId(String doctorId) {
        DoctorApi.getInstance().checkNetwork().getInitRecordByDoctorId(doctorId);
    }
}
