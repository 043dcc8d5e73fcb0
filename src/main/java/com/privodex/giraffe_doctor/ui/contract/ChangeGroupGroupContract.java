/*
 * Declares the MVP contract for moving patients between groups. The View takes a list of patient
 * beans. The Model and Presenter declare the same two requests, both keyed by doctor id.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.LocalAllGroupPatientResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

import java.util.List;

public interface ChangeGroupGroupContract {

    interface View extends BaseView {

        void updateView(List<LocalAllGroupPatientResBean.PatientBean> patients);
    }

    interface Model extends BaseModel {

        void getAllPatient(String doctorId);

        /**
         * The whole change list is carried as one String, so several patient moves have to be
         * packed into that single value before this call.
         */
        void changePatientListGroup(String doctorId, String changeList);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getAllPatient(String doctorId);

        public abstract void changePatientListGroup(String doctorId, String changeList);
    }
}
