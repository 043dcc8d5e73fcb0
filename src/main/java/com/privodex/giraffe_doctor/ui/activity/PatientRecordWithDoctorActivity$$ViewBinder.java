/*
 * Connects each view field of PatientRecordWithDoctorActivity to its view in the given source and
 * later clears those fields again. bind must run after the layout exists, because it looks up
 * every view by resource id. unbind releases the same thirteen fields, so the two methods must
 * always list the same set.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class PatientRecordWithDoctorActivity$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.activity.PatientRecordWithDoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvPatientName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'"), R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_patient_sex, "field 'tvPatientSex'"), R.id.tv_patient_sex, "field 'tvPatientSex'");
    target.tvPatientAge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_patient_age, "field 'tvPatientAge'"), R.id.tv_patient_age, "field 'tvPatientAge'");
    target.tvChat = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat'"), R.id.tv_chat, "field 'tvChat'");
    target.tvVideo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo'"), R.id.tv_video, "field 'tvVideo'");
    target.ivLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'");
    target.tvLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.ivRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // The two RecyclerViews are the activity's two record lists. The activity sets their adapters
    // and toggles their visibility, so both views must exist in the layout even while one of them
    // is hidden.
    target.rvFvisit = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_fvisit, "field 'rvFvisit'"), R.id.rv_fvisit, "field 'rvFvisit'");
    target.rvAppt = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_appt, "field 'rvAppt'"), R.id.rv_appt, "field 'rvAppt'");
  }

  @Override
  public void unbind(T target) {
    target.tvPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientAge = null;
    target.tvChat = null;
    target.tvVideo = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.rvFvisit = null;
    target.rvAppt = null;
  }
}
