/*
 * Lists patient groups by id and name, each with a member list of untyped Objects and a settable
 * choose flag for selection.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class LocalAllGroupPatientResBean {

    private List<PatientBean> patient;

    public List<PatientBean> getPatient() {
        return patient;
    }

    public static class PatientBean {

        private boolean choose;
        private String id;
        /**
         * Elements are typed Object, so callers must cast or inspect each one before use.
         */
        private List<Object> list;
        private String name;

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public String getId() {
            return id;
        }

        public List<Object> getList() {
            return list;
        }

        public String getName() {
            return name;
        }
    }
}
