/*
 * A push payload whose result carries a single fvisitId, read through getResult().getFvisitId();
 * result is null if unset.
 */
package com.privodex.giraffe_doctor.bean;

public class PushVisitBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String fvisitId;

        public String getFvisitId() {
            return fvisitId;
        }
    }
}
