/*
 * A timeline entry for an appointment, tagged TIME_LINE_TYPE_APPT at construction, holding its
 * start and end times and a last flag.
 */
package com.privodex.giraffe_doctor.bean;

public class TimeLineApptBean extends BaseTimeLineBean {

    /**
     * False until setLast(true) runs; the flag belongs to each instance, so marking a new last
     * entry does not clear it on an earlier one.
     */
    private boolean last;
    private String apptStartTime;
    private String apptEndTime;

    public TimeLineApptBean() {
        timeLineType = TIME_LINE_TYPE_APPT;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public String getApptStartTime() {
        return apptStartTime;
    }

    public void setApptStartTime(String apptStartTime) {
        this.apptStartTime = apptStartTime;
    }

    public String getApptEndTime() {
        return apptEndTime;
    }

    public void setApptEndTime(String apptEndTime) {
        this.apptEndTime = apptEndTime;
    }
}
