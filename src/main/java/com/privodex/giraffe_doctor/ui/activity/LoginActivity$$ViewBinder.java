/*
 * Connects LoginActivity's four @Bind fields. bind finds each ID in source, casts the view to
 * EditText or TextView and assigns it, failing on a missing ID or the wrong widget type. unbind
 * nulls the four fields again. The snake_case names used here must match LoginActivity's fields
 * exactly.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = (EditText) finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = (TextView) finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register'");
    target.tv_register = (TextView) finder.castView(view, R.id.tv_register, "field 'tv_register'");
  }

  @Override
  public void unbind(T target) {
    target.et_phone = null;
    target.et_pwd = null;
    target.tv_login = null;
    target.tv_register = null;
  }
}
