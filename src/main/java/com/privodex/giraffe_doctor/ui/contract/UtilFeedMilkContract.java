/*
 * Declares the roles for a milk feeding record screen. getFeedRecord takes a patientInfoId and has
 * a matching Model method. The View receives an AllMilkResBean.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.AllMilkResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface UtilFeedMilkContract {

    interface View extends BaseView {


        void updateView(AllMilkResBean data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getFeedRecord(String patientInfoId);
    }

    interface Model extends BaseModel {
        void getFeedRecord(String patientInfoId);
    }

}
