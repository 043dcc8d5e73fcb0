/*
 * Models one page of questionnaire results: a record object with the page's entries, a last-page
 * flag and a total row count. Each entry holds a patient question id, a name, a test string and a
 * creation date.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class AsthmaControlListResBean {

    private RecordBean record;

    public RecordBean getRecord() {
        return record;
    }

    public static class RecordBean {

        private List<ListBean> list;
        /**
         * lastPage and totalRow are primitives, so an unfilled record reports false and 0 rather
         * than null; the entry list, by contrast, defaults to null.
         */
        private boolean lastPage;
        private int totalRow;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public static class ListBean {

            private String patientQuestionId;
            private String name;
            private String test;
            private String createDate;

            public String getPatientQuestionId() {
                return patientQuestionId;
            }

            public String getName() {
                return name;
            }

            public String getTest() {
                return test;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
