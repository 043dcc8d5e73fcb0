/*
 * Copies the diary fragment's recycler view and refresh layout out of the inflated view tree into
 * the target's fields, and sets both fields back to null on unbind. findRequiredView reports the
 * quoted field name when an id cannot be found, and castView converts each view to its field's
 * type.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class PatientAsthmaDiaryFragment$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.fragment.PatientAsthmaDiaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_asthma_diary, "field 'rvAsthmaDiary'");
    target.rvAsthmaDiary = finder.castView(view, R.id.rv_asthma_diary, "field 'rvAsthmaDiary'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rvAsthmaDiary = null;
    target.refreshLayout = null;
  }
}
