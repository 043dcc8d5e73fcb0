/*
 * Connects the views of PatientRecordAllDoctorActivity's layout to its fields and clears them
 * again: the toolbar items, the chat and video buttons and the two lists. bind looks up each id in
 * the source through the finder, which throws if a required view is missing, and casts the view to
 * the field's type. unbind sets the same ten fields to null. The two methods must stay in step,
 * because a field that is bound but never cleared keeps its view referenced.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class PatientRecordAllDoctorActivity$$ViewBinder<T extends PatientRecordAllDoctorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The local view holds each lookup only until its cast; the quoted name is what an error
        // for that field reports.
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
        view = finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat'");
        target.tvChat = finder.castView(view, R.id.tv_chat, "field 'tvChat'");
        view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo'");
        target.tvVideo = finder.castView(view, R.id.tv_video, "field 'tvVideo'");
        view = finder.findRequiredView(source, R.id.rv_fvisit, "field 'rvFvisit'");
        target.rvFvisit = finder.castView(view, R.id.rv_fvisit, "field 'rvFvisit'");
        view = finder.findRequiredView(source, R.id.rv_appt, "field 'rvAppt'");
        target.rvAppt = finder.castView(view, R.id.rv_appt, "field 'rvAppt'");
    }

    @Override
    public void unbind(T target) {
        // Setting each field to null releases the views; this list mirrors bind one for one.
        target.ivLeft = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.toolbar = null;
        target.tvChat = null;
        target.tvVideo = null;
        target.rvFvisit = null;
        target.rvAppt = null;
    }
}
