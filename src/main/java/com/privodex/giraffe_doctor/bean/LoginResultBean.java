/*
 * Holds the login response: the doctor record, an auto-login key and a period time, each a plain
 * field with a getter and setter. The nested DoctorBean keeps its id and its isAppt, isSch and
 * isPub flags as Strings rather than booleans, so callers must compare their text.
 */
package com.privodex.giraffe_doctor.bean;

/**
 *  功能:
 * 　登录接口返回结果的类
 *
 */

public class LoginResultBean {

    private DoctorBean doctor;
    private String autoLoginKey;
    /**
     * periodTime is a String; nothing here parses it into a time or a duration.
     */
    private String periodTime;

    public DoctorBean getDoctor() {
        return doctor;
    }

    public String getPeriodTime() {
        return periodTime;
    }

    public void setPeriodTime(String periodTime) {
        this.periodTime = periodTime;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public String getAutoLoginKey() {
        return autoLoginKey;
    }

    public void setAutoLoginKey(String autoLoginKey) {
        this.autoLoginKey = autoLoginKey;
    }

    /**
     * Inner (non-static) class: new DoctorBean needs an enclosing LoginResultBean instance.
     */
    public class DoctorBean {

        private String doctorId;
        private String isAppt;
        private String isSch;
        private String isPub;

        public String getIsSch() {
            return isSch;
        }

        public void setIsSch(String isSch) {
            this.isSch = isSch;
        }

        public String getIsAppt() {
            return isAppt;
        }

        public void setIsAppt(String isAppt) {
            this.isAppt = isAppt;
        }

        public String getIsPub() {
            return isPub;
        }

        public void setIsPub(String isPub) {
            this.isPub = isPub;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }
    }
}
