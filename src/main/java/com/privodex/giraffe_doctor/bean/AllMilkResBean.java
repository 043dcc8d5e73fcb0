/*
 * A list of feeding records, each with a record date, the record text and two position flags.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class AllMilkResBean {

    private List<FeedListBean> feedList;

    public List<FeedListBean> getFeedList() {
        return feedList;
    }

    public static class FeedListBean {

        private String recordDate;
        /**
         * first and last are the only fields with setters, so code that holds the list can mark
         * entries after it is filled. Both start false, as Java sets for booleans.
         */
        private boolean first;
        private boolean last;
        private String record;

        public String getRecordDate() {
            return recordDate;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public String getRecord() {
            return record;
        }
    }
}
