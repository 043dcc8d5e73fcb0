/*
 * Declares the roles for a sleep record screen. getSleepRecord takes a patientInfoId and has a
 * matching Model method. The View receives an AllSleepResBean.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.AllSleepResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface UtilFeedSleepContract {

    interface View extends BaseView {

        void updateView(AllSleepResBean data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getSleepRecord(String patientInfoId);
    }

    interface Model extends BaseModel {
        void getSleepRecord(String patientInfoId);
    }

}
