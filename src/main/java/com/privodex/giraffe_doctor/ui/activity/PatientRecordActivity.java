/*
 * Shows a patient's daily records as seven tabbed pages in a pager. initView reads the patient id
 * from the intent and adds one fragment and tab title per record kind to the adapter. It then
 * links the tab layout to the pager so the tabs take those titles. Only the growth page receives
 * the patient id, through its constructor; the back image closes the screen.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.ui.fragment.PatientAsthmaControlFragment;
import com.privodex.giraffe_doctor.ui.fragment.PatientAsthmaDiaryFragment;
import com.privodex.giraffe_doctor.ui.fragment.PatientAsthmaFollowUpFragment;
import com.privodex.giraffe_doctor.ui.fragment.PatientAsthmaTestFragment;
import com.privodex.giraffe_doctor.ui.fragment.PatientBigEventFragment;
import com.privodex.giraffe_doctor.ui.fragment.PatientFeedFragment;
import com.privodex.giraffe_doctor.ui.fragment.PatientGrowFragment;
import com.privodex.giraffe_doctor.ui.view.NoScrollViewPager;
import com.nathan.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PatientRecordActivity extends BaseActivity {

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
    @Bind(R.id.tl_patient_record)
    TabLayout tlPatientRecord;
    @Bind(R.id.vp_patient_record)
    NoScrollViewPager vpPatientRecord;

    /**
     * Patient id from the intent, null when the extra is absent; only the growth page is given it.
     */
    private String selectPatientId;

    /**
     * Intent extra key under which callers pass the patient id.
     */
    public static final String SELECT_PATIENT_ID = "selectPatientId";
    private Adapter vpAdapter;

    /**
     * The pages are made anew from the intent, not restored: the growth page takes its patient in
     * a constructor that the system cannot call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    public void setListener() {
        // Only the back image gets a listener; the other toolbar views bound here stay inert.
        ivLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.patient_record_activity;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        selectPatientId = getIntent().getStringExtra(PatientRecordActivity.SELECT_PATIENT_ID);

        tvTitle.setText("日常记录");

        vpAdapter = new Adapter(getSupportFragmentManager());

        // The order of these calls fixes page order, tab order and the index that each fragment
        // and its title share in the adapter.
        vpAdapter.addFragment(new PatientAsthmaControlFragment(), "哮喘控制");
        vpAdapter.addFragment(new PatientAsthmaTestFragment(), "哮喘自测");
        vpAdapter.addFragment(new PatientAsthmaDiaryFragment(), "哮喘日记");
        vpAdapter.addFragment(new PatientFeedFragment(), "喂养记录");
        vpAdapter.addFragment(new PatientGrowFragment(selectPatientId), "生长发育记录");
        vpAdapter.addFragment(new PatientBigEventFragment(), "宝宝日记");
        vpAdapter.addFragment(new PatientAsthmaFollowUpFragment(), "哮喘随访(A)");

        vpPatientRecord.setAdapter(vpAdapter);
        // The tab layout builds its tabs from the adapter set just above and from its page titles.
        tlPatientRecord.setupWithViewPager(vpPatientRecord);
        // Keeps up to three pages on each side of the current one alive; from the middle page,
        // index 3 of 0 to 6, that covers all seven.
        vpPatientRecord.setOffscreenPageLimit(3);
    }

    /**
     * Two lists kept in step: addFragment appends to both, so index i gives a page and its tab
     * title, and the adapter hands out the fragments already made rather than creating new ones.
     */
    private class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> fragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            fragmentTitles.add(title);
        }


        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to getCount() - 1 throws from the list.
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
