/*
 * Wires the settings screen's views into the fields of a SettingActivity and clears them again.
 * bind looks up each view id in source through the Finder and casts it to the type of the matching
 * field. unbind sets the same twelve fields back to null, so the activity no longer holds the
 * views. The two methods must stay in step: a field added to one belongs in the other.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class SettingActivity$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. castView checks the found view against the field's
    // declared type, using the same id and label for its message.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd'");
    target.llChangePwd = finder.castView(view, R.id.ll_change_pwd, "field 'llChangePwd'");
    view = finder.findRequiredView(source, R.id.ll_check_version, "field 'llCheckVersion'");
    target.llCheckVersion = finder.castView(view, R.id.ll_check_version, "field 'llCheckVersion'");
    view = finder.findRequiredView(source, R.id.ll_service, "field 'llService'");
    target.llService = finder.castView(view, R.id.ll_service, "field 'llService'");
    view = finder.findRequiredView(source, R.id.ll_about, "field 'llAbout'");
    target.llAbout = finder.castView(view, R.id.ll_about, "field 'llAbout'");
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit'");
    target.tvExit = finder.castView(view, R.id.tv_exit, "field 'tvExit'");
    // SettingActivity's initView and setListener read these fields, so they are usable only after
    // bind has run.
    view = finder.findRequiredView(source, R.id.tv_cur_version, "field 'tvCurVersion'");
    target.tvCurVersion = finder.castView(view, R.id.tv_cur_version, "field 'tvCurVersion'");
  }

  @Override
  public void unbind(T target) {
    // Drops every reference that bind set, in the same order. After this call the fields are null,
    // and any code that touches them fails.
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.llChangePwd = null;
    target.llCheckVersion = null;
    target.llService = null;
    target.llAbout = null;
    target.tvExit = null;
    target.tvCurVersion = null;
  }
}
