/*
 * Holds a list of patients, each with identity and profile text plus a choose flag, the only field
 * with a setter, so selection state is kept on the list items themselves.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class GroupPatientResBean {

    private List<PatientBean> patient;

    public List<PatientBean> getPatient() {
        return patient;
    }

    public static class PatientBean {

        private String patientId;
        private String name;
        private String sex;
        private String birthday;
        private String photo;
        /**
         * False for each item until setChoose runs, and setChoose is this class's only setter, so
         * choose is the one field callers can change.
         */
        private boolean choose;
        private String memberId;

        public String getPatientId() {
            return patientId;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhoto() {
            return photo;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public String getMemberId() {
            return memberId;
        }
    }
}
