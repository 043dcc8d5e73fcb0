/*
 * Binds the MainActivity bottom bar. bind finds the required view with id bottomBar through the
 * ButterKnife finder, casts it and stores it in bbl, and unbind sets bbl back to null.
 */
package com.privodex.giraffe_doctor.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class MainActivity$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.home.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottomBar, "field 'bbl'");
    target.bbl = finder.castView(view, R.id.bottomBar, "field 'bbl'");
  }

  @Override
  public void unbind(T target) {
    target.bbl = null;
  }
}
