/*
 * An image message in a visit chat, with a getter-only file name and remark, reported to the list
 * as item type 1.
 */
package com.privodex.giraffe_doctor.bean;

public class LocalVisitImageBean extends LocalVisitMsgBean {

    private String fileName;
    private String remark;

    public String getFileName() {
        return fileName;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
