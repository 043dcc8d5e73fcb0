/*
 * Timeline entry for appointment details in the diagnosis detail list. Its constructor fixes the
 * entry type to TIME_LINE_TYPE_APPT_ATTR, so getItemType returns 4 and multi-type lists treat it
 * as that kind of row. Beyond that it only stores Strings, including status, isVisit and
 * createDate, plus an isLast flag; nothing here parses or validates any of them.
 */
package com.privodex.giraffe_doctor.bean;

/**
 * 功能: 诊断与医嘱，诊断详情时间线中预约详情类型的条目
 */
public class TimeLineApptAttrBean  extends BaseTimeLineBean{

    /**
     * Every String field starts null and is filled only through its setter; there is no
     * constructor that takes values.
     */
    private String diseaseData; //类型为string类型
    private String type;    //类型为string类型
    private String complain;    //类型为string类型
    private String symptom;     //类型为string类型
    private String allergicHistory;     //类型为string类型
    private String illnessTime;     //类型为string类型
    private String prescription;    //类型为string类型
    private String remark;     //类型为string类型
    /**
     * isVisit and status are text, so test them with equals rather than ==.
     */
    private String isVisit;     //类型为string类型
    private String status;      //类型为string类型
    private String pastDisease; //类型为string类型
    /**
     * title and helpInfo share their names with the fields of ApptByIdResBean.DetailBean, but
     * nothing here copies values between the two.
     */
    private String title;     //类型为string类型
    private String helpInfo;   //类型为string类型
    private String allergicInfo;    //类型为string类型
    private String prescriptionInfo;    //类型为string类型
    private String pastDiseaseInfo; //类型为string类型
    private String visitInfo;   //类型为string类型
    private String attrId;
    private String createDate;

    /**
     * Defaults to false and changes only through setLast; nothing here works it out from the
     * entry's position in a list.
     */
    private boolean isLast;

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    /**
     * super() runs first and leaves timeLineType at 0; the next line then sets it to 4. Calling
     * the inherited setTimeLineType later would change the reported item type as well.
     */
    public TimeLineApptAttrBean(){
        super();
        super.setTimeLineType(BaseTimeLineBean.TIME_LINE_TYPE_APPT_ATTR);
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the raw status text; no set of allowed values is enforced here.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * createDate is returned as stored; no date format is applied or checked.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * prescriptionInfo is separate from prescription; each has its own getter and setter, and
     * neither is derived from the other.
     */
    public String getPrescriptionInfo() {
        return prescriptionInfo;
    }

    public void setPrescriptionInfo(String prescriptionInfo) {
        this.prescriptionInfo = prescriptionInfo;
    }

    public String getHelpInfo() {
        return helpInfo;
    }

    public void setHelpInfo(String helpInfo) {
        this.helpInfo = helpInfo;
    }

    public String getPastDisease() {
        return pastDisease;
    }

    public void setPastDisease(String pastDisease) {
        this.pastDisease = pastDisease;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getComplain() {
        return complain;
    }

    public void setComplain(String complain) {
        this.complain = complain;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAllergicInfo() {
        return allergicInfo;
    }

    public void setAllergicInfo(String allergicInfo) {
        this.allergicInfo = allergicInfo;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getAllergicHistory() {
        return allergicHistory;
    }

    public void setAllergicHistory(String allergicHistory) {
        this.allergicHistory = allergicHistory;
    }

    public String getIllnessTime() {
        return illnessTime;
    }

    public void setIllnessTime(String illnessTime) {
        this.illnessTime = illnessTime;
    }

    public String getDiseaseData() {
        return diseaseData;
    }

    public void setDiseaseData(String diseaseData) {
        this.diseaseData = diseaseData;
    }

    public String getPrescription() {
        return prescription;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public String getIsVisit() {
        return isVisit;
    }

    public void setIsVisit(String isVisit) {
        this.isVisit = isVisit;
    }

    public String getPastDiseaseInfo() {
        return pastDiseaseInfo;
    }

    public void setPastDiseaseInfo(String pastDiseaseInfo) {
        this.pastDiseaseInfo = pastDiseaseInfo;
    }

    public String getVisitInfo() {
        return visitInfo;
    }

    public void setVisitInfo(String visitInfo) {
        this.visitInfo = visitInfo;
    }
}
