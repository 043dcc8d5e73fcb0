/*
 * Binds the splash screen's background layout to RelBg, which must exist in the layout, and nulls
 * it again on unbind.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class SplashActivity$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.activity.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Rel_bg, "field 'RelBg'");
    target.RelBg = finder.castView(view, R.id.Rel_bg, "field 'RelBg'");
  }

  @Override
  public void unbind(T target) {
    target.RelBg = null;
  }
}
