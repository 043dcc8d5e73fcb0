/*
 * Loads a doctor's patients and manages their groups, with each method forwarding unchanged to
 * DoctorApi.getInstance().checkNetwork(). A new group is keyed by doctorId and groupName. Edit and
 * delete are keyed by groupId alone, so the caller must already hold the id of an existing group.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.HomePatientContract;

/**
 * 我的患者
 */
public class HomePatientModel implements HomePatientContract.Model {
    @Override
    public void getAllPatient(String doctorId) {
        DoctorApi.getInstance().checkNetwork().getAllPatient(doctorId);
    }

    @Override
    public void addPatientGroup(String doctorId, String groupName) {
        DoctorApi.getInstance().checkNetwork().addPatientGroup(doctorId, groupName);
    }

    /**
     * groupName here is the new name, and no old name is sent.
     */
    @Override
    public void editPatientGroup(String groupId, String groupName) {
        DoctorApi.getInstance().checkNetwork().editPatientGroup(groupId, groupName);
    }

    @Override
    public void deletePatientGroup(String groupId) {
        DoctorApi.getInstance().checkNetwork().deletePatientGroup(groupId);
    }
}
