/*
 * Butter Knife binder for TimesetActivity. bind looks up ten views by resource id and casts each
 * one to its field's type: the toolbar's icons and labels, the month and date labels, the calendar
 * and the list. unbind sets those same fields back to null. The quoted "field '...'" strings serve
 * only as descriptions when a lookup or cast fails.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;
import com.p_v.flexiblecalendar.FlexibleCalendarView;

public class TimesetActivity$$ViewBinder<T extends TimesetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local variable is reused for every lookup; each find result is cast right away and
    // stored before the next lookup.
    View view;
    // findRequiredView throws when no view with this id exists under source, so a missing id in
    // the layout fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = (TextView) finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_cur_date, "field 'tvCurDate'");
    target.tvCurDate = (TextView) finder.castView(view, R.id.tv_cur_date, "field 'tvCurDate'");
    view = finder.findRequiredView(source, R.id.calendar_view, "field 'calendarView'");
    // The calendar view is cast to the library type FlexibleCalendarView, so the layout must
    // declare that widget under calendar_view.
    target.calendarView = (FlexibleCalendarView) finder.castView(view, R.id.calendar_view, "field 'calendarView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to the views, so they are not held
    // after unbind.
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.tvMonth = null;
    target.tvCurDate = null;
    target.calendarView = null;
    target.recyclerView = null;
  }
}
