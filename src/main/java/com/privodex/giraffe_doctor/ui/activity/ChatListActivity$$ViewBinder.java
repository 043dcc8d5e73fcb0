/*
 * Binds the chat-list screen's collapsing header, tab strip and pager to the activity's fields.
 * bind finds each view by id in the source and casts it to the field's type, failing with the
 * field's name if it is missing or of another type. unbind nulls the same six fields.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class ChatListActivity$$ViewBinder<T extends ChatListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.backdrop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.backdrop, "field 'backdrop'"), R.id.backdrop, "field 'backdrop'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.collapsingToolbar = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'"), R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.appbarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'"), R.id.appbar_layout, "field 'appbarLayout'");
    target.tlChat = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_chat, "field 'tlChat'"), R.id.tl_chat, "field 'tlChat'");
    // The pager and tab layout bound here are paired later by setupWithViewPager, so both ids must
    // exist in the same layout.
    target.vpChat = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_chat, "field 'vpChat'"), R.id.vp_chat, "field 'vpChat'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound reference; code that runs after unbinding must not touch these fields.
    target.backdrop = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbarLayout = null;
    target.tlChat = null;
    target.vpChat = null;
  }
}
