/*
 * Wraps a list of doctor entries, each carrying a single content String and nothing else.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class OutPatientResBean {

    private List<DoctorBean> doctor;

    public List<DoctorBean> getDoctor() {
        return doctor;
    }

    public static class DoctorBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
