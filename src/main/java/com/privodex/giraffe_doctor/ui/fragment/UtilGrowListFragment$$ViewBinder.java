/*
 * Wires the rv_grows view found in the source into the fragment's rvGrows field, and clears that
 * field again on unbind.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class UtilGrowListFragment$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.fragment.UtilGrowListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming rvGrows if the layout lacks rv_grows.
    view = finder.findRequiredView(source, R.id.rv_grows, "field 'rvGrows'");
    target.rvGrows = finder.castView(view, R.id.rv_grows, "field 'rvGrows'");
  }

  @Override public void unbind(T target) {
    target.rvGrows = null;
  }
}
