/*
 * Loads the records for one patient and doctor pair through getApptListById and getFvisitListById.
 * Each call takes patientId first and doctorId second, and each is chained after checkNetwork().
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.PatientRecordWithDoctorContract;

/**
 * 医患问诊记录之转诊和预约
 */
public class PatientRecordWithDoctorModel implements PatientRecordWithDoctorContract.Model {

    @Override
    public void getApptListById(String patientId, String doctorId) {
        DoctorApi.getInstance().checkNetwork().getApptListById(patientId, doctorId);
    }

    @Override
    public void getFvisitListById(String patientId, String doctorId) {
        DoctorApi.getInstance().checkNetwork().getFvisitListById(patientId, doctorId);
    }
}
