/*
 * Declares the login contract: the Presenter checks a phone number and logs in, and the View can
 * start a VC doctor flow or cancel progress.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface LoginContract {

    interface View extends BaseView {
        void startVCDoctor(String phoneNumber, String countryCode);

        void cancelProgressDialog();
    }

    interface Model extends BaseModel {
        void createSession(String phoneNumber, String auth, String key, String token);

        /**
         * Needs a token that the Presenter's two-argument doctorLogin does not take, so a
         * Presenter implementation has to obtain the token itself before calling this.
         */
        void doctorLogin(String doctorPhone, String password, String token);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * The only Presenter member here that returns a value, a boolean result for the given
         * phone String.
         */
        public abstract boolean checkPhone(String phone);

        public abstract void doctorLogin(String doctorPhone, String password);
    }
}
