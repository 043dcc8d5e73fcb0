/*
 * Declares the password-change contract, keyed by doctor id with old and new passwords; its View
 * adds no callbacks, so only BaseView members are left to report the outcome.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface ChangePwdContract {

    interface View extends BaseView {
    }

    interface Model extends BaseModel {

        void editPassword(String doctorId, String oldPwd, String newPwd);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void editPassword(String doctorId, String oldPwd, String newPwd);
    }
}
