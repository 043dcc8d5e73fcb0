/*
 * Groups the consultation-detail calls, each a one-line pass-through to the object from
 * DoctorApi.getInstance(). The calls fetch the detail, accept it, start it with image data or with
 * a File, and submit the result. All calls except the detail fetch chain checkNetwork() first.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.ConsultationDetailContract;

import java.io.File;

/**
 * 问诊->图文问诊->待接诊
 */
public class ConsultationDetailModel implements ConsultationDetailContract.Model {

    /**
     * This call goes straight to DoctorApi with no checkNetwork() step, unlike the rest of this
     * class.
     */
    @Override
    public void getConsultationDetailById(String consultationId) {
        DoctorApi.getInstance().getConsultationDetailById(consultationId);
    }

    @Override
    public void acceptFvisitConsultation(String consultationId) {
        DoctorApi.getInstance().checkNetwork().acceptFvisitConsultation(consultationId);
    }

    /**
     * fvisitAuxImgs is passed on as one String, not as a list.
     */
    @Override
    public void startConsultationNew(String cid, String doctorId, String fvisitAuxImgs) {
        DoctorApi.getInstance().checkNetwork().startConsultationNew(cid, doctorId, fvisitAuxImgs);
    }

    /**
     * The name ends in New, but the call goes to startConsultationByTalk with the arguments in the
     * order cid, doctorId, file.
     */
    @Override
    public void startConsultationByTalkNew(String cid, String doctorId, final File file) {
        DoctorApi.getInstance().checkNetwork().startConsultationByTalk(cid, doctorId, file);
    }

    @Override
    public void submitConsultationResult(String cid, String content) {
        DoctorApi.getInstance().checkNetwork().submitConsultationResult(cid, content);
    }
}
