/*
 * Holds a flat list of visit summaries without paging data. Each entry has an id, the doctor's
 * name, title, hospital, specialty and photo, a creation date and help information, all strings
 * read through getters only.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class FvisitListResBean {

    private List<FvisitListBean> fvisitList;

    public List<FvisitListBean> getFvisitList() {
        return fvisitList;
    }

    public static class FvisitListBean {

        private String id;
        private String doctorName;
        private String hospitalName;
        private String specialtyName;
        /**
         * Named doctorTitle here but title in ApptListResBean, so code shared between the two
         * lists must call different getters for the same kind of value.
         */
        private String doctorTitle;
        private String createDate;
        private String photo;
        private String helpInfo;

        public String getId() {
            return id;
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

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getPhoto() {
            return photo;
        }

        public String getHelpInfo() {
            return helpInfo;
        }
    }
}
