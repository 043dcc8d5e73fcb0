/*
 * Declares the contract for a patient's record across all doctors. Appts and fvisits are fetched
 * by patient id in two separate requests. Each request has its own View callback taking a list of
 * the matching bean type.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.ApptListResBean;
import com.privodex.giraffe_doctor.bean.FvisitListResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

import java.util.List;

public interface PatientRecordAllDoctorContract {

    interface View extends BaseView {

        void updateApptList(List<ApptListResBean.ApptListBean> appts);

        void updateFvisitList(List<FvisitListResBean.FvisitListBean> fvisits);
    }

    interface Model extends BaseModel {

        void getApptByPatientId(String patientId);

        void getFvisitByPatientId(String patientId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getApptByPatientId(String patientId);

        public abstract void getFvisitByPatientId(String patientId);
    }
}
