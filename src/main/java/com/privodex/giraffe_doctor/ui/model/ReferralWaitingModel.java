/*
 * Three pass-through calls chained after checkNetwork(). They mark the doctor unavailable, load an
 * appointment by apptId, and fetch pictures by cid and cus_patientId.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.ReferralWaitingContract;

public class ReferralWaitingModel implements ReferralWaitingContract.Model {

    @Override
    public void doctorNotAvailable(String doctorId) {
        DoctorApi.getInstance().checkNetwork().doctorNotAvailable(doctorId);
    }

    @Override
    public void getDoctorApptDetailById(String apptId) {
        DoctorApi.getInstance().checkNetwork().getDoctorApptDetailById(apptId);
    }

    /**
     * cid and cus_patientId are passed unchanged and in that order.
     */
    @Override
    public void getApptPicByType(String cid, String cus_patientId) {
        DoctorApi.getInstance().checkNetwork().getApptPicByType(cid, cus_patientId);
    }
}
