/*
 * Looks up each of the ten views of the registration screen by resource id in the given source,
 * casts it to the widget type of its field, and stores it in the matching field of the target
 * activity. unbind sets those same ten fields back to null. bind has to run before the activity
 * uses any of these fields, and unbind releases every view reference that bind set.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

/**
 * The bound T extends RegisterActivity, so this binder can write the package-visible fields
 * declared there, and it also works for subclasses.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and castView then narrows it to the field's
    // declared widget class.
    View view;
    // The quoted field description is passed to ButterKnife so that a missing id or a wrong widget
    // type fails with an error naming the field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = (EditText) finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'");
    target.etPwdConfirm = (EditText) finder.castView(view, R.id.et_pwd_confirm, "field 'etPwdConfirm'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode'");
    target.tvGetcode = (TextView) finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
    view = finder.findRequiredView(source, R.id.cb_rules, "field 'cbRules'");
    target.cbRules = (CheckBox) finder.castView(view, R.id.cb_rules, "field 'cbRules'");
    view = finder.findRequiredView(source, R.id.tv_rules, "field 'tvRules'");
    target.tvRules = (TextView) finder.castView(view, R.id.tv_rules, "field 'tvRules'");
    view = finder.findRequiredView(source, R.id.ll_rules, "field 'llRules'");
    target.llRules = (LinearLayout) finder.castView(view, R.id.ll_rules, "field 'llRules'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = (TextView) finder.castView(view, R.id.tv_register, "field 'tvRegister'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released once the activity unbinds, and any later use
    // of these fields would then fail.
    target.ivBack = null;
    target.etPhone = null;
    target.etPwd = null;
    target.etPwdConfirm = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.cbRules = null;
    target.tvRules = null;
    target.llRules = null;
    target.tvRegister = null;
  }
}
