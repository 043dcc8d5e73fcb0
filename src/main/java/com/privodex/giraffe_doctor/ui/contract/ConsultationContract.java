/*
 * Declares the contract for the consultation home screen, where one request keyed by doctor id
 * sits beside View callbacks for doctor info, banner images and appt beans.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.ReferralmsgBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

import java.util.List;

public interface ConsultationContract {

    interface View extends BaseView {

        void updateDoctorInfo(ReferralmsgBean.DoctorInfo doctorInfo);

        void updateBanner(List<ReferralmsgBean.BannerImageBean> banners);

        void updateApptList(List<ReferralmsgBean.ApptBean> appts);

        /**
         * fab_ing and fab_noing take no arguments, so the View tells the two states apart only by
         * which of the pair is called.
         */
        void fab_ing();

        void fab_noing();
    }

    interface Model extends BaseModel {

        void getInitRecordByDoctorId(String doctor_id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getInitRecordByDoctorId(String doctor_id);
    }
}
