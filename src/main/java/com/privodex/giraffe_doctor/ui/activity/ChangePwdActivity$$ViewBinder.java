/*
 * Binds the change-password screen's widgets to the activity's fields and clears them again. bind
 * looks up each view by its resource id in the source, checks its type and stores it in the
 * matching field of the target; unbind sets every one of those fields back to null. Both methods
 * cover the same twelve fields, so a field added to one needs adding to the other.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with a message naming the field if the id is absent from the layout,
    // and castView fails the same way if the view is not of the expected widget type, so a layout
    // change surfaces here rather than as a later null.
    target.ivLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'");
    target.tvLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.ivRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.etOldPwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'"), R.id.et_old_pwd, "field 'etOldPwd'");
    target.etNewPwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'"), R.id.et_new_pwd, "field 'etNewPwd'");
    target.etPwdConfirm = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'"), R.id.et_pwd_confirm, "field 'etPwdConfirm'");
    target.tvChange = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'"), R.id.tv_change, "field 'tvChange'");
    target.cvSetting = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cv_setting, "field 'cvSetting'"), R.id.cv_setting, "field 'cvSetting'");
    target.tvCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
  }

  @Override
  public void unbind(T target) {
    // Releases the view references so the activity no longer holds them after unbinding; after
    // this, any use of these fields gives a NullPointerException.
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etPwdConfirm = null;
    target.tvChange = null;
    target.cvSetting = null;
    target.tvCancel = null;
  }
}
