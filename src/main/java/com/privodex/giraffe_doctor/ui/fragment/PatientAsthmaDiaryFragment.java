/*
 * Shows one patient's asthma diary as a paged list that can be pulled to refresh and scrolled to
 * load more. initView and both refresh listeners ask the presenter for a page of "10" rows of type
 * "asthmaDiary", reading the selected patient id and doctor id from the "doctor_sp" preferences.
 * updateView takes each returned page record. pageIndex is the state these paths share: a refresh
 * resets it to 1, updateView advances it after a page that is not the last, and the next load-more
 * sends the new value. listBeans holds the rows handed to the adapter.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.AsthmaDiaryListResBean;
import com.privodex.giraffe_doctor.ui.contract.PatientAsThmaDiaryContract;
import com.privodex.giraffe_doctor.ui.model.PatientAsThmaDiaryModel;
import com.privodex.giraffe_doctor.ui.presenter.PatientAsThmaDiaryPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.base.BaseFragment;
import com.nathan.common.commonutils.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PatientAsthmaDiaryFragment extends BaseFragment<PatientAsThmaDiaryPresenter, PatientAsThmaDiaryModel>
        implements PatientAsThmaDiaryContract.View {


    /**
     * Filled in by the generated view binder before initView uses it, and set back to null on
     * unbind.
     */
    @Bind(R.id.rv_asthma_diary)
    RecyclerView rvAsthmaDiary;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AsthmaDiaryAdapter asthmaDiaryAdapter;
    /**
     * Rows held for the adapter: a non-empty first page replaces it with a new list, later pages
     * are appended, and zero total pages swap in an empty list.
     */
    private List<AsthmaDiaryListResBean.RecordBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Page number sent with the next request, starting at 1. Example: after page 1 arrives with
     * rows and is not the last one, it becomes 2, so the next load-more sends "2".
     */
    private int pageIndex = 1;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_patient_asthma_diary;
    }

    @Override
    protected void initView() {
        // The adapter has to be created here, before setAdapter and before any updateView call
        // uses it.
        asthmaDiaryAdapter = new AsthmaDiaryAdapter();

        rvAsthmaDiary.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAsthmaDiary.addItemDecoration(new SpacesItemDecoration(30));
        rvAsthmaDiary.setAdapter(asthmaDiaryAdapter);
        // pageIndex is still 1 here, so this first request asks for page "1" with a page size of
        // "10".
        mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""), pageIndex + "",
                "10", "asthmaDiary");


    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.e(true);
                // Reset before sending so that updateView sees page 1 and replaces the rows
                // instead of appending to them.
                pageIndex = 1;
                mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                        (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""), pageIndex + "",
                        "10", "asthmaDiary");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No increment here: pageIndex was already advanced by updateView after the
                // previous page.
                mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                        (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""), pageIndex + "",
                        "10", "asthmaDiary");
            }
        });
    }

    @Override
    public void updateView(AsthmaDiaryListResBean.RecordBean recordBean) {

        refreshLayout.n();
        refreshLayout.m();
        // Page 1 is requested only on the first load or after a refresh reset.
        boolean firstPage = pageIndex == 1;
        // When there are no pages, the held rows are cleared and the adapter gets an empty list,
        // and the method then continues into the branches below.
        if (recordBean != null && recordBean.getTotalPage() == 0) {
            refreshLayout.a(false);
            listBeans = new ArrayList<>();
            asthmaDiaryAdapter.replaceData(listBeans);
        }
        // A null record stops here, after the refresh layout calls above have already run.
        if (recordBean == null) return;

        if (recordBean.isLastPage()) { // 如果是最后一页
            refreshLayout.a(false);
        } else {
            if (recordBean.getTotalRow() == 0) {
                refreshLayout.a(false);
                refreshLayout.b(false);
            } else {
                // Example: page 1 arrives, is not the last and has rows, so pageIndex becomes 2
                // and the next load-more requests "2"; on the last page or with zero total rows
                // the number stays.
                pageIndex += 1; // 页码加1
                refreshLayout.a(true);
                refreshLayout.b(true);
            }
        }
        List<AsthmaDiaryListResBean.RecordBean.ListBean> list = recordBean.getList();
        // A null or empty list leaves the current rows on screen. A non-empty first page replaces
        // them, and a later page is appended to them.
        if (list != null && list.size() > 0) {
            // firstPage was read before pageIndex was advanced, so it still describes the page
            // just received.
            if (firstPage) listBeans = new ArrayList<>();
            listBeans.addAll(list);
            asthmaDiaryAdapter.replaceData(listBeans);
        }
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
     * Binds each diary record to one asthma_diary_list_item row.
     */
    class AsthmaDiaryAdapter extends BaseQuickAdapter<AsthmaDiaryListResBean.RecordBean.ListBean, BaseViewHolder> {


        public AsthmaDiaryAdapter() {
            super(R.layout.asthma_diary_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, AsthmaDiaryListResBean.RecordBean.ListBean item) {

            // TextUtils.isEmpty is true for both null and "", so either one shows "无"; the same
            // rule holds for the four fields below.
            if (TextUtils.isEmpty(item.getMorningPEF())) {
                helper.setText(R.id.tv_early, "无");
            } else {
                helper.setText(R.id.tv_early, item.getMorningPEF());
            }

            if (TextUtils.isEmpty(item.getEveningPEF())) {
                helper.setText(R.id.tv_late, "无");
            } else {
                helper.setText(R.id.tv_late, item.getEveningPEF());
            }

            if (TextUtils.isEmpty(item.getSymptom())) {
                helper.setText(R.id.tv_symptom, "无");
            } else {
                helper.setText(R.id.tv_symptom, item.getSymptom());
            }

            if (TextUtils.isEmpty(item.getMedicine())) {
                helper.setText(R.id.tv_medicine, "无");
            } else {
                helper.setText(R.id.tv_medicine, item.getMedicine());
            }

            if (TextUtils.isEmpty(item.getRemark())) {
                helper.setText(R.id.tv_note, "无");
            } else {
                helper.setText(R.id.tv_note, item.getRemark());
            }

            // createDate is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown with only its
            // yyyy-MM-dd part.
            helper.setText(R.id.tv_date, TimeUtil.getStringByFormat(
                    TimeUtil.getDateByFormat(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));


        }
    }

}
