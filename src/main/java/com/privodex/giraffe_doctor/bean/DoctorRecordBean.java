/*
 * Mutable record of a visit's content, diagnosis, prescription and next appointment time. All four
 * are strings with matching getters and setters, so the record can be filled field by field and
 * read back; unset fields stay null.
 */
package com.privodex.giraffe_doctor.bean;

public class DoctorRecordBean {

    private String content;
    private String diagnosis;
    private String prescription;
    /**
     * Plain text; no date or time format is enforced here.
     */
    private String nextApptTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getPrescription() {
        return prescription;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public String getNextApptTime() {
        return nextApptTime;
    }

    public void setNextApptTime(String nextApptTime) {
        this.nextApptTime = nextApptTime;
    }
}
