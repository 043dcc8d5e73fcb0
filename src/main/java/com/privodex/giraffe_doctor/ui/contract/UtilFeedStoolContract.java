/*
 * Declares the roles for a stool record screen. getSmellyRecord takes a patientInfoId and has a
 * matching Model method. The View receives an AllStoolResBean.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.AllStoolResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface UtilFeedStoolContract {

    interface View extends BaseView {


        void updateView(AllStoolResBean data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getSmellyRecord(String patientInfoId);
    }

    interface Model extends BaseModel {
        void getSmellyRecord(String patientInfoId);
    }

}
