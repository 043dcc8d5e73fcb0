/*
 * Connects the nineteen view fields of ReferralDetailActivity to views in the bound layout, and
 * clears them again. For each field, bind looks up the view by resource id in source through the
 * Finder, casts it to the field's declared type and stores it on target. unbind sets the same
 * fields back to null so the activity no longer holds those views after teardown. The activity's
 * @Bind fields and the pairs of lines here must match: a field with no pair here stays null.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class ReferralDetailActivity$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.activity.ReferralDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from source, naming the quoted field. A layout
   * missing any of these ids therefore stops binding at that line, and every field after it stays
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair follows the same pattern: find by id, then cast to the field's type. The quoted
    // description is used only in error messages.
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
    // ciPatientHead is declared as an ImageView on the activity, so whatever widget the layout
    // puts at this id must extend ImageView for the cast to succeed.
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
    // The RecyclerView bound here gets its layout manager and adapter later in the activity's
    // initView.
    view = finder.findRequiredView(source, R.id.rv_referral_detail, "field 'rvReferralDetail'");
    target.rvReferralDetail = finder.castView(view, R.id.rv_referral_detail, "field 'rvReferralDetail'");
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord'");
    target.tvRecord = finder.castView(view, R.id.tv_record, "field 'tvRecord'");
    view = finder.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal'");
    target.tvPersonal = finder.castView(view, R.id.tv_personal, "field 'tvPersonal'");
    view = finder.findRequiredView(source, R.id.ll_description, "field 'llDescription'");
    target.llDescription = finder.castView(view, R.id.ll_description, "field 'llDescription'");
    view = finder.findRequiredView(source, R.id.tv_day_record, "field 'tvDayRecord'");
    target.tvDayRecord = finder.castView(view, R.id.tv_day_record, "field 'tvDayRecord'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.llMenu = finder.castView(view, R.id.ll_menu, "field 'llMenu'");
  }

  /**
   * Clears the fields in the same order bind sets them. Only the fields are touched; the views'
   * listeners and state are left as they are.
   */
  @Override public void unbind(T target) {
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
    target.tvRecord = null;
    target.tvPersonal = null;
    target.llDescription = null;
    target.tvDayRecord = null;
    target.tvCancel = null;
    target.tvSend = null;
    target.llMenu = null;
  }
}
