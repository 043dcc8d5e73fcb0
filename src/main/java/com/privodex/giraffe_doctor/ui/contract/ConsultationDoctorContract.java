/*
 * Declares the contract for picking a consultation doctor. Doctors are listed by department,
 * hospital and keywords. An fvisit consultation is sent to one doctor with a which value and a
 * memo. The View's updateView takes a single DoctorListBean, not a java List.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.ConsultationDoctorResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface ConsultationDoctorContract {

    interface View extends BaseView {

        void updateView(ConsultationDoctorResBean.DoctorListBean doctor);

        void sendSuccess();
    }

    interface Model extends BaseModel {

        /**
         * pageSize is a String like the filters beside it, so a numeric size has to be converted
         * before the call.
         */
        void getDoctorList(String departmentId, String hospital, String keywords, String pageSize);

        void sendFvisitConsultation(String fvisitId, String doctorId, String which, String memo);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getDoctorList(String departmentId, String hospital, String keywords, String pageSize);

        public abstract void sendFvisitConsultation(String fvisitId, String doctorId, String which, String memo);
    }
}
