/*
 * Carries a hospital name and a department name, read-only; with no setter or constructor both
 * stay null unless filled by reflection.
 */
package com.privodex.giraffe_doctor.bean;

public class AnswerHasVisitBean {

    private String hospitalName;
    private String departmentName;

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
