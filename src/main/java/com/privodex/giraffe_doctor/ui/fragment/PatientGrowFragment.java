/*
 * Shows a patient's growth records as four tabbed pages: a record list and three charts. initView
 * asks the presenter for the records of the patient id passed to the constructor, and the
 * presenter answers through updateGrowList. The first non-null answer builds the pages and
 * attaches them. Later answers reuse those pages and hand each of them the new list.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.UtilGrowListResBean;
import com.privodex.giraffe_doctor.ui.contract.UtilGrowListContract;
import com.privodex.giraffe_doctor.ui.model.UtilGrowListModel;
import com.privodex.giraffe_doctor.ui.presenter.UtilGrowListPresenter;
import com.nathan.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 生长
 */

@SuppressLint("ValidFragment")
public class PatientGrowFragment extends BaseFragment<UtilGrowListPresenter, UtilGrowListModel>
        implements UtilGrowListContract.View {

    @Bind(R.id.tl_grow)
    TabLayout tlGrow;
    @Bind(R.id.vp_grow)
    ViewPager vpGrow;
    private String selectPatientId;
    private List<UtilGrowListResBean.GrowBean> growDatas = new ArrayList<>();
    private Adapter adapter;

    /**
     * Takes the patient id directly instead of through arguments, which is why the lint check is
     * suppressed; initView reads the id once.
     */
    @SuppressLint("ValidFragment")
    public PatientGrowFragment(String selectPatientId) {
        this.selectPatientId = selectPatientId;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_patient_grow;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and to the model, and updateGrowList is the
        // presenter's callback.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        //3个预加载
        vpGrow.setOffscreenPageLimit(3);

        // Requests the records with "asc" as the sort order. The same list then feeds the list
        // page and every chart.
        mPresenter.getGrowupRecord(selectPatientId, "asc");

    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showLoading(String str) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void updateGrowList(List<UtilGrowListResBean.GrowBean> growBeanList) {
        // A null answer leaves the pages as they are.
        if (growBeanList == null) {
            return;
        }
        growDatas.clear();
        growDatas = growBeanList;
        // The first response builds the four pages. Later responses push the new list into the
        // existing pages instead of rebuilding the adapter; a view made again after the page was
        // left has a new pager, which takes the same adapter.
        if (adapter == null) {
            adapter = new Adapter(getChildFragmentManager());
            adapter.addFragment(new UtilGrowListFragment(growBeanList), "\u8bb0\u5f55\u5217\u8868");
            // Reads the selected patient's sex from shared preferences, defaulting to "1"; each
            // chart page receives it together with the records.
            String patientSex = (String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "selectPatientSex", "1");
            UtilGrowHeightChartFragment utilGrowHeightChartFragment = new UtilGrowHeightChartFragment(patientSex, growBeanList);
            UtilGrowWeightChartFragment utilGrowWeightChartFragment = new UtilGrowWeightChartFragment(patientSex, growBeanList);
            UtilGrowHeadChartFragment utilGrowHeadChartFragment = new UtilGrowHeadChartFragment(patientSex, growBeanList);
            // Order matters here: the list page is added first and the charts after it, and the
            // update branch below casts page 0 to UtilGrowListFragment and every other page to
            // BaseGrowChartFragment.
            adapter.addFragment(utilGrowHeightChartFragment, "\u8eab\u9ad8\u66f2\u7ebf");
            adapter.addFragment(utilGrowWeightChartFragment, "\u4f53\u91cd\u66f2\u7ebf");
            adapter.addFragment(utilGrowHeadChartFragment, "\u5934\u56f4\u66f2\u7ebf");
            vpGrow.setAdapter(adapter);
            // The tabs take their titles from getPageTitle once the pager has the adapter.
            tlGrow.setupWithViewPager(vpGrow);
        } else {
            if (vpGrow.getAdapter() == null) {
                vpGrow.setAdapter(adapter);
                tlGrow.setupWithViewPager(vpGrow);
            }
            // Every page receives the same list instance; page 0 refreshes its list, and pages 1
            // to 3 redraw their charts.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (i == 0) {
                    UtilGrowListFragment selectFragment = (UtilGrowListFragment) adapter.getSelectFragment(i);
                    selectFragment.UpdateGrowList(growBeanList);
                } else {
                    BaseGrowChartFragment selectFragment = (BaseGrowChartFragment) adapter.getSelectFragment(i);
                    selectFragment.updateChart(growBeanList);
                }
            }
        }
    }

    /**
     * Keeps pages and titles in parallel lists. getSelectFragment returns the stored page instance
     * at a position, the same one getItem hands the pager, so callers can update a page directly.
     */
    static class Adapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        public Fragment getSelectFragment(int position) {
            return mFragments.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
