/*
 * Declares the roles for a notice screen. One request, getNoticeInfo, feeds two View callbacks.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.NoticeResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface ShowNoticeContract {

    interface View extends BaseView {

        void updateResMessage(NoticeResBean message);

        /**
         * Takes the same NoticeResBean type as updateResMessage, so the same data type can feed
         * both.
         */
        void setViewPager(NoticeResBean message);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getNoticeInfo(String from, String num);
    }

    interface Model extends BaseModel {
        void getNoticeInfo(String from, String num);
    }
}
