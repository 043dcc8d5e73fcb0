/*
 * Declares empty View, Presenter and Model types that add no members to BaseView, BasePresenter
 * and BaseModel. The Presenter is still bound to this contract's own View and Model.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface WaitAnswerContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }

    interface Model extends BaseModel {
    }

}
