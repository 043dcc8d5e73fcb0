/*
 * Collects a tablet code, user id, id and tag through setters; with no getters, only reflective
 * code can read them back.
 */
package com.privodex.giraffe_doctor.bean;

public class SessionBean {

    private String tabletCode;
    private String userId;
    private String id;
    private String tag;

    public void setTabletCode(String tabletCode) {
        this.tabletCode = tabletCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
