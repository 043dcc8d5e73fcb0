/*
 * Holds a list of visits, each keeping only an id, a creation date and help information. The
 * wrapper is a list, so even a single result sits at index 0, and an empty or null list leaves no
 * entry to read.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class FvisitByIdResBean {

    private List<FvisitBean> fvisit;

    public List<FvisitBean> getFvisit() {
        return fvisit;
    }

    public static class FvisitBean {

        private String id;
        private String createDate;
        private String helpInfo;

        public String getId() {
            return id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getHelpInfo() {
            return helpInfo;
        }
    }
}
