/*
 * Write-only pair of start and end time strings: setters exist but no getters.
 */
package com.privodex.giraffe_doctor.bean;

public class DoctorAppttimeBean {

    private String endTime;
    private String startTime;

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
