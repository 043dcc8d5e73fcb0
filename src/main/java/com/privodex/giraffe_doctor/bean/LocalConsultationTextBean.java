/*
 * A text message in a consultation chat with its content, creation date and doctor id, typed as
 * text when constructed.
 */
package com.privodex.giraffe_doctor.bean;

public class LocalConsultationTextBean extends LocalConsultationMsgBean {

    private String createDate;
    private String content;
    private String doctorId;
    private String type;

    /**
     * Runs before any setter, so the text type is in place as soon as the object exists; the
     * setters touch only this class's own fields.
     */
    public LocalConsultationTextBean() {
        itemType = CONSULTATION_MSG_TYPE_TEXT;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
