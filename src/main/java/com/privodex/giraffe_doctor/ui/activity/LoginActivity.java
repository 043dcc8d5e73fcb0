/*
 * Login screen where the user enters a phone number and password. A pair that passes the checks is
 * sent to the presenter while a progress dialog shows. The LoginContract.View methods let the
 * presenter close that dialog through cancelProgressDialog or open the video chat screen through
 * startVCDoctor. The register link opens RegisterActivity and also gets a spotlight prompt when
 * the screen starts.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.ui.contract.LoginContract;
import com.privodex.giraffe_doctor.ui.model.LoginModel;
import com.privodex.giraffe_doctor.ui.presenter.LoginPresenter;
import com.privodex.giraffe_doctor.ui.video.VideoChatViewActivity;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.StrMatchUtils;
import com.nathan.common.commonutils.ToastUtil;
import com.wooplr.spotlight.SpotlightView;

public class LoginActivity extends BaseActivity<LoginPresenter,LoginModel> implements View.OnClickListener,LoginContract.View {

    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.tv_register)
    TextView tv_register;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        SetTranslanteBar();


        // Builds a SpotlightView for this activity, with tv_register and the set-password title
        // and first-login prompt among its settings.
        new SpotlightView.Builder(this)
                .a(400L)
                .a(true)
                .d(true)
                .b(400L)
                .c(Color.parseColor("#4E86FB"))
                .b(32)
                .a((CharSequence) "设置密码")
                .e(Color.parseColor("#ffffff"))
                .d(16)
                .b("首次登陆前\n请先设置密码")
                .a(Color.parseColor("#cc000000"))
                .a(tv_register)
                .c(400L)
                .f(Color.parseColor("#4E86FB"))
                .b(true)
                .c(true)
                .e(true)
                .a("spotlight1")
                .b();

    }

    @Override
    public void setListener() {
        tv_register.setOnClickListener(this);
        tv_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    /**
     * Checks run in order: the presenter's phone check, then an empty password, then
     * StrMatchUtils.matchNumLetter. When checkPhone returns false, this method shows nothing
     * itself.
     */
    private void login() {
        // Both inputs are trimmed, so a password made only of spaces counts as empty.
        final String phone = et_phone.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        boolean b = mPresenter.checkPhone(phone);
        if (b){
            if (TextUtils.isEmpty(pwd)){
                ToastUtil.showLong("密码不能为空");
                return;
            }
            if (StrMatchUtils.matchNumLetter(pwd)){
                // The dialog opens right after the request is issued and stays up until
                // cancelProgressDialog is called.
                mPresenter.doctorLogin(phone, pwd);
                startProgressDialog("登陆中");
            }else {
                ToastUtil.showLong("密码格式不正确");
                return;
            }
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void cancelProgressDialog() {
        stopProgressDialog();
    }

    @Override
    public void startVCDoctor(String ecHANEL,String visitId) {
        // Passes ecHANEL under the key "ecHANEL" and visitId under "EXTRA_VISIT_ID". finish then
        // removes the login screen, so going back does not return to it.
        Intent intent = new Intent(this, VideoChatViewActivity.class);
        intent.putExtra("ecHANEL", ecHANEL);
        intent.putExtra("EXTRA_VISIT_ID",visitId);
        startActivity(intent);
        finish();
    }
}
