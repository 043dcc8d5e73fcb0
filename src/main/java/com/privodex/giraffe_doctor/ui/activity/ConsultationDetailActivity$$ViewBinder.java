/*
 * Connects each @Bind field of ConsultationDetailActivity to its view inside the given source, and
 * later clears those fields again. bind looks up one id at a time with ButterKnife's
 * findRequiredView, which throws an exception naming the field when the id is missing. castView
 * then assigns the view using the field's declared type. unbind sets the same 46 fields back to
 * null, so the activity no longer holds its views after unbinding.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

/**
 * T lets one binder fill the activity or any subclass of it. The fields it writes are
 * package-private in the activity, so this class has to stay in the same package to reach them.
 */
public class ConsultationDetailActivity$$ViewBinder<T extends ConsultationDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls that share one id and one quoted description. A failure in either
   * call reports that description, so the id and text must stay paired when a binding is edited.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view from findRequiredView
    // to castView.
    View view;
    // If iv_left is absent from source, binding stops here with an exception. Every field after
    // this one is then left unset.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    // castView converts to the field's type, ImageView here. A layout element of another class
    // fails at bind time rather than later inside the activity.
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // The field is declared as the support Toolbar, so the layout must use that widget class for
    // this id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = finder.castView(view, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'tvDoctorName'");
    view = finder.findRequiredView(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'");
    target.tvDoctorTitle = finder.castView(view, R.id.tv_doctor_title, "field 'tvDoctorTitle'");
    view = finder.findRequiredView(source, R.id.tv_doctor_specialty, "field 'tvDoctorSpecialty'");
    target.tvDoctorSpecialty = finder.castView(view, R.id.tv_doctor_specialty, "field 'tvDoctorSpecialty'");
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
    target.tvDoctorHospital = finder.castView(view, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
    // ciPatientHead is declared as ImageView, so any ImageView subclass placed in the layout
    // satisfies this cast.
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
    // This binding and the other RecyclerView bindings only supply the instances. The activity's
    // initView and initData attach their layout managers and adapters afterwards.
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
    view = finder.findRequiredView(source, R.id.tv_consultation_des, "field 'tvConsultationDes'");
    target.tvConsultationDes = finder.castView(view, R.id.tv_consultation_des, "field 'tvConsultationDes'");
    view = finder.findRequiredView(source, R.id.rv_consultation_msg, "field 'rvConsultationMsg'");
    target.rvConsultationMsg = finder.castView(view, R.id.rv_consultation_msg, "field 'rvConsultationMsg'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'llBase'");
    target.llBase = finder.castView(view, R.id.ll_base, "field 'llBase'");
    view = finder.findRequiredView(source, R.id.ns_fvisit, "field 'nsFvisit'");
    target.nsFvisit = finder.castView(view, R.id.ns_fvisit, "field 'nsFvisit'");
    view = finder.findRequiredView(source, R.id.tv_send_result, "field 'tvSendResult'");
    target.tvSendResult = finder.castView(view, R.id.tv_send_result, "field 'tvSendResult'");
    view = finder.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer'");
    target.ivAnswer = finder.castView(view, R.id.iv_answer, "field 'ivAnswer'");
    // The field type is the custom RecordButton, because the activity registers itself on that
    // button as its finish-record listener.
    view = finder.findRequiredView(source, R.id.btn_record, "field 'btnRecord'");
    target.btnRecord = finder.castView(view, R.id.btn_record, "field 'btnRecord'");
    view = finder.findRequiredView(source, R.id.btn_send_audio, "field 'btnSendAudio'");
    target.btnSendAudio = finder.castView(view, R.id.btn_send_audio, "field 'btnSendAudio'");
    view = finder.findRequiredView(source, R.id.ll_speak, "field 'llSpeak'");
    target.llSpeak = finder.castView(view, R.id.ll_speak, "field 'llSpeak'");
    view = finder.findRequiredView(source, R.id.iv_speak, "field 'ivSpeak'");
    target.ivSpeak = finder.castView(view, R.id.iv_speak, "field 'ivSpeak'");
    // etAnswer has to be an EditText, because the activity reads, clears and focuses its text.
    view = finder.findRequiredView(source, R.id.et_answer, "field 'etAnswer'");
    target.etAnswer = finder.castView(view, R.id.et_answer, "field 'etAnswer'");
    view = finder.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg'");
    target.tvSendMsg = finder.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tv_consultation_date, "field 'tvConsultationDate'");
    target.tvConsultationDate = finder.castView(view, R.id.tv_consultation_date, "field 'tvConsultationDate'");
    view = finder.findRequiredView(source, R.id.tv_consultation_result, "field 'tvConsultationResult'");
    target.tvConsultationResult = finder.castView(view, R.id.tv_consultation_result, "field 'tvConsultationResult'");
    view = finder.findRequiredView(source, R.id.tv_consultation_more, "field 'tvConsultationMore'");
    target.tvConsultationMore = finder.castView(view, R.id.tv_consultation_more, "field 'tvConsultationMore'");
    // The last four bindings match fields declared further down the activity. The order of
    // bindings does not affect the result, as long as every id is present in the layout.
    view = finder.findRequiredView(source, R.id.cv_consultation_result, "field 'cvConsultationResult'");
    target.cvConsultationResult = finder.castView(view, R.id.cv_consultation_result, "field 'cvConsultationResult'");
  }

  /**
   * Nulls each field that bind set, one for one, so the activity stops holding its views. Any
   * field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvDoctorSpecialty = null;
    target.tvDoctorHospital = null;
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
    target.tvConsultationDes = null;
    target.rvConsultationMsg = null;
    target.llBase = null;
    target.nsFvisit = null;
    target.tvSendResult = null;
    target.ivAnswer = null;
    target.btnRecord = null;
    target.btnSendAudio = null;
    target.llSpeak = null;
    target.ivSpeak = null;
    target.etAnswer = null;
    target.tvSendMsg = null;
    target.llAnswer = null;
    target.llBottom = null;
    target.tvConsultationDate = null;
    target.tvConsultationResult = null;
    target.tvConsultationMore = null;
    target.cvConsultationResult = null;
  }
}
