/*
 * Passes one qid unchanged to getQuestionnaireDetail on the object from DoctorApi.getInstance(),
 * after chaining checkNetwork(). The method returns nothing to its caller.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.AsthmaQuestionDetailContract;

public class AsthmaQuestionDetailModel implements AsthmaQuestionDetailContract.Model {
    @Override
    public void getQuestionnaireDetail(String qid) {
        DoctorApi.getInstance().checkNetwork().getQuestionnaireDetail(qid);
    }
}
