/*
 * Declares the contract for fetching SchTime data by doctor id; the View takes the result as a
 * list of OutPatientResBean doctor beans.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.OutPatientResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

import java.util.List;

public interface OutPatientListContract {

    interface View extends BaseView {

        void updateView(List<OutPatientResBean.DoctorBean> doctors);
    }

    interface Model extends BaseModel {

        void getSchTime(String doctorId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getSchTime(String doctorId);
    }
}
