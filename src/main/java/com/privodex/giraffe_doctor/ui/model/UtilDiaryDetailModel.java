/*
 * Fetches one event by cId through getOneBigEvent after checkNetwork(). The method returns
 * nothing.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.UtilDiaryDetailContract;

public class UtilDiaryDetailModel implements UtilDiaryDetailContract.Model {
    @Override
    public void getOneBigEvent(String cId) {
        DoctorApi.getInstance().checkNetwork().getOneBigEvent(cId);
    }
}
