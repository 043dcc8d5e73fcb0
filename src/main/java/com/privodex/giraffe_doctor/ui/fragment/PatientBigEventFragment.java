/*
 * Shows a patient's big-event diary entries as a paged list with pull-to-refresh and load-more,
 * and opens a detail screen when an entry is tapped. initView sets up the adapter and asks the
 * presenter for page 1. Refresh and load-more ask again, and the presenter answers through
 * updateView. pageIndex is the state these paths share: refresh resets it to 1, updateView
 * advances it only when a non-empty page arrives and more pages are reported, and load-more sends
 * whatever value it holds. Every request reads the patient and doctor ids from shared preferences
 * at the moment of the call.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.net.ServerAddress;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.BigEventDiaryListResBean;
import com.privodex.giraffe_doctor.ui.activity.UtilDiaryDetailActivity;
import com.privodex.giraffe_doctor.ui.contract.PatientBigEventContract;
import com.privodex.giraffe_doctor.ui.model.PatientBigEventModel;
import com.privodex.giraffe_doctor.ui.presenter.PatientBigEventPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.nathan.common.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class PatientBigEventFragment extends BaseFragment<PatientBigEventPresenter, PatientBigEventModel>
        implements PatientBigEventContract.View {


    @Bind(R.id.rv_diary)
    RecyclerView rvDiary;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the adapter's data list, so click positions index into what the
     * adapter shows. It stays null until the first non-empty response arrives.
     */
    private List<BigEventDiaryListResBean.RecordBean.ListBean> bigEventList;
    private DiaryListAdapter diaryListAdapter;
    /**
     * The next page to request, counting from 1; requests send it as a string, with a page size of
     * "10".
     */
    private int pageIndex = 1;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_patient_diary_list;
    }

    @Override
    protected void initView() {
        diaryListAdapter = new DiaryListAdapter();
        rvDiary.addItemDecoration(new SpacesItemDecoration(20));
        rvDiary.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        rvDiary.setAdapter(diaryListAdapter);
        // The first request asks for page 1, size 10, of type bigEvent; the result arrives later
        // in updateView.
        mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""), pageIndex + "", "10", "bigEvent");
    }

    @Override
    protected void setListener() {
        diaryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the entry's id goes to the detail screen, as the chooseDiaryId extra.
                BigEventDiaryListResBean.RecordBean.ListBean listBean = bigEventList.get(position);
                Intent intent = new Intent(getActivity(), UtilDiaryDetailActivity.class);
                intent.putExtra("chooseDiaryId", listBean.getId());
                startActivity(intent);
            }
        });
        //刷新加载监听
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout.a(true);
                // Back to page 1, so updateView treats the response as a first page and replaces
                // the list instead of appending to it.
                pageIndex = 1;
                mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                        (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""), pageIndex + "", "10", "bigEvent");
            }
        });
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No increment here, because updateView has already moved pageIndex past the last
                // loaded page. For example, after page 1 with more pages to come it holds 2, so
                // this requests page 2.
                mPresenter.getPatientDiary((String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "selectPatientId", ""),
                        (String) SharedPrefsUtil.getValue(getContext(), "doctor_sp", "doctorId", ""), pageIndex + "", "10", "bigEvent");
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showLoading(String str) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void updateView(BigEventDiaryListResBean bigEventDiaryListResBean) {
        refreshLayout.m();
        refreshLayout.n();
        BigEventDiaryListResBean.RecordBean record = bigEventDiaryListResBean.getRecord();
        List<BigEventDiaryListResBean.RecordBean.ListBean> list = bigEventDiaryListResBean.getRecord().getList();
        // Captured before any increment below, because a page-1 response moves pageIndex to 2 but
        // must still replace the shown list, not append to it.
        boolean firstPage = pageIndex == 1;

        // An empty or missing list changes nothing: the shown rows and pageIndex stay as they
        // were.
        if (list != null && list.size() > 0) {
            if (record.isLastPage()) {
                //是否是最后一页
                refreshLayout.a(false);
            } else {
                // pageIndex advances only in the else branch, when the server reports more pages
                // and a nonzero total; a last page or a zero total leaves it unchanged.
                if (record.getTotalRow() == 0) {
                    refreshLayout.a(false);
                    refreshLayout.b(false);
                } else {
                    pageIndex++;
                    refreshLayout.a(true);
                    refreshLayout.b(true);
                }
            }
            // The first page replaces the adapter's content; later pages are appended to it.
            if (firstPage) {
                diaryListAdapter.replaceData(list);
            } else {
                diaryListAdapter.addData(list);
            }
            // Re-read after every replace or append so that click positions follow the adapter's
            // current rows.
            bigEventList = diaryListAdapter.getData();
        }
    }


    /**
     * Builds each diary row from its entry, showing text, an image or both, depending on whether
     * the entry has an attachment and whether it has text.
     */
    public class DiaryListAdapter extends BaseQuickAdapter<BigEventDiaryListResBean.RecordBean.ListBean, BaseViewHolder> {

        public DiaryListAdapter() {
            super(R.layout.util_diary_item);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, BigEventDiaryListResBean.RecordBean.ListBean listBean) {

            BigEventDiaryListResBean.RecordBean.ListBean.AttrBean attr = listBean.getAttr();
            String content = listBean.getRecord();
            String date = listBean.getRecordDate();
            // Each branch sets the visibility of both the image and the text view because rows are
            // recycled, and a row last used for another case would otherwise keep its old
            // visibility. With no attachment, only the text is shown.
            if (attr == null) {
                baseViewHolder.getView(R.id.iv_diary_img).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.tv_diary_content).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_diary_content, content)
                        .setText(R.id.tv_diary_date, date);

            } else {
                // An attachment without text shows only the image, and the date is still set.
                if (TextUtils.isEmpty(content)) {
                    baseViewHolder.getView(R.id.iv_diary_img).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.tv_diary_content).setVisibility(View.GONE);
                    baseViewHolder.setText(R.id.tv_diary_date, date);
                    // The image address is ServerAddress's base URL followed by the attachment's
                    // file name. default_img shows while the image loads and if loading fails, and
                    // the result is cached on disk.
                    Glide.with(mContext).load(ServerAddress.getBaseUrl(4) + attr.getFileName()).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_img).error(R.drawable.default_img)
                            .into((ImageView) baseViewHolder.getView(R.id.iv_diary_img));
                } else {
                    // An attachment with text shows both views and loads the image the same way as
                    // above.
                    baseViewHolder.getView(R.id.iv_diary_img).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.tv_diary_content).setVisibility(View.VISIBLE);
                    baseViewHolder.setText(R.id.tv_diary_content, content)
                            .setText(R.id.tv_diary_date, date);
                    Glide.with(mContext).load(ServerAddress.getBaseUrl(4) + attr.getFileName()).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_img).error(R.drawable.default_img)
                            .into((ImageView) baseViewHolder.getView(R.id.iv_diary_img));
                }
            }

        }
    }
}
