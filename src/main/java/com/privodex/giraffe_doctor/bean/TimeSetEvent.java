/*
 * A calendar time slot with an id, a date, and start and end times as Strings, usable wherever the
 * calendar library's a_2 type is expected.
 */
package com.privodex.giraffe_doctor.bean;

import com.p_v.flexiblecalendar.a.a_2;

public class TimeSetEvent implements a_2 {

    private String startTime;
    private String id;
    private String date;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns 0 for every slot regardless of its fields, so all slots report the same color value.
     */
    @Override
    public int getColor() {
        return 0;
    }
}
