/*
 * Shows a patient's asthma test results as a paged list with pull-to-refresh and load-more, and
 * opens the question detail screen for a tapped row. initView and the two refresh listeners send
 * requests through the presenter with type "asthmaTest", a page size of "10" and the ids stored
 * under "doctor_sp". updateView takes each returned page record. pageIndex decides which page is
 * requested next and whether a reply replaces or extends the rows, and listBeans mirrors the
 * adapter's data for click handling.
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
import com.privodex.giraffe_doctor.bean.AsthmaTestListResBean;
import com.privodex.giraffe_doctor.ui.activity.AsthmaQuestionDetailActivity;
import com.privodex.giraffe_doctor.ui.contract.PatientAsthmaTestContract;
import com.privodex.giraffe_doctor.ui.model.PatientAsthmaTestModel;
import com.privodex.giraffe_doctor.ui.presenter.PatientAsthmaTestPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.base.BaseFragment;
import com.nathan.common.commonutils.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 哮喘测试
 */
public class PatientAsthmaTestFragment extends BaseFragment<PatientAsthmaTestPresenter, PatientAsthmaTestModel> implements PatientAsthmaTestContract.View {


    @Bind(R.id.rv_asthma_test)
    RecyclerView rvAsthmaTest;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AsthmaTestAdapter asthmaTestAdapter;
    /**
     * Page number for the next request, starting at 1.
     */
    private int pageIndex = 1;
    /**
     * Null until the first non-empty page; afterwards it is the adapter's data list that the click
     * handler reads.
     */
    private List<AsthmaTestListResBean.RecordBean.ListBean> listBeans;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_patient_asthma_test;
    }

    @Override
    protected void initView() {

        rvAsthmaTest.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAsthmaTest.addItemDecoration(new SpacesItemDecoration(30));
        asthmaTestAdapter = new AsthmaTestAdapter();
        rvAsthmaTest.setAdapter(asthmaTestAdapter);
        // Initial request for page "1" with a page size of "10".
        mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""),
                pageIndex + "", "10", "asthmaTest");

    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.e(true);
                // Reset so the reply counts as the first page and replaces the rows.
                pageIndex = 1;
                mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                        (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""),
                        pageIndex + "", "10", "asthmaTest");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Sends pageIndex as updateView left it; after the last page it was not advanced.
                mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                        (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""),
                        pageIndex + "", "10", "asthmaTest");
            }
        });
        asthmaTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listBeans, which matches the adapter's rows after any non-empty
                // page.
                AsthmaTestListResBean.RecordBean.ListBean listBean = listBeans.get(position);
                Intent intent = new Intent(getActivity(), AsthmaQuestionDetailActivity.class);
                // Only the row's patientQuestionId is passed, under the key "asthmaId".
                intent.putExtra("asthmaId", listBean.getPatientQuestionId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {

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
    public void updateView(AsthmaTestListResBean.RecordBean recordBean) {
        refreshLayout.n();
        refreshLayout.m();
        // A null record returns after the refresh layout calls, leaving pageIndex and the rows as
        // they were.
        if (recordBean == null) return;
        // Taken before pageIndex may be advanced below, so it describes the page just received.
        boolean firstPage = pageIndex == 1;

        if (recordBean.isLastPage()) { // 如果是最后一页
            refreshLayout.a(false);
        } else {
            // Not the last page, yet there are no rows in total: pageIndex stays the same.
            if (recordBean.getTotalRow() == 0) {
                refreshLayout.a(false);
                refreshLayout.b(false);
            } else {
                // Example: page 1 arrives, is not the last and has rows, so pageIndex becomes 2
                // and load-more then asks for "2".
                pageIndex += 1; // 页码加1
                refreshLayout.a(true);
                refreshLayout.b(true);
            }
        }
        List<AsthmaTestListResBean.RecordBean.ListBean> list = recordBean.getList();
        // A null or empty list keeps the current rows. Otherwise the first page replaces them and
        // later pages are appended.
        if (list != null && list.size() > 0) {
            if (firstPage) {
                asthmaTestAdapter.replaceData(list);
            } else {
                asthmaTestAdapter.addData(list);
            }
            // Re-read so that listBeans stays the adapter's current data after a replace or an
            // append.
            listBeans = asthmaTestAdapter.getData();
        }
    }

    /**
     * Binds each test record to one asthma_test_list_item row.
     */
    class AsthmaTestAdapter extends BaseQuickAdapter<AsthmaTestListResBean.RecordBean.ListBean, BaseViewHolder> {


        public AsthmaTestAdapter() {
            super(R.layout.asthma_test_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, AsthmaTestListResBean.RecordBean.ListBean item) {

            // Name and res go straight into the title and type views, with no fallback text when
            // they are empty.
            helper.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_type, item.getRes());
            // createDate is parsed as yyyy-MM-dd HH:mm:ss and shown as yyyy-MM-dd.
            helper.setText(R.id.tv_date, TimeUtil.getStringByFormat(
                    TimeUtil.getDateByFormat(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));

        }
    }


}
