/*
 * Describes a version record: a status string, and a result nesting the download url, version code
 * and name, update notes, an md5 string and two int flags for forcing and ignoring the update. All
 * are reached through getResult().getVersion().
 */
package com.privodex.giraffe_doctor.bean;

public class GetVersionBean {

    private ResultBean result;
    private String status;

    public ResultBean getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public static class ResultBean {

        private VersionBean version;

        public VersionBean getVersion() {
            return version;
        }

        public static class VersionBean {

            private String url;
            /**
             * versionCode is a string; comparing it with another code needs parsing, since text
             * order puts "10" before "9".
             */
            private String versionCode;
            private String versionName;
            private String updateContent;
            /**
             * isForce and isIgnorable are ints, not booleans, so a missing value reads as 0 and
             * readers compare against numbers.
             */
            private int isForce;
            private int isIgnorable;
            private String md5;

            public String getUrl() {
                return url;
            }

            public String getVersionCode() {
                return versionCode;
            }

            public String getVersionName() {
                return versionName;
            }

            public String getUpdateContent() {
                return updateContent;
            }

            public int getIsForce() {
                return isForce;
            }

            public int getIsIgnorable() {
                return isIgnorable;
            }

            public String getMd5() {
                return md5;
            }
        }
    }
}
