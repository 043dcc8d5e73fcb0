/*
 * Declares the roles for doctor registration, with an empty View that adds nothing to BaseView.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface RegisterContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * checkPhone and checkPwd return boolean and have no Model counterpart. Only sendMessage
         * and registerDoctor reach the Model, and both return void.
         */
        public abstract boolean checkPhone(String username);

        public abstract void sendMessage(String username);

        public abstract void registerDoctor(String phone, String yzm, String pwd, String deviceType);

        public abstract boolean checkPwd(String pwd, String confirm);
    }

    interface Model extends BaseModel {
        void sendMessage(String username);

        void registerDoctor(String phone, String yzm, String pwd, String deviceType);
    }
}
