/*
 * Declares the big-event contract: getPatientDiary keeps the diary contract's five String
 * arguments, but the View takes the whole BigEventDiaryListResBean rather than a nested record
 * bean.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.BigEventDiaryListResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface PatientBigEventContract {

    interface View extends BaseView {

        void updateView(BigEventDiaryListResBean diary);
    }

    interface Model extends BaseModel {

        void getPatientDiary(String patientId, String startTime, String sortRule, String beginIndex, String pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getPatientDiary(String patientId, String startTime, String sortRule, String beginIndex, String pageSize);
    }
}
