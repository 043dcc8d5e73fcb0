/*
 * Registers no reply handlers of its own; onStart only runs the base class setup.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import com.privodex.giraffe_doctor.ui.contract.HomeHallContract;

public class HomeHallPresenter extends HomeHallContract.Presenter{
    @Override
    public void onStart() {
        super.onStart();
    }
}
