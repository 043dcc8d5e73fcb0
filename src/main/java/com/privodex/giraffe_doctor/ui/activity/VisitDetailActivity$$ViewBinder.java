/*
 * Connects the twelve view fields of the visit detail screen to their layout views, and clears
 * them on unbind. bind looks up each id in the source through the ButterKnife Finder, casts the
 * view to the field's type and assigns it. unbind resets the same fields to null.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class VisitDetailActivity$$ViewBinder<T extends VisitDetailActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * Every field is required: a missing id makes findRequiredView fail during binding, and the
     * quoted text names the field in that failure message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // One scratch variable is reused for every lookup, and castView narrows it to each target
        // field's type.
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

        // The patient header views, the history link and the visit list follow the toolbar views
        // shared with the other screens. The avatar ci_patient_head is bound as a plain ImageView.
        view = finder.findRequiredView(source, R.id.ci_patient_head, "field 'ciPatientHead'");
        target.ciPatientHead = finder.castView(view, R.id.ci_patient_head, "field 'ciPatientHead'");
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
        target.tvPatientName = finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'");
        view = finder.findRequiredView(source, R.id.tv_patient_sex, "field 'tvPatientSex'");
        target.tvPatientSex = finder.castView(view, R.id.tv_patient_sex, "field 'tvPatientSex'");
        view = finder.findRequiredView(source, R.id.tv_patient_age, "field 'tvPatientAge'");
        target.tvPatientAge = finder.castView(view, R.id.tv_patient_age, "field 'tvPatientAge'");
        view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
        target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
        // The RecyclerView is bound here; the activity sets its layout manager and adapter later,
        // in initView.
        view = finder.findRequiredView(source, R.id.rv_referral_detail, "field 'rvReferralDetail'");
        target.rvReferralDetail = finder.castView(view, R.id.rv_referral_detail, "field 'rvReferralDetail'");
    }

    /**
     * Nulls exactly the twelve fields that bind assigned, in the same order, so the activity keeps
     * no view references afterwards.
     */
    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.toolbar = null;
        target.ciPatientHead = null;
        target.tvPatientName = null;
        target.tvPatientSex = null;
        target.tvPatientAge = null;
        target.tvHistory = null;
        target.rvReferralDetail = null;
    }

}
