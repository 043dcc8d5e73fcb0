/*
 * Requests the growth records for doctorId and a type string through getGrowupRecord, chained
 * after checkNetwork().
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.UtilGrowListContract;

public class UtilGrowListModel implements UtilGrowListContract.Model {
    @Override
    public void getGrowupRecord(String doctorId, String type) {
        DoctorApi.getInstance().checkNetwork().getGrowupRecord(doctorId, type);
    }
}
