/*
 * Holds three record pages, each a child fragment, in a view pager linked to a tab bar. initView
 * fills the adapter, attaches it to the pager and links the tabs. The fragment has no presenter,
 * listeners or click handling of its own.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.nathan.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 喂养
 */

public class PatientFeedFragment extends BaseFragment {

    @Bind(R.id.tl_feed)
    TabLayout tlFeed;
    @Bind(R.id.vp_feed)
    ViewPager vpFeed;
    private Adapter vpAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_patient_feed;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        vpAdapter = new Adapter(getChildFragmentManager());
        vpAdapter.addFragment(new UtilFeedMilkFragment(), "\u54fa\u4e73\u8bb0\u5f55");
        vpAdapter.addFragment(new UtilFeedStoolFragment(), "\u6392\u6cc4\u8bb0\u5f55");
        vpAdapter.addFragment(new UtilFeedSleepFragment(), "\u7761\u7720\u8bb0\u5f55");
        // All pages are added before the adapter is attached, because the pager takes its page
        // count from the adapter.
        vpFeed.setAdapter(vpAdapter);
        tlFeed.setupWithViewPager(vpFeed);
        //3个预加载
        vpFeed.setOffscreenPageLimit(3);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A pager adapter over two parallel lists: addFragment appends a page and its tab title at the
     * same index, and getItem and getPageTitle read them from there.
     */
    private class Adapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();
        private List<String> fragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            fragmentTitles.add(title);

        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitles.get(position);
        }
    }
}
