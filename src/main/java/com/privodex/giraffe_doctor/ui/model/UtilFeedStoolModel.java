/*
 * Requests records for doctorId through getSmellyRecord after checkNetwork(). The method returns
 * nothing to its caller.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.UtilFeedStoolContract;

public class UtilFeedStoolModel implements UtilFeedStoolContract.Model {
    @Override
    public void getSmellyRecord(String doctorId) {
        DoctorApi.getInstance().checkNetwork().getSmellyRecord(doctorId);
    }
}
