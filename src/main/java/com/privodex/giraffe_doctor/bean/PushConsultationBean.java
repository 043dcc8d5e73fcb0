/*
 * A push payload whose result carries one consultation id, reached through
 * getResult().getConsultationId(), where result may be null.
 */
package com.privodex.giraffe_doctor.bean;

public class PushConsultationBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String consultationId;

        public String getConsultationId() {
            return consultationId;
        }
    }
}
