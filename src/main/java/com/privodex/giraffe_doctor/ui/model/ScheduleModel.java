/*
 * Requests a doctor's visit records for one month string through getVisitRecordByMonth after
 * checkNetwork(). The method returns nothing.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.ScheduleContract;

public class ScheduleModel implements ScheduleContract.Model {
    @Override
    public void getVisitRecordByMonth(String doctorId, String month) {
        DoctorApi.getInstance().checkNetwork().getVisitRecordByMonth(doctorId, month);
    }
}
