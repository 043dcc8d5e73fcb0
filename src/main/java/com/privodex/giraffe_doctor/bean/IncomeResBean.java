/*
 * Wraps an income summary made of a total and a list of detail entries, each with a price, type
 * and day, all kept as Strings.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class IncomeResBean {

    private IncomeBean income;

    public IncomeBean getIncome() {
        return income;
    }

    public static class IncomeBean {

        private List<DetailBean> detail;
        /**
         * The outer getIncome returns the whole IncomeBean, while this getter returns a String
         * total; summing detail prices means parsing each String first.
         */
        private String income;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public String getIncome() {
            return income;
        }

        public static class DetailBean {

            private String price;
            private String type;
            private String day;

            public String getPrice() {
                return price;
            }

            public String getType() {
                return type;
            }

            public String getDay() {
                return day;
            }
        }
    }
}
