package com.privodex.giraffe_doctor.bean;

/**
 * The last visit of an appointment's timeline: the fields of a visit, drawn as its end.
 */
public class TimeLineVisitEndBean extends TimeLineVisitBean {

    public TimeLineVisitEndBean() {
        timeLineType = TIME_LINE_TYPE_VISIT_END;
    }
}
