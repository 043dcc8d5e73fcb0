package com.privodex.giraffe_doctor.bean;

public class PushNoticeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String noticeId;

        public String getNoticeId() {
            return noticeId;
        }
    }
}
