/*
 * Runs the doctor registration screen, where the user enters a phone number, a password twice and
 * an SMS code, agrees to a protocol, and submits. All clicks go through onClick. The get-code
 * button checks the phone through the presenter, asks the presenter to send a message and starts a
 * 60-second countdown that locks the button. The register button requires the agreement checkbox,
 * passes presenter checks of the phone and the password pair and a matchNumLetter test, then calls
 * registerDoctor. The countdown timer is created in initView and cancelled in onDestroy.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.ui.contract.RegisterContract;
import com.privodex.giraffe_doctor.ui.model.RegisterModel;
import com.privodex.giraffe_doctor.ui.presenter.RegisterPresenter;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.StrMatchUtils;
import com.nathan.common.commonutils.ToastUtil;

/**
 * Description:注册页面
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterModel> implements View.OnClickListener, RegisterContract.View {

    /**
     * 60*1000 ms is a 60 s lockout, and the 1000 ms tick makes millisUntilFinished / 1000 show
     * whole seconds, e.g. 45300 ms shows 45.
     */
    public static final long GET_CODE_TIME = 60*1000;
    public static final long GET_CODE_INTERVAL = 1000;
    /**
     * These fields are package-visible rather than private because the generated binder assigns
     * them directly.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_pwd_confirm)
    EditText etPwdConfirm;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.cb_rules)
    CheckBox cbRules;
    @Bind(R.id.tv_rules)
    TextView tvRules;
    @Bind(R.id.ll_rules)
    LinearLayout llRules;
    @Bind(R.id.tv_register)
    TextView tvRegister;

    /**
     * One timer is built in initView and restarted by every successful getCode call.
     */
    private MyCountDowner countDowner;

    @Override
    public void initPresenter() {
        // The view and the model have to reach the presenter before any checkPhone, sendMessage or
        // registerDoctor call.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        SetTranslanteBar();
        // The timer is only constructed here, and it starts later in getCode.
        countDowner = new MyCountDowner(GET_CODE_TIME,GET_CODE_INTERVAL);
    }

    @Override
    public void setListener() {
        tvRegister.setOnClickListener(this);
        llRules.setOnClickListener(this);
        tvRules.setOnClickListener(this);
        tvGetcode.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The protocol label turns main_color while the box is checked and the waiting colour
        // otherwise.
        cbRules.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    tvRules.setTextColor(getResources().getColor(R.color.main_color));
                }else {
                    tvRules.setTextColor(getResources().getColor(R.color.wait_room_btn_color));
                }
            }
        });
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_rules:
                // Tapping anywhere on the rules row toggles the checkbox, and its label colour is
                // set to match the new state.
                cbRules.setChecked(!cbRules.isChecked());
                if (cbRules.isChecked()) {
                    tvRules.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    tvRules.setTextColor(getResources().getColor(R.color.wait_room_btn_color));
                }
                break;
            case R.id.tv_rules:
                // The label itself opens the protocol screen instead of toggling the box.
                startActivity(ProtocolActivity.class);
                break;
            case R.id.tv_getcode:
                getCode();
                break;
            case R.id.tv_register:
                register();
                break;
        }
    }

    /**
     * Checks run in order: agreement, phone, password pair, then the matchNumLetter test, and each
     * failure stops here. The SMS code is passed on without any check.
     */
    private void register() {
        if (!cbRules.isChecked()) {
            ToastUtil.showLong("请先同意注册协议再尝试注册");
            return;
        }
        // Trimming means leading or trailing spaces are neither checked nor sent.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String pwdConfirm = etPwdConfirm.getText().toString().trim();
        if (!mPresenter.checkPhone(phone)) {
            return;
        }
        if (!mPresenter.checkPwd(pwd, pwdConfirm)) {
            return;
        }
        if (StrMatchUtils.matchNumLetter(pwd)) {
            mPresenter.registerDoctor(phone, code, pwd, pwdConfirm);
        } else {
            ToastUtil.showShort("密码格式不正确");
        }
    }

    class MyCountDowner extends CountDownTimer {
        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 表示间隔
         */
        public MyCountDowner(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled on every tick, so it cannot start a second countdown while
            // one is running.
            tvGetcode.setEnabled(false);
            tvGetcode.setBackgroundResource(R.drawable.bg_get_code_enable);
            // The register_code_click format receives the remaining whole seconds.
            tvGetcode.setText(String.format(getString(R.string.register_code_click),millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is re-enabled and its original background and
            // label come back.
            tvGetcode.setEnabled(true);
            tvGetcode.setBackgroundResource(R.drawable.bg_get_code);
            tvGetcode.setText(R.string.register_getCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating tvGetcode after the activity is destroyed.
        if (countDowner != null) {
            countDowner.cancel();
        }
    }

    /**
     * 发送短信按钮倒计时实现
     */
    public void getCode() {
        String phone = etPhone.getText().toString().trim();
        // Nothing is sent and no countdown starts unless checkPhone accepts the trimmed number.
        if (mPresenter.checkPhone(phone)) {
            mPresenter.sendMessage(phone);
            if (countDowner != null) {
                // The countdown starts right after sendMessage is called, without waiting for any
                // result from it.
                countDowner.start();
                tvGetcode.setBackgroundResource(R.drawable.bg_getcode_clicked);
            }
        }
    }
}
