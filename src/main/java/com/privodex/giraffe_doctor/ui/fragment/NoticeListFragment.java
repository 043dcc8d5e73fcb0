/*
 * Shows one type of notice as a list and opens a detail screen when a notice is tapped. The type
 * id and its notices arrive through the constructor or through updateView. initView builds the
 * adapter over that list, attaches it, and calls the presenter's readNotice with the stored doctor
 * id, "1" and the type id. setListener uses the adapter built in initView, so initView has to run
 * first.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.adapter.NoticeItemAdapter;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.NoticeResBean;
import com.privodex.giraffe_doctor.ui.activity.ConsultationDetailActivity;
import com.privodex.giraffe_doctor.ui.activity.FVisitAnswerActivity;
import com.privodex.giraffe_doctor.ui.activity.ReferralDetailActivity;
import com.privodex.giraffe_doctor.ui.contract.NoticeListContract;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.privodex.giraffe_doctor.ui.model.NoticeListModel;
import com.privodex.giraffe_doctor.ui.presenter.NoticeListPresenter;
import com.nathan.common.base.BaseFragment;
import com.nathan.common.commonutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is silenced because the only constructor takes arguments, whereas fragments are
 * checked for having a no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class NoticeListFragment extends BaseFragment<NoticeListPresenter, NoticeListModel> implements NoticeListContract.View {
    @Bind(R.id.rv_notice)
    RecyclerView rvNotice;
    /**
     * The click handler reads notices from this list by row position, so it must hold the same
     * items in the same order as the adapter. A null list is replaced with an empty one in
     * initView.
     */
    private List<NoticeResBean.NoticeInfo.NoticeListInfo> noticeListInfos;
    private NoticeItemAdapter noticeItemAdapter;
    /**
     * Used only by the readNotice call in initView, so a later updateView changes it without
     * making another request.
     */
    private String noticeTypeId;


    public NoticeListFragment(String noticeTypeId, List<NoticeResBean.NoticeInfo.NoticeListInfo> noticeListInfos) {
        super();
        this.noticeListInfos = noticeListInfos;
        this.noticeTypeId = noticeTypeId;
    }

    /**
     * The adapter is created in initView; a page not built yet takes the list when it is built.
     */
    public void updateView(String noticeTypeId, List<NoticeResBean.NoticeInfo.NoticeListInfo> noticeListInfos) {
        this.noticeListInfos = noticeListInfos;
        this.noticeTypeId = noticeTypeId;
        if (noticeItemAdapter != null)
            noticeItemAdapter.replaceData(this.noticeListInfos);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initView() {
        // The adapter is never built on null, so a fragment constructed with a null list starts
        // out empty.
        if (noticeListInfos == null)
            noticeListInfos = new ArrayList<>();
        noticeItemAdapter = new NoticeItemAdapter(noticeListInfos);
        rvNotice.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNotice.setAdapter(noticeItemAdapter);
        mPresenter.readNotice((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""), "1", noticeTypeId);
        noticeItemAdapter.replaceData(noticeListInfos);

    }

    @Override
    protected void setListener() {
        noticeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeResBean.NoticeInfo.NoticeListInfo listInfo = noticeListInfos.get(position);
                String isUrl = listInfo.getIsUrl();
                String url  =  listInfo.getUrl();
                String relateId = listInfo.getRelateId();
                LogUtils.logd("click+click");
                // Only notices whose isUrl is "1" navigate; for any other notice a tap only logs.
                // The url field then holds a number that chooses the screen, and relateId is
                // passed to that screen under a key specific to it.
                if ("1".equals(isUrl)){
                    // Example: url "4" parses to 4 and opens FVisitAnswerActivity with relateId as
                    // "selectFVisitId". A value with no case, such as 3, does nothing.
                    switch (Integer.parseInt(url)){
                        case 1:
                            Intent dIntent = new Intent(getActivity(), MainActivity.class);
                            // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the
                            // task, the activities above it are closed instead of a second
                            // MainActivity being stacked on top.
                            dIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(dIntent);
                            break;
                        case 2:
                            Intent rIntent = new Intent(getActivity(), ReferralDetailActivity.class);
                            // Both "isFrom" extras are set to false here, and relateId is sent as
                            // "apptId".
                            rIntent.putExtra("isFromMedicalRecord", false);
                            rIntent.putExtra("isFromConsultation", false);
                            rIntent.putExtra("apptId", relateId);
                            startActivity(rIntent);
                            break;
                        case 4:
                            Intent fIntent = new Intent(getActivity(), FVisitAnswerActivity.class);
                            fIntent.putExtra("selectFVisitId", relateId);
                            startActivity(fIntent);
                            break;
                        case 5:
                            Intent bIntent = new Intent(getActivity(), ConsultationDetailActivity.class);
                            bIntent.putExtra("selectConsultationId", relateId);
                            bIntent.putExtra("isMeAccept", true);
                            startActivity(bIntent);
                            break;
                    }
                }


            }
        });
    }

    /**
     * The error, loading and plain-click callbacks in this class are all empty. Taps on notices
     * are handled by the adapter's item listener instead.
     */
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
    public void onClick(View v) {

    }
}
