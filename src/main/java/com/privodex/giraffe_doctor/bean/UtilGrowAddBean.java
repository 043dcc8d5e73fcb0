/*
 * Holds a growth record's height, weight and head size as Strings with getters only, so numeric
 * use needs parsing.
 */
package com.privodex.giraffe_doctor.bean;

public class UtilGrowAddBean {

    private String height;
    private String weight;
    private String headSize;

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getHeadSize() {
        return headSize;
    }
}
