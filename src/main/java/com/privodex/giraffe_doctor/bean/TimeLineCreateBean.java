package com.privodex.giraffe_doctor.bean;

/**
 * A timeline entry holding a creation date; it declares no constructor, so it leaves the inherited
 * timeLineType untouched.
 */
public class TimeLineCreateBean extends BaseTimeLineBean {

    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
