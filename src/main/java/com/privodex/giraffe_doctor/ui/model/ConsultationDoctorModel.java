/*
 * Implements ConsultationDoctorContract.Model with two calls chained after checkNetwork(). One
 * sends a consultation to a doctor, and the other fetches the doctor list page by page.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.ConsultationDoctorContract;

/**
 * 图文问诊->转诊
 */

public class ConsultationDoctorModel implements ConsultationDoctorContract.Model {
    /**
     * cid and lastDoctorId are declared final, but here they are only passed on in their given
     * order.
     */
    @Override
    public void sendFvisitConsultation(final String cid, final String lastDoctorId, String content, String type) {
        DoctorApi.getInstance().checkNetwork().sendFvisitConsultation(cid, lastDoctorId, content, type);
    }

    /**
     * pageIndex is a String, and this class does not check or convert it.
     */
    @Override
    public void getDoctorList(String speId, String speName, String lastDoctorId, String pageIndex) {
        DoctorApi.getInstance().checkNetwork().getDoctorList(speId, speName, lastDoctorId, pageIndex);
    }
}
