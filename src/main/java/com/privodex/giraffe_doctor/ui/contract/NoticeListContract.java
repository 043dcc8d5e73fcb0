/*
 * Declares the contract for reading a notice, keyed by notice_id, user_id and a type String, with
 * a View that adds no callbacks.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface NoticeListContract {

    interface View extends BaseView {

    }

    interface Model extends BaseModel {

        void readNotice(String notice_id, String user_id, String type);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void readNotice(String notice_id, String user_id, String type);
    }
}
