/*
 * Fills the nine view fields of UtilDiaryDetailActivity from its inflated layout and clears them
 * again. bind resolves each id with the ButterKnife Finder and casts it to the field's type, and
 * unbind nulls the same nine fields in the same order. The layout must already be inflated,
 * because every lookup is required.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

/**
 * Because the fields are assigned directly, the activity's bound fields must not be private.
 */
public class UtilDiaryDetailActivity$$ViewBinder<T extends UtilDiaryDetailActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// The lookup and the cast both fail, with the quoted field name in the message, if the id
		// is missing or the view has another type. So a bind that returns has set every field.
		view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
		target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
		view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
		target.tvLeft = (TextView) finder.castView(view, R.id.tv_left, "field 'tvLeft'");
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
		target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
		view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
		target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
		view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = (View) finder.findRequiredView(source, R.id.rv_img, "field 'rvImg'");
		target.rvImg = (RecyclerView) finder.castView(view, R.id.rv_img, "field 'rvImg'");
		view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
		target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
		view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
		target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
	}

	@Override
	public void unbind(T target)
	{
		// After unbind every field is null, so the activity no longer holds its views.
		target.ivLeft = null;
		target.tvLeft = null;
		target.tvTitle = null;
		target.tvRight = null;
		target.ivRight = null;
		target.toolbar = null;
		target.rvImg = null;
		target.tvContent = null;
		target.tvDate = null;
	}
}
