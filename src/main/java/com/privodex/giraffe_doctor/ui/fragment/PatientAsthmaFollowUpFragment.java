/*
 * Lists a patient's asthma follow-up records page by page and opens a detail screen for a tapped
 * row. initView and both refresh listeners request "10" rows of type "asthmaBucket" for the
 * patient and doctor ids stored under "doctor_sp", and updateView takes each returned page record.
 * pageIndex and listBeans are shared across these paths: updateView advances pageIndex and
 * re-reads listBeans from the adapter's data, and the item click handler reads a row from
 * listBeans by position.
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
import com.privodex.giraffe_doctor.bean.AsthmaFollowUplListResBean;
import com.privodex.giraffe_doctor.ui.activity.AsthmaFollowUpDetailActivity;
import com.privodex.giraffe_doctor.ui.contract.PatientAsthmaFollowUpContract;
import com.privodex.giraffe_doctor.ui.model.PatientAsthmaFollowUpModel;
import com.privodex.giraffe_doctor.ui.presenter.PatientAsthmaFollowUpPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.base.BaseFragment;
import com.nathan.common.commonutils.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PatientAsthmaFollowUpFragment extends BaseFragment<PatientAsthmaFollowUpPresenter, PatientAsthmaFollowUpModel> implements PatientAsthmaFollowUpContract.View {


    @Bind(R.id.rv_asthma_control)
    RecyclerView rvAsthmaControl;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AsthmaFollowUpAdapter asthmaFollowUpAdapter;
    /**
     * Next page to request, starting at 1; updateView advances it only after a non-empty page that
     * is not the last.
     */
    private int pageIndex = 1;
    /**
     * Null until updateView receives a non-empty page; from then on it is the adapter's own data,
     * so click positions match the shown rows.
     */
    private List<AsthmaFollowUplListResBean.RecordBean.ListBean> listBeans;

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
        asthmaFollowUpAdapter = new AsthmaFollowUpAdapter();
        rvAsthmaControl.setAdapter(asthmaFollowUpAdapter);
        // First request: pageIndex is 1, so it asks for page "1" with a page size of "10".
        mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""),
                pageIndex + "", "10", "asthmaBucket");
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset so the reply is treated as page 1 and replaces the rows.
                pageIndex = 1;
                mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                        (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""),
                        pageIndex + "", "10", "asthmaBucket");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses pageIndex as the last updateView call left it.
                mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                        (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""),
                        pageIndex + "", "10", "asthmaBucket");
            }
        });
        asthmaFollowUpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter position, read against listBeans, which holds the
                // adapter's data.
                AsthmaFollowUplListResBean.RecordBean.ListBean listBean = listBeans.get(position);
                Intent intent = new Intent(getActivity(),AsthmaFollowUpDetailActivity.class);
                // The detail screen gets the row's res and createDate under the keys "answerRes"
                // and "answerCreateDate".
                intent.putExtra("answerRes", listBean.getRes());
                intent.putExtra("answerCreateDate", listBean.getCreateDate());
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
    public void updateView(AsthmaFollowUplListResBean.RecordBean recordBean) {
        refreshLayout.m();
        refreshLayout.n();
        // A null record returns here, after the refresh layout calls above have run.
        if (recordBean == null) return;
        List<AsthmaFollowUplListResBean.RecordBean.ListBean> list = recordBean.getList();
        // A null or empty list leaves pageIndex, the refresh layout flags and the rows unchanged.
        if (list != null && list.size() > 0) {
            // Read before pageIndex can be advanced below, so it refers to the page just received.
            boolean firstPage = pageIndex == 1;

            if (recordBean.isLastPage()) {
                refreshLayout.a(false);
            } else {
                if (recordBean.getTotalRow() == 0) {
                    refreshLayout.a(false);
                    refreshLayout.b(false);
                } else {
                    // Example: page 2 arrives, is not the last and has rows, so pageIndex becomes
                    // 3 and the next load-more requests "3".
                    pageIndex += 1; // 页码加1
                    refreshLayout.a(true);
                    refreshLayout.b(true);
                }
            }
            // Page one replaces the shown rows; later pages are appended to them.
            if (firstPage) {
                asthmaFollowUpAdapter.replaceData(list);
            } else {
                asthmaFollowUpAdapter.addData(list);
            }
            // Re-read after either branch so the click handler indexes the same list the adapter
            // shows.
            listBeans = asthmaFollowUpAdapter.getData();
        }
    }

    class AsthmaFollowUpAdapter extends BaseQuickAdapter<AsthmaFollowUplListResBean.RecordBean.ListBean, BaseViewHolder> {


        public AsthmaFollowUpAdapter() {
            super(R.layout.asthma_followup_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, AsthmaFollowUplListResBean.RecordBean.ListBean item) {

            // Every row shows the same fixed title; only the date differs from item to item.
            helper.setText(R.id.tv_title, "哮喘随访(A)");
            // createDate is parsed as yyyy-MM-dd HH:mm:ss and shown as yyyy-MM-dd.
            helper.setText(R.id.tv_date, TimeUtil.getStringByFormat(
                    TimeUtil.getDateByFormat(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));

        }
    }

}
