/*
 * Forwards doctorId and sectionType to getConsultationByDoctorId after checkNetwork(). This is the
 * same call that ConsultationAcceptModel makes.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.ConsultationSendContract;

public class ConsultationSendModel implements ConsultationSendContract.Model {
    @Override
    public void getConsultationByDoctorId(String doctorId, String sectionType) {
        DoctorApi.getInstance().checkNetwork().getConsultationByDoctorId(doctorId, sectionType);
    }
}
