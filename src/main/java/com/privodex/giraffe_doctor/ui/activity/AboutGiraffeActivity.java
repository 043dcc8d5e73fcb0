/*
 * Shows an about screen whose toolbar serves as the action bar with an up arrow, and whose text
 * view shows a fixed label followed by the app's version name from CommonUtils.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.CommonUtils;
import com.nathan.common.base.BaseActivity;

public class AboutGiraffeActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    public void initView() {
        // This must run before getSupportActionBar, which returns the bar installed here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //显示版本号
        tvVersion.setText("示例健康" + "(医生版)" + CommonUtils.getVersionName(mContext));
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_giraffe_activity;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initPresenter() {

    }
}
