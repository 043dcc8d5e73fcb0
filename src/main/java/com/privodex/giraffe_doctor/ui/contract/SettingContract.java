/*
 * Declares the roles for a settings screen whose only operation, userOffline, takes a channelId
 * and channelToken and reaches the Model unchanged.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface SettingContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void userOffline(String channelId, String channelToken);
    }

    interface Model extends BaseModel {
        void userOffline(String channelId, String channelToken);
    }
}
