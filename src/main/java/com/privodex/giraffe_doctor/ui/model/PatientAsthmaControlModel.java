/*
 * Forwards patientId, doctorId, dateNum, status and recordType to getPatientDiary after
 * checkNetwork(). The method body matches PatientAsThmaDiaryModel exactly.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.PatientAsthmaControlContract;

public class PatientAsthmaControlModel implements PatientAsthmaControlContract.Model {
    @Override
    public void getPatientDiary(String patientId, String doctorId, String dateNum, String status, String recordType) {
        DoctorApi.getInstance().checkNetwork().getPatientDiary(patientId, doctorId, dateNum, status, recordType);
    }
}
