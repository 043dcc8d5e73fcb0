/*
 * Forwards patientId, doctorId, dateNum, status and recordType to getPatientDiary after
 * checkNetwork(). The values, including recordType, are passed through as given, without checks.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.PatientAsthmaTestContract;

public class PatientAsthmaTestModel implements PatientAsthmaTestContract.Model {
    @Override
    public void getPatientDiary(String patientId, String doctorId, String dateNum, String status, String recordType) {
        DoctorApi.getInstance().checkNetwork().getPatientDiary(patientId, doctorId, dateNum, status, recordType);
    }
}
