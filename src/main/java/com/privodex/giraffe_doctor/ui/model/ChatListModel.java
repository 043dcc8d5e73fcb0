/*
 * Requests the Fvisit entries for one doctorId through DoctorApi.getAllFvisitByDoctorId, after
 * checkNetwork(). The method returns nothing.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.ChatListContract;

public class ChatListModel implements ChatListContract.Model {
    @Override
    public void getAllFvisitByDoctorId(String doctorId) {
        DoctorApi.getInstance().checkNetwork().getAllFvisitByDoctorId(doctorId);
    }

}
