/*
 * Connects AboutGiraffeActivity's toolbar and tvVersion fields to views in its layout: bind fills
 * them by id and unbind clears them again.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class AboutGiraffeActivity$$ViewBinder<T extends AboutGiraffeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvVersion = null;
  }
}
