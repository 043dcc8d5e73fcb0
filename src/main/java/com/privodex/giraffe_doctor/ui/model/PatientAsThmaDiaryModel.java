/*
 * Forwards patientId, doctorId, dateNum, status and recordType unchanged to getPatientDiary. The
 * same five-argument call appears in four sibling asthma and event models.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.PatientAsThmaDiaryContract;

public class PatientAsThmaDiaryModel implements PatientAsThmaDiaryContract.Model {
    @Override
    public void getPatientDiary(String patientId, String doctorId, String dateNum, String status, String recordType) {
        DoctorApi.getInstance().checkNetwork().getPatientDiary(patientId, doctorId, dateNum, status, recordType);
    }
}
