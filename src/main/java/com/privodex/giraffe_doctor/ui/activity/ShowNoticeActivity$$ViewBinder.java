/*
 * Wires the notice screen's six views into a ShowNoticeActivity through the Finder and clears them
 * on unbind. Each id is required, so the layout must contain all six. A missing view, or one of
 * the wrong type, makes bind fail.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class ShowNoticeActivity$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.activity.ShowNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backdrop, "field 'backdrop'");
    target.backdrop = finder.castView(view, R.id.backdrop, "field 'backdrop'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbar_layout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.tl_notice, "field 'tlNotice'");
    target.tlNotice = finder.castView(view, R.id.tl_notice, "field 'tlNotice'");
    view = finder.findRequiredView(source, R.id.vp_notice, "field 'vpNotice'");
    target.vpNotice = finder.castView(view, R.id.vp_notice, "field 'vpNotice'");
  }

  @Override
  public void unbind(T target) {
    target.backdrop = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbarLayout = null;
    target.tlNotice = null;
    target.vpNotice = null;
  }
}
