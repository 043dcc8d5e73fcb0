/*
 * Models a page of follow-up results: a record with entries, a last-page flag and a total row
 * count, where each entry keeps only a result string and its creation date. Like its sibling page
 * beans it has getters only, so the primitives default to false and 0.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class AsthmaFollowUplListResBean {

    private RecordBean record;

    public RecordBean getRecord() {
        return record;
    }

    public static class RecordBean {

        private List<ListBean> list;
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

            private String res;
            private String createDate;

            public String getRes() {
                return res;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
