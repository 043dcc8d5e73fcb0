/*
 * A response envelope with a status String and a result holding one patient's name, birthday and
 * sex.
 */
package com.privodex.giraffe_doctor.bean;

public class PatientProfileByIdBean {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    /**
     * The name is reached through getResult().getPatient().getName(), and either of the first two
     * steps can return null when that part is unset.
     */
    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private PatientBean patient;

        public PatientBean getPatient() {
            return patient;
        }

        public static class PatientBean {

            private String name;
            private String birthday;
            private String sex;

            public String getName() {
                return name;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getSex() {
                return sex;
            }
        }
    }
}
