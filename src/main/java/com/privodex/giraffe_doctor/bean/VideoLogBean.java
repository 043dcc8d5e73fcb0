/*
 * Gathers a visit id, a patient id and an error message, each written through its own setter; the
 * class offers no getters.
 */
package com.privodex.giraffe_doctor.bean;

public class VideoLogBean {

    private String visitId;
    private String patientId;
    private String errorMessage;

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
