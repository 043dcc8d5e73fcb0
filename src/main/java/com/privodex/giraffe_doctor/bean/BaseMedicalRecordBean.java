/*
 * Base for patient record beans, holding one appointment flag that defaults to false.
 */
package com.privodex.giraffe_doctor.bean;

/**
 * 功能: 患者病历实体基类
 */
public class BaseMedicalRecordBean {
    protected boolean isAppt;

    public boolean isAppt() {
        return isAppt;
    }

    public void setAppt(boolean appt) {
        isAppt = appt;
    }
}
