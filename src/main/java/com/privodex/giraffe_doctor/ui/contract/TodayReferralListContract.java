/*
 * Declares the roles for today's referral list. The Presenter fetches referrals for a localDate
 * and starts a consultation by apptId. The View takes the list as
 * TodayReferralResBean.ReferralBean items.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.TodayReferralResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

import java.util.List;

public interface TodayReferralListContract {

    interface View extends BaseView {

        void updateView(List<TodayReferralResBean.ReferralBean> list);

        /**
         * The only View method that returns a value, so the presenter can read an apptId back from
         * the view.
         */
        String getApptId();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getApptByDoctorId(String localDate);

        public abstract void startApptConsultation(String apptId);
    }

    interface Model extends BaseModel {
        void getApptByDoctorId(String localDate);

        void startApptConsultation(String apptId);
    }
}
