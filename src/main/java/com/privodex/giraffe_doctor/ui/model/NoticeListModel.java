/*
 * Marks a notice through readNotice after checkNetwork(), passing noticeTitle, id and userId in
 * that order.
 */
package com.privodex.giraffe_doctor.ui.model;

import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.contract.NoticeListContract;

public class NoticeListModel implements NoticeListContract.Model {
    @Override
    public void readNotice(String noticeTitle, String id, String userId) {
        DoctorApi.getInstance().checkNetwork().readNotice(noticeTitle, id, userId);
    }
}
