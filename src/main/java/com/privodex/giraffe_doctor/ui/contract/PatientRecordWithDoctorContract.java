/*
 * Declares the contract for a patient's record with one doctor: appts and fvisits are fetched by
 * doctor and patient id, and each list has its own View callback.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.ApptByIdResBean;
import com.privodex.giraffe_doctor.bean.FvisitByIdResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

import java.util.List;

public interface PatientRecordWithDoctorContract {

    interface View extends BaseView {

        void updateAppt(List<ApptByIdResBean.ApptBean> appts);

        void updateFvisit(List<FvisitByIdResBean.FvisitBean> fvisits);
    }

    interface Model extends BaseModel {

        void getApptListById(String doctorId, String patientId);

        /**
         * Takes patientId before doctorId, the opposite order to getApptListById, so arguments
         * must be swapped when switching between the two calls.
         */
        void getFvisitListById(String patientId, String doctorId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getApptListById(String doctorId, String patientId);

        public abstract void getFvisitListById(String patientId, String doctorId);
    }
}
