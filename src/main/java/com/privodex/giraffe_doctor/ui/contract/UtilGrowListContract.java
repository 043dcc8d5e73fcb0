/*
 * Declares the roles for a growth record list. getGrowupRecord takes both a userid and a
 * patientInfoId and has a matching Model method. The View receives the records as a list.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.UtilGrowListResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

import java.util.List;

public interface UtilGrowListContract {

    interface View extends BaseView {

        /**
         * Takes a List of UtilGrowListResBean.GrowBean rather than the whole bean.
         */
        void updateGrowList(List<UtilGrowListResBean.GrowBean> list);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getGrowupRecord(String userid, String patientInfoId);
    }

    interface Model extends BaseModel {
        void getGrowupRecord(String userid, String patientInfoId);
    }

}
