/*
 * Declares the asthma follow-up contract: unlike the other asthma contracts, its getPatientDiary
 * takes an end time and a page index instead of a sort rule and a begin index.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.AsthmaFollowUplListResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface PatientAsthmaFollowUpContract {

    interface View extends BaseView {

        void updateView(AsthmaFollowUplListResBean.RecordBean bean);
    }

    interface Model extends BaseModel {

        void getPatientDiary(String patientId, String startTime, String endTime, String pageIndex, String pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getPatientDiary(String patientId, String startTime, String endTime, String pageIndex, String pageSize);
    }
}
