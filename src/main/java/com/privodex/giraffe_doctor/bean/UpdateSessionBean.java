/*
 * A response envelope with a status and a result whose session carries one pushMsg String.
 */
package com.privodex.giraffe_doctor.bean;

public class UpdateSessionBean {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private SessionBean session;

        public SessionBean getSession() {
            return session;
        }

        /**
         * Inside this file, SessionBean means this nested class, which shadows the package's
         * top-level SessionBean of the same name.
         */
        public static class SessionBean {

            private String pushMsg;

            public String getPushMsg() {
                return pushMsg;
            }
        }
    }
}
