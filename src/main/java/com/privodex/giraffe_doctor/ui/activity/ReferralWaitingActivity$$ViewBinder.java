/*
 * Wires every view field of a ReferralWaitingActivity to its view in the inflated layout, and
 * clears those fields again. bind takes a finder and a source, then for each field looks up the
 * required view by its resource id, casts it to the field's type and stores it straight into the
 * target. unbind sets the same fields back to null. Both methods cover the same twenty-five
 * fields, so a field added to the activity with @Bind needs an entry in each of them.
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
 * The type bound lets bind and unbind reach the activity's package-private view fields directly,
 * because this class sits in the same package; a subclass of the activity can reuse this binder.
 */
public class ReferralWaitingActivity$$ViewBinder<T extends ReferralWaitingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The binder holds no fields, so one instance can bind and unbind any number of targets.
     */
    public ReferralWaitingActivity$$ViewBinder() {
    }

    /**
     * Each lookup uses findRequiredView, so if the layout lacks any of these ids ButterKnife
     * throws instead of leaving a field null. castView likewise throws if the view it finds is not
     * of the field's type. The quoted field name passed with each id is used to word that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for every id: each pair of calls finds one view, then casts and
        // assigns it before the next id is looked up. The first id that fails therefore stops
        // binding and leaves every later field unset.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = (ImageView)((ImageView)finder.castView(view, R.id.iv_left, "field 'ivLeft'"));
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = (TextView)((TextView)finder.castView(view, R.id.tv_left, "field 'tvLeft'"));
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView)((TextView)finder.castView(view, R.id.tv_title, "field 'tvTitle'"));
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView)((TextView)finder.castView(view, R.id.tv_right, "field 'tvRight'"));
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (ImageView)((ImageView)finder.castView(view, R.id.iv_right, "field 'ivRight'"));
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar)((Toolbar)finder.castView(view, R.id.toolbar, "field 'toolbar'"));
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView)((TextView)finder.castView(view, R.id.tv_time, "field 'tvTime'"));
        view = finder.findRequiredView(source, R.id.ci_patient_head, "field 'ciPatientHead'");
        target.ciPatientHead = (ImageView)((ImageView)finder.castView(view, R.id.ci_patient_head, "field 'ciPatientHead'"));
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
        target.tvPatientName = (TextView)((TextView)finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'"));
        view = finder.findRequiredView(source, R.id.tv_patient_sex, "field 'tvPatientSex'");
        target.tvPatientSex = (TextView)((TextView)finder.castView(view, R.id.tv_patient_sex, "field 'tvPatientSex'"));
        view = finder.findRequiredView(source, R.id.tv_patient_age, "field 'tvPatientAge'");
        target.tvPatientAge = (TextView)((TextView)finder.castView(view, R.id.tv_patient_age, "field 'tvPatientAge'"));
        view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
        target.tvHistory = (TextView)((TextView)finder.castView(view, R.id.tv_history, "field 'tvHistory'"));
        view = finder.findRequiredView(source, R.id.tv_patient_date, "field 'tvPatientDate'");
        target.tvPatientDate = (TextView)((TextView)finder.castView(view, R.id.tv_patient_date, "field 'tvPatientDate'"));
        view = finder.findRequiredView(source, R.id.tv_disease, "field 'tvDisease'");
        target.tvDisease = (TextView)((TextView)finder.castView(view, R.id.tv_disease, "field 'tvDisease'"));
        view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
        target.tvDescription = (TextView)((TextView)finder.castView(view, R.id.tv_description, "field 'tvDescription'"));
        view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp'");
        target.tvHelp = (TextView)((TextView)finder.castView(view, R.id.tv_help, "field 'tvHelp'"));
        view = finder.findRequiredView(source, R.id.tv_how_long, "field 'tvHowLong'");
        target.tvHowLong = (TextView)((TextView)finder.castView(view, R.id.tv_how_long, "field 'tvHowLong'"));
        view = finder.findRequiredView(source, R.id.tv_medicine, "field 'tvMedicine'");
        target.tvMedicine = (TextView)((TextView)finder.castView(view, R.id.tv_medicine, "field 'tvMedicine'"));
        // The two RecyclerView fields are bound like the text views. The activity gives them
        // layout managers and adapters afterwards, which it can only do once this method has run.
        view = finder.findRequiredView(source, R.id.rv_medicine, "field 'rvMedicine'");
        target.rvMedicine = (RecyclerView)((RecyclerView)finder.castView(view, R.id.rv_medicine, "field 'rvMedicine'"));
        view = finder.findRequiredView(source, R.id.tv_history_hospital, "field 'tvHistoryHospital'");
        target.tvHistoryHospital = (TextView)((TextView)finder.castView(view, R.id.tv_history_hospital, "field 'tvHistoryHospital'"));
        view = finder.findRequiredView(source, R.id.tv_allergicHistory, "field 'tvAllergicHistory'");
        target.tvAllergicHistory = (TextView)((TextView)finder.castView(view, R.id.tv_allergicHistory, "field 'tvAllergicHistory'"));
        view = finder.findRequiredView(source, R.id.tv_history_disease, "field 'tvHistoryDisease'");
        target.tvHistoryDisease = (TextView)((TextView)finder.castView(view, R.id.tv_history_disease, "field 'tvHistoryDisease'"));
        view = finder.findRequiredView(source, R.id.tv_prescription, "field 'tvPrescription'");
        target.tvPrescription = (TextView)((TextView)finder.castView(view, R.id.tv_prescription, "field 'tvPrescription'"));
        view = finder.findRequiredView(source, R.id.rv_prescription, "field 'rvPrescription'");
        target.rvPrescription = (RecyclerView)((RecyclerView)finder.castView(view, R.id.rv_prescription, "field 'rvPrescription'"));
        view = finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit'");
        target.tvExit = (TextView)((TextView)finder.castView(view, R.id.tv_exit, "field 'tvExit'"));
    }

    /**
     * Drops the target's references to all twenty-five views, so the activity no longer holds the
     * layout through them. After this call, any activity code that touches these fields will meet
     * null.
     */
    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.toolbar = null;
        target.tvTime = null;
        target.ciPatientHead = null;
        target.tvPatientName = null;
        target.tvPatientSex = null;
        target.tvPatientAge = null;
        target.tvHistory = null;
        target.tvPatientDate = null;
        target.tvDisease = null;
        target.tvDescription = null;
        target.tvHelp = null;
        target.tvHowLong = null;
        target.tvMedicine = null;
        target.rvMedicine = null;
        target.tvHistoryHospital = null;
        target.tvAllergicHistory = null;
        target.tvHistoryDisease = null;
        target.tvPrescription = null;
        target.rvPrescription = null;
        target.tvExit = null;
    }
}
