/*
 * Models one consultation's detail, adding to PatientAttrBean the patient's id, name, birthday,
 * sex and photo, a status, a remark, a creation date, and two parallel sets of doctor fields for
 * the launching and the accepting doctor. Three lists come with it: attachments (file name plus
 * type), message entries (type, content, date, doctor id) and results (date plus result text).
 * Everything is read through getters; no setter or constructor assigns these fields.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class ConsultationDetailResBean {

    private ConsultationBean consultation;

    public ConsultationBean getConsultation() {
        return consultation;
    }

    /**
     * Extends PatientAttrBean, so an instance also carries whatever that type declares in addition
     * to the fields below.
     */
    public static class ConsultationBean extends PatientAttrBean {

        private String patientId;
        private String patientName;
        /**
         * status is a string, so checks must use equals rather than ==, and a missing status is
         * null.
         */
        private String status;
        private List<ResultListBean> resultList;
        /**
         * Launch and accept doctors each get an id, name, title, hospital, specialty and photo as
         * separate flat fields rather than two instances of one doctor type, so code showing
         * either side must pick the matching set of getters.
         */
        private String launchDoctorId;
        private String acceptDoctorName;
        private String acceptDoctorTitle;
        private String acceptDoctorHospitalName;
        private String acceptDoctorSpecialtyName;
        private String acceptDoctorPhoto;
        private String acceptDoctorId;
        private String launchDoctorName;
        private String launchDoctorTitle;
        private String launchDoctorHospitalName;
        private String launchDoctorSpecialtyName;
        private String launchDoctorPhoto;
        private String remark;
        private String createDate;
        private String birthday;
        private String sex;
        private String patientPhoto;
        private List<AttrBean> attr;
        /**
         * Detail entries carry no launch or accept marker of their own; matching an entry's
         * doctorId against getLaunchDoctorId() or getAcceptDoctorId() is the only link in this
         * bean between an entry and one side.
         */
        private List<ConsultationDetailBean> consultationDetail;

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getStatus() {
            return status;
        }

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public String getLaunchDoctorId() {
            return launchDoctorId;
        }

        public String getAcceptDoctorName() {
            return acceptDoctorName;
        }

        public String getAcceptDoctorTitle() {
            return acceptDoctorTitle;
        }

        public String getAcceptDoctorHospitalName() {
            return acceptDoctorHospitalName;
        }

        public String getAcceptDoctorSpecialtyName() {
            return acceptDoctorSpecialtyName;
        }

        public String getAcceptDoctorPhoto() {
            return acceptDoctorPhoto;
        }

        public String getAcceptDoctorId() {
            return acceptDoctorId;
        }

        public String getLaunchDoctorName() {
            return launchDoctorName;
        }

        public String getLaunchDoctorTitle() {
            return launchDoctorTitle;
        }

        public String getLaunchDoctorHospitalName() {
            return launchDoctorHospitalName;
        }

        public String getLaunchDoctorSpecialtyName() {
            return launchDoctorSpecialtyName;
        }

        public String getLaunchDoctorPhoto() {
            return launchDoctorPhoto;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSex() {
            return sex;
        }

        public String getPatientPhoto() {
            return patientPhoto;
        }

        public List<AttrBean> getAttr() {
            return attr;
        }

        public List<ConsultationDetailBean> getConsultationDetail() {
            return consultationDetail;
        }

        /**
         * Pairs a file name with a type string; FvisitDetailNewResBean nests a class with the same
         * fields, but the two are distinct types, so an instance of one cannot be passed where the
         * other is expected.
         */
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

        public static class ConsultationDetailBean {

            private String type;
            private String content;
            private String createDate;
            private String doctorId;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getDoctorId() {
                return doctorId;
            }
        }

        /**
         * Pairs a creation date with a result text; nothing here orders the list, so any date
         * order must be imposed by the reader.
         */
        public static class ResultListBean {

            private String createDate;
            private String dresult;

            public String getCreateDate() {
                return createDate;
            }

            public String getDresult() {
                return dresult;
            }
        }
    }
}
