package com.privodex.giraffe_doctor.bean;

public class PushNoticeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String apptId;

        public String getApptId() {
            return apptId;
        }
    }
}
