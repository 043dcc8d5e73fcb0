/*
 * Fills the eight view fields of TodayReferralListActivity from its inflated layout and clears
 * them again. bind looks each id up through the ButterKnife Finder and casts the result to the
 * field's type, and unbind sets the same fields back to null. bind needs the layout to exist
 * already, because every lookup is required.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

/**
 * The target's fields are assigned directly, so they must stay non-private in the activity, which
 * sits in the same package.
 */
public class TodayReferralListActivity$$ViewBinder<T extends TodayReferralListActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails when the id is absent instead of returning null, and castView
		// fails if the view is not the declared type. In both cases the quoted field name is what
		// the error message reports.
		view = (View) finder.findRequiredView(source, R.id.backdrop, "field 'backdrop'");
		target.backdrop = (ImageView) finder.castView(view, R.id.backdrop, "field 'backdrop'");
		view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = (View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
		target.collapsingToolbar = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
		view = (View) finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
		target.appbar = (AppBarLayout) finder.castView(view, R.id.appbar, "field 'appbar'");
		view = (View) finder.findRequiredView(source, R.id.tv_blue, "field 'tvBlue'");
		target.tvBlue = (TextView) finder.castView(view, R.id.tv_blue, "field 'tvBlue'");
		view = (View) finder.findRequiredView(source, R.id.rv_referral, "field 'rvReferral'");
		target.rvReferral = (RecyclerView) finder.castView(view, R.id.rv_referral, "field 'rvReferral'");
		view = (View) finder.findRequiredView(source, R.id.iv_add_time, "field 'ivAddTime'");
		target.ivAddTime = (ImageView) finder.castView(view, R.id.iv_add_time, "field 'ivAddTime'");
		view = (View) finder.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar'");
		target.ivCalendar = (ImageView) finder.castView(view, R.id.iv_calendar, "field 'ivCalendar'");
	}

	@Override
	public void unbind(T target)
	{
		// Dropping the references stops the activity from holding its views; any field read after
		// unbind gives null.
		target.backdrop = null;
		target.toolbar = null;
		target.collapsingToolbar = null;
		target.appbar = null;
		target.tvBlue = null;
		target.rvReferral = null;
		target.ivAddTime = null;
		target.ivCalendar = null;
	}
}
