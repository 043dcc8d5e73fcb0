/*
 * Shows notice groups as pages of a ViewPager under a collapsing app bar. Each onResume asks the
 * presenter for notices with the stored doctor id, and the reply arrives in setViewPager. The
 * first non-null reply builds one NoticeListFragment per group in the Adapter and attaches the
 * Adapter to the pager. Later replies go to updateResMessage, which refreshes the existing pages
 * in place. The adapter field is created in initView and must exist before any reply arrives.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.NoticeResBean;
import com.privodex.giraffe_doctor.ui.contract.ShowNoticeContract;
import com.privodex.giraffe_doctor.ui.fragment.NoticeListFragment;
import com.privodex.giraffe_doctor.ui.model.ShowNoticeModel;
import com.privodex.giraffe_doctor.ui.presenter.ShowNoticePresenter;
import com.nathan.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowNoticeActivity extends BaseActivity<ShowNoticePresenter, ShowNoticeModel> implements ShowNoticeContract.View
{
    @Bind(R.id.backdrop)
    ImageView backdrop;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @Bind(R.id.tl_notice)
    TabLayout tlNotice;
    @Bind(R.id.vp_notice)
    ViewPager vpNotice;

    /**
     * Holds the pages. Its count stays zero until the first reply builds them, which is how
     * setViewPager tells a first load from a later one.
     */
    private Adapter adapter;
    /**
     * The groups from the latest reply, overwritten on every load.
     */
    private List<NoticeResBean.NoticeInfo> noticeInfos;

    /**
     * The pages are made anew from the next reply, not restored: each takes its notices in a
     * constructor that the system cannot call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(null);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.layout_show_notice;
    }

    @Override
    public void initPresenter()
    {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void setListener()
    {

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, not only the first, so returning to the screen reloads the
        // notices. A doctor id that was never saved is sent as an empty string.
        mPresenter.getNoticeInfo((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), "1");
    }

    @Override
    public void initView()
    {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line above.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The adapter starts empty. Pages are added only in setViewPager, and that is also where
        // the adapter is attached to vpNotice.
        adapter = new Adapter(getSupportFragmentManager());

    }

    @Override
    public void setViewPager(NoticeResBean noticeResBean)
    {
        // A null reply changes nothing, and any pages already built keep their content.
        if (noticeResBean == null)
        {
            return;
        }
        // Later loads (each resume) refresh the pages built by the first one.
        if (adapter.getCount() > 0)
        {
            updateResMessage(noticeResBean);
            return;
        }
        noticeInfos = noticeResBean.getNotice();
        // Builds one page per group in the reply's order, titled with the group's name. An empty
        // group list yields no pages, so the count stays zero and the next reply takes this build
        // path again.
        for (int i = 0; i < noticeInfos.size(); i++)
        {
            NoticeResBean.NoticeInfo info = noticeInfos.get(i);
            adapter.addFragment(new NoticeListFragment(info.getNoticeTypeId(), info.getNoticeList()), info.getName());
        }
        vpNotice.setAdapter(adapter);
        // setupWithViewPager takes its tabs from getPageTitle, but the tab strip is hidden right
        // after, so pages change only by swiping.
        tlNotice.setupWithViewPager(vpNotice);
        tlNotice.setVisibility(View.GONE);
    }

    @Override
    public void updateResMessage(NoticeResBean noticeResBean)
    {
        noticeInfos = noticeResBean.getNotice();
        // The loop stops at the shorter of the two lists. Example: with 3 pages and a 4-group
        // reply, i runs from 0 to 2. With 3 pages and a 2-group reply, page 2 keeps its old
        // content.
        for (int i = 0; i < noticeInfos.size() && i < adapter.getCount(); i++)
        {
            NoticeResBean.NoticeInfo info = noticeInfos.get(i);
            // Entry i of the response is written to page i. The response must therefore list its
            // groups in the same order as the one that built the pages; groups beyond the last
            // page are skipped.
            adapter.getSelectFragment(i).updateView(info.getNoticeTypeId(), info.getNoticeList());
        }
    }

    /**
     * These contract callbacks are empty, so loading and errors from the presenter are not shown.
     */
    @Override
    public void showLoading(String s)
    {

    }

    @Override
    public void stopLoading()
    {

    }

    @Override
    public void showErrorTip(String s)
    {

    }

    /**
     * Serves a fixed list of fragment instances built by setViewPager. Titles are kept in a
     * parallel list, so index i of each list refers to the same page.
     */
    static class Adapter extends android.support.v4.app.FragmentPagerAdapter
    {

        private final List<NoticeListFragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm)
        {
            super(fm);
        }

        public void addFragment(NoticeListFragment fragment, String title)
        {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        public NoticeListFragment getSelectFragment(int index)
        {
            return mFragments.get(index);
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragments.get(position);
        }

        @Override
        public int getCount()
        {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return mFragmentTitles.get(position);
        }
    }
}
