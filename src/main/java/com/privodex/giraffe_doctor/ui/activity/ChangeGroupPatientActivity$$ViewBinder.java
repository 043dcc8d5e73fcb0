/*
 * Wires the views of ChangeGroupPatientActivity. bind looks up each of eight ids in the source,
 * casts the view to the field's type and stores it on the target, including the select-all label.
 * unbind sets the same eight fields back to null so the activity drops its view references.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class ChangeGroupPatientActivity$$ViewBinder<T extends ChangeGroupPatientActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so each id bound below must exist there. castView then checks that the view fits the
    // field's declared type.
    View view;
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
    view = finder.findRequiredView(source, R.id.rv_patients, "field 'rvPatients'");
    target.rvPatients = finder.castView(view, R.id.rv_patients, "field 'rvPatients'");
    view = finder.findRequiredView(source, R.id.tv_all_choose, "field 'tvAllChoose'");
    target.tvAllChoose = finder.castView(view, R.id.tv_all_choose, "field 'tvAllChoose'");
  }

  @Override
  public void unbind(T target) {
    // Clearing must cover every field set in bind; a field added there but not here would keep its
    // view alive after unbind.
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.rvPatients = null;
    target.tvAllChoose = null;
  }
}
