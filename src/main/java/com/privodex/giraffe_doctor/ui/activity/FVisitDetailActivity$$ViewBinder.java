/*
 * Binds the detail screen's views into the fields of an FVisitDetailActivity and later clears
 * them. bind looks up each view id in the source through the ButterKnife Finder, casts the view to
 * the field's declared type and stores it on the target. unbind sets the same 31 fields back to
 * null. The activity's code can use these fields only between the two calls.
 */
package com.privodex.giraffe_doctor.ui.activity;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

/**
 * T is bounded by FVisitDetailActivity so the binder can assign the activity's package-private
 * fields directly. For that access to compile, the binder must stay in the activity's package and
 * the fields must not become private.
 */
public class FVisitDetailActivity$$ViewBinder<T extends FVisitDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the source and puts the quoted field
    // description in its error, so a layout missing any of these ids fails during bind instead of
    // leaving a null field. castView then casts to the field's type, so a view of the wrong class
    // also fails here rather than at first use.
    target.ivLeft = finder.castView(finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'");
    target.tvLeft = finder.castView(finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.ivRight = finder.castView(finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.ciPatientHead = finder.castView(finder.findRequiredView(source, R.id.ci_patient_head, "field 'ciPatientHead'"), R.id.ci_patient_head, "field 'ciPatientHead'");
    target.tvPatientName = finder.castView(finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'"), R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientSex = finder.castView(finder.findRequiredView(source, R.id.tv_patient_sex, "field 'tvPatientSex'"), R.id.tv_patient_sex, "field 'tvPatientSex'");
    target.tvPatientAge = finder.castView(finder.findRequiredView(source, R.id.tv_patient_age, "field 'tvPatientAge'"), R.id.tv_patient_age, "field 'tvPatientAge'");
    target.tvHistory = finder.castView(finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'"), R.id.tv_history, "field 'tvHistory'");
    target.tvPatientDate = finder.castView(finder.findRequiredView(source, R.id.tv_patient_date, "field 'tvPatientDate'"), R.id.tv_patient_date, "field 'tvPatientDate'");
    target.tvDisease = finder.castView(finder.findRequiredView(source, R.id.tv_disease, "field 'tvDisease'"), R.id.tv_disease, "field 'tvDisease'");
    target.tvDescription = finder.castView(finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'"), R.id.tv_description, "field 'tvDescription'");
    target.tvHelp = finder.castView(finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp'"), R.id.tv_help, "field 'tvHelp'");
    target.tvHowLong = finder.castView(finder.findRequiredView(source, R.id.tv_how_long, "field 'tvHowLong'"), R.id.tv_how_long, "field 'tvHowLong'");
    target.tvMedicine = finder.castView(finder.findRequiredView(source, R.id.tv_medicine, "field 'tvMedicine'"), R.id.tv_medicine, "field 'tvMedicine'");
    // The RecyclerView fields are bound like the rest. The activity sets their layout managers and
    // adapters afterwards, so they are bare views when bind returns.
    target.rvMedicine = finder.castView(finder.findRequiredView(source, R.id.rv_medicine, "field 'rvMedicine'"), R.id.rv_medicine, "field 'rvMedicine'");
    target.tvHistoryHospital = finder.castView(finder.findRequiredView(source, R.id.tv_history_hospital, "field 'tvHistoryHospital'"), R.id.tv_history_hospital, "field 'tvHistoryHospital'");
    target.tvAllergicHistory = finder.castView(finder.findRequiredView(source, R.id.tv_allergicHistory, "field 'tvAllergicHistory'"), R.id.tv_allergicHistory, "field 'tvAllergicHistory'");
    target.tvHistoryDisease = finder.castView(finder.findRequiredView(source, R.id.tv_history_disease, "field 'tvHistoryDisease'"), R.id.tv_history_disease, "field 'tvHistoryDisease'");
    target.tvPrescription = finder.castView(finder.findRequiredView(source, R.id.tv_prescription, "field 'tvPrescription'"), R.id.tv_prescription, "field 'tvPrescription'");
    target.rvPrescription = finder.castView(finder.findRequiredView(source, R.id.rv_prescription, "field 'rvPrescription'"), R.id.rv_prescription, "field 'rvPrescription'");
    target.rvFvisit = finder.castView(finder.findRequiredView(source, R.id.rv_fvisit, "field 'rvFvisit'"), R.id.rv_fvisit, "field 'rvFvisit'");
    target.tvDayRecord = finder.castView(finder.findRequiredView(source, R.id.tv_day_record, "field 'tvDayRecord'"), R.id.tv_day_record, "field 'tvDayRecord'");
    target.tvSend = finder.castView(finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'"), R.id.tv_send, "field 'tvSend'");
    target.llMenu = finder.castView(finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'"), R.id.ll_menu, "field 'llMenu'");
    target.tvConsultation = finder.castView(finder.findRequiredView(source, R.id.tv_consultation, "field 'tvConsultation'"), R.id.tv_consultation, "field 'tvConsultation'");
    target.tvConsultationDate = finder.castView(finder.findRequiredView(source, R.id.tv_consultation_date, "field 'tvConsultationDate'"), R.id.tv_consultation_date, "field 'tvConsultationDate'");
    target.tvConsultationStart = finder.castView(finder.findRequiredView(source, R.id.tv_consultation_start, "field 'tvConsultationStart'"), R.id.tv_consultation_start, "field 'tvConsultationStart'");
    // Each binding is independent, so a new @Bind field in the activity needs one line here and a
    // matching null assignment in unbind.
    target.llConsultation = finder.castView(finder.findRequiredView(source, R.id.ll_consultation, "field 'llConsultation'"), R.id.ll_consultation, "field 'llConsultation'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields bind assigned, in the same order. After it runs, any
    // activity code that still touches these views, such as a late network or media callback, sees
    // null.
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
    target.tvDayRecord = null;
    target.tvSend = null;
    target.llMenu = null;
    target.tvConsultation = null;
    target.tvConsultationDate = null;
    target.tvConsultationStart = null;
    target.llConsultation = null;
  }
}
