/*
 * Lists appointment slots, each with an id, a date, and start and end times held as separate
 * strings. Building a full point in time therefore means combining the date with a time and
 * parsing both. There are no setters.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class DoctorApptTimeResultBean {

    private List<ApptTimeBean> apptTime;

    public List<ApptTimeBean> getApptTime() {
        return apptTime;
    }

    public static class ApptTimeBean {

        private String date;
        private String startTime;
        private String endTime;
        private String id;

        public String getDate() {
            return date;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }
    }
}
