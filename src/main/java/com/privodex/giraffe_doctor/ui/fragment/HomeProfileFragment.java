/*
 * Shows the profile of the doctor whose id is stored in the "doctor_sp" preferences, and routes
 * taps to other screens. initView sets the toolbar icons and asks the presenter for that doctor's
 * profile. updateProfile, part of the view contract, fills in the name, title, hospital and avatar
 * once a profile arrives. setListener sends taps on the two toolbar icons and the two rows to
 * onClick, which picks the activity to open by view id. setListener, initView and updateProfile
 * all use views that must already be bound.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.ImageUtils;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.DoctorProfileResult;
import com.privodex.giraffe_doctor.ui.activity.IncomeActivity;
import com.privodex.giraffe_doctor.ui.activity.OutPatientListActivity;
import com.privodex.giraffe_doctor.ui.activity.SettingActivity;
import com.privodex.giraffe_doctor.ui.activity.ShowNoticeActivity;
import com.privodex.giraffe_doctor.ui.contract.HomeProfileContract;
import com.privodex.giraffe_doctor.ui.model.HomeProfileModel;
import com.privodex.giraffe_doctor.ui.presenter.HomeProfilePresenter;
import com.nathan.common.base.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeProfileFragment extends BaseFragment<HomeProfilePresenter, HomeProfileModel> implements HomeProfileContract.View {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.ci_doctor_head)
    CircleImageView ciDoctorHead;
    @Bind(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @Bind(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @Bind(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @Bind(R.id.ll_bulletin)
    LinearLayout llBulletin;
    @Bind(R.id.ll_account)
    LinearLayout llAccount;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_left)
    TextView tvLeft;


    /**
     * Holds the last non-null profile passed to updateProfile, and stays null until one arrives.
     */
    private DoctorProfileResult.DoctorProfile doctorProfile;


    /**
     * Pairs the presenter with this fragment as its view and with the model. initView calls the
     * presenter, so it relies on this pairing being in place.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.home_profile_fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the four views given this listener in setListener reach here. Each id opens one
        // screen, and any other id does nothing.
        switch (v.getId()) {
            case R.id.ll_bulletin:
                startActivity(OutPatientListActivity.class);
                break;
            case R.id.ll_account:
                startActivity(IncomeActivity.class);
                break;
            case R.id.iv_left:
                startActivity(ShowNoticeActivity.class);
                break;
            case R.id.iv_right:
                startActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    protected void initView() {
        // In onClick, ivLeft opens the notice screen and ivRight opens the settings screen, so
        // both get their icons here. ivRight is also made visible.
        ivLeft.setImageResource(R.drawable.icon_ems);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_setting_png);

        // The doctor id is read from the "doctor_sp" preferences under "doctorId" and cast to
        // String before the request is made.
        mPresenter.getDoctorProfileById((String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "doctorId", ""));


    }

    @Override
    protected void setListener() {
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        llAccount.setOnClickListener(this);
        llBulletin.setOnClickListener(this);
    }

    /**
     * This method and the two below are left empty, so loading and error reports have no visible
     * effect on this page.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }


    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * 更新医生资料
     *
     * @param doctorProfile
     */
    @Override
    public void updateProfile(DoctorProfileResult.DoctorProfile doctorProfile) {
        // A null profile is ignored, which leaves both the views and the stored profile as they
        // were.
        if (doctorProfile == null) return;
        this.doctorProfile = doctorProfile;
        tvDoctorName.setText(this.doctorProfile.getDoctorName());
        tvDoctorTitle.setText(this.doctorProfile.getTitle());
        tvDoctorHospital.setText(this.doctorProfile.getHospitalName());
        // The avatar is loaded into the round head view from the photo value, with the sex passed
        // along to ImageUtils.
        ImageUtils.loadDoctorAvatar(getActivity(),
                this.doctorProfile.getPhoto(), this.doctorProfile.getSex(), ciDoctorHead);
    }
}
