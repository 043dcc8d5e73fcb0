/*
 * Connects PatientRecordActivity's layout views to its fields and lets them go again. bind looks
 * up each id in the source through the finder, which throws when a required view is absent, then
 * casts the view to the field's type. unbind sets the same eight fields back to null. A field
 * added to one method has to be added to the other, or it will be left bound or never set.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.ui.view.NoScrollViewPager;

public class PatientRecordActivity$$ViewBinder<T extends PatientRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; the quoted text names the field so that a failed
        // lookup or cast can say which one it was.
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
        view = finder.findRequiredView(source, R.id.tl_patient_record, "field 'tlPatientRecord'");
        target.tlPatientRecord = finder.castView(view, R.id.tl_patient_record, "field 'tlPatientRecord'");
        view = finder.findRequiredView(source, R.id.vp_patient_record, "field 'vpPatientRecord'");
        target.vpPatientRecord = finder.castView(view, R.id.vp_patient_record, "field 'vpPatientRecord'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops this object's hold on the views; each name matches one
        // assigned in bind.
        target.ivLeft = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.toolbar = null;
        target.tlPatientRecord = null;
        target.vpPatientRecord = null;
    }
}
