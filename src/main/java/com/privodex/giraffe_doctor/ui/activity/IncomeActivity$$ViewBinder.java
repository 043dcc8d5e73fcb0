/*
 * Connects IncomeActivity's eleven @Bind fields to their views. bind looks up each ID in source
 * through the finder, casts the view to the field's widget type and stores it on the target.
 * unbind sets the same eleven fields back to null. The fields are written directly, so they must
 * stay non-private and in this package.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class IncomeActivity$$ViewBinder<T extends IncomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when source has no view with the ID, and castView fails when the view
    // is not of the field's type. The quoted text names the field in that failure, so it should
    // match the field being assigned on the next line.
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
    target.tvIncome = (TextView) finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.rv_income, "field 'rvIncome'");
    target.rvIncome = (RecyclerView) finder.castView(view, R.id.rv_income, "field 'rvIncome'");
    view = finder.findRequiredView(source, R.id.iv_date_left, "field 'ivDateLeft'");
    target.ivDateLeft = (ImageView) finder.castView(view, R.id.iv_date_left, "field 'ivDateLeft'");
    view = finder.findRequiredView(source, R.id.iv_date_right, "field 'ivDateRight'");
    target.ivDateRight = (ImageView) finder.castView(view, R.id.iv_date_right, "field 'ivDateRight'");
  }

  @Override
  public void unbind(T target) {
    // Dropping each reference lets the activity's views be released after unbinding. Any field
    // added to bind needs a matching line here.
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.tvIncome = null;
    target.tvDate = null;
    target.rvIncome = null;
    target.ivDateLeft = null;
    target.ivDateRight = null;
  }
}
