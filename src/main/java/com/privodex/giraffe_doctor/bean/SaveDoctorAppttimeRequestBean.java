/*
 * Request body carrying the list of appointment time entries to save; the list is stored by
 * reference.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class SaveDoctorAppttimeRequestBean {

    private List<DoctorAppttimeBean> timeList;

    public List<DoctorAppttimeBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<DoctorAppttimeBean> timeList) {
        this.timeList = timeList;
    }



}
