/*
 * Declares the View, Presenter and Model roles for a waiting referral screen. Each Model method
 * mirrors a Presenter method of the same name, all keyed by apptId.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.GetPicResBean;
import com.privodex.giraffe_doctor.bean.ReferralDetailBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface ReferralWaitingContract {

    interface View extends BaseView {

        void updateView(ReferralDetailBean data);

        /**
         * Both picture callbacks take the same GetPicResBean type, so the data type alone does not
         * decide which one gets a result.
         */
        void updatePrescriptionPic(GetPicResBean data);

        void updateMedicinePic(GetPicResBean data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getApptPicByType(String apptId, String type);

        public abstract void getDoctorApptDetailById(String apptId);

        public abstract void doctorNotAvailable(String apptId);
    }

    interface Model extends BaseModel {
        void getApptPicByType(String apptId, String type);

        void getDoctorApptDetailById(String apptId);

        void doctorNotAvailable(String apptId);
    }
}
