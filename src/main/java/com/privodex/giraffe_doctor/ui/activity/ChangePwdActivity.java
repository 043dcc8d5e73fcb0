/*
 * Screen where a doctor changes their password. After the layout is inflated, the presenter is
 * wired to this view and model, the title is set and three controls get click handlers. The back
 * icon and cancel text close the screen. The change button reads the three password fields and
 * checks them locally, and only if they pass hands the request to the presenter along with the
 * doctor id kept in shared preferences.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.ui.contract.ChangePwdContract;
import com.privodex.giraffe_doctor.ui.model.ChangePwdModel;
import com.privodex.giraffe_doctor.ui.presenter.ChangePwdPresenter;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.ToastUtil;

public class ChangePwdActivity extends BaseActivity<ChangePwdPresenter,ChangePwdModel> implements ChangePwdContract.View {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_old_pwd)
    EditText etOldPwd;
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.et_pwd_confirm)
    EditText etPwdConfirm;
    @Bind(R.id.tv_change)
    TextView tvChange;
    @Bind(R.id.cv_setting)
    CardView cvSetting;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    public int getLayoutId() {
        return R.layout.change_pwd_activity;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model; editPassword in onClick relies on this
        // having run first.
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void initView() {
        tvTitle.setText("修改密码");
    }

    @Override
    public void setListener() {
        // The activity itself is the click listener; onClick tells the three controls apart by
        // view id.
        ivLeft.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                // Back icon and cancel do the same thing: close the screen without saving
                // anything.
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_change:
                // Each input is trimmed first, so "  abc " counts as "abc" and a field holding
                // only spaces counts as empty.
                String oldPwd=etOldPwd.getText().toString().trim();
                String newPwd=etNewPwd.getText().toString().trim();
                String pwdConfirm=etPwdConfirm.getText().toString().trim();
                // All three fields must be non-empty before the two new entries are compared;
                // otherwise the fill-in-everything toast is shown.
                if (!TextUtils.isEmpty(oldPwd) && ! TextUtils.isEmpty(newPwd) && ! TextUtils.isEmpty(pwdConfirm)){
                    // The comparison is exact and case-sensitive, so "Abc" and "abc" show the
                    // mismatch toast.
                    if (newPwd.equals(pwdConfirm)){
                        String doctorId = (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", "");
                        // pwdConfirm is passed as the new password; it equals newPwd at this
                        // point, so either would give the same value.
                        mPresenter.editPassword(doctorId,pwdConfirm,oldPwd);
                    }else{
                        ToastUtil.showShort("两次密码填写不一致");
                    }
                }else{
                    ToastUtil.showShort("请把信息填写完整");
                }
        }
    }
}
