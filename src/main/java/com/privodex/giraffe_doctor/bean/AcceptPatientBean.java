/*
 * A reply with a status and a nested result that holds a room id, a visit id and a key. It has
 * only getters: nothing in this class sets the fields, so they are null unless filled from
 * outside.
 */
package com.privodex.giraffe_doctor.bean;

public class AcceptPatientBean {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String roomId;
        private String visitId;
        private String key;

        public String getRoomId() {
            return roomId;
        }

        public String getVisitId() {
            return visitId;
        }

        public String getKey() {
            return key;
        }
    }
}
