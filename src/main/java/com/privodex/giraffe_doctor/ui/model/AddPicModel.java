/*
 * Implements AddPicContract.Model with an empty body, so it sends no requests.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.ui.contract.AddPicContract;

public class AddPicModel implements AddPicContract.Model {
}
