/*
 * Carries an auto-login result: a nested doctor object holding only a doctor id, plus a periodTime
 * string. Reading the id goes through getDoctor(), which returns null if no doctor was filled.
 */
package com.privodex.giraffe_doctor.bean;

public class AutoLoginResultBean {

    private DoctorBean doctor;
    private String periodTime;

    public DoctorBean getDoctor() {
        return doctor;
    }

    public String getPeriodTime() {
        return periodTime;
    }

    public static class DoctorBean {

        private String doctorId;

        public String getDoctorId() {
            return doctorId;
        }
    }
}
