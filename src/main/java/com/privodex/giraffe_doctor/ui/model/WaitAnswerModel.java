/*
 * Empty model implementation of the WaitAnswerContract Model, adding no behavior.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.ui.contract.WaitAnswerContract;

public class WaitAnswerModel implements WaitAnswerContract.Model {
}
