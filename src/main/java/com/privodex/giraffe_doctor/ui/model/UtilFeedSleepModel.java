/*
 * Requests the sleep records for doctorId through getSleepRecord after checkNetwork(). The method
 * returns nothing.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.UtilFeedSleepContract;

public class UtilFeedSleepModel implements UtilFeedSleepContract.Model {
    @Override
    public void getSleepRecord(String doctorId) {
        DoctorApi.getInstance().checkNetwork().getSleepRecord(doctorId);
    }
}
