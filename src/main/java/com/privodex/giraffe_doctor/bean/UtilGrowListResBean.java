/*
 * Holds a list of growth entries, each pairing a record date with a record, both strings; the
 * classes expose getters only and set nothing.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class UtilGrowListResBean {

    private List<GrowBean> growupList;

    public List<GrowBean> getGrowupList() {
        return growupList;
    }

    public static class GrowBean {

        private String recordDate;
        private String record;

        public String getRecordDate() {
            return recordDate;
        }

        public String getRecord() {
            return record;
        }
    }
}
