package com.privodex.giraffe_doctor.account;

import android.content.Intent;
import android.widget.EditText;

import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.ui.activity.LoginActivity;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AccountJobsTest extends JobTestBase {

    @Test
    public void logInOpensMainScreen() {
        SharedPrefsUtil.putValue(app, "common_sp", "UniqueID", "dev-1");
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
        login.findViewById(R.id.tv_login).performClick();
        next(MainActivity.class);
        assertEquals("d1", SharedPrefsUtil.getValue(app, "doctor_sp", "doctorId", ""));
    }
}
