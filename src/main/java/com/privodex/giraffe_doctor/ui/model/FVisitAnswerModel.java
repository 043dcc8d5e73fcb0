/*
 * Implements FVisitAnswerContract.Model as pass-through calls on
 * DoctorApi.getInstance().checkNetwork(). The calls load a detail, accept it, answer it with text
 * or a File, finish it, and remind the patient. Each method returns nothing. Any order between the
 * calls is left to the caller.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.FVisitAnswerContract;

import java.io.File;

public class FVisitAnswerModel implements FVisitAnswerContract.Model {
    @Override
    public void getFvisitDetailByIdNew(String qid) {
        DoctorApi.getInstance().checkNetwork().getFvisitDetailByIdNew(qid);
    }

    @Override
    public void answerQuestion(String cId, String content) {
        DoctorApi.getInstance().checkNetwork().answerQuestion(cId, content);
    }

    /**
     * The parameter order differs from answerQuestion: the File comes first and cId second, and
     * the API receives them in that same order.
     */
    @Override
    public void answerQuestionByTalk(File file, String cId) {
        DoctorApi.getInstance().checkNetwork().answerQuestionByTalk(file, cId);
    }

    @Override
    public void acceptQuestion(String qid) {
        DoctorApi.getInstance().checkNetwork().acceptQuestion(qid);
    }

    @Override
    public void fvisitFinish(String qid) {
        DoctorApi.getInstance().checkNetwork().fvisitFinish(qid);
    }

    /**
     * This forwards the same call as the remindPatientVisit methods in FVisitDetailModel and
     * ReferralDetailModel.
     */
    @Override
    public void remindPatientVisit(String doctorId, String patientId, String phoneNum) {
        DoctorApi.getInstance().checkNetwork().remindPatientVisit(doctorId, patientId, phoneNum);
    }
}
