/*
 * Binds the fragment's rv_feed_milk RecyclerView into its rvFeedMilk field, and clears that field
 * again on unbind.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class UtilFeedMilkFragment$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.fragment.UtilFeedMilkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no rv_feed_milk,
    // so the cast below only ever sees a view that exists.
    view = finder.findRequiredView(source, R.id.rv_feed_milk, "field 'rvFeedMilk'");
    target.rvFeedMilk = (RecyclerView) finder.castView(view, R.id.rv_feed_milk, "field 'rvFeedMilk'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field means the fragment no longer holds the view after unbinding.
    target.rvFeedMilk = null;
  }
}
