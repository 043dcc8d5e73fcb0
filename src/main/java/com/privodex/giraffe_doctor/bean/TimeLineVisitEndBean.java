package com.privodex.giraffe_doctor.bean;

public class TimeLineVisitEndBean extends BaseTimeLineBean {

    private String remark;
    private String startTime;
    private String endTime;
    private String doctorSuggest;

    public TimeLineVisitEndBean() {
        timeLineType = TIME_LINE_TYPE_VISIT_END;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDoctorSuggest() {
        return doctorSuggest;
    }

    public void setDoctorSuggest(String doctorSuggest) {
        this.doctorSuggest = doctorSuggest;
    }
}
