/*
 * Lists the doctor's outpatient time entries in a RecyclerView and links to the screen that
 * creates a new entry. On each resume it asks the presenter for the entries of the stored
 * doctorId. The presenter hands the list back through updateView, which replaces the adapter's
 * data. Each entry holds its details as a JSON string, which the inner adapter parses while
 * binding a row to show the weekday, the time of day and the price.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.AddOutPatientBean;
import com.privodex.giraffe_doctor.bean.OutPatientResBean;
import com.privodex.giraffe_doctor.ui.contract.OutPatientListContract;
import com.privodex.giraffe_doctor.ui.model.OutPatientListModel;
import com.privodex.giraffe_doctor.ui.presenter.OutPatientListPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.google.gson.Gson;
import com.nathan.common.base.BaseActivity;

import java.util.List;

public class OutPatientListActivity extends BaseActivity<OutPatientListPresenter, OutPatientListModel> implements OutPatientListContract.View {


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
    @Bind(R.id.rv_out_patient)
    RecyclerView rvOutPatient;
    @Bind(R.id.tv_commit)
    TextView tvCommit;

    private OutPatientAdapter outPatientAdapter;
    /**
     * Last non-null list passed to updateView, which is also the list the adapter shows.
     */
    private List<OutPatientResBean.DoctorBean> doctorBeans;

    @Override
    public int getLayoutId() {
        return R.layout.out_patient_list_activity;
    }

    @Override
    public void initView() {
        tvTitle.setText("门诊时间");
        rvOutPatient.setLayoutManager(new LinearLayoutManager(this));
        // Adds spacing between rows, with 20 passed to SpacesItemDecoration.
        rvOutPatient.addItemDecoration(new SpacesItemDecoration(20));
        outPatientAdapter = new OutPatientAdapter();
        rvOutPatient.setAdapter(outPatientAdapter);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void setListener() {
        ivLeft.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        // Returns false, so the long click is reported as not consumed and triggers no action.
        outPatientAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume reloads the list when the user comes back from
        // CreateOutPatientActivity.
        mPresenter.getSchTime((String) SharedPrefsUtil.getValue(mContext,"doctor_sp","doctorId",""));
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_commit:
                startActivity(CreateOutPatientActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateView(List<OutPatientResBean.DoctorBean> doctorBeans) {
        // A null list is ignored and the current rows stay; an empty list clears them through
        // replaceData.
        if (doctorBeans == null){
            return;
        }
        this.doctorBeans = doctorBeans;
        outPatientAdapter.replaceData(this.doctorBeans);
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

    /**
     * Single-layout adapter that binds DoctorBean rows with item_out_patient_list.
     */
    class OutPatientAdapter extends BaseQuickAdapter<OutPatientResBean.DoctorBean, BaseViewHolder>{

        public OutPatientAdapter() {
            super(R.layout.item_out_patient_list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, OutPatientResBean.DoctorBean doctorBean) {
            // The content string is decoded on every bind with a new Gson. The price gets a yen
            // sign in front, so a money value of 50 shows as ¥50.
            AddOutPatientBean opb = new Gson().fromJson(doctorBean.getContent(), AddOutPatientBean.class);
            baseViewHolder.setText(R.id.tv_week,opb.getWeek())
                    .setText(R.id.tv_noon,opb.getNoon())
                    .setText(R.id.tv_price,"¥"+opb.getMoney());
        }
    }
}
