/*
 * Forwards doctorId and sectionType to getConsultationByDoctorId after checkNetwork().
 * ConsultationSendModel makes the same call with the same arguments, so the two classes differ
 * only in which contract they implement.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.ConsultationAcceptContract;

/**
 * 问诊->图文问诊->接诊
 */
public class ConsultationAcceptModel implements ConsultationAcceptContract.Model {
    @Override
    public void getConsultationByDoctorId(String doctorId, String sectionType) {
        DoctorApi.getInstance().checkNetwork().getConsultationByDoctorId(doctorId, sectionType);
    }

}
