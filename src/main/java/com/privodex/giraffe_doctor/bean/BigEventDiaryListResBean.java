/*
 * Models a page of event diary entries: a record with entries, a last-page flag and a total row
 * count. Each entry has an id, record text, a record date and an attribute object holding one file
 * name.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class BigEventDiaryListResBean {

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

            private String id;
            /**
             * attr is a single object, not a list, so each entry carries at most one file name;
             * getAttr() returns null when none was filled, so check it before calling
             * getFileName().
             */
            private AttrBean attr;
            private String record;
            private String recordDate;

            public String getId() {
                return id;
            }

            public AttrBean getAttr() {
                return attr;
            }

            public String getRecord() {
                return record;
            }

            public String getRecordDate() {
                return recordDate;
            }

            public static class AttrBean {

                private String fileName;

                public String getFileName() {
                    return fileName;
                }
            }
        }
    }
}
