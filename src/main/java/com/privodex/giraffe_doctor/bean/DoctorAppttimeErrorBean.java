/*
 * Carries the list of appointment time entries reported as erroneous; the list is stored and
 * returned as the same reference.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class DoctorAppttimeErrorBean {

    private List<DoctorAppttimeBean> errTimeList;

    public List<DoctorAppttimeBean> getErrTimeList() {
        return errTimeList;
    }

    public void setErrTimeList(List<DoctorAppttimeBean> errTimeList) {
        this.errTimeList = errTimeList;
    }
}
