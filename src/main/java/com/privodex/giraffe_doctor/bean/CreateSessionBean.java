/*
 * Carries the reply to a session creation: a status string, a message, and a result that nests a
 * session with its id, tag, room id and visit id. Reaching the room id takes
 * getResult().getSession().getRoomId(), and each step returns null when that level was not filled.
 */
package com.privodex.giraffe_doctor.bean;

public class CreateSessionBean {

    private ResultBean result;
    private String status;
    /**
     * The field name keeps its underscore, and so does its getter, getReturn_msg.
     */
    private String return_msg;

    public ResultBean getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public static class ResultBean {

        private SessionBean session;

        public SessionBean getSession() {
            return session;
        }

        public static class SessionBean {

            private String id;
            private String tag;
            private String roomId;
            private String visitId;

            public String getId() {
                return id;
            }

            public String getTag() {
                return tag;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getVisitId() {
                return visitId;
            }
        }
    }
}
