/*
 * Connects the thirteen views of the patient-groups screen, from the toolbar pieces to the group
 * list, to a HomePatientFragment. bind resolves each id against source through the Finder and
 * casts the view to the field's declared type. unbind clears every one of those fields, so the
 * fragment stops holding the views. HomePatientFragment reaches these through ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class HomePatientFragment$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.fragment.HomePatientFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each lookup. Every id is required, so a missing one stops
    // binding with an error that names the field from the last argument, and the fields after it
    // stay unset.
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
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.rl_complete, "field 'rlComplete'");
    target.rlComplete = finder.castView(view, R.id.rl_complete, "field 'rlComplete'");
    view = finder.findRequiredView(source, R.id.iv_list_msg, "field 'ivListMsg'");
    target.ivListMsg = finder.castView(view, R.id.iv_list_msg, "field 'ivListMsg'");
    view = finder.findRequiredView(source, R.id.tv_manager, "field 'tvManager'");
    target.tvManager = finder.castView(view, R.id.tv_manager, "field 'tvManager'");
    view = finder.findRequiredView(source, R.id.rl_manager, "field 'rlManager'");
    target.rlManager = finder.castView(view, R.id.rl_manager, "field 'rlManager'");
    // castView must match the field type, so rv_patients has to be a RecyclerView in the layout or
    // binding fails at this step.
    view = finder.findRequiredView(source, R.id.rv_patients, "field 'rvPatients'");
    target.rvPatients = finder.castView(view, R.id.rv_patients, "field 'rvPatients'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here in the same order, so a field added to bind needs a
    // matching line here.
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.ivAdd = null;
    target.tvComplete = null;
    target.rlComplete = null;
    target.ivListMsg = null;
    target.tvManager = null;
    target.rlManager = null;
    target.rvPatients = null;
  }
}
