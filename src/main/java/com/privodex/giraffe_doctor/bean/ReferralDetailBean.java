package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class ReferralDetailBean {

    private ApptBean appt;

    public ApptBean getAppt() {
        return appt;
    }

    public static class ApptAttrBean {

        private String illnessTime;
        private String symptom;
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
        private String attrId;
        private String type;
        private String createDate;
        private String remark;
        private String status;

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

        private List<ApptAttrBean> apptProcess;
        private String createDate;
        private String patientName;
        private String patientBirthday;
        private String patientSex;
        private String patientPhoto;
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
