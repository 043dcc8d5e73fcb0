/*
 * Carries two separate history lists, appointments and public visits, with each element a
 * read-only record whose fields have getters only. Such fields can be filled only by reflection or
 * by code inside the class. ApptBean's field names match the setters of ReferralHistoryEvent one
 * for one, and PubVisitBean's match those of InquiryHistoryEvent, so each element can be copied
 * field for field into the matching event.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class HistoryResultBean {

    /**
     * Each list is null until set, so iterating it unchecked throws NullPointerException.
     */
    private List<ApptBean> appt;
    private List<PubVisitBean> pubVisit;

    public List<ApptBean> getAppt() {
        return appt;
    }

    public List<PubVisitBean> getPubVisit() {
        return pubVisit;
    }

    public static class ApptBean {

        /**
         * Dates and times are kept as raw Strings, so any ordering or arithmetic on them needs
         * parsing first.
         */
        private String apptDate;
        private String sex;
        private String patientName;
        private String apptEndTime;
        private String apptId;
        private String apptStartTime;
        private String birthday;
        /**
         * An int rather than a String, so an absent value reads as 0 instead of null.
         */
        private int isFinish;
        private String photo;
        private String patientId;

        public String getApptDate() {
            return apptDate;
        }

        public String getSex() {
            return sex;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getApptEndTime() {
            return apptEndTime;
        }

        public String getApptId() {
            return apptId;
        }

        public String getApptStartTime() {
            return apptStartTime;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPatientId() {
            return patientId;
        }
    }

    public static class PubVisitBean {

        private String visitDate;
        private String endTime;
        private String birthday;
        private String patientId;
        private String patientName;
        private String sex;
        private String startTime;
        private String photo;
        private String visitId;

        public String getVisitDate() {
            return visitDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getSex() {
            return sex;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getPhoto() {
            return photo;
        }

        public String getVisitId() {
            return visitId;
        }
    }
}
