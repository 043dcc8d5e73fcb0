/*
 * Wraps one doctor's profile: name, title, hospital, photo and sex as strings, reached through
 * getDoctor(), which returns null when no profile object was filled. No setter or constructor
 * assigns any of them.
 */
package com.privodex.giraffe_doctor.bean;

public class DoctorProfileResult {

    private DoctorProfile doctor;

    public DoctorProfile getDoctor() {
        return doctor;
    }

    public static class DoctorProfile {

        private String doctorName;
        private String title;
        private String hospitalName;
        private String photo;
        private String sex;

        public String getDoctorName() {
            return doctorName;
        }

        public String getTitle() {
            return title;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSex() {
            return sex;
        }
    }
}
