/*
 * A list of patient groups, each with an id, a name, a deletion flag and a member list, all read
 * through getters only.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class AllGroupPatientResBean {

    private List<PatientBean> patient;

    public List<PatientBean> getPatient() {
        return patient;
    }

    public static class PatientBean {

        private String id;
        private String name;
        /**
         * The deletion flag is kept as text, not a boolean, so callers compare strings.
         */
        private String isDelete;
        /**
         * The members are untyped Objects, so each element must be cast before its fields can be
         * used.
         */
        private List<Object> list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public List<Object> getList() {
            return list;
        }
    }
}
