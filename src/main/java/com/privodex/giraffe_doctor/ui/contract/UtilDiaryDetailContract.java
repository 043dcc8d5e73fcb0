/*
 * Declares the roles for showing one diary entry. getOneBigEvent takes a diaryId and has a
 * matching Model method. The View receives the result as a OneDiaryResBean.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.OneDiaryResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface UtilDiaryDetailContract {

    interface View extends BaseView {

        void updateView(OneDiaryResBean data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOneBigEvent(String diaryId);
    }

    interface Model extends BaseModel {
        void getOneBigEvent(String diaryId);
    }

}
