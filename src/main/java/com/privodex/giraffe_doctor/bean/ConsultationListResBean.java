/*
 * Holds a flat list of consultations with no page wrapper, so no last-page flag or total count
 * comes with it. Each entry carries the consultation id, the doctor's name, title, specialty,
 * hospital and photo, and the patient's name, birthday, sex and photo. It also holds help
 * information, a creation date and a status, all as strings.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class ConsultationListResBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String consultationId;
        /**
         * birthday is text; deriving an age from it needs parsing, and a null must be handled
         * first.
         */
        private String birthday;
        private String doctorName;
        private String doctorTitle;
        private String specialtyName;
        private String hospitalName;
        private String patientName;
        private String sex;
        private String helpInfo;
        private String createDate;
        /**
         * status is a string, so comparisons use equals, and a missing value is null.
         */
        private String status;
        private String doctorPhoto;
        private String patientPhoto;

        public String getConsultationId() {
            return consultationId;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public String getSpecialtyName() {
            return specialtyName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getSex() {
            return sex;
        }

        public String getHelpInfo() {
            return helpInfo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getStatus() {
            return status;
        }

        public String getDoctorPhoto() {
            return doctorPhoto;
        }

        public String getPatientPhoto() {
            return patientPhoto;
        }
    }
}
