/*
 * Lists consultations and opens the matching screen when one is tapped. getInstance packs the list
 * into the fragment arguments. initView builds the adapter and RecyclerView, reads that list back,
 * and shows either its rows or a no-data view; updateDate later swaps in a new list the same way.
 * The fVisitBeans field mirrors what the adapter shows, so a tapped position maps straight to a
 * record.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.ImageUtils;
import com.privodex.giraffe_doctor.bean.AllFVisitResBean;
import com.privodex.giraffe_doctor.ui.activity.FVisitAnswerActivity;
import com.privodex.giraffe_doctor.ui.activity.FVisitDetailActivity;
import com.privodex.giraffe_doctor.ui.contract.WaitAnswerContract;
import com.privodex.giraffe_doctor.ui.model.WaitAnswerModel;
import com.privodex.giraffe_doctor.ui.presenter.WaitAnswerPresenter;
import com.nathan.common.base.BaseFragment;
import com.nathan.common.commonutils.TimeUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：待回答问题
 */

public class WaitAnswerFragment extends BaseFragment<WaitAnswerPresenter, WaitAnswerModel> implements WaitAnswerContract.View {
    /**
     * Argument key under which getInstance stores the list and initView reads it back.
     */
    public static final String FVISIT_BEANS = "fvisitBeans";
    @Bind(R.id.rv_question)
    RecyclerView rvQuestion;
    private FvisitAdapter mAdapter;
    /**
     * Kept in step with the adapter's data so click positions index the right record.
     */
    private List<AllFVisitResBean.FVisitBean> fVisitBeans;
    /**
     * Inflated once in initView and reused whenever the list is empty.
     */
    private View emptyView;
    private String clickItemId;

    public static WaitAnswerFragment getInstance(List<AllFVisitResBean.FVisitBean> fVisitBeans) {
        WaitAnswerFragment fragment = new WaitAnswerFragment();
        Bundle args = new Bundle();
        // The cast needs a Serializable list such as ArrayList; other list types throw
        // ClassCastException here.
        args.putSerializable(FVISIT_BEANS, (Serializable) fVisitBeans);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 更新数据
     *
     * @param fVisitBeans
     */
    public void updateDate(List<AllFVisitResBean.FVisitBean> fVisitBeans) {
        this.fVisitBeans = fVisitBeans;
        // Non-empty lists replace the rows, while null or empty clears the adapter and shows the
        // no-data view. This needs initView to have run first, since mAdapter is created there.
        if (fVisitBeans != null && fVisitBeans.size() > 0) {
            mAdapter.replaceData(fVisitBeans);
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void initPresenter() {
        // mPresenter and mModel are inherited from BaseFragment; this hands both this view and the
        // model to the presenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mAdapter = new FvisitAdapter();
        rvQuestion.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        rvQuestion.setLayoutManager(new LinearLayoutManager(getContext()));
        rvQuestion.setAdapter(mAdapter);
        // The parent is passed only for layout params; false keeps the view detached until the
        // adapter shows it.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data_main, (ViewGroup) rvQuestion.getParent(), false);
        TextView tv_tip = (TextView) emptyView.findViewById(R.id.tv_tip);
        tv_tip.setText("暂无问答");
        fVisitBeans = (List<AllFVisitResBean.FVisitBean>) getArguments().getSerializable(FVISIT_BEANS);
        if (fVisitBeans != null && fVisitBeans.size() > 0) {
            mAdapter.setNewData(fVisitBeans);
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the field, not the adapter, so it relies on fVisitBeans matching the
                // adapter rows.
                AllFVisitResBean.FVisitBean fVisitBean = fVisitBeans.get(position);
                clickItemId = fVisitBean.getId();
                // Status "1" opens the reply screen and "2" the detail screen; any other status
                // does nothing. Both screens receive the id as selectFVisitId.
                String status = fVisitBean.getStatus();
                if ("1".equals(status)) {//待医生回复
                    //跳到回复问诊界面
                    Intent intent = new Intent(getActivity(), FVisitAnswerActivity.class);
                    intent.putExtra("selectFVisitId", fVisitBean.getId());
                    startActivity(intent);
                } else if ("2".equals(status)) {//已完成
                    //跳到问诊详情界面
                    Intent intent = new Intent(getActivity(), FVisitDetailActivity.class);
                    intent.putExtra("selectFVisitId", fVisitBean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The contract's loading and error callbacks have no visible effect in this fragment.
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

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_wait_answer;
    }

    public class FvisitAdapter extends BaseQuickAdapter<AllFVisitResBean.FVisitBean, BaseViewHolder> {

        public FvisitAdapter() {
            super(R.layout.listitem_visit);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllFVisitResBean.FVisitBean item) {
            // Reformats createDate from yyyy-MM-dd HH:mm:ss into the year, month, day display form
            // with minutes.
            String toString = TimeUtil.getStringByFormat(TimeUtil.getDateByFormat(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日 HH:mm");
            // Age is whole years from the yyyy-MM-dd birthday, with the years suffix appended; the
            // sex code goes through getSex.
            helper.setText(R.id.tv_patient_name, item.getPatientName())
                    .setText(R.id.tv_date, toString)
                    .setText(R.id.tv_patient_sex, getSex(item.getSex()))
                    .setText(R.id.tv_patient_age, TimeUtil.getAgeByBirthday(TimeUtil.getDateByFormat(item.getBirthday(), "yyyy-MM-dd")) + "岁");
            // Loads the patient photo into ci_patient_head through ImageUtils.
            ImageUtils.loadUserAvatar(mContext, item.getPhoto(), "", (ImageView) helper.getView(R.id.ci_patient_head));
        }
    }

    /**
     * 根据type值拼接性别
     *
     * @param type
     * @return
     */
    private String getSex(String type) {
        // Code "1" gives male and "2" female; any other value, null included, returns a blank
        // label.
        String sex = "";
        if ("1".equals(type)) {
            sex = "男";
        } else if ("2".equals(type)) {
            sex = "女";
        }
        return sex;
    }
}
