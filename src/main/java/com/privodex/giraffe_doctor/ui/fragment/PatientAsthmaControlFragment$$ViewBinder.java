/*
 * Binds the asthma-control fragment's list view and its SmartRefreshLayout from the layout when
 * bind runs, and sets both back to null on unbind. Each lookup is required, so a missing id stops
 * binding.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class PatientAsthmaControlFragment$$ViewBinder<T extends PatientAsthmaControlFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_asthma_control, "field 'rvAsthmaControl'");
    target.rvAsthmaControl = finder.castView(view, R.id.rv_asthma_control, "field 'rvAsthmaControl'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.rvAsthmaControl = null;
    target.refreshLayout = null;
  }
}
