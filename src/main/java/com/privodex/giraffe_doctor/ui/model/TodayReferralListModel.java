/*
 * Two calls chained after checkNetwork(). getApptByDoctorId lists the appointments for a doctorId.
 * startApptConsultation starts one by cid. The cid is expected to come from that list, though
 * nothing here enforces it.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.TodayReferralListContract;

/**
 * 转诊
 */
public class TodayReferralListModel implements TodayReferralListContract.Model {
    @Override
    public void getApptByDoctorId(String doctorId) {
        DoctorApi.getInstance().checkNetwork().getApptByDoctorId(doctorId);
    }

    @Override
    public void startApptConsultation(String cid) {
        DoctorApi.getInstance().checkNetwork().startApptConsultation(cid);
    }
}
