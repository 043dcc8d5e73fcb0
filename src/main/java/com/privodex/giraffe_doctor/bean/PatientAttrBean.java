/*
 * Holds the patient's materials as plain Strings with getters only. Several fields pair with a
 * detail field: isVisit with visitInfo, prescription with prescriptionInfo, pastDisease with
 * pastDiseaseInfo, and allergicHistory with allergicInfo. ReferralDetailBean.ApptAttrBean extends
 * this class, so every appointment process entry exposes all these fields.
 */
package com.privodex.giraffe_doctor.bean;

/**
 * The materials a patient submits with an appointment, a question or a consultation.
 */
public class PatientAttrBean {

    /**
     * With no setters or constructor, these fields can be filled only by reflection, and they stay
     * null otherwise.
     */
    private String illnessTime;
    private String symptom;
    /**
     * A String, not a boolean, so its meaning is read by comparing text.
     */
    private String isVisit;
    private String visitInfo;
    private String diseaseData;
    private String prescription;
    private String prescriptionInfo;
    private String pastDisease;
    private String pastDiseaseInfo;
    private String allergicHistory;
    private String allergicInfo;
    private String complain;
    private String helpInfo;
    private String title;

    public String getIllnessTime() {
        return illnessTime;
    }

    public String getSymptom() {
        return symptom;
    }

    public String getIsVisit() {
        return isVisit;
    }

    public String getVisitInfo() {
        return visitInfo;
    }

    public String getDiseaseData() {
        return diseaseData;
    }

    public String getPrescription() {
        return prescription;
    }

    public String getPrescriptionInfo() {
        return prescriptionInfo;
    }

    public String getPastDisease() {
        return pastDisease;
    }

    public String getPastDiseaseInfo() {
        return pastDiseaseInfo;
    }

    public String getAllergicHistory() {
        return allergicHistory;
    }

    public String getAllergicInfo() {
        return allergicInfo;
    }

    public String getComplain() {
        return complain;
    }

    public String getHelpInfo() {
        return helpInfo;
    }

    public String getTitle() {
        return title;
    }
}
