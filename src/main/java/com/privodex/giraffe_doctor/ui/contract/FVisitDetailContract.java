/*
 * Declares a smaller fvisit contract holding only the detail and remind requests of the answer
 * contract. Remind takes fvisit, doctor and patient ids in that order. The View has callbacks for
 * the fvisit bean and a success signal.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.FvisitDetailNewResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface FVisitDetailContract {

    interface View extends BaseView {

        void updateFvisit(FvisitDetailNewResBean.FvisitBean fvisit);

        void sendSuccess();
    }

    interface Model extends BaseModel {

        void getFvisitDetailByIdNew(String fvisitId);

        void remindPatientVisit(String fvisitId, String doctorId, String patientId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getFvisitDetailByIdNew(String fvisitId);

        public abstract void remindPatientVisit(String fvisitId, String doctorId, String patientId);
    }
}
