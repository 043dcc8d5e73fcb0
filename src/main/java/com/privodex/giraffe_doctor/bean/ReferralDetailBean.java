/*
 * Describes one referral appointment in detail: patient profile fields, status, start and end
 * times, the doctor id, a process list and a visit list. Process entries are ApptAttrBean, which
 * adds an id, type, date, remark and status to every PatientAttrBean field, so each entry carries
 * the full set of patient materials. VisitBean has the same four fields as TimeLineVisitBean, and
 * ApptBean's start and end times match TimeLineApptBean's, so the timeline types can be filled
 * from this data field for field.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class ReferralDetailBean {

    private ApptBean appt;

    public ApptBean getAppt() {
        return appt;
    }

    /**
     * Inherits getters for all fourteen PatientAttrBean fields; the five fields added here are
     * read the same way and have no setters.
     */
    public static class ApptAttrBean extends PatientAttrBean {

        private String attrId;
        private String type;
        private String createDate;
        private String remark;
        private String status;

        public String getAttrId() {
            return attrId;
        }

        public String getType() {
            return type;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class ApptBean {

        /**
         * Both lists are null until set and independent of each other, so one may be present while
         * the other is not.
         */
        private List<ApptAttrBean> apptProcess;
        private String createDate;
        private String patientName;
        private String patientBirthday;
        private String patientSex;
        private String patientPhoto;
        /**
         * The status is a String, so any check on it compares text.
         */
        private String apptStatus;
        private String apptStartTime;
        private String doctorId;
        private String apptEndTime;
        private List<VisitBean> visit;
        private String apptId;
        private String patientId;

        public List<ApptAttrBean> getApptProcess() {
            return apptProcess;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientBirthday() {
            return patientBirthday;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public String getPatientPhoto() {
            return patientPhoto;
        }

        public String getApptStatus() {
            return apptStatus;
        }

        public String getApptStartTime() {
            return apptStartTime;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getApptEndTime() {
            return apptEndTime;
        }

        public List<VisitBean> getVisit() {
            return visit;
        }

        public String getApptId() {
            return apptId;
        }

        public String getPatientId() {
            return patientId;
        }
    }

    public static class VisitBean {

        private String remark;
        private String doctorSuggest;
        private String endTime;
        private String startTime;

        public String getRemark() {
            return remark;
        }

        public String getDoctorSuggest() {
            return doctorSuggest;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
