/*
 * Records a doctor's suggestion for a visit through recordVisitSuggest. The argument order is
 * visitId, doctorSuggest, then doctorId, with doctorId last.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.VideoAdviceContract;

public class VideoAdviceModel implements VideoAdviceContract.Model {

    @Override
    public void recordVisitSuggest(String visitId, String doctorSuggest, String doctorId) {
        DoctorApi.getInstance().checkNetwork().recordVisitSuggest(visitId, doctorSuggest, doctorId);
    }
}
