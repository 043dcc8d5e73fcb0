/*
 * Requests the feed records for doctorId through getFeedRecord after checkNetwork(). The method
 * returns nothing.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.UtilFeedMilkContract;

public class UtilFeedMilkModel implements UtilFeedMilkContract.Model {
    @Override
    public void getFeedRecord(String doctorId) {
        DoctorApi.getInstance().checkNetwork().getFeedRecord(doctorId);
    }
}
