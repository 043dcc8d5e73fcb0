/*
 * Abstract base for visit chat messages: it holds a millisecond timestamp, 0 until set, and leaves
 * getItemType to each subclass.
 */
package com.privodex.giraffe_doctor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class LocalVisitMsgBean implements MultiItemEntity {

    private long milliSecond;

    public long getMilliSecond() {
        return milliSecond;
    }

    public void setMilliSecond(long milliSecond) {
        this.milliSecond = milliSecond;
    }
}
