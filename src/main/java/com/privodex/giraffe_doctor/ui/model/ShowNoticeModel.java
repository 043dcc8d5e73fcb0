/*
 * Fetches one notice through getNoticeInfo, passing id and id1 unchanged and in that order.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.ShowNoticeContract;

public class ShowNoticeModel implements ShowNoticeContract.Model {
    @Override
    public void getNoticeInfo(String id, String id1) {
        DoctorApi.getInstance().checkNetwork().getNoticeInfo(id, id1);
    }
}
