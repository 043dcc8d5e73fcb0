/*
 * Lists a patient's asthma-control entries page by page, with pull-to-refresh and load-more, and
 * opens the detail screen for a tapped entry. initView and both refresh callbacks call
 * getPatientDiary with the selected patient id and the doctor id from "doctor_sp", the page number
 * in pageIndex, a page size of "10" and the type "asthmaControl". updateView receives each page
 * and decides two things: whether pageIndex advances, and whether the rows are replaced or
 * appended. setListener uses the adapter built in initView, so initView must run first.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.AsthmaControlListResBean;
import com.privodex.giraffe_doctor.ui.activity.AsthmaQuestionDetailActivity;
import com.privodex.giraffe_doctor.ui.contract.PatientAsthmaControlContract;
import com.privodex.giraffe_doctor.ui.model.PatientAsthmaControlModel;
import com.privodex.giraffe_doctor.ui.presenter.PatientAsthmaControlPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.nathan.common.base.BaseFragment;
import com.nathan.common.commonutils.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class PatientAsthmaControlFragment extends BaseFragment<PatientAsthmaControlPresenter, PatientAsthmaControlModel> implements PatientAsthmaControlContract.View {
    @Bind(R.id.rv_asthma_control)
    RecyclerView rvAsthmaControl;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AsthmaControlAdapter asthmaControlAdapter;

    /**
     * Mirrors the adapter's data and is set at the end of updateView. It stays null until the
     * first non-empty page arrives.
     */
    private List<AsthmaControlListResBean.RecordBean.ListBean> listBeans;
    /**
     * The next page to request. It starts at 1 and refresh resets it to 1. It goes up by one only
     * when updateView gets a non-empty page that is not the last one and whose total row count is
     * non-zero.
     */
    private int pageIndex = 1;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_patient_asthma_control;
    }

    @Override
    protected void initView() {
        rvAsthmaControl.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAsthmaControl.addItemDecoration(new SpacesItemDecoration(30));
        asthmaControlAdapter = new AsthmaControlAdapter();
        rvAsthmaControl.setAdapter(asthmaControlAdapter);

        mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""), pageIndex + "", "10", "asthmaControl");

    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes updateView treat the reply as the first page, so it
                // replaces the rows instead of appending them.
                pageIndex = 1;
                mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                        (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""), pageIndex + "", "10", "asthmaControl");
            }
        });

        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // pageIndex is not changed here; updateView already advanced it after the previous
                // page, if it advanced at all.
                mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                        (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""), pageIndex + "", "10", "asthmaControl");
            }
        });

        asthmaControlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // listBeans holds the adapter's data, so positions match the rows shown.
                AsthmaControlListResBean.RecordBean.ListBean bean = listBeans.get(position);
                Intent aIntent = new Intent(getActivity(), AsthmaQuestionDetailActivity.class);
                aIntent.putExtra("asthmaId",bean.getPatientQuestionId());
                startActivity(aIntent);


            }
        });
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

    @Override
    public void onClick(View v) {

    }

    /**
     * 更新UI
     *
     * @param recordBean
     */
    @Override
    public void updateView(AsthmaControlListResBean.RecordBean recordBean) {
        // end the pending refresh or load-more
        refreshLayout.m();
        refreshLayout.n();
        // The two calls above come before these checks so that they run for every reply, even a
        // null or empty one. Such a reply returns here and leaves the rows already shown in place.
        if (recordBean == null) return;
        List<AsthmaControlListResBean.RecordBean.ListBean> listBeans = recordBean.getList();
        if (listBeans == null || listBeans.size() <= 0) {
            return;
        }
        // This is captured before pageIndex may change below, because after the increment page 1
        // would look like a later page. Trace: with pageIndex 1, not the last page and a non-zero
        // total, pageIndex becomes 2 while firstPage stays true, so the rows are replaced. The
        // next load-more then asks for "2", and its rows are appended.
        boolean firstPage = pageIndex == 1;
        // On the last page, or when the total is zero, pageIndex stays where it is, so a further
        // load-more would ask for the same page again.
        if (recordBean.isLastPage()) {
            refreshLayout.a(false);
        } else {
            if (recordBean.getTotalRow() == 0) {
                refreshLayout.a(false);
                refreshLayout.b(false);
            } else {
                pageIndex++;
                refreshLayout.a(true);
                refreshLayout.b(true);
            }
        }
        // The first page replaces what the adapter showed before; later pages are appended.
        if (firstPage) {
            asthmaControlAdapter.replaceData(listBeans);
        } else {
            asthmaControlAdapter.addData(listBeans);
        }
        // The local listBeans above shadows this field, so the field is set only here, from the
        // adapter's data.
        this.listBeans = asthmaControlAdapter.getData();
    }


    class AsthmaControlAdapter extends BaseQuickAdapter<AsthmaControlListResBean.RecordBean.ListBean, BaseViewHolder> {

        public AsthmaControlAdapter() {
            super(R.layout.asthma_control_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, AsthmaControlListResBean.RecordBean.ListBean item) {
            // Each row shows the entry's name and its test value. The create date is read with the
            // "yyyy-MM-dd HH:mm:ss" pattern and shown with only year, month and day.
            helper.setText(R.id.tv_title, item.getName()).setText(R.id.tv_type, item.getTest());
            helper.setText(R.id.tv_date, TimeUtil.getStringByFormat(TimeUtil.getDateByFormat(item.getCreateDate(),"yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));

        }
    }
}
