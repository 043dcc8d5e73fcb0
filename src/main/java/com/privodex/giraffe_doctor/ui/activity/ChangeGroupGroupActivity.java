/*
 * Lets the doctor pick one group to move already chosen patients into. initView reads the doctor
 * id from shared preferences and asks the presenter for all groups, which come back through
 * updateView into the list shown by GroupAdapter. Tapping a row toggles that group, clears the
 * others and keeps selectGroupId in step. The confirm label passes the patient list that
 * ChangeGroupPatientActivity stored as JSON under the choosePatientListForGroup key, together with
 * selectGroupId, to the presenter.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.LocalAllGroupPatientResBean;
import com.privodex.giraffe_doctor.ui.contract.ChangeGroupGroupContract;
import com.privodex.giraffe_doctor.ui.model.ChangeGroupGroupModel;
import com.privodex.giraffe_doctor.ui.presenter.ChangeGroupGroupPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChangeGroupGroupActivity extends BaseActivity<ChangeGroupGroupPresenter, ChangeGroupGroupModel> implements ChangeGroupGroupContract.View {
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
    @Bind(R.id.rv_groups)
    RecyclerView rvGroups;

    /**
     * Groups shown in the list, in adapter order, so a click position indexes straight into it;
     * updateView replaces it wholesale.
     */
    private List<LocalAllGroupPatientResBean.PatientBean> patientBeans = new ArrayList<>();
    private GroupAdapter groupAdapter;
    /**
     * The group the chosen patients are moved out of, given by ChangeGroupPatientActivity.
     */
    public static final String PATIENT_OLD_GROUP_ID = "patientOldGroupId";
    private String oldGroupId;
    /**
     * Id of the single chosen group, or empty or null when none is chosen; confirm refuses to
     * proceed while it is empty.
     */
    private String selectGroupId;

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
        // getAllPatient in initView relies on the presenter having its view and model set here.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        //设置标题
        tvTitle.setText("选择患者分组到");
        tvRight.setText("确定");
        tvLeft.setText("取消");
        oldGroupId = getIntent().getStringExtra(PATIENT_OLD_GROUP_ID);
        groupAdapter = new GroupAdapter(patientBeans);
        rvGroups.setLayoutManager(new LinearLayoutManager(mContext));
        rvGroups.addItemDecoration(new SpacesItemDecoration(25));
        rvGroups.setAdapter(groupAdapter);

        // With the empty default, a missing doctor id is passed on as an empty string rather than
        // null.
        String doctorId = (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", "");
        mPresenter.getAllPatient(doctorId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.change_group_group_activity;
    }

    @Override
    public void setListener() {
        // groupAdapter is created in initView, so this must run after it.
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选择要修改的分组
                LocalAllGroupPatientResBean.PatientBean patientBean = patientBeans.get(position);
                // Single choice: with three groups, tapping row 1 marks it, sets selectGroupId to
                // its id and unmarks rows 0 and 2. Tapping row 1 again unmarks it and resets
                // selectGroupId to empty.
                boolean isChoose = !patientBean.isChoose();
                patientBean.setChoose(isChoose);
                selectGroupId = patientBean.isChoose() ? patientBean.getId() : "";
                if (patientBean.isChoose()) {
                    //如果该分组被选中,其他分组的状态设置为未选中
                    for (int i = 0; i < patientBeans.size(); i++) {
                        LocalAllGroupPatientResBean.PatientBean bean = patientBeans.get(i);
                        if (i != position) {
                            bean.setChoose(false);
                        }
                    }
                    groupAdapter.replaceData(patientBeans);
                }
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
            case R.id.tv_right:
                if (TextUtils.isEmpty(selectGroupId)) {
                    ToastUtil.showShort("请选择分组");
                } else {
                    // Reads back the JSON list of chosen patient ids that
                    // ChangeGroupPatientActivity wrote just before it opened this screen; an empty
                    // string is passed if nothing was stored.
                    String choosePatientListForGroup = (String) SharedPrefsUtil.getValue(mContext,
                            "doctor_sp",
                            "choosePatientListForGroup",
                            "");
                    mPresenter.changePatientListGroup(choosePatientListForGroup, selectGroupId);
                }

                break;

        }
    }

    @Override
    public void updateView(List<LocalAllGroupPatientResBean.PatientBean> patientBeans) {
        // A null result leaves the current list and the click handler's data untouched.
        if (patientBeans == null) {
            return;
        }
        this.patientBeans = patientBeans;
        groupAdapter.replaceData(this.patientBeans);
    }

    class GroupAdapter extends BaseQuickAdapter<LocalAllGroupPatientResBean.PatientBean, BaseViewHolder> {


        public GroupAdapter(List<LocalAllGroupPatientResBean.PatientBean> data) {
            super(R.layout.item_group_group, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalAllGroupPatientResBean.PatientBean item) {
            // The checkbox mirrors the bean's choose flag, and the count label is the size of the
            // group's patient list.
            CheckBox cbGroup = helper.getView(R.id.cb_group);
            cbGroup.setChecked(item.isChoose());
            helper.setText(R.id.tv_group_name, item.getName())
                    .setText(R.id.tv_num, item.getList().size() + "人");

            // Swallowing every touch on the checkbox stops it toggling itself, so the choose flag
            // changes only through the row click handler and the box never drifts from the bean.
            helper.getView(R.id.cb_group).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }
}
