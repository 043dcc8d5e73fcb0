/*
 * Declares the contract for the doctor profile tab: the Presenter mirrors the Model's single
 * lookup by doctor id, and the View takes the nested DoctorProfile bean from the profile result.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.DoctorProfileResult;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface HomeProfileContract {

    interface View extends BaseView {

        void updateProfile(DoctorProfileResult.DoctorProfile profile);

    }

    interface Model extends BaseModel {

        void getDoctorProfileById(String doctorId);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDoctorProfileById(String doctorId);
    }
}
