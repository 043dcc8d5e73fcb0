/*
 * Wires the rv_question view from the source into the fragment's rvQuestion field, and nulls that
 * field on unbind so the fragment drops the view.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class WaitAnswerFragment$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.fragment.WaitAnswerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming rvQuestion if rv_question is missing from the layout.
    view = finder.findRequiredView(source, R.id.rv_question, "field 'rvQuestion'");
    target.rvQuestion = finder.castView(view, R.id.rv_question, "field 'rvQuestion'");
  }

  @Override public void unbind(T target) {
    target.rvQuestion = null;
  }
}
