/*
 * Shows the service agreement screen, titles it 服务协议 and closes when its left toolbar icon is
 * tapped.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.privodex.giraffe_doctor.R;
import com.nathan.common.base.BaseActivity;

/**
 * The service agreement, opened from registration and from the settings.
 */
public class ProtocolActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("服务协议");
    }

    @Override
    public void setListener() {
        // Passing this routes the tap to onClick below, which reacts only to iv_left.
        findViewById(R.id.iv_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view is ignored.
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }
}
