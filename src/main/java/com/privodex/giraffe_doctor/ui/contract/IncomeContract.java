/*
 * Declares the contract for a doctor's income: the request takes a doctor id and an income String,
 * and the View receives a single IncomeBean rather than a list.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.IncomeResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface IncomeContract {

    interface View extends BaseView {

        void updateView(IncomeResBean.IncomeBean income);
    }

    interface Model extends BaseModel {

        void getDoctorIncome(String doctorId, String income);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getDoctorIncome(String doctorId, String income);

    }
}
