/*
 * Models a page of doctors: a doctor-list object with a last-page flag, a total row count and
 * entries, each holding a doctor's id, name, title, specialty, hospital and photo. The page
 * wrapper is named doctorList here rather than record as in the other page beans, so paging code
 * reads getDoctorList().isLastPage().
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class ConsultationDoctorResBean {

    private DoctorListBean doctorList;

    public DoctorListBean getDoctorList() {
        return doctorList;
    }

    public static class DoctorListBean {

        /**
         * lastPage and totalRow default to false and 0 when not filled, while the entry list
         * defaults to null rather than empty.
         */
        private boolean lastPage;
        private int totalRow;
        private List<ListBean> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String doctorName;
            private String title;
            private String specialtyName;
            private String hospitalName;
            private String photo;
            private String doctorId;

            public String getDoctorName() {
                return doctorName;
            }

            public String getTitle() {
                return title;
            }

            public String getSpecialtyName() {
                return specialtyName;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public String getPhoto() {
                return photo;
            }

            public String getDoctorId() {
                return doctorId;
            }
        }
    }
}
