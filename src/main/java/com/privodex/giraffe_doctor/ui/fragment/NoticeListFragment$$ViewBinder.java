/*
 * Binds the notice list's single RecyclerView field from the layout when bind runs. unbind sets it
 * back to null, so the fragment keeps no view afterwards.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class NoticeListFragment$$ViewBinder<T extends NoticeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_notice, "field 'rvNotice'");
    target.rvNotice = finder.castView(view, R.id.rv_notice, "field 'rvNotice'");
  }

  @Override public void unbind(T target) {
    target.rvNotice = null;
  }
}
