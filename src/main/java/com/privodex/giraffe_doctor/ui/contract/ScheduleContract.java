/*
 * Declares the roles for a schedule screen that asks for visit records by month. The View takes
 * the resulting HistoryResultBean and a year and month to show.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.HistoryResultBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface ScheduleContract {

    interface View extends BaseView {
        void updateHistoryList(HistoryResultBean historyResultBean);

        void updateYearAndMonth(int year, int month);

        void fab_ing();

        void fab_noing();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * year and month are Strings here, while the View's updateYearAndMonth takes them as ints.
         */
        public abstract void getVisitRecordByMonth(String year, String month);
    }

    interface Model extends BaseModel {
        void getVisitRecordByMonth(String year, String month);
    }

}
