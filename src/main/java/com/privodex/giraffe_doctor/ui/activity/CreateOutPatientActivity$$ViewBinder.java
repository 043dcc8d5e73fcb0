/*
 * Connects the twelve ButterKnife fields of CreateOutPatientActivity, among them two wheels and
 * three input fields, to views in a source, and unbind clears them. Each field is looked up by its
 * id and cast to its declared type.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class CreateOutPatientActivity$$ViewBinder<T extends CreateOutPatientActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each found view until it is cast into its field.
        View view;
        // findRequiredView fails, naming the quoted field, when the source lacks this id, so a
        // layout without one of these views fails during binding.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        // castView converts the view to the declared field type, so the ids for wv_week and
        // wv_noon must refer to WheelView widgets.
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
        view = finder.findRequiredView(source, R.id.wv_week, "field 'wvWeek'");
        target.wvWeek = finder.castView(view, R.id.wv_week, "field 'wvWeek'");
        view = finder.findRequiredView(source, R.id.wv_noon, "field 'wvNoon'");
        target.wvNoon = finder.castView(view, R.id.wv_noon, "field 'wvNoon'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
        target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
        view = finder.findRequiredView(source, R.id.et_type, "field 'etType'");
        target.etType = finder.castView(view, R.id.et_type, "field 'etType'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
        target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    }

    /**
     * Nulls each field that bind set, so the activity no longer references its views.
     */
    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.toolbar = null;
        target.wvWeek = null;
        target.wvNoon = null;
        target.tvCommit = null;
        target.etAddress = null;
        target.etType = null;
        target.etMoney = null;
    }
}
