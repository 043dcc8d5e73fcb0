/*
 * Declares the asthma test contract: getPatientDiary keeps the diary contract's five String
 * arguments, sort rule and begin index included, while the View takes an AsthmaTestListResBean
 * RecordBean.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.AsthmaTestListResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface PatientAsthmaTestContract {

    interface View extends BaseView {

        void updateView(AsthmaTestListResBean.RecordBean record);
    }

    interface Model extends BaseModel {

        void getPatientDiary(String patientId, String startTime, String sortRule, String beginIndex, String pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getPatientDiary(String patientId, String startTime, String sortRule, String beginIndex, String pageSize);
    }
}
