/*
 * An audio message in a consultation chat, tagged with the audio item type when constructed. It
 * carries its content, the doctor id, the creation date and two flags, local and localDownload,
 * both false until set.
 */
package com.privodex.giraffe_doctor.bean;

public class LocalConsultationAudioBean extends LocalConsultationMsgBean {

    private boolean local;
    private String content;
    private boolean localDownload;
    private String doctorId;
    private String createDate;
    private String type;

    /**
     * Sets the itemType field inherited from LocalConsultationMsgBean, so every instance carries
     * CONSULTATION_MSG_TYPE_AUDIO from creation without any caller setting it.
     */
    public LocalConsultationAudioBean() {
        itemType = CONSULTATION_MSG_TYPE_AUDIO;
    }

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

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setType(String type) {
        this.type = type;
    }
}
