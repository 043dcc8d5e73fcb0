/*
 * Lists referral appointments, each with an id, a start time and patient profile fields, all
 * read-only.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class TodayReferralResBean {

    private List<ReferralBean> apptList;

    public List<ReferralBean> getApptList() {
        return apptList;
    }

    /**
     * Its fields are a subset of HistoryResultBean.ApptBean, with no end time, date, finish state
     * or patient id, so a row built from it can show only when the appointment starts.
     */
    public static class ReferralBean {

        private String apptId;
        private String apptStartTime;
        private String birthday;
        private String patientName;
        private String sex;
        private String photo;

        public String getApptId() {
            return apptId;
        }

        public String getApptStartTime() {
            return apptStartTime;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getSex() {
            return sex;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
