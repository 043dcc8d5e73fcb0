/*
 * Binds each view field of the video-call activity to its layout view by id, and clears those
 * fields again. bind looks up each id in the given source, has the finder fail when a required
 * view is absent, casts the view to the field's type and stores it on the target. unbind nulls the
 * same seventeen fields, so the activity stops holding the views.
 */
package com.privodex.giraffe_doctor.ui.video;

import android.view.View;

import com.privodex.giraffe_doctor.R;

/**
 * The binder is generic over the activity type, so a subclass can reuse it. Each field it writes
 * must stay non-private on the activity, because it assigns them directly.
 */
public class VideoChatViewActivity$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.video.VideoChatViewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each found view goes straight to castView,
    // which takes its target type from the field being assigned.
    View view;
    view = finder.findRequiredView(source, R.id.remote_video_view_container, "field 'remoteContainer'");
    target.remoteContainer = finder.castView(view, R.id.remote_video_view_container, "field 'remoteContainer'");
    view = finder.findRequiredView(source, R.id.local_video_view_container, "field 'container'");
    target.container = finder.castView(view, R.id.local_video_view_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.activity_video_chat_view, "field 'activityVideoChatView'");
    target.activityVideoChatView = finder.castView(view, R.id.activity_video_chat_view, "field 'activityVideoChatView'");
    view = finder.findRequiredView(source, R.id.lly_btn, "field 'llyBtn'");
    target.llyBtn = finder.castView(view, R.id.lly_btn, "field 'llyBtn'");
    view = finder.findRequiredView(source, R.id.txt_tip, "field 'txtTip'");
    target.txtTip = finder.castView(view, R.id.txt_tip, "field 'txtTip'");
    view = finder.findRequiredView(source, R.id.ci_patient_head, "field 'ciPatientHead'");
    target.ciPatientHead = finder.castView(view, R.id.ci_patient_head, "field 'ciPatientHead'");
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'");
    view = finder.findRequiredView(source, R.id.tv_patient_sex, "field 'tvPatientSex'");
    target.tvPatientSex = finder.castView(view, R.id.tv_patient_sex, "field 'tvPatientSex'");
    view = finder.findRequiredView(source, R.id.tv_patient_age, "field 'tvPatientAge'");
    target.tvPatientAge = finder.castView(view, R.id.tv_patient_age, "field 'tvPatientAge'");
    view = finder.findRequiredView(source, R.id.lly_patient, "field 'llyPatient'");
    target.llyPatient = finder.castView(view, R.id.lly_patient, "field 'llyPatient'");
    view = finder.findRequiredView(source, R.id.brn_onLocalVideoMute, "field 'brnOnLocalVideoMute'");
    target.brnOnLocalVideoMute = finder.castView(view, R.id.brn_onLocalVideoMute, "field 'brnOnLocalVideoMute'");
    view = finder.findRequiredView(source, R.id.btn_onLocalAudioMute, "field 'btnOnLocalAudioMute'");
    target.btnOnLocalAudioMute = finder.castView(view, R.id.btn_onLocalAudioMute, "field 'btnOnLocalAudioMute'");
    view = finder.findRequiredView(source, R.id.btn_SwitchCamera, "field 'btnSwitchCamera'");
    target.btnSwitchCamera = finder.castView(view, R.id.btn_SwitchCamera, "field 'btnSwitchCamera'");
    view = finder.findRequiredView(source, R.id.btn_end_call, "field 'btnEndCall'");
    target.btnEndCall = finder.castView(view, R.id.btn_end_call, "field 'btnEndCall'");
    // The id named time fills the field named StartTime. Every id here must match the Bind
    // annotation on the activity's field, or the lookup fails when bind runs.
    view = finder.findRequiredView(source, R.id.time, "field 'StartTime'");
    target.StartTime = finder.castView(view, R.id.time, "field 'StartTime'");
    view = finder.findRequiredView(source, R.id.cv_countdownViewTest2, "field 'cvCountdownViewTest2'");
    target.cvCountdownViewTest2 = finder.castView(view, R.id.cv_countdownViewTest2, "field 'cvCountdownViewTest2'");
  }

  @Override
  public void unbind(T target) {
    target.remoteContainer = null;
    target.container = null;
    target.rlRoot = null;
    target.activityVideoChatView = null;
    target.llyBtn = null;
    target.txtTip = null;
    target.ciPatientHead = null;
    target.tvPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientAge = null;
    target.llyPatient = null;
    target.brnOnLocalVideoMute = null;
    target.btnOnLocalAudioMute = null;
    target.btnSwitchCamera = null;
    target.btnEndCall = null;
    target.StartTime = null;
    target.cvCountdownViewTest2 = null;
  }
}
