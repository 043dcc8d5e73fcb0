/*
 * Connects NoticeDialogActivity's two buttons to the views with ids btn_no and btn_yes, failing
 * with the quoted field name when either view is missing. unbind clears both fields so the
 * activity no longer holds the views.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class NoticeDialogActivity$$ViewBinder<T extends NoticeDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_no, "field 'btnNo'");
    target.btnNo = finder.castView(view, R.id.btn_no, "field 'btnNo'");
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'btnYes'");
    target.btnYes = finder.castView(view, R.id.btn_yes, "field 'btnYes'");
  }

  @Override
  public void unbind(T target) {
    target.btnNo = null;
    target.btnYes = null;
  }
}
