/*
 * Fetches the patients of one groupId through getPatientByGroupId on
 * DoctorApi.getInstance().checkNetwork(). The method returns nothing.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.GroupPatientListContract;

public class GroupPatientListModel implements GroupPatientListContract.Model {
    @Override
    public void getPatientByGroupId(String groupId) {
        DoctorApi.getInstance().checkNetwork().getPatientByGroupId(groupId);
    }
}
