/*
 * Shows a doctor's follow-up visits split into tabs, along with two consultation tabs. The visit
 * list is requested through the presenter when the view is set up and again on every resume. The
 * presenter delivers the results to updateView. That method sorts the visits by status into a
 * waiting list and an answered list. On the first delivery it builds a four-tab pager; on each
 * later one it pushes the new lists into the two existing list fragments.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.AllFVisitResBean;
import com.privodex.giraffe_doctor.ui.contract.ChatListContract;
import com.privodex.giraffe_doctor.ui.fragment.ConsultationAcceptFragment;
import com.privodex.giraffe_doctor.ui.fragment.ConsultationSendFragment;
import com.privodex.giraffe_doctor.ui.fragment.WaitAnswerFragment;
import com.privodex.giraffe_doctor.ui.model.ChatListModel;
import com.privodex.giraffe_doctor.ui.presenter.ChatListPresenter;
import com.nathan.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatListActivity extends BaseActivity<ChatListPresenter,ChatListModel> implements ChatListContract.View {
    @Bind(R.id.backdrop)
    ImageView backdrop;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @Bind(R.id.tl_chat)
    TabLayout tlChat;
    @Bind(R.id.vp_chat)
    ViewPager vpChat;
    /**
     * Created on the first non-null result only; its being non-null is what tells updateView to
     * refresh rather than build.
     */
    private Adapter vpAdapter;
    private List<AllFVisitResBean.FVisitBean> fVisitBeans;
    /**
     * These two lists are reused across refreshes: they are cleared and refilled on each update
     * rather than replaced.
     */
    private List<AllFVisitResBean.FVisitBean> waitList=new ArrayList<>();

    private  List<AllFVisitResBean.FVisitBean> hasAnswerList=new ArrayList<>();



    @Override
    public void initPresenter() {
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
        setSupportActionBar(toolbar);
        // Shows the up arrow in the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String doctorId = (String) SharedPrefsUtil.getValue(this, "doctor_sp", "doctorId", "");
        // Fetches the doctor's visits using the id kept in the doctor_sp preferences file.
        mPresenter.getAllFvisitByDoctorId(doctorId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String doctorId = (String) SharedPrefsUtil.getValue(this, "doctor_sp", "doctorId", "");
        // Reloading here refreshes the tabs whenever the screen comes back to the foreground, for
        // example after returning from another activity.
        mPresenter.getAllFvisitByDoctorId(doctorId);
    }

    @Override
    public void updateView(List<AllFVisitResBean.FVisitBean> fVisitBeans) {
        // A null result leaves the current tabs and lists as they are.
        if(fVisitBeans==null){
            return;
        }
        this.fVisitBeans = fVisitBeans;
        // Clearing first keeps visits from a previous load from being counted twice.
        waitList.clear();
        hasAnswerList.clear();
        for (int i=0;i< fVisitBeans.size();i++){
            AllFVisitResBean.FVisitBean fVisitBean = fVisitBeans.get(i);
            // Status "1" goes to waiting and "2" to answered; any other status is left out of both
            // tabs. For statuses 1, 2, 3 the waiting list gets one visit, the answered list one,
            // and the third is dropped.
            if ("1".equals(fVisitBean.getStatus())) {
                waitList.add(fVisitBean);
            }else if("2".equals(fVisitBean.getStatus())){
                hasAnswerList.add(fVisitBean);
            }
        }

        if (vpAdapter==null){
            vpAdapter = new Adapter(getSupportFragmentManager());
            // Tab order matters: the refresh branch assumes positions 0 and 1 are the waiting and
            // answered list fragments.
            vpAdapter.addFragment(WaitAnswerFragment.getInstance(waitList),"待回答");
            vpAdapter.addFragment(WaitAnswerFragment.getInstance(hasAnswerList),"已回答");
            vpAdapter.addFragment(new ConsultationSendFragment(),"发起会诊");
            vpAdapter.addFragment(new ConsultationAcceptFragment(),"待我会诊");
            vpChat.setAdapter(vpAdapter);
            // Tab titles come from the adapter's getPageTitle, so they follow the order of the
            // addFragment calls.
            tlChat.setupWithViewPager(vpChat);
        }else{
            // Only the first two pages are refreshed; the cast to WaitAnswerFragment would fail
            // for the two consultation pages.
            for (int i = 0; i < 2; i++) {
                WaitAnswerFragment fragment = (WaitAnswerFragment) vpAdapter.getItem(i);
                if (i==0){
                    fragment.updateDate(waitList);
                }else if (i==1){
                    fragment.updateDate(hasAnswerList);
                }
            }

        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.chat_list_activity;
    }

    @Override
    public void setListener() {

    }

    /**
     * Holds fragments and titles in two parallel lists filled together by addFragment, so index i
     * of one matches index i of the other.
     */
    private class Adapter extends android.support.v4.app.FragmentPagerAdapter {
        private List<Fragment> fragments=new ArrayList<>();
        private List<String> fragmentTitles=new ArrayList<>();
        public Adapter(FragmentManager fm) {
            super(fm);
        }
        public void addFragment(Fragment fragment,String title){
            fragments.add(fragment);
            fragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the stored instance rather than a new one, which is what lets updateView
            // reach and refresh the existing fragments.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count grows with each addFragment call and is four once the adapter is
            // built.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitles.get(position);
        }
    }
}
