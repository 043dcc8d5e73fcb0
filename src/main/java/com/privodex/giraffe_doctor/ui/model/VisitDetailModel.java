/*
 * Fetches one visit detail by visit_id through getVisitDetailById after checkNetwork(). The method
 * returns nothing.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.VisitDetailContract;

public class VisitDetailModel implements VisitDetailContract.Model {

    @Override
    public void getVisitDetailById(String visit_id) {
        DoctorApi.getInstance().checkNetwork().getVisitDetailById(visit_id);
    }
}
