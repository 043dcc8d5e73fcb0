/*
 * Connects the eleven view fields of the video advice screen to their layout views, and later
 * clears them. bind looks up each view by resource id in the given source through the ButterKnife
 * Finder, casts it to the field's type and stores it on the target. unbind sets the same fields
 * back to null.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class VideoAdviceActivity$$ViewBinder<T extends VideoAdviceActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding
	 * fail at once instead of leaving a null field. The quoted text names the field in that
	 * failure message.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One scratch variable is reused for each lookup. castView then narrows it to the type of
		// the field it is assigned to, such as ImageView for ivLeft or EditText for
		// userRecInputarea.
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
		view = finder.findRequiredView(source, R.id.recommend_offline_chk, "field 'recommendOfflineChk'");
		target.recommendOfflineChk = finder.castView(view, R.id.recommend_offline_chk, "field 'recommendOfflineChk'");
		view = finder.findRequiredView(source, R.id.recommend_offline_schdue, "field 'recommendOfflineSchdue'");
		target.recommendOfflineSchdue = finder.castView(view, R.id.recommend_offline_schdue, "field 'recommendOfflineSchdue'");
		view = finder.findRequiredView(source, R.id.recommend_nothing, "field 'recommendNothing'");
		target.recommendNothing = finder.castView(view, R.id.recommend_nothing, "field 'recommendNothing'");
		view = finder.findRequiredView(source, R.id.user_rec_inputarea, "field 'userRecInputarea'");
		target.userRecInputarea = finder.castView(view, R.id.user_rec_inputarea, "field 'userRecInputarea'");
		view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
		target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
	}

	/**
	 * Nulls exactly the fields that bind set, so the activity stops holding its views after
	 * teardown. It does no lookups and needs no Finder.
	 */
	@Override
	public void unbind(T target) {
		target.ivLeft = null;
		target.tvLeft = null;
		target.tvTitle = null;
		target.tvRight = null;
		target.ivRight = null;
		target.toolbar = null;
		target.recommendOfflineChk = null;
		target.recommendOfflineSchdue = null;
		target.recommendNothing = null;
		target.userRecInputarea = null;
		target.submitBtn = null;
	}
}
