/*
 * Connects the four home-hall views to a HomeHallFragment. bind looks up each id in source through
 * the Finder, casts the view to its field's type and stores it on the target; unbind sets the same
 * four fields back to null. Every id is required, so a layout lacking one fails during bind with
 * the quoted field name.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class HomeHallFragment$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.fragment.HomeHallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view = finder.findRequiredView(source, R.id.ll_online, "field 'llOnline'");
    target.llOnline = finder.castView(view, R.id.ll_online, "field 'llOnline'");
    view = finder.findRequiredView(source, R.id.ll_video, "field 'llVideo'");
    target.llVideo = finder.castView(view, R.id.ll_video, "field 'llVideo'");
    view = finder.findRequiredView(source, R.id.ll_chat, "field 'llChat'");
    target.llChat = finder.castView(view, R.id.ll_chat, "field 'llChat'");
  }

  @Override
  public void unbind(T target) {
    target.ivMsg = null;
    target.llOnline = null;
    target.llVideo = null;
    target.llChat = null;
  }
}
