/*
 * Base for timeline entries in the diagnosis detail list; getItemType reports timeLineType, so a
 * multi-type adapter can pick a layout for each entry type.
 */
package com.privodex.giraffe_doctor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 功能: 诊断与医嘱，诊断详情时间线条目的基类，
 * 根据不同的条目类型，展示不同的UI, 还有数据
 */
public class BaseTimeLineBean implements MultiItemEntity {
    /** 时间线的数据 */
    public static final int TIME_LINE_TYPE_CREAT = 0;
    public static final int TIME_LINE_TYPE_APPT = 1;
    public static final int TIME_LINE_TYPE_VISIT = 2;
    public static final int TIME_LINE_TYPE_VISIT_END = 3;
    public static final int TIME_LINE_TYPE_APPT_ATTR = 4;

    /**
     * Defaults to 0, which equals TIME_LINE_TYPE_CREAT, when no subclass or caller sets it.
     */
    public int timeLineType;

    public int getTimeLineType() {
        return timeLineType;
    }

    public void setTimeLineType(int timeLineType) {
        this.timeLineType = timeLineType;
    }

    @Override
    public int getItemType() {
        return timeLineType;
    }
}
