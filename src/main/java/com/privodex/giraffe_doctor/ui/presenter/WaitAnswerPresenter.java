/*
 * Adds nothing of its own, so all behaviour comes from WaitAnswerContract.Presenter.
 */
package com.privodex.giraffe_doctor.ui.presenter;

import com.privodex.giraffe_doctor.ui.contract.WaitAnswerContract;

public class WaitAnswerPresenter extends WaitAnswerContract.Presenter {

}
