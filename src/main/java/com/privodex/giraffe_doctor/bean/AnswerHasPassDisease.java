/*
 * Wraps one disease name for an answer that already carries it; the constructor and setter store
 * the string exactly as given.
 */
package com.privodex.giraffe_doctor.bean;

/**
 * 功能: 已经写入病名的答案
 */
public class AnswerHasPassDisease {
    private String passDiseaseName;

    public AnswerHasPassDisease(String passDiseaseName){
        this.passDiseaseName = passDiseaseName;
    }

    public String getPassDiseaseName() {
        return passDiseaseName;
    }

    public void setPassDiseaseName(String passDiseaseName) {
        this.passDiseaseName = passDiseaseName;
    }
}
