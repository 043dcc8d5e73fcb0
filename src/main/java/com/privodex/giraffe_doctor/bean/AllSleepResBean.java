/*
 * A list of sleep records, each with a record date, an end time and two position flags.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class AllSleepResBean {

    private List<SleepListBean> sleepList;

    public List<SleepListBean> getSleepList() {
        return sleepList;
    }

    public static class SleepListBean {

        private String recordDate;
        /**
         * first and last are the only fields with setters, so code that holds the list can mark
         * entries after it is filled. Both start false, as Java sets for booleans.
         */
        private boolean first;
        private boolean last;
        private String endTime;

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

        public String getEndTime() {
            return endTime;
        }
    }
}
