/*
 * Declares the asthma control contract: its getPatientDiary has the same five String arguments as
 * the diary contract, but the View takes a RecordBean from AsthmaControlListResBean instead.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.AsthmaControlListResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface PatientAsthmaControlContract {

    interface View extends BaseView {

        void updateView(AsthmaControlListResBean.RecordBean record);
    }

    interface Model extends BaseModel {

        void getPatientDiary(String patientId, String startTime, String sortRule, String beginIndex, String pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getPatientDiary(String patientId, String startTime, String sortRule, String beginIndex, String pageSize);
    }
}
