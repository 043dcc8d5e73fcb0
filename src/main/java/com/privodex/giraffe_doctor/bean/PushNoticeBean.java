package com.privodex.giraffe_doctor.bean;

/**
 * A push whose result names an appointment, read as PushApptBean.
 */
public class PushNoticeBean extends PushApptBean {
}
