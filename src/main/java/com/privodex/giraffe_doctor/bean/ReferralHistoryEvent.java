/*
 * A history entry for one referral appointment, built through setters, whose ten fields match
 * HistoryResultBean.ApptBean one for one. Its constructor sets the inherited isReferral to true,
 * which InquiryHistoryEvent's construction does not do.
 */
package com.privodex.giraffe_doctor.bean;

public class ReferralHistoryEvent extends BaseHistoryEvent {

    private String apptId;
    private String apptStartTime;
    private String apptEndTime;
    /**
     * An int, so it reads 0 until setIsFinish runs and is never null.
     */
    private int isFinish;
    private String birthday;
    private String patientName;
    private String sex;
    private String photo;
    private String apptDate;
    private String patientId;

    /**
     * Setting isReferral here rather than through a setter means every instance has it true from
     * creation; a subclass constructor would run after this one and could still change it.
     */
    public ReferralHistoryEvent() {
        isReferral = true;
    }

    public String getApptId() {
        return apptId;
    }

    public void setApptId(String apptId) {
        this.apptId = apptId;
    }

    public String getApptStartTime() {
        return apptStartTime;
    }

    public void setApptStartTime(String apptStartTime) {
        this.apptStartTime = apptStartTime;
    }

    public String getApptEndTime() {
        return apptEndTime;
    }

    public void setApptEndTime(String apptEndTime) {
        this.apptEndTime = apptEndTime;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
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

    public void setApptDate(String apptDate) {
        this.apptDate = apptDate;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
