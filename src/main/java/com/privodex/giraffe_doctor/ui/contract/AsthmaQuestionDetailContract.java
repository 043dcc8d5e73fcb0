/*
 * Groups the View, Model and Presenter for one questionnaire: the Presenter is typed on the nested
 * View and Model and repeats the Model's request by questionnaire id, and the View's one callback
 * accepts a detail bean.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.privodex.giraffe_doctor.bean.AsthmaQuestionDetailResBean;
import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

/**
 * 问卷详情
 */

public interface AsthmaQuestionDetailContract {

    interface View extends BaseView {

        void updateView(AsthmaQuestionDetailResBean.DetailBean detail);

    }

    interface Model extends BaseModel {

        void getQuestionnaireDetail(String questionnaire_id);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getQuestionnaireDetail(String questionnaire_id);

    }
}
