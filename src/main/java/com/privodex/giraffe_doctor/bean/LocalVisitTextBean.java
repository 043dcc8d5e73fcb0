/*
 * A text message in a visit chat with content, role and creation date, filled through setters.
 */
package com.privodex.giraffe_doctor.bean;

public class LocalVisitTextBean extends LocalVisitMsgBean {

    private String createDate;
    /**
     * role is a free String, and nothing here restricts its values.
     */
    private String role;
    private String content;
    private String ftype;
    private String id;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Always 0, which sets text items apart from image (1) and audio (2) items in the same list.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
