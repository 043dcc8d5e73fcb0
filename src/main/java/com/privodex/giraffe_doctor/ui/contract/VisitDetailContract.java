/*
 * Declares the roles for a visit detail screen. getVisitDetailById takes a visitId and has a
 * matching Model method. The View receives a VisitDetailBean.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.VisitDetailBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface VisitDetailContract {

    interface View extends BaseView {

        void updateView(VisitDetailBean data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getVisitDetailById(String visitId);
    }

    interface Model extends BaseModel {
        void getVisitDetailById(String visitId);
    }
}
