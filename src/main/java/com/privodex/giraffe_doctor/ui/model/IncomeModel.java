/*
 * Requests a doctor's income for one yearMonth string through getDoctorIncome. This class does not
 * check the format of yearMonth.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.IncomeContract;

public class IncomeModel implements IncomeContract.Model {
    @Override
    public void getDoctorIncome(String doctorId, String yearMonth) {
        DoctorApi.getInstance().checkNetwork().getDoctorIncome(doctorId, yearMonth);
    }
}
