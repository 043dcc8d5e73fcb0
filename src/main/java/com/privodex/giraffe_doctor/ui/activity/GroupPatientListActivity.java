/*
 * Shows the patients of one group under a collapsing header titled with the group's name. The
 * group id and name arrive as intent extras. initView sets up the list and asks the presenter for
 * that group's patients, and the reply comes back through updateView, which stores the list and
 * hands it to the adapter. Tapping a row opens PatientRecordWithDoctorActivity with that patient's
 * details. The calendar menu item opens ChangeGroupPatientActivity for the same group, and
 * scrolling the header fades tvBlue.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.ImageUtils;
import com.privodex.giraffe_doctor.bean.GroupPatientResBean;
import com.privodex.giraffe_doctor.ui.contract.GroupPatientListContract;
import com.privodex.giraffe_doctor.ui.model.GroupPatientListModel;
import com.privodex.giraffe_doctor.ui.presenter.GroupPatientListPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.TimeUtil;

import java.util.List;

public class GroupPatientListActivity extends BaseActivity<GroupPatientListPresenter, GroupPatientListModel> implements GroupPatientListContract.View {
    /**
     * Extra keys that callers must use; onOptionsItemSelected passes the same strings on as
     * literals.
     */
    public static final String SELECT_GROUP_ID = "selectGroupId";
    public static final String SELECT_GROUP_NAME = "selectGroupName";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @Bind(R.id.tv_blue)
    TextView tvBlue;
    @Bind(R.id.rv_patient)
    RecyclerView rvPatient;

    private String selectGroupId;
    private String selectGroupName;

    /**
     * The same list that is given to the adapter, so a row position indexes it directly; it stays
     * null until the first non-null reply.
     */
    private List<GroupPatientResBean.PatientBean> patientBeans;
    private PatientAdapter patientAdapter;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        selectGroupId = getIntent().getStringExtra(SELECT_GROUP_ID);
        selectGroupName = getIntent().getStringExtra(SELECT_GROUP_NAME);
        collapsingToolbar.setTitle(selectGroupName);
        patientAdapter = new PatientAdapter();
        rvPatient.setLayoutManager(new LinearLayoutManager(mContext));
        rvPatient.addItemDecoration(new SpacesItemDecoration(20));
        rvPatient.setAdapter(patientAdapter);
        // Fired once, after the adapter is attached, so the reply can fill the list as soon as it
        // arrives.
        mPresenter.getPatientByGroupId(selectGroupId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_patient_list_activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Clearing first stops repeated calls from adding the menu items twice.
        if (menu != null) {
            menu.clear();
            inflater.inflate(R.menu.menu_group_patient, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.calendar) {
            Intent intent = new Intent(mContext, ChangeGroupPatientActivity.class);
            intent.putExtra("selectGroupId", selectGroupId);
            intent.putExtra("selectGroupName", selectGroupName);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setListener() {
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int virticalOffset) {
                // Logs the same alpha scaled to 0-255, so an offset halfway through the range
                // prints 127.5.
                LogUtils.logi("virticalOffset--------------" + (1 - Math.abs(virticalOffset) * 1f / appbarLayout.getTotalScrollRange()) * 255);
                // The offset runs from 0 when fully expanded down to minus the total scroll range,
                // and 1f forces float division. With a range of 300, an offset of -150 gives 1 -
                // 150/300 = 0.5, and -300 gives 0, which is fully transparent.
                tvBlue.setAlpha(1 - Math.abs(virticalOffset) * 1f / appbarLayout.getTotalScrollRange());
            }
        });
        patientAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position maps straight into patientBeans, because that is the list the adapter
                // shows.
                GroupPatientResBean.PatientBean bean = patientBeans.get(position);
                Intent intent = new Intent(mContext, PatientRecordWithDoctorActivity.class);
                intent.putExtra("selectPatientId",bean.getPatientId());
                intent.putExtra("selectPatientName",bean.getName());
                intent.putExtra("selectPatientSex",bean.getSex());
                intent.putExtra("selectPatientBirthday",bean.getBirthday());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void updateView(List<GroupPatientResBean.PatientBean> patientBeans) {
        // A null reply keeps whatever is shown, while an empty list clears the rows.
        if (patientBeans == null) {
            return;
        }
        this.patientBeans = patientBeans;
        patientAdapter.replaceData(this.patientBeans);
    }

    /**
     * Maps the sex code to a label: "1" gives the male label and "2" the female one. Anything
     * else, null included, gives an empty string, because equals is called on the literal.
     */
    private String getSex(String sex) {
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        } else {
            return "";
        }
    }

    /**
     * An inner class, so each row can use the activity's mContext and getSex.
     */
    class PatientAdapter extends BaseQuickAdapter<GroupPatientResBean.PatientBean, BaseViewHolder> {

        public PatientAdapter() {
            super(R.layout.item_group_patient);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupPatientResBean.PatientBean item) {
            // The birthday is parsed as yyyy-MM-dd, and a years suffix is appended to the computed
            // age.
            String age = TimeUtil.getAgeByBirthday(TimeUtil.getDateByFormat(item.getBirthday(),"yyyy-MM-dd")) + "岁";
            helper.setText(R.id.tv_patient_name,item.getName())
                    .setText(R.id.tv_patient_sex,getSex(item.getSex()))
                    .setText(R.id.tv_patient_age,age);
            // The sex code is passed along with the photo to loadUserAvatar.
            ImageUtils.loadUserAvatar(mContext, item.getPhoto(), item.getSex(), (ImageView) helper.getView(R.id.ci_patient_head));
        }
    }
}
