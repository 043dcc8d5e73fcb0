/*
 * Write-only holder for one id: it has a setter and no getter.
 */
package com.privodex.giraffe_doctor.bean;

public class ChangeGroupPatientBean {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
