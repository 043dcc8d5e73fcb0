/*
 * Shows the doctor's home hall as four tappable entries and sends each tap to another screen. The
 * fragment is set up through BaseFragment's hooks: getLayoutResource names the layout,
 * initPresenter links presenter and model, and setListener makes the fragment the click listener
 * of the four bound views. onClick then picks the activity to open from the tapped view's id.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.ui.activity.ChatListActivity;
import com.privodex.giraffe_doctor.ui.activity.OnlineWaitingActivity;
import com.privodex.giraffe_doctor.ui.activity.ShowNoticeActivity;
import com.privodex.giraffe_doctor.ui.activity.TodayReferralListActivity;
import com.privodex.giraffe_doctor.ui.contract.HomeHallContract;
import com.privodex.giraffe_doctor.ui.model.HomeHallModel;
import com.privodex.giraffe_doctor.ui.presenter.HomeHallPresenter;
import com.nathan.common.base.BaseFragment;

public class HomeHallFragment extends BaseFragment<HomeHallPresenter, HomeHallModel>
        implements HomeHallContract.View {

    @Bind(R.id.iv_msg)
    ImageView ivMsg;
    @Bind(R.id.ll_online)
    LinearLayout llOnline;
    @Bind(R.id.ll_video)
    LinearLayout llVideo;
    @Bind(R.id.ll_chat)
    LinearLayout llChat;

    @Override
    public void initPresenter() {
        // Gives the presenter this fragment as its view, together with the model, so the presenter
        // can call back into the contract methods.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.home_hall_fragment;
    }

    @Override
    protected void setListener() {
        // All four views report to this fragment's onClick, so the bound fields must already be
        // set when this runs.
        ivMsg.setOnClickListener(this);
        llOnline.setOnClickListener(this);
        llVideo.setOnClickListener(this);
        llChat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four registered ids reach here; any other id matches no case and nothing
        // happens. The ll_video entry opens TodayReferralListActivity.
        switch (v.getId()){
            case R.id.iv_msg:
                //消息提醒
                startActivity(ShowNoticeActivity.class);
                break;
            case R.id.ll_online:
                //在线问诊中心
                Intent onlineIntent = new Intent(getActivity(), OnlineWaitingActivity.class);
                startActivity(onlineIntent);
                break;
            case R.id.ll_chat:
                //聊天/心得
                startActivity(ChatListActivity.class);
                break;
            case R.id.ll_video:
                //今日转诊
                startActivity(TodayReferralListActivity.class);
                break;
        }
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
