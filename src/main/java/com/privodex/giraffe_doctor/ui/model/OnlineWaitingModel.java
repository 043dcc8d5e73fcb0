/*
 * Implements OnlineWaitingContract.Model as three pass-through calls to DoctorApi.
 * doctorNotAvailable and getDoctorOnlineTime chain checkNetwork() first.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.OnlineWaitingContract;

public class OnlineWaitingModel implements OnlineWaitingContract.Model {

    @Override
    public void doctorNotAvailable(String doctorId) {
        DoctorApi.getInstance().checkNetwork().doctorNotAvailable(doctorId);
    }

    /**
     * This call goes straight to DoctorApi.startConsultation with no checkNetwork() step, unlike
     * the other two methods here.
     */
    @Override
    public void startConsultation(String cid) {
        DoctorApi.getInstance().startConsultation(cid);
    }

    @Override
    public void getDoctorOnlineTime(String doctorId) {
        DoctorApi.getInstance().checkNetwork().getDoctorOnlineTime(doctorId);
    }
}
