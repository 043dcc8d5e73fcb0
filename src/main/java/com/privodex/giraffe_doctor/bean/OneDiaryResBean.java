/*
 * Wraps one diary event: the record text, its record date, and a list of attachments that each
 * carry only a file name.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class OneDiaryResBean {

    private BigEventBean bigEvent;

    public BigEventBean getBigEvent() {
        return bigEvent;
    }

    public static class BigEventBean {

        private String record;
        private String recordDate;
        /**
         * Null until set, so code that loops over it must handle null as well as an empty list.
         */
        private List<AttrBean> attr;

        public String getRecord() {
            return record;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public List<AttrBean> getAttr() {
            return attr;
        }

        public static class AttrBean {

            private String fileName;

            public String getFileName() {
                return fileName;
            }
        }
    }
}
