/*
 * Declares the contract for waiting online. Requests can start a consultation by id, mark a doctor
 * not available and fetch a doctor's online time. The View receives a time value.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface OnlineWaitingContract {

    interface View extends BaseView {

        /**
         * The time is a long, the only non-String value anywhere in this contract.
         */
        void updateTime(long time);

    }

    interface Model extends BaseModel {

        void startConsultation(String consultationId);

        void doctorNotAvailable(String doctorId);

        void getDoctorOnlineTime(String doctorId);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void startConsultation(String consultationId);

        public abstract void doctorNotAvailable(String doctorId);

        public abstract void getDoctorOnlineTime(String doctorId);
    }
}
