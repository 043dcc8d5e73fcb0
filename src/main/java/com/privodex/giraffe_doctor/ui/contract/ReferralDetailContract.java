/*
 * Declares the View, Presenter and Model roles for the referral detail screen. The Presenter and
 * Model each list the same four operations, three of them taking an apptId. The View receives a
 * ReferralDetailBean, a hideProgress call and a sendSuccess signal.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.ReferralDetailBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface ReferralDetailContract {

    interface View extends BaseView {

        void updateView(ReferralDetailBean data);

        void hideProgress();

        void sendSuccess();
    }

    /**
     * Bound to this contract's own View and Model, so a concrete presenter works only with these
     * two interfaces. Every Model method returns void, so results cannot come back as return
     * values.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void remindPatientVisit(String message, String apptId, String patientName);

        public abstract void cancelAppt(String apptId, String cancelReason, String cancelRemark);

        /**
         * star is passed as a String, not a number.
         */
        public abstract void submitApptRemark(String apptId, String remark, String star);

        public abstract void getDoctorApptDetailById(String apptId);
    }

    interface Model extends BaseModel {
        void remindPatientVisit(String message, String apptId, String patientName);

        void cancelAppt(String apptId, String cancelReason, String cancelRemark);

        void submitApptRemark(String apptId, String remark, String star);

        void getDoctorApptDetailById(String apptId);
    }
}
