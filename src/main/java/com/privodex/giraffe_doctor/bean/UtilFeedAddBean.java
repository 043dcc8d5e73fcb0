/*
 * Records one feeding entry as a type code and an amount. The type uses the FEED_TYPE constants,
 * and the amount is stored raw but read back with an ml suffix.
 */
package com.privodex.giraffe_doctor.bean;

public class UtilFeedAddBean {


    private String feedType;    //0表示原乳   1表示奶粉

    private String feedValue;
    public final static String FEED_TYPE_MOTHER = "0";
    public final static String FEED_TYPE_MILK = "1";

    public UtilFeedAddBean(String feedType, String feedValue){
        this.feedType =feedType;
        this.feedValue = feedValue;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    /**
     * Appends "ml" on every read, so a stored "120" returns "120ml"; pass the bare number to the
     * setter, or the suffix appears twice.
     */
    public String getFeedValue() {
        return feedValue + "ml";
    }

    public void setFeedValue(String feedValue) {
        this.feedValue = feedValue;
    }
}
