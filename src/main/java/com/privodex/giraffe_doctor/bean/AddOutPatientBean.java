/*
 * Holds one outpatient slot entry: week, noon, address, type and money, all kept as text.
 */
package com.privodex.giraffe_doctor.bean;

public class AddOutPatientBean {

    private String week;
    private String noon;
    private String address;
    private String type;
    private String money;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getNoon() {
        return noon;
    }

    public void setNoon(String noon) {
        this.noon = noon;
    }

    /**
     * address and type have setters but no getters, so code can fill them, but it cannot read them
     * back through this class.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
