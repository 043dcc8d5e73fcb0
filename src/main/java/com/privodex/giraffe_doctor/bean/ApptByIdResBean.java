/*
 * Models a response that lists appointments: an outer list of ApptBean entries, each with start
 * and end times, an id, a finish flag and a nested DetailBean holding a title and help text. Every
 * value, including the times and the finish flag, is kept as a String, so any parsing or
 * comparison happens in the callers.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class ApptByIdResBean {

    /**
     * Null until setAppt runs; the getter returns the same list reference, so edits made to it
     * change this bean.
     */
    private List<ApptBean> appt;

    public List<ApptBean> getAppt() {
        return appt;
    }

    public void setAppt(List<ApptBean> appt) {
        this.appt = appt;
    }

    /**
     * Static nested class, so it can be created without an outer ApptByIdResBean instance.
     */
    public static class ApptBean {
        private String apptStartTime;
        private String id;
        private String apptEndTime;
        private String isFinish;
        private DetailBean detail;

        public String getApptStartTime() {
            return apptStartTime;
        }

        public void setApptStartTime(String apptStartTime) {
            this.apptStartTime = apptStartTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApptEndTime() {
            return apptEndTime;
        }

        public void setApptEndTime(String apptEndTime) {
            this.apptEndTime = apptEndTime;
        }

        public String getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(String isFinish) {
            this.isFinish = isFinish;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        /**
         * Inner (non-static) class: creating one with new needs an enclosing ApptBean instance.
         */
        public class DetailBean {
            private String title;
            private String helpInfo;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHelpInfo() {
                return helpInfo;
            }

            public void setHelpInfo(String helpInfo) {
                this.helpInfo = helpInfo;
            }
        }
    }
}
