/*
 * A history entry for one visit, built through setters, whose nine fields match PubVisitBean in
 * HistoryResultBean one for one. Unlike ReferralHistoryEvent, it declares no constructor, so it
 * never touches the inherited isReferral.
 */
package com.privodex.giraffe_doctor.bean;

public class InquiryHistoryEvent extends BaseHistoryEvent {

    /**
     * All fields are null until their setter runs, and nothing here checks or converts values, so
     * each setter stores exactly the String it receives, including null.
     */
    private String visitId;
    private String startTime;
    private String birthday;
    private String patientName;
    private String sex;
    private String photo;
    private String endTime;
    private String patientId;
    private String visitDate;

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }
}
