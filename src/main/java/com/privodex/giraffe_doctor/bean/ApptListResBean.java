/*
 * Wraps a list of appointment entries, each with an id, the doctor's name, title, hospital,
 * specialty and photo, and a start time, all as strings. A nested detail object holds only help
 * information. No setter or constructor assigns any of these values.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class ApptListResBean {

    private List<ApptListBean> apptList;

    public List<ApptListBean> getApptList() {
        return apptList;
    }

    public static class ApptListBean {

        private String id;
        /**
         * Help text sits one level down, so reading it means getDetail().getHelpInfo(), and
         * getDetail() returns null whenever no detail object was filled in.
         */
        private DetailBean detail;
        private String doctorName;
        private String hospitalName;
        private String specialtyName;
        private String title;
        private String apptStartTime;
        private String photo;

        public String getId() {
            return id;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getSpecialtyName() {
            return specialtyName;
        }

        public String getTitle() {
            return title;
        }

        public String getApptStartTime() {
            return apptStartTime;
        }

        public String getPhoto() {
            return photo;
        }

        public static class DetailBean {

            private String helpInfo;

            public String getHelpInfo() {
                return helpInfo;
            }
        }
    }
}
