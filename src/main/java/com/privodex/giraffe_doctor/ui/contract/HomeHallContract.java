/*
 * Declares an MVP contract whose View, Model and Presenter add nothing beyond their base types.
 */
package com.privodex.giraffe_doctor.ui.contract;

import com.nathan.common.base.BaseModel;
import com.nathan.common.base.BasePresenter;
import com.nathan.common.base.BaseView;

public interface HomeHallContract {

    interface View extends BaseView {
    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
