/*
 * Copies view references from the inflated layout into FVisitAnswerActivity's @Bind fields and
 * clears them again. bind gets a Finder and a source. For each field it looks up the required view
 * by resource id, casts it to the field's declared type and stores it on the target. unbind sets
 * the same fields back to null, so the activity no longer holds those views. The activity reads
 * these fields only between the two calls, and its listener setup in setListener needs them
 * already bound.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.ui.view.RecordButton;

/**
 * ButterKnife finds this binder from the activity's class name plus the $$ViewBinder suffix. The
 * generic bound lets the same binder fill an FVisitAnswerActivity or any subclass of it.
 */
public class FVisitAnswerActivity$$ViewBinder<T extends FVisitAnswerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds field by field in declaration order. If an id is missing from source, binding stops with
   * an error whose text includes the description string, such as field 'ivLeft'. Every field after
   * that one stays unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines overwrites it before the cast, so
    // no lookup result outlives its own field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    // castView checks the found view against the field's type. A layout element of another type
    // fails here, during binding, rather than on first use in the activity.
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // The toolbar field is the support-library Toolbar, matching the import, so the layout element
    // must be that class.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.tv_consultation, "field 'tvConsultation'");
    target.tvConsultation = finder.castView(view, R.id.tv_consultation, "field 'tvConsultation'");
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.llMenu = finder.castView(view, R.id.ll_menu, "field 'llMenu'");
    // These header fields are filled by the activity's updateText from the loaded detail.
    view = finder.findRequiredView(source, R.id.ci_patient_head, "field 'ciPatientHead'");
    target.ciPatientHead = finder.castView(view, R.id.ci_patient_head, "field 'ciPatientHead'");
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'");
    view = finder.findRequiredView(source, R.id.tv_patient_sex, "field 'tvPatientSex'");
    target.tvPatientSex = finder.castView(view, R.id.tv_patient_sex, "field 'tvPatientSex'");
    view = finder.findRequiredView(source, R.id.tv_patient_age, "field 'tvPatientAge'");
    target.tvPatientAge = finder.castView(view, R.id.tv_patient_age, "field 'tvPatientAge'");
    view = finder.findRequiredView(source, R.id.tv_day_record, "field 'tvDayRecord'");
    target.tvDayRecord = finder.castView(view, R.id.tv_day_record, "field 'tvDayRecord'");
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
    target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
    view = finder.findRequiredView(source, R.id.tv_patient_date, "field 'tvPatientDate'");
    target.tvPatientDate = finder.castView(view, R.id.tv_patient_date, "field 'tvPatientDate'");
    view = finder.findRequiredView(source, R.id.tv_disease, "field 'tvDisease'");
    target.tvDisease = finder.castView(view, R.id.tv_disease, "field 'tvDisease'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp'");
    target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
    view = finder.findRequiredView(source, R.id.tv_how_long, "field 'tvHowLong'");
    target.tvHowLong = finder.castView(view, R.id.tv_how_long, "field 'tvHowLong'");
    view = finder.findRequiredView(source, R.id.tv_medicine, "field 'tvMedicine'");
    target.tvMedicine = finder.castView(view, R.id.tv_medicine, "field 'tvMedicine'");
    // The RecyclerView fields come from the support library. The activity gives them layout
    // managers and adapters only after this binding has run.
    view = finder.findRequiredView(source, R.id.rv_medicine, "field 'rvMedicine'");
    target.rvMedicine = finder.castView(view, R.id.rv_medicine, "field 'rvMedicine'");
    view = finder.findRequiredView(source, R.id.tv_history_hospital, "field 'tvHistoryHospital'");
    target.tvHistoryHospital = finder.castView(view, R.id.tv_history_hospital, "field 'tvHistoryHospital'");
    view = finder.findRequiredView(source, R.id.tv_allergicHistory, "field 'tvAllergicHistory'");
    target.tvAllergicHistory = finder.castView(view, R.id.tv_allergicHistory, "field 'tvAllergicHistory'");
    view = finder.findRequiredView(source, R.id.tv_history_disease, "field 'tvHistoryDisease'");
    target.tvHistoryDisease = finder.castView(view, R.id.tv_history_disease, "field 'tvHistoryDisease'");
    view = finder.findRequiredView(source, R.id.tv_prescription, "field 'tvPrescription'");
    target.tvPrescription = finder.castView(view, R.id.tv_prescription, "field 'tvPrescription'");
    view = finder.findRequiredView(source, R.id.rv_prescription, "field 'rvPrescription'");
    target.rvPrescription = finder.castView(view, R.id.rv_prescription, "field 'rvPrescription'");
    view = finder.findRequiredView(source, R.id.rv_fvisit, "field 'rvFvisit'");
    target.rvFvisit = finder.castView(view, R.id.rv_fvisit, "field 'rvFvisit'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'llBase'");
    target.llBase = finder.castView(view, R.id.ll_base, "field 'llBase'");
    // nsFvisit is the outer NestedScrollView and llBase is its content. The activity measures both
    // to scroll to the end after each change to the message list.
    view = finder.findRequiredView(source, R.id.ns_fvisit, "field 'nsFvisit'");
    target.nsFvisit = finder.castView(view, R.id.ns_fvisit, "field 'nsFvisit'");
    view = finder.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer'");
    target.ivAnswer = finder.castView(view, R.id.iv_answer, "field 'ivAnswer'");
    // btnRecord must be the app's RecordButton in the layout, because the activity registers its
    // finish-record listener on this exact type.
    view = finder.findRequiredView(source, R.id.btn_record, "field 'btnRecord'");
    target.btnRecord = finder.castView(view, R.id.btn_record, "field 'btnRecord'");
    view = finder.findRequiredView(source, R.id.ll_speak, "field 'llSpeak'");
    target.llSpeak = finder.castView(view, R.id.ll_speak, "field 'llSpeak'");
    view = finder.findRequiredView(source, R.id.iv_speak, "field 'ivSpeak'");
    target.ivSpeak = finder.castView(view, R.id.iv_speak, "field 'ivSpeak'");
    // etAnswer is the EditText for typed replies. Its hint also shows the remaining reply count.
    view = finder.findRequiredView(source, R.id.et_answer, "field 'etAnswer'");
    target.etAnswer = finder.castView(view, R.id.et_answer, "field 'etAnswer'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.ll_button, "field 'llButton'");
    target.llButton = finder.castView(view, R.id.ll_button, "field 'llButton'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tv_consultation_date, "field 'tvConsultationDate'");
    target.tvConsultationDate = finder.castView(view, R.id.tv_consultation_date, "field 'tvConsultationDate'");
    view = finder.findRequiredView(source, R.id.tv_consultation_start, "field 'tvConsultationStart'");
    target.tvConsultationStart = finder.castView(view, R.id.tv_consultation_start, "field 'tvConsultationStart'");
    view = finder.findRequiredView(source, R.id.ll_consultation, "field 'llConsultation'");
    target.llConsultation = finder.castView(view, R.id.ll_consultation, "field 'llConsultation'");
  }

  /**
   * Clears the same fields that bind set, in the same order. After this call the activity's view
   * fields are null until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.tvSend = null;
    target.tvConsultation = null;
    target.llMenu = null;
    target.ciPatientHead = null;
    target.tvPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientAge = null;
    target.tvDayRecord = null;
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
    target.rvFvisit = null;
    target.llBase = null;
    target.nsFvisit = null;
    target.ivAnswer = null;
    target.btnRecord = null;
    target.llSpeak = null;
    target.ivSpeak = null;
    target.etAnswer = null;
    target.llAnswer = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.llButton = null;
    target.llBottom = null;
    target.tvConsultationDate = null;
    target.tvConsultationStart = null;
    target.llConsultation = null;
  }
}
