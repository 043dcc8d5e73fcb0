/*
 * Declares the contract for one group's patients: the Presenter mirrors the Model's single request
 * by group id, and the View takes GroupPatientResBean patient beans as a list.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.GroupPatientResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

import java.util.List;

public interface GroupPatientListContract {

    interface View extends BaseView {

        void updateView(List<GroupPatientResBean.PatientBean> patients);
    }

    interface Model extends BaseModel {

        void getPatientByGroupId(String groupId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getPatientByGroupId(String groupId);
    }
}
