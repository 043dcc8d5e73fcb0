/*
 * Copies the five views of the collapsing-header layout into the activity's fields and clears them
 * again; bind and unbind cover the same fields, so they must change together.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

// Generated code from Butter Knife. Do not modify!
public class GroupPatientListActivity$$ViewBinder<T extends GroupPatientListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required and typed by its field: an id missing from source, or a view of a
   * different class, makes binding fail with a message naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbar_layout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.tv_blue, "field 'tvBlue'");
    target.tvBlue = finder.castView(view, R.id.tv_blue, "field 'tvBlue'");
    view = finder.findRequiredView(source, R.id.rv_patient, "field 'rvPatient'");
    target.rvPatient = finder.castView(view, R.id.rv_patient, "field 'rvPatient'");
  }

  /**
   * Releases every view reference that bind set, so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbarLayout = null;
    target.tvBlue = null;
    target.rvPatient = null;
  }
}
