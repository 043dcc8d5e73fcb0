/*
 * Models a page of test results: a record with a last-page flag, a total row count and entries.
 * Each entry holds a patient question id, a name, a result string and a creation date.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class AsthmaTestListResBean {

    private RecordBean record;

    public RecordBean getRecord() {
        return record;
    }

    public static class RecordBean {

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

        /**
         * Mirrors the entry in AsthmaControlListResBean except that the outcome is held in res
         * rather than test, so code reading both lists must use different getters.
         */
        public static class ListBean {

            private String patientQuestionId;
            private String name;
            private String res;
            private String createDate;

            public String getPatientQuestionId() {
                return patientQuestionId;
            }

            public String getName() {
                return name;
            }

            public String getRes() {
                return res;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
