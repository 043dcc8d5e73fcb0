/*
 * Screen shown while the doctor waits online for a consultation. On each resume it asks the
 * presenter for the doctor's online time and starts the consultation, then counts the elapsed time
 * up once per second. The presenter reports the starting duration through updateTime, which seeds
 * recLen and restarts the runnable on handler. Leaving by the back arrow, the exit label or the
 * Back key opens a confirm dialog that shows the elapsed time, and confirming asks the presenter
 * to mark the doctor unavailable.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.ui.contract.OnlineWaitingContract;
import com.privodex.giraffe_doctor.ui.model.OnlineWaitingModel;
import com.privodex.giraffe_doctor.ui.presenter.OnlineWaitingPresenter;
import com.privodex.giraffe_doctor.ui.view.CommonStyleDialogBOBuilder;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.TimeUtil;

public class OnlineWaitingActivity extends BaseActivity<OnlineWaitingPresenter, OnlineWaitingModel> implements OnlineWaitingContract.View {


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
    @Bind(R.id.tv_exit)
    TextView tvExit;
    @Bind(R.id.tv_time)
    TextView tvTime;




    private Handler handler = new Handler();
    /**
     * Elapsed waiting time in whole seconds, multiplied by 1000 whenever it is formatted.
     */
    private long recLen;

    @Override
    public int getLayoutId() {
        return R.layout.online_waiting_activity;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests use the stored doctorId, which is an empty string when none is saved.
        mPresenter.getDoctorOnlineTime((String) SharedPrefsUtil.getValue(mContext,"doctor_sp","doctorId",""));
        mPresenter.startConsultation((String) SharedPrefsUtil.getValue(mContext,"doctor_sp","doctorId",""));
    }

    @Override
    public void setListener() {
        tvExit.setOnClickListener(this);
        ivLeft.setOnClickListener(this);

    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_left:
            case R.id.tv_exit:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    private void showExitDialog(){
        new CommonStyleDialogBOBuilder(mContext,
                TimeUtil.getFriendTimeOffer1(recLen*1000),
                "是否退出等待咨询?",
                "取消",
                "确认",
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.doctorNotAvailable((String) SharedPrefsUtil.getValue(mContext,"doctor_sp","doctorId",""));
                    }
                }
        ).show();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Adds one second, redraws tvTime and reposts itself, so it keeps ticking until its callbacks
     * are removed.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            recLen++;
            tvTime.setText(TimeUtil.getFriendTimeOffer1(recLen*1000));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void updateTime(long duration) {
        // Integer division drops the sub-second part; for example, 65400 ms becomes 65 seconds.
        // Removing any pending tick before posting keeps repeated calls from running two timers
        // that each add a second.
        recLen = duration/1000;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticking before teardown so the runnable does not keep writing to tvTime.
        handler.removeCallbacks(runnable);
        super.onDestroy();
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

}
