/*
 * Wraps one visit's details behind a single getVisit() getter: the patient's name, sex, birthday,
 * photo and id, the visit's start and end times, the doctor's suggestion and a remark. Everything
 * is read-only here.
 */
package com.privodex.giraffe_doctor.bean;

public class VisitDetailBean {

    private VisitBean visit;

    public VisitBean getVisit() {
        return visit;
    }

    public static class VisitBean {

        private String patientName;
        private String patientSex;
        /**
         * Birthday and times are kept as raw strings; nothing here parses or checks their format.
         */
        private String patientBirthday;
        private String patientPhoto;
        private String startTime;
        private String endTime;
        private String doctorSuggest;
        private String remark;
        private String patientId;

        public String getPatientName() {
            return patientName;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public String getPatientBirthday() {
            return patientBirthday;
        }

        public String getPatientPhoto() {
            return patientPhoto;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getDoctorSuggest() {
            return doctorSuggest;
        }

        public String getRemark() {
            return remark;
        }

        public String getPatientId() {
            return patientId;
        }
    }
}
