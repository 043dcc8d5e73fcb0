/*
 * Shows the patients of one group, lets the doctor tick any number of them and hands the ticked
 * ones to ChangeGroupGroupActivity. The group id and name arrive as intent extras. initView titles
 * the screen with the name and asks the presenter for the group's patients, which updateView
 * stores in patientBeans and shows through PatientAdapter. Row clicks, checkbox touches and the
 * select-all label all flip choose flags on those beans. The next label collects the member ids of
 * ticked beans, saves them as JSON in shared preferences and opens the group picker, passing this
 * group's id as the old group.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.ChangeGroupPatientBean;
import com.privodex.giraffe_doctor.bean.GroupPatientResBean;
import com.privodex.giraffe_doctor.ui.contract.GroupPatientListContract;
import com.privodex.giraffe_doctor.ui.model.GroupPatientListModel;
import com.privodex.giraffe_doctor.ui.presenter.GroupPatientListPresenter;
import android.support.v7.widget.DividerItemDecoration;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.google.gson.Gson;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.TimeUtil;
import com.nathan.common.commonutils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChangeGroupPatientActivity extends BaseActivity<GroupPatientListPresenter, GroupPatientListModel> implements GroupPatientListContract.View {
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
    @Bind(R.id.rv_patients)
    RecyclerView rvPatients;
    @Bind(R.id.tv_all_choose)
    TextView tvAllChoose;

    private String selectGroupId;
    private String selectGroupName;
    public static final String SELECT_GROUP_ID = "selectGroupId";
    public static final String SELECT_GROUP_NAME = "selectGroupName";
    /**
     * Null until updateView first delivers data; the click handlers check for null, so taps before
     * loading do nothing.
     */
    private List<GroupPatientResBean.PatientBean> patientBeans;
    private PatientAdapter patientAdapter;
    /**
     * Tracks only the last select-all tap, not individual toggles. After select-all and unticking
     * one row it stays true, so the next tap clears every row.
     */
    private boolean isAllChoose = false;
    /**
     * Reused on each next tap and cleared first, so repeated taps, such as after returning from
     * the group picker, do not pile up duplicate ids.
     */
    private List<ChangeGroupPatientBean> resultPatients = new ArrayList<>();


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
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        selectGroupId = getIntent().getStringExtra(SELECT_GROUP_ID);
        selectGroupName = getIntent().getStringExtra(SELECT_GROUP_NAME);
        tvLeft.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvLeft.setText("取消");
        //设置标题
        tvTitle.setText(selectGroupName);
        tvRight.setText("下一步");

        patientAdapter=new PatientAdapter();
        rvPatients.setLayoutManager(new LinearLayoutManager(mContext));
        rvPatients.addItemDecoration(new DividerItemDecoration(mContext, 1));
        rvPatients.setAdapter(patientAdapter);

        // selectGroupId comes straight from the extra and is null if the caller omitted it.
        mPresenter.getPatientByGroupId(selectGroupId);

    }

    @Override
    public int getLayoutId() {
        return R.layout.change_group_patient_activity;
    }

    @Override
    public void setListener() {
        tvLeft.setOnClickListener(this);
        // patientAdapter is built in initView, so this must run after it.
        tvRight.setOnClickListener(this);
        tvAllChoose.setOnClickListener(this);
        patientAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions match patientBeans because the adapter was last filled from that list
                // in updateView.
                GroupPatientResBean.PatientBean patientBean = patientBeans.get(position);
                patientBean.setChoose(!patientBean.isChoose());
                patientAdapter.replaceData(patientBeans);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_all_choose:
                if (patientBeans == null) {
                    break;
                }
                // Flips the flag and label first, then applies the new flag to every patient. From
                // false, one tap sets true and ticks all rows; the next tap sets false and unticks
                // all.
                if (isAllChoose) {
                    //如果已经全选了
                    isAllChoose = false;
                    tvAllChoose.setText("全选");
                } else {
                    isAllChoose = true;
                    tvAllChoose.setText("取消全选");
                }

                for (int i = 0; i < patientBeans.size(); i++) {
                    GroupPatientResBean.PatientBean patientBean = patientBeans.get(i);
                    if (isAllChoose) {
                        patientBean.setChoose(true);
                    } else {
                        patientBean.setChoose(false);
                    }
                }
                patientAdapter.replaceData(patientBeans);
                break;

            case R.id.tv_right:
                //下一步
                if (patientBeans == null) {
                    break;
                }
                resultPatients.clear();
                for (int i = 0; i < patientBeans.size(); i++) {
                    GroupPatientResBean.PatientBean patientBean = patientBeans.get(i);
                    // Only the member id is copied; for example, two ticked patients become a
                    // two-element list holding just their member ids.
                    if (patientBean.isChoose()) {
                        ChangeGroupPatientBean changeGroupPatientBean = new ChangeGroupPatientBean();
                        changeGroupPatientBean.setId(patientBean.getMemberId());
                        resultPatients.add(changeGroupPatientBean);
                    }
                }
                if (!resultPatients.isEmpty()){
                    // ChangeGroupGroupActivity reads this key from the same doctor_sp preferences
                    // when its confirm label is tapped, so the list must be written before that
                    // screen starts.
                    SharedPrefsUtil.putValue(mContext,
                            "doctor_sp",
                            "choosePatientListForGroup",
                            new Gson().toJson(resultPatients));
                    startActivity(new Intent(mContext, ChangeGroupGroupActivity.class).putExtra(ChangeGroupGroupActivity.PATIENT_OLD_GROUP_ID, selectGroupId));
                }else {
                    ToastUtil.showShort("请至少选择一位患者");
                }

                break;
        }
    }

    @Override
    public void updateView(List<GroupPatientResBean.PatientBean> patientBeans) {
        if (patientBeans == null) {
            return;
        }
        this.patientBeans = patientBeans;
        patientAdapter.replaceData(this.patientBeans);
    }

    class PatientAdapter extends BaseQuickAdapter<GroupPatientResBean.PatientBean, BaseViewHolder> {

        public PatientAdapter() {
            super(R.layout.change_group_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupPatientResBean.PatientBean item) {
            CheckBox cbPatient = helper.getView(R.id.cb_patient);
            cbPatient.setChecked(item.isChoose());
            String birthday = item.getBirthday();
            // The birthday must be in yyyy-MM-dd form for TimeUtil to parse it before the age is
            // derived.
            String ageStr = TimeUtil.getAgeByBirthday(TimeUtil.getDateByFormat(birthday, "yyyy-MM-dd")) + "岁";
            helper.setText(R.id.tv_patient_name, item.getName())
                    .setText(R.id.tv_patient_sex, getSex(item.getSex()))
                    .setText(R.id.tv_patient_age, ageStr);
            cbPatient.setChecked(item.isChoose());

            // Every touch on the checkbox is consumed, and only the release flips the bean's flag
            // and redraws the box. This keeps the flag the one source of the ticked state when
            // rows are rebound.
            helper.getView(R.id.cb_patient).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        item.setChoose(!item.isChoose());
                        ((CheckBox) v).setChecked(item.isChoose());
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Maps 1 to 男 and 2 to 女; any other code, including null, gives an empty label.
     */
    private String getSex(String sexCode) {
        String sex = "";
        if ("1".equals(sexCode)) {
            sex = "男";
        } else if ("2".equals(sexCode)) {
            sex = "女";
        }
        return sex;
    }
}
