/*
 * Declares the contract for answering an fvisit. The Model and Presenter share six requests, each
 * keyed by fvisit id: load the detail, answer by text, answer by audio File, accept, finish and
 * remind the patient. The View takes the fvisit bean, a refresh and a success signal, and returns
 * a record path String.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.FvisitDetailNewResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

import java.io.File;

public interface FVisitAnswerContract {

    interface View extends BaseView {

        void updateFvisit(FvisitDetailNewResBean.FvisitBean fvisit);

        void updateView();

        String getRecordPath();

        void sendSuccess();
    }

    interface Model extends BaseModel {

        void getFvisitDetailByIdNew(String fvisitId);

        void answerQuestion(String fvisitId, String content);

        /**
         * The File comes first and the fvisit id second, the reverse of answerQuestion's argument
         * order.
         */
        void answerQuestionByTalk(File paths, String fvisitId);

        void fvisitFinish(String fvisitId);

        void remindPatientVisit(String fvisitId, String doctorId, String patientId);

        void acceptQuestion(String fvisitId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getFvisitDetailByIdNew(String fvisitId);

        public abstract void answerQuestion(String fvisitId, String content);

        public abstract void answerQuestionByTalk(File paths, String fvisitId);

        public abstract void fvisitFinish(String fvisitId);

        public abstract void remindPatientVisit(String fvisitId, String doctorId, String patientId);

        public abstract void acceptQuestion(String fvisit_id);

    }
}
