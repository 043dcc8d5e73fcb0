/*
 * Declares the contract for one consultation's detail. The Model and Presenter list the same five
 * requests: start a consultation by type, start one with an audio File, accept it, submit a
 * diagnosis and fetch the detail by id. The View has callbacks for the consultation bean, a plain
 * refresh, dialog dismissal and audio submission. It also hands back a record path String.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.ConsultationDetailResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

import java.io.File;

public interface ConsultationDetailContract {

    interface View extends BaseView {

        void updateDate(ConsultationDetailResBean.ConsultationBean consultation);

        void updateView();

        String getRecordPath();

        void dismissDialog();

        void submitAudioSuccess();
    }

    interface Model extends BaseModel {

        void startConsultationNew(String doctorId, String consultationId, String type);

        /**
         * Takes consultationId before doctorId, the reverse of startConsultationNew, so arguments
         * must not be carried over between the two calls in the same order.
         */
        void startConsultationByTalkNew(String consultationId, String doctorId, File audios);

        void acceptFvisitConsultation(String consultationId);

        void submitConsultationResult(String consultationId, String diagnosis);

        void getConsultationDetailById(String consultationId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void startConsultationNew(String doctorId, String consultationId, String type);

        public abstract void startConsultationByTalkNew(String consultationId, String doctorId, File audios);

        public abstract void acceptFvisitConsultation(String consultationId);

        public abstract void submitConsultationResult(String consultationId, String diagnosis);

        public abstract void getConsultationDetailById(String consultationId);
    }
}
