/*
 * Implements ReferralDetailContract.Model as four pass-through calls on
 * DoctorApi.getInstance().checkNetwork(). The calls load an appointment, cancel it, add a remark,
 * and remind the patient. The first three are keyed by apptId. Each method returns nothing.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.ReferralDetailContract;

/**
 * 转诊列表->预约详情
 */
public class ReferralDetailModel implements ReferralDetailContract.Model {

    @Override
    public void getDoctorApptDetailById(String apptId) {
        DoctorApi.getInstance().checkNetwork().getDoctorApptDetailById(apptId);
    }

    /**
     * The cancel request carries the acting doctorId and a free-text reason as well as apptId.
     */
    @Override
    public void cancelAppt(String apptId, String doctorId, String reason) {
        DoctorApi.getInstance().checkNetwork().cancelAppt(apptId, doctorId, reason);
    }

    /**
     * This sends only patientDesc and doctorDesc. DoctorRecordModel.submitApptRecord sends a
     * doctorSuggest as well.
     */
    @Override
    public void submitApptRemark(String apptId, String patientDesc, String doctorDesc) {
        DoctorApi.getInstance().checkNetwork().submitApptRemark(apptId, patientDesc, doctorDesc);
    }

    @Override
    public void remindPatientVisit(String doctorId, String patientId, String phoneNum) {
        DoctorApi.getInstance().checkNetwork().remindPatientVisit(doctorId, patientId, phoneNum);
    }
}
