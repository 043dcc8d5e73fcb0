/*
 * Manages a doctor's appointment times with three calls chained after checkNetwork(). One reads a
 * month by date, one cancels a single day given month and day, and one saves a time string. Each
 * is keyed by doctorId.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.TimeSetContract;

public class TimeSetModel implements TimeSetContract.Model {
    @Override
    public void getDoctorApptTimeByMonth(String doctorId, String date) {
        DoctorApi.getInstance().checkNetwork().getDoctorApptTimeByMonth(doctorId, date);
    }

    /**
     * month and day go as two separate Strings, not as one date.
     */
    @Override
    public void cancelApptTime(String doctorId, String month, String day) {
        DoctorApi.getInstance().checkNetwork().cancelApptTime(doctorId, month, day);
    }

    @Override
    public void saveDoctorApptTime(String doctorId, String time) {
        DoctorApi.getInstance().checkNetwork().saveDoctorApptTime(doctorId, time);
    }
}
