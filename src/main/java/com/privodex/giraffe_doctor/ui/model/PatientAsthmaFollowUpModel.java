/*
 * Forwards patientId, doctorId, dateNum, status and recordType to getPatientDiary after
 * checkNetwork(). Only the implemented contract differs from the sibling diary models.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.PatientAsthmaFollowUpContract;

public class PatientAsthmaFollowUpModel implements PatientAsthmaFollowUpContract.Model {
    @Override
    public void getPatientDiary(String patientId, String doctorId, String dateNum, String status, String recordType) {
        DoctorApi.getInstance().checkNetwork().getPatientDiary(patientId, doctorId, dateNum, status, recordType);
    }
}
