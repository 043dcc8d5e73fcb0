/*
 * A list of follow-up visit entries. Each entry keeps status, id, creation date, birthday, patient
 * name, sex and photo as plain text, with getters only.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class AllFVisitResBean {

    private List<FVisitBean> fvisitList;

    /**
     * null when the list was never filled, so callers that loop over it need a null check.
     */
    public List<FVisitBean> getFvisitList() {
        return fvisitList;
    }

    public static class FVisitBean {

        private String status;
        private String id;
        /**
         * Dates are kept as text. TimeUtil.getDateByFormat can turn one into a Date and returns
         * null when the text does not match the given format.
         */
        private String createDate;
        private String birthday;
        private String patientName;
        private String sex;
        private String photo;

        public String getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getCreateDate() {
            return createDate;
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
