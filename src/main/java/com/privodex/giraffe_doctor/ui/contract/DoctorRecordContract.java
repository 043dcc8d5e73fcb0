/*
 * Declares the contract for submitting an appt record with disease, pres and advice text, all
 * Strings keyed by appt_id; the View supplies one boolean through getFromWhere.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface DoctorRecordContract {

    interface View extends BaseView {

        boolean getFromWhere();
    }

    interface Model extends BaseModel {

        void submitApptRecord(String appt_id, String disease, String pres, String advice);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void submitApptRecord(String appt_id, String disease, String pres, String advice);
    }
}
