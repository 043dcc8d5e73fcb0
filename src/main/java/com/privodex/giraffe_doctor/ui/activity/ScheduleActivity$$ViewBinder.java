/*
 * Binds the view fields of a ScheduleActivity to views found in a given source, one resource id at
 * a time, and clears those fields again on unbind. For each field, bind finds the view by id,
 * casts it to the field's declared type and assigns it to the target. unbind sets the same fields
 * back to null.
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

public class ScheduleActivity$$ViewBinder<T extends ScheduleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each view is fetched first and then cast and
        // assigned, so the casts follow the field order.
        View view;
        // Each id here must exist in the source. The quoted text names the field being bound, so a
        // missing view can be traced to its field.
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
        target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
        view = (View) finder.findRequiredView(source, R.id.tv_cur_date, "field 'tvCurDate'");
        target.tvCurDate = finder.castView(view, R.id.tv_cur_date, "field 'tvCurDate'");
        view = (View) finder.findRequiredView(source, R.id.calendar_view, "field 'calendarView'");
        target.calendarView = finder.castView(view, R.id.calendar_view, "field 'calendarView'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // All the fields assigned in bind are nulled, so the target no longer holds references to
        // its views after unbinding.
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
