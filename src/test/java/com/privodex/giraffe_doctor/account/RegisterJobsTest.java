/*
 * Walks through registration from the login screen: requesting an SMS code, ticking the agreement,
 * the ordered input checks and the server's refusals. It also opens and closes the service
 * agreement.
 */
package com.privodex.giraffe_doctor.account;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.ui.activity.LoginActivity;
import com.privodex.giraffe_doctor.ui.activity.ProtocolActivity;
import com.privodex.giraffe_doctor.ui.activity.RegisterActivity;

import org.junit.Test;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Registering (setting the first password) and the service agreement. */
public class RegisterJobsTest extends JobTestBase {

    /**
     * The screen fill() types into; each test sets it before calling fill.
     */
    private RegisterActivity screen;

    private void fill(String phone, String code, String pwd, String confirm) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.et_pwd_confirm)).setText(confirm);
        screen.findViewById(R.id.tv_register).performClick();
    }

    @Test
    public void getCodeThenRegisterReturnsToLogin() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_register).performClick();
        screen = next(RegisterActivity.class);
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000003");
        screen.findViewById(R.id.tv_getcode).performClick();
        waitFor(() -> server.store.find("smsCodes", "phone", "13800000003") != null);
        // After 1000 ms of main-thread time, the get-code button's label must contain a 5.
        pass(1000);
        assertTrue(((TextView) screen.findViewById(R.id.tv_getcode)).getText().toString().contains("5"));
        // Reads the code the server stored for the phone, so the test registers with the issued
        // code.
        String code = Store.str(server.store.find("smsCodes", "phone", "13800000003"), "code");
        // Tapping the rules row ticks cb_rules, and it stays ticked for later fill calls on the
        // same screen.
        screen.findViewById(R.id.ll_rules).performClick();
        assertTrue(((CheckBox) screen.findViewById(R.id.cb_rules)).isChecked());
        fill("13800000003", code, "pass88", "pass88");
        waitFor(() -> screen.isFinishing());
        assertEquals("注册成功", lastToast());
        // The server stores the password exactly as typed.
        assertEquals("pass88", Store.str(server.store.find("doctors", "phone", "13800000003"), "password"));
    }

    @Test
    public void registerChecksInputInOrderThenServerAnswers() {
        screen = open(RegisterActivity.class, new Intent());
        // Checks run in this order: agreement, phone, empty password, empty confirmation,
        // mismatch, format. Each case breaks only the rule under test.
        fill("13800000003", "1", "pass88", "pass88");
        assertEquals("请先同意注册协议再尝试注册", lastToast());
        screen.findViewById(R.id.ll_rules).performClick();
        fill("1234", "1", "pass88", "pass88");
        assertEquals("手机号码填写有误，请重新填写", lastToast());
        fill("13800000003", "1", "", "pass88");
        assertEquals("密码不能为空", lastToast());
        fill("13800000003", "1", "pass88", "");
        assertEquals("确认密码不能为空", lastToast());
        fill("13800000003", "1", "pass88", "pass89");
        assertEquals("两次密码填写不一致", lastToast());
        // The all-digit 123456 fails the format that pass88 meets.
        fill("13800000003", "1", "123456", "123456");
        assertEquals("密码格式不正确", lastToast());
        // From here only the server can refuse: 000000 is not the issued code, and 13800000001
        // already belongs to a doctor.
        fill("13800000003", "000000", "pass88", "pass88");
        waitFor(() -> "验证码错误或已过期".equals(lastToast()));
        fill("13800000001", "000000", "pass88", "pass88");
        waitFor(() -> "该手机号已注册".equals(lastToast()));
        server.stop();
        fill("13800000003", "000000", "pass88", "pass88");
        waitFor(() -> "暂时无法连接服务器".equals(lastToast()));
        // None of the failures closes the registration screen.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void agreementOpensFromRegistration() {
        screen = open(RegisterActivity.class, new Intent());
        // tv_rules opens ProtocolActivity, whose left icon finishes it.
        screen.findViewById(R.id.tv_rules).performClick();
        ProtocolActivity protocol = next(ProtocolActivity.class);
        assertEquals("服务协议", ((TextView) protocol.findViewById(R.id.tv_title)).getText().toString());
        protocol.findViewById(R.id.iv_left).performClick();
        assertTrue(protocol.isFinishing());
    }
}
