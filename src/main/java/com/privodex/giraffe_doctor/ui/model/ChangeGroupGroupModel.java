/*
 * Implements ChangeGroupGroupContract.Model as two pass-through calls on
 * DoctorApi.getInstance().checkNetwork(). getAllPatient loads the patients for a doctorId, and
 * changePatientListGroup sends a catPatientId with a target searchGroupId.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.ChangeGroupGroupContract;

public class ChangeGroupGroupModel implements ChangeGroupGroupContract.Model {
    @Override
    public void getAllPatient(String doctorId) {
        DoctorApi.getInstance().checkNetwork().getAllPatient(doctorId);
    }

    /**
     * Argument order is kept as given, catPatientId first and searchGroupId second.
     */
    @Override
    public void changePatientListGroup(String catPatientId, String searchGroupId) {
        DoctorApi.getInstance().checkNetwork().changePatientListGroup(catPatientId, searchGroupId);
    }

}
