/*
 * A response with a count, a periodTime, an appointment list, a banner list named viwepager and
 * doctor info.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class ReferralmsgBean {

    /**
     * count is a String, while periodTime is an int that reads 0 when unset, so only periodTime
     * works in arithmetic without parsing.
     */
    private String count;
    private int periodTime;
    private List<ApptBean> apptList;
    private List<BannerImageBean> viwepager;
    private DoctorInfo doctorInfo;

    public String getCount() {
        return count;
    }

    public int getPeriodTime() {
        return periodTime;
    }

    public List<ApptBean> getApptList() {
        return apptList;
    }

    public List<BannerImageBean> getViwepager() {
        return viwepager;
    }

    public DoctorInfo getDoctorInfo() {
        return doctorInfo;
    }

    public static class ApptBean {
    }

    public static class BannerImageBean {
    }

    public static class DoctorInfo {
    }
}
