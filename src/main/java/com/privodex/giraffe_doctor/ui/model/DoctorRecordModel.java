/*
 * Forwards an appointment record to submitApptRecord after checkNetwork(). apptId, patientDesc,
 * doctorDesc and doctorSuggest are passed in that order, unchanged.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.DoctorRecordContract;

public class DoctorRecordModel implements DoctorRecordContract.Model {
    @Override
    public void submitApptRecord(String apptId, String patientDesc, String doctorDesc, String doctorSuggest) {
        DoctorApi.getInstance().checkNetwork().submitApptRecord(apptId, patientDesc, doctorDesc, doctorSuggest);
    }
}
