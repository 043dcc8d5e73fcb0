/*
 * Base for history events: a referral flag, plus a getColor required by the a_2 interface that
 * always returns 0.
 */
package com.privodex.giraffe_doctor.bean;

import com.p_v.flexiblecalendar.a.a_2;

public class BaseHistoryEvent implements a_2 {
    protected boolean isReferral;

    public boolean isReferral() {
        return isReferral;
    }

    public void setReferral(boolean referral) {
        isReferral = referral;
    }

    @Override
    public int getColor() {
        return 0;
    }
}
