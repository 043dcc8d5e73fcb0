/*
 * Copies the activity's views out of its inflated layout into its fields, and clears them again
 * later. bind looks up each of the thirteen views by resource id, casts it to the declared type of
 * the matching field and assigns it. unbind sets exactly the same thirteen fields to null, so the
 * two lists must change together whenever a bound field is added or removed.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

// Generated code from Butter Knife. Do not modify!
public class DoctorRecordActivity$$ViewBinder<T extends DoctorRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws an exception naming the quoted field when
   * the id is absent from source, so a layout that lacks any of these ids cannot be bound.
   * castView uses the field's type, so a view of the wrong class also fails here rather than at
   * first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each lookup, and only the typed field keeps a reference
    // to it.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'etDescription'");
    target.etDescription = finder.castView(view, R.id.et_description, "field 'etDescription'");
    view = finder.findRequiredView(source, R.id.et_method, "field 'etMethod'");
    target.etMethod = finder.castView(view, R.id.et_method, "field 'etMethod'");
    view = finder.findRequiredView(source, R.id.et_medical, "field 'etMedical'");
    target.etMedical = finder.castView(view, R.id.et_medical, "field 'etMedical'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.cv_time, "field 'cvTime'");
    target.cvTime = finder.castView(view, R.id.cv_time, "field 'cvTime'");
  }

  /**
   * Drops every reference that bind set, in the same order, so the target no longer holds its
   * views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.etDescription = null;
    target.etMethod = null;
    target.etMedical = null;
    target.tvTime = null;
    target.tvClear = null;
    target.tvCommit = null;
    target.cvTime = null;
  }
}
