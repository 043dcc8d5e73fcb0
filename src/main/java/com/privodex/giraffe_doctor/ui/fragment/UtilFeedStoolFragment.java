/*
 * Shows a patient's stool records as a vertical list grouped by calendar day. initView sets up the
 * RecyclerView and its adapter, then asks the presenter for the records of the patient id stored
 * in shared preferences. updateView receives the result. It buckets the records by day in an
 * insertion-ordered map, marks each day's first and last record, flattens the buckets into
 * feedListData and replaces the adapter data. StoolAdapter.convert parses each record's JSON for
 * the stool value and uses the day marks to control the date header and the separator line.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.AllStoolResBean;
import com.privodex.giraffe_doctor.bean.UtilStoolAddBean;
import com.privodex.giraffe_doctor.ui.contract.UtilFeedStoolContract;
import com.privodex.giraffe_doctor.ui.model.UtilFeedStoolModel;
import com.privodex.giraffe_doctor.ui.presenter.UtilFeedStoolPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.google.gson.Gson;
import com.nathan.common.base.BaseFragment;
import com.nathan.common.commonutils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UtilFeedStoolFragment extends BaseFragment<UtilFeedStoolPresenter, UtilFeedStoolModel> implements UtilFeedStoolContract.View {


    @Bind(R.id.rv_feed_stool)
    RecyclerView rvFeedStool;

    /**
     * Holds the last non-null response given to updateView, even when its list is empty.
     */
    private AllStoolResBean resBean;
    private StoolAdapter stoolAdapter;
    /**
     * The flattened rows given to the adapter, cleared and rebuilt in map's day order on each
     * update that has records.
     */
    private List<AllStoolResBean.SmellyListBean> feedListData = new ArrayList<>();

    /**
     * Maps a yyyy-MM-dd day key to that day's records, in the order each day first appears in the
     * response.
     */
    private Map<String, List<AllStoolResBean.SmellyListBean>> map = new LinkedHashMap<>();


    @Override
    public void initPresenter() {
        // Connects the presenter to this view and to the model, so that getSmellyRecord results
        // arrive in updateView.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        stoolAdapter = new StoolAdapter();
        rvFeedStool.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvFeedStool.addItemDecoration(new SpacesItemDecoration(10));
        rvFeedStool.setAdapter(stoolAdapter);

        // Reads the patient id stored under doctor_sp/selectPatientId, using an empty string when
        // none is stored.
        String patientId = (String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "selectPatientId", "");
        mPresenter.getSmellyRecord(patientId);
    }

    @Override
    public void updateView(AllStoolResBean stoolResBean) {
        // A null response, or an empty list below, returns before anything is cleared, so the
        // previous rows stay visible.
        if (stoolResBean == null) {
            return;
        }

        this.resBean = stoolResBean;

        List<AllStoolResBean.SmellyListBean> smellyList = resBean.getSmellyList();

        if (smellyList == null || smellyList.size() <= 0) {
            return;
        }

        // Both collections are cleared together so no rows or day buckets carry over from an
        // earlier response.
        feedListData.clear();
        map.clear();

        for (int i = 0; i < smellyList.size(); i++) {
            AllStoolResBean.SmellyListBean smellyListBean = smellyList.get(i);

            String recordDate = smellyListBean.getRecordDate();
            Date recordDateNew = TimeUtil.getDateByFormat(recordDate, "yyyy-MM-dd HH:mm:ss");

            // Dropping the time of day makes all of one calendar day's records share a key. For
            // example, entries at 07:10 and 19:40 on the same day land in one bucket.
            String recordTime = TimeUtil.getStringByFormat(recordDateNew, "yyyy-MM-dd");

            if (map.containsKey(recordTime)) {
                List<AllStoolResBean.SmellyListBean> list = map.get(recordTime);
                list.add(smellyListBean);
            } else {
                List<AllStoolResBean.SmellyListBean> list = new ArrayList<>();
                list.add(smellyListBean);
                map.put(recordTime, list);
            }
        }


        for (Map.Entry<String, List<AllStoolResBean.SmellyListBean>> entry : map.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            List<AllStoolResBean.SmellyListBean> list = entry.getValue();


            // Every bucket has at least one record. A day with one record flags that single item
            // as both first and last.
            list.get(0).setFirst(true);
            list.get(list.size() - 1).setLast(true);

            feedListData.addAll(list);
        }

        // The adapter receives the rows grouped by day, with each day's records in their input
        // order.
        stoolAdapter.replaceData(feedListData);


    }

    @Override
    protected int getLayoutResource() {
        return R.layout.util_feed_stool_fragment;
    }


    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


    public class StoolAdapter extends BaseQuickAdapter<AllStoolResBean.SmellyListBean, BaseViewHolder> {

        public StoolAdapter() {
            super(R.layout.util_feed_stool_item);
        }


        @Override
        protected void convert(BaseViewHolder helper, AllStoolResBean.SmellyListBean item) {
            String record = item.getRecord();

            String recordDate = item.getRecordDate();

            // The record field is a JSON string. Gson maps it to UtilStoolAddBean, whose stool
            // value fills tv_feed_value.
            UtilStoolAddBean stoolAddBean = new Gson().fromJson(record, UtilStoolAddBean.class);

            helper.setText(R.id.tv_feed_value, stoolAddBean.getStoolValue());

            Date dateByFormat = TimeUtil.getDateByFormat(recordDate, "yyyy-MM-dd HH:mm:ss");

            // One parsed timestamp fills three views: year and month, day of month, and
            // hour:minute.
            helper.setText(R.id.tv_feed_date, TimeUtil.getStringByFormat(dateByFormat, "yyyy年MM月"))
                    .setText(R.id.tv_feed_day, TimeUtil.getStringByFormat(dateByFormat, "dd日"))
                    .setText(R.id.tv_feed_time, TimeUtil.getStringByFormat(dateByFormat, "HH:mm"));

            // The last row of a day swaps view_normal_line for view_last_line. Exactly one of the
            // two is visible on any row.
            if (item.isLast()) {
                helper.getView(R.id.view_last_line).setVisibility(View.VISIBLE);
                helper.getView(R.id.view_normal_line).setVisibility(View.GONE);

            } else {
                helper.getView(R.id.view_last_line).setVisibility(View.GONE);
                helper.getView(R.id.view_normal_line).setVisibility(View.VISIBLE);
            }

            // Later rows of a day use INVISIBLE rather than GONE, so the header's space is kept
            // and the rows stay aligned.
            if (item.isFirst()) {
                helper.getView(R.id.tv_feed_date).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_feed_day).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_feed_date).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_feed_day).setVisibility(View.INVISIBLE);
            }


        }
    }

}
