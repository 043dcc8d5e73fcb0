package com.privodex.giraffe_doctor.bean;

/**
 * A push whose result names an appointment, read as PushApptBean.
 */
public class PushAttrBean extends PushApptBean {
}
