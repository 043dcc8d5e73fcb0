/*
 * Declares the roles for setting appointment times. The Presenter and Model list the same three
 * operations: fetch times for a month, save a date with a timeslot, and cancel one. The View gets
 * the fetched DoctorApptTimeResultBean, an addSuccess signal and a year and month.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.DoctorApptTimeResultBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface TimeSetContract {

    interface View extends BaseView {
        void updateApptTime(DoctorApptTimeResultBean data);

        void addSuccess();

        void updateYearAndMonth(int year, int month);

        void updateData();

        void fab_ing();

        void fab_noing();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDoctorApptTimeByMonth(String year, String month);

        public abstract void saveDoctorApptTime(String date, String timeslot);

        /**
         * Unlike saveDoctorApptTime, cancelling also needs an id besides the date and timeslot.
         */
        public abstract void cancelApptTime(String id, String date, String timeslot);
    }

    interface Model extends BaseModel {
        void getDoctorApptTimeByMonth(String year, String month);

        void saveDoctorApptTime(String date, String timeslot);

        void cancelApptTime(String id, String date, String timeslot);
    }
}
