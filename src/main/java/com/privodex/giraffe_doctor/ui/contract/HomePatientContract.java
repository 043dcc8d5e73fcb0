/*
 * Declares the contract for the patient home tab. The Model and Presenter list patients by group
 * id and can add, delete or edit patient groups. The View has a list callback plus a separate
 * success callback for each of the three group changes.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.AllGroupPatientResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

import java.util.List;

public interface HomePatientContract {

    interface View extends BaseView {

        void updateView(List<AllGroupPatientResBean.PatientBean> patients);

        void editSuccess();

        void addSuccess();

        void deleteSuccess();
    }

    interface Model extends BaseModel {

        /**
         * Keyed by a group id here, while the change-group contract's getAllPatient is keyed by
         * doctor id, so the two are not interchangeable.
         */
        void getAllPatient(String groupId);

        //增删改分组
        void addPatientGroup(String doctorId, String groupName);

        void deletePatientGroup(String groupId);

        void editPatientGroup(String doctorId, String groupId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getAllPatient(String groupId);

        //增删改分组
        public abstract void addPatientGroup(String doctorId, String groupName);

        public abstract void deletePatientGroup(String groupId);

        public abstract void editPatientGroup(String doctorId, String groupId);
    }
}
