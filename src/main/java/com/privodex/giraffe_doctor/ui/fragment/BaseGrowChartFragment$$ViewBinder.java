/*
 * Copies the four views that BaseGrowChartFragment reads (the chart and three labels) from the
 * inflated layout into its fields, and clears them again on unbind. Each lookup is required, so
 * the layout must hold every id, and the description string names the field in the error when one
 * is missing.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class BaseGrowChartFragment$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.fragment.BaseGrowChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.tv_y, "field 'tvY'");
    target.tvY = finder.castView(view, R.id.tv_y, "field 'tvY'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
  }

  @Override
  public void unbind(T target) {
    target.mChart = null;
    target.tvY = null;
    target.tvDate = null;
    target.tvDay = null;
  }
}
