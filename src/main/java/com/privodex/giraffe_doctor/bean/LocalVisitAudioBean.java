/*
 * An audio message in a visit chat, with content, role, creation date and local and localDownload
 * flags, told apart in a multi-type list by its fixed item type.
 */
package com.privodex.giraffe_doctor.bean;

public class LocalVisitAudioBean extends LocalVisitMsgBean {

    private boolean local;
    private String content;
    private boolean localDownload;
    private String role;
    private String createDate;
    private String ftype;
    private String id;

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isLocalDownload() {
        return localDownload;
    }

    public void setLocalDownload(boolean localDownload) {
        this.localDownload = localDownload;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 2 for every instance, distinct from 0 in LocalVisitTextBean and 1 in
     * LocalVisitImageBean, so a multi-item adapter can tell the three apart by this value alone.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
