/*
 * Models one visit's detail, adding to PatientAttrBean the patient's id, name, birthday, sex and
 * photo, and the doctor's id and name. It also holds an acceptance flag, a status, an answer
 * count, a creation date, attachments and a list of message entries. A nested consultation object
 * carries only its own creation date. Every flag and count is a string, and all values are read
 * through getters only.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class FvisitDetailNewResBean {

    private FvisitBean fvisit;

    public FvisitBean getFvisit() {
        return fvisit;
    }

    public static class FvisitBean extends PatientAttrBean {

        private String patientId;
        private String patientName;
        private String birthday;
        private String sex;
        private String doctorId;
        /**
         * A single object with its own createDate, separate from this visit's createDate;
         * getConsultation() returns null when absent, so read its date only after a null check.
         */
        private ConsultationBean consultation;
        private String doctorName;
        /**
         * isAccept and answerCount are strings, so a count such as "3" needs Integer.parseInt
         * before any arithmetic, and a null value must be handled before parsing.
         */
        private String isAccept;
        private String status;
        private List<DetailBean> detail;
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

        /**
         * Each message entry carries role and ftype strings beside its content, date and id; this
         * class places no limit on their values, so any branching on them lives with the reader.
         */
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
