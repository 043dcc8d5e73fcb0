/*
 * Declares the contract for paging a patient's asthma diary: the request takes patient id, start
 * time, sort rule, begin index and page size, all as Strings, and the View gets one RecordBean.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.AsthmaDiaryListResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface PatientAsThmaDiaryContract {

    interface View extends BaseView {

        void updateView(AsthmaDiaryListResBean.RecordBean record);
    }

    interface Model extends BaseModel {

        void getPatientDiary(String patientId, String startTime, String sortRule, String beginIndex, String pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getPatientDiary(String patientId, String startTime, String sortRule, String beginIndex, String pageSize);
    }
}
