/*
 * Loads all of one patient's records through two separate calls, getApptByPatientId and
 * getFvisitByPatientId. Each is keyed by patientId alone and chained after checkNetwork(). Neither
 * call depends on the other.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.PatientRecordAllDoctorContract;

/**
 * 患者所有的预约和转诊
 */
public class PatientRecordAllDoctorModel implements PatientRecordAllDoctorContract.Model {
    @Override
    public void getApptByPatientId(String patientId) {
        DoctorApi.getInstance().checkNetwork().getApptByPatientId(patientId);
    }

    @Override
    public void getFvisitByPatientId(String patientId) {
        DoctorApi.getInstance().checkNetwork().getFvisitByPatientId(patientId);
    }
}
