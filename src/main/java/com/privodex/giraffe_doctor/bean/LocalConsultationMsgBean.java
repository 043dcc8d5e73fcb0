/*
 * Base for locally held consultation messages: a millisecond timestamp plus the item type that
 * multi-type lists use to tell text rows from audio rows.
 */
package com.privodex.giraffe_doctor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LocalConsultationMsgBean implements MultiItemEntity {


    public static final int CONSULTATION_MSG_TYPE_TEXT = 1;
    public static final int CONSULTATION_MSG_TYPE_AUDIO = 2;

    protected long milliSecond;
    /**
     * Starts at 0, which matches neither TEXT (1) nor AUDIO (2) until setItemType runs.
     */
    public int itemType;

    public long getMilliSecond() {
        return milliSecond;
    }

    public void setMilliSecond(long milliSecond) {
        this.milliSecond = milliSecond;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
