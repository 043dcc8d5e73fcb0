/*
 * Binds the rv_consultation RecyclerView from the inflated layout into
 * ConsultationAcceptFragment.rvConsultation, failing with the field name if the id is absent, and
 * nulls the field on unbind.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class ConsultationAcceptFragment$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.fragment.ConsultationAcceptFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_consultation, "field 'rvConsultation'");
    target.rvConsultation = finder.castView(view, R.id.rv_consultation, "field 'rvConsultation'");
  }

  @Override
  public void unbind(T target) {
    target.rvConsultation = null;
  }
}
