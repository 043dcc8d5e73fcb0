/*
 * Models one page of diary entries: a record object with a total page count, a last-page flag, a
 * total row count and the entries. Each entry holds morning and evening PEF, symptom, medicine,
 * remark and creation date, all as strings.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class AsthmaDiaryListResBean {

    private RecordBean record;

    public RecordBean getRecord() {
        return record;
    }

    public static class RecordBean {

        /**
         * Unlike the sibling page wrappers, this one also carries a total page count; as a
         * primitive int it reads 0 when not supplied, the same as totalRow.
         */
        private int totalPage;
        private boolean lastPage;
        private int totalRow;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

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

            /**
             * PEF values are kept as strings, so any arithmetic on them needs parsing by the
             * reader, and a null or non-numeric value must be handled there first.
             */
            private String morningPEF;
            private String eveningPEF;
            private String symptom;
            private String medicine;
            private String remark;
            private String createDate;

            public String getMorningPEF() {
                return morningPEF;
            }

            public String getEveningPEF() {
                return eveningPEF;
            }

            public String getSymptom() {
                return symptom;
            }

            public String getMedicine() {
                return medicine;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
