/*
 * Declares the contract for setting a SchTime range from start and end times given as plain
 * Strings; the View adds no callbacks beyond BaseView.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface CreateOutPatientContract {

    interface View extends BaseView {
    }

    interface Model extends BaseModel {

        void setSchTime(String startTime, String endTime);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void setSchTime(String startTime, String endTime);
    }
}
