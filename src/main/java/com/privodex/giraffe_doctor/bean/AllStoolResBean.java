/*
 * Holds a list of dated records. Each entry's record date and text have getters only. The first
 * and last flags also have setters, so code holding the list can mark entries after the list is
 * filled.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class AllStoolResBean {

    private List<SmellyListBean> smellyList;

    public List<SmellyListBean> getSmellyList() {
        return smellyList;
    }

    public static class SmellyListBean {

        private String recordDate;
        /**
         * Stays false until setFirst is called; nothing in this class derives it from the record
         * data.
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
