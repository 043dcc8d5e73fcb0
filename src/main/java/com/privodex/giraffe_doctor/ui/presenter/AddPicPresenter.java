/*
 * Empty presenter that inherits all behavior from the AddPicContract Presenter base.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import com.privodex.giraffe_doctor.ui.contract.AddPicContract;

public class AddPicPresenter extends AddPicContract.Presenter {


}
