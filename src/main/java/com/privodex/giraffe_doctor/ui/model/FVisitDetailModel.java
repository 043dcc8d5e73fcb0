/*
 * Two calls chained after checkNetwork(). One loads a detail by fvisitId through
 * getFvisitDetailByIdNew, the same endpoint FVisitAnswerModel uses with a qid. The other sends a
 * visit reminder with doctorId, patientId and phoneNum.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.FVisitDetailContract;

/**
 * 随访详情
 */
public class FVisitDetailModel implements FVisitDetailContract.Model {

    @Override
    public void getFvisitDetailByIdNew(String fvisitId) {
        DoctorApi.getInstance().checkNetwork().getFvisitDetailByIdNew(fvisitId);
    }

    @Override
    public void remindPatientVisit(String doctorId, String patientId, String phoneNum) {
        DoctorApi.getInstance().checkNetwork().remindPatientVisit(doctorId, patientId, phoneNum);
    }
}
