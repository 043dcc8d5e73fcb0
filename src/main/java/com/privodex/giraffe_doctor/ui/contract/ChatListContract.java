/*
 * Declares the contract for a doctor's list of fvisit entries: the Presenter and Model share one
 * request keyed by doctor id, and the View receives the entries as a list of FVisitBean objects.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.AllFVisitResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

import java.util.List;

public interface ChatListContract {

    interface View extends BaseView {

        void updateView(List<AllFVisitResBean.FVisitBean> fvisits);
    }

    interface Model extends BaseModel {

        void getAllFvisitByDoctorId(String doctorId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getAllFvisitByDoctorId(String doctorId);

    }
}
