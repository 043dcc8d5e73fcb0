/*
 * Declares the contract for consultations a doctor has sent: it has the accept contract's shape,
 * but the request's second argument is a type String, and the View takes ListBean entries.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.ConsultationListResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

import java.util.List;

public interface ConsultationSendContract {

    interface View extends BaseView {

        void updateView(List<ConsultationListResBean.ListBean> consultations);
    }

    interface Model extends BaseModel {

        void getConsultationByDoctorId(String doctorId, String type);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getConsultationByDoctorId(String doctorId, String type);
    }
}
