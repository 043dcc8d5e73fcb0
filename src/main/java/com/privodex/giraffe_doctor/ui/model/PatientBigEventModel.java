/*
 * Forwards patientId, doctorId, dateNum, status and recordType to getPatientDiary after
 * checkNetwork(). This is the same request as the sibling asthma diary models make.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.PatientBigEventContract;

public class PatientBigEventModel implements PatientBigEventContract.Model {

    @Override
    public void getPatientDiary(String patientId, String doctorId, String dateNum, String status, String recordType) {
        DoctorApi.getInstance().checkNetwork().getPatientDiary(patientId, doctorId, dateNum, status, recordType);
    }
}
