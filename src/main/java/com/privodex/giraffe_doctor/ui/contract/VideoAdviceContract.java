/*
 * Declares the roles for recording a visit suggestion. recordVisitSuggest takes a visitId, an
 * apptId and a remark, and the View adds nothing to BaseView.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface VideoAdviceContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void recordVisitSuggest(String visitId, String apptId, String remark);
    }

    interface Model extends BaseModel {
        void recordVisitSuggest(String visitId, String apptId, String remark);
    }
}
