/*
 * Fetches the doctor profile for userId through getDoctorProfileById after checkNetwork(). The id
 * is passed exactly as given.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.HomeProfileContract;

public class HomeProfileModel implements HomeProfileContract.Model {
    @Override
    public void getDoctorProfileById(String userId) {
        DoctorApi.getInstance().checkNetwork().getDoctorProfileById(userId);
    }

}
