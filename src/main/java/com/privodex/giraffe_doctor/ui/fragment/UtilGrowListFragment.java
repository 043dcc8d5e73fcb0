/*
 * Shows a child's growth records as a vertical list, one row per record. The records arrive
 * through the constructor and later through UpdateGrowList. initView builds the adapter and
 * RecyclerView and loads the first list, so UpdateGrowList only works after initView has run. Each
 * row parses the record JSON for height, weight and head size, and computes the child's age in
 * days from the birthday held in shared preferences.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.UtilGrowAddBean;
import com.privodex.giraffe_doctor.bean.UtilGrowListResBean;
import android.support.v7.widget.DividerItemDecoration;
import com.nathan.common.base.BaseFragment;
import com.nathan.common.commonutils.TimeUtil;

import java.util.List;

public class UtilGrowListFragment extends BaseFragment {
    @Bind(R.id.rv_grows)
    RecyclerView rvGrows;
    private GrowListAdapter listAdapter;
    private List<UtilGrowListResBean.GrowBean> growBeans;

    @SuppressLint("ValidFragment")
    public UtilGrowListFragment(List<UtilGrowListResBean.GrowBean> growBeans) {
        this.growBeans = growBeans;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        listAdapter = new GrowListAdapter();
        rvGrows.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Orientation 1 is vertical, matching the linear layout manager, so dividers fall between
        // rows.
        rvGrows.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        rvGrows.setAdapter(listAdapter);
        listAdapter.replaceData(growBeans);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 更新数据
     *
     * @param growBeans
     */
    public void UpdateGrowList(List<UtilGrowListResBean.GrowBean> growBeans) {
        this.growBeans = growBeans;
        // listAdapter is created in initView; calling this earlier fails on a null adapter.
        listAdapter.replaceData(growBeans);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.util_grow_list_fragment;
    }

    /**
     * 成长记录list适配器
     */
    public class GrowListAdapter extends BaseQuickAdapter<UtilGrowListResBean.GrowBean, BaseViewHolder> {

        public GrowListAdapter() {
            super(R.layout.util_grow_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, UtilGrowListResBean.GrowBean item) {
            String record = item.getRecord();
            //成长记录内同数据转换成实体
            UtilGrowAddBean recordBean = new Gson().fromJson(record, UtilGrowAddBean.class);
            // getString resolves through the enclosing fragment, and each unit string is a format
            // pattern filled with the raw value from the record. The date cell keeps only the text
            // before the first space, so a yyyy-MM-dd HH:mm:ss value shows as its yyyy-MM-dd part.
            helper.setText(R.id.tv_height, String.format(getString(R.string.child_height_unit), recordBean.getHeight()))
                    .setText(R.id.tv_weight, String.format(getString(R.string.child_weight_unit), recordBean.getWeight()))
                    .setText(R.id.tv_head_size, String.format(getString(R.string.child_head_size_unit), recordBean.getHeadSize()))
                    .setText(R.id.tv_date, item.getRecordDate().split(" ")[0]);

            //获取成长记录时间与生日差，显示成长记录时宝宝距出生天数
            int offectDayAll = TimeUtil.getOffectDay(TimeUtil.getDateByFormat(item.getRecordDate(), "yyyy-MM-dd HH:mm:ss").getTime(), TimeUtil.getDateByFormat((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "selectPatientBirthday", ""), "yyyy-MM-dd").getTime());
            // The birthday is read through mContext, the adapter's context, and parsed as
            // yyyy-MM-dd while the record date carries a time. The whole-day count fills the
            // child_days format.
            helper.setText(R.id.tv_day, String.format(getString(R.string.child_days), offectDayAll));
        }
    }
}
