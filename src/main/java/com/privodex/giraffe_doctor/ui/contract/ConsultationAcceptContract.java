/*
 * Declares the contract for a doctor's consultation list: the Presenter mirrors the Model's one
 * request, which takes a doctor id plus an isVisitId String, and the View receives ListBean
 * entries from the consultation list bean.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.ConsultationListResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

import java.util.List;

public interface ConsultationAcceptContract {

    interface View extends BaseView {

        void updateView(List<ConsultationListResBean.ListBean> consultations);
    }

    interface Model extends BaseModel {

        void getConsultationByDoctorId(String doctorId, String isVisitId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getConsultationByDoctorId(String doctorId, String isVisitId);
    }
}
