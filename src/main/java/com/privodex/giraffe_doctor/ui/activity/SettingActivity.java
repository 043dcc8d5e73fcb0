/*
 * Shows the settings screen: a title, the current version text, and rows that open three other
 * screens, check for an update, or log out. initView fills in the text, setListener routes clicks
 * on six views to this activity, and onClick dispatches on the view id. Logging out is handed to
 * the presenter along with the stored doctor id. The three loading and error callbacks of the view
 * contract do nothing here.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.CommonUtils;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.util.UpdateHelper;
import com.privodex.giraffe_doctor.ui.contract.SettingContract;
import com.privodex.giraffe_doctor.ui.model.SettingModel;
import com.privodex.giraffe_doctor.ui.presenter.SettingPresenter;
import com.nathan.common.base.BaseActivity;

public class SettingActivity extends BaseActivity<SettingPresenter, SettingModel> implements SettingContract.View
{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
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
    @Bind(R.id.ll_change_pwd)
    LinearLayout llChangePwd;
    @Bind(R.id.ll_check_version)
    LinearLayout llCheckVersion;
    @Bind(R.id.ll_service)
    LinearLayout llService;
    @Bind(R.id.ll_about)
    LinearLayout llAbout;
    @Bind(R.id.tv_exit)
    TextView tvExit;
    @Bind(R.id.tv_cur_version)
    TextView tvCurVersion;

    @Override
    public int getLayoutId()
    {
        return R.layout.setting_activity;
    }

    @Override
    public void initPresenter()
    {
        // Links the presenter to this view and the model. The exit branch of onClick relies on
        // this link being in place.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView()
    {
        tvTitle.setText("设置");
        // The text is the prefix followed directly by CommonUtils.getVersionCode for mContext,
        // with no separator between them.
        tvCurVersion.setText("当前版本" + CommonUtils.getVersionCode(mContext));
    }

    @Override
    public void setListener()
    {
        // Only these six views are registered. tvRight and ivRight are bound but get no listener,
        // so clicks on them never reach onClick.
        ivLeft.setOnClickListener(this);
        llChangePwd.setOnClickListener(this);
        llCheckVersion.setOnClickListener(this);
        llService.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        tvExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // The base class sees each click first. Ids that match no case below fall through the
        // switch and do nothing.
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_change_pwd:
                startActivity(ChangePwdActivity.class);
                break;
            case R.id.ll_check_version:
                // Builds a new updater on every click and starts the check at once.
                UpdateHelper.createUpdater(this).checkUpdate();
                break;
            case R.id.ll_service:
                startActivity(ProtocolActivity.class);
                break;
            case R.id.ll_about:
                startActivity(AboutGiraffeActivity.class);
                break;
            case R.id.tv_exit:
                // Reads the doctor id saved under doctor_sp and sends an empty string if none was
                // saved. The second argument is the literal "1". Nothing happens locally, such as
                // leaving the screen; any follow-up is up to the presenter.
                mPresenter.userOffline((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), "1");
                break;
        }
    }

    /**
     * Empty, as are stopLoading and showErrorTip, so the presenter's progress and errors are not
     * shown on this screen.
     */
    @Override
    public void showLoading(String mag)
    {

    }

    @Override
    public void stopLoading()
    {

    }

    @Override
    public void showErrorTip(String msg)
    {

    }
}
