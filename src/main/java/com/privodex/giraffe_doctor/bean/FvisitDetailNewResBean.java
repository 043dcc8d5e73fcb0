package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class FvisitDetailNewResBean {

    private FvisitBean fvisit;

    public FvisitBean getFvisit() {
        return fvisit;
    }

    public static class FvisitBean {

        private String patientId;
        private String patientName;
        private String birthday;
        private String sex;
        private String doctorId;
        private ConsultationBean consultation;
        private String doctorName;
        private String isAccept;
        private String status;
        private List<DetailBean> detail;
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
        private String answerCount;
        private String createDate;
        private String patientPhoto;
        private List<AttrBean> attr;

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSex() {
            return sex;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public ConsultationBean getConsultation() {
            return consultation;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getIsAccept() {
            return isAccept;
        }

        public String getStatus() {
            return status;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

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

        public String getAnswerCount() {
            return answerCount;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getPatientPhoto() {
            return patientPhoto;
        }

        public List<AttrBean> getAttr() {
            return attr;
        }

        public static class AttrBean {

            private String fileName;
            private String type;

            public String getFileName() {
                return fileName;
            }

            public String getType() {
                return type;
            }
        }

        public static class ConsultationBean {

            private String createDate;

            public String getCreateDate() {
                return createDate;
            }
        }

        public static class DetailBean {

            private String role;
            private String ftype;
            private String content;
            private String createDate;
            private String id;

            public String getRole() {
                return role;
            }

            public String getFtype() {
                return ftype;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }
        }
    }
}
