/*
 * Shows a patient's sleep records as a vertical list grouped by calendar day. initView sets up the
 * RecyclerView and its adapter, then requests the records of the patient id stored in shared
 * preferences. updateView receives the presenter's result. It buckets the records by start day in
 * an insertion-ordered map, flags each day's first and last record, flattens the buckets and
 * replaces the adapter data. SleepAdapter.convert shows either a single start time or a start-end
 * range with a duration, depending on whether an end time is present. The day flags decide whether
 * a row shows the date header and which separator line it draws.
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
import com.privodex.giraffe_doctor.bean.AllSleepResBean;
import com.privodex.giraffe_doctor.ui.contract.UtilFeedSleepContract;
import com.privodex.giraffe_doctor.ui.model.UtilFeedSleepModel;
import com.privodex.giraffe_doctor.ui.presenter.UtilFeedSleepPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.base.BaseFragment;
import com.nathan.common.commonutils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UtilFeedSleepFragment extends BaseFragment<UtilFeedSleepPresenter, UtilFeedSleepModel> implements UtilFeedSleepContract.View {


    @Bind(R.id.rv_feed_sleep)
    RecyclerView rvFeedSleep;

    /**
     * Holds the last non-null response given to updateView, even when its sleep list is empty.
     */
    private AllSleepResBean resBean;
    private SleepAdapter sleepAdapter;
    /**
     * The flattened rows given to the adapter. They are cleared and rebuilt in map's day order on
     * every update that has records.
     */
    private List<AllSleepResBean.SleepListBean> feedListData = new ArrayList<>();

    /**
     * Maps a yyyy-MM-dd key, taken from each record's start date, to that day's records. Insertion
     * order keeps days in the order their first record arrives.
     */
    private Map<String, List<AllSleepResBean.SleepListBean>> map = new LinkedHashMap<>();


    @Override
    public void initPresenter() {
        // Connects the presenter to this view and to the model, so that results from
        // getSleepRecord return through updateView.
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
        sleepAdapter = new SleepAdapter();
        rvFeedSleep.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvFeedSleep.addItemDecoration(new SpacesItemDecoration(10));
        rvFeedSleep.setAdapter(sleepAdapter);

        // Reads the patient id stored under doctor_sp/selectPatientId, using an empty string when
        // none is stored.
        String patientId = (String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "selectPatientId", "");
        mPresenter.getSleepRecord(patientId);
    }

    @Override
    public void updateView(AllSleepResBean sleepResBean) {
        // A null response, or an empty list below, returns before the fields are cleared, leaving
        // the list on screen unchanged.
        if (sleepResBean == null) {
            return;
        }

        this.resBean = sleepResBean;

        List<AllSleepResBean.SleepListBean> sleepList = resBean.getSleepList();

        if (sleepList == null || sleepList.size() <= 0) {
            return;
        }

        //按照时间分割
        feedListData.clear();
        map.clear();

        for (int i = 0; i < sleepList.size(); i++) {
            AllSleepResBean.SleepListBean sleepListBean = sleepList.get(i);

            String recordDate = sleepListBean.getRecordDate();
            Date recordDateNew = TimeUtil.getDateByFormat(recordDate, "yyyy-MM-dd HH:mm:ss");

            // Only the start date is used for the key, so a sleep that ends after midnight stays
            // under the day it began.
            String recordTime = TimeUtil.getStringByFormat(recordDateNew, "yyyy-MM-dd");

            if (map.containsKey(recordTime)) {
                List<AllSleepResBean.SleepListBean> list = map.get(recordTime);
                list.add(sleepListBean);
            } else {
                List<AllSleepResBean.SleepListBean> list = new ArrayList<>();
                list.add(sleepListBean);
                map.put(recordTime, list);
            }
        }


        for (Map.Entry<String, List<AllSleepResBean.SleepListBean>> entry : map.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            List<AllSleepResBean.SleepListBean> list = entry.getValue();


            // Each bucket holds at least one record. A single-record day flags the same item as
            // both first and last.
            list.get(0).setFirst(true);
            list.get(list.size() - 1).setLast(true);

            feedListData.addAll(list);
        }

        // The adapter receives the rows in day order, with each day's records in their input
        // order.
        sleepAdapter.replaceData(feedListData);


    }

    @Override
    protected int getLayoutResource() {
        return R.layout.util_feed_sleep_fragment;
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

    public class SleepAdapter extends BaseQuickAdapter<AllSleepResBean.SleepListBean, BaseViewHolder> {

        public SleepAdapter() {
            super(R.layout.util_feed_sleep_item);
        }


        @Override
        protected void convert(BaseViewHolder helper, AllSleepResBean.SleepListBean item) {

            String startRecordDate = item.getRecordDate();

            String endRecordDate = item.getEndTime();

            // The start timestamp alone supplies the year-month and day headers, whatever the end
            // time is.
            Date startDateByFormat = TimeUtil.getDateByFormat(startRecordDate, "yyyy-MM-dd HH:mm:ss");

            helper.setText(R.id.tv_feed_date, TimeUtil.getStringByFormat(startDateByFormat, "yyyy年MM月"))
                    .setText(R.id.tv_feed_day, TimeUtil.getStringByFormat(startDateByFormat, "dd日"));

            // When endTime is null or empty, the duration view is hidden and only the start time
            // is shown.
            if (TextUtils.isEmpty(endRecordDate)) {
                helper.getView(R.id.tv_sleep_time).setVisibility(View.GONE);
                helper.setText(R.id.tv_feed_time, TimeUtil.getStringByFormat(startDateByFormat, "HH:mm"));
            } else {
                helper.getView(R.id.tv_sleep_time).setVisibility(View.VISIBLE);
                Date endDateByFormat = TimeUtil.getDateByFormat(endRecordDate, "yyyy-MM-dd HH:mm:ss");

                // Example: a start at 21:30 and an end at 23:00 show "21:30-23:00".
                helper.setText(R.id.tv_feed_time, TimeUtil.getStringByFormat(startDateByFormat, "HH:mm") + "-" + TimeUtil.getStringByFormat(endDateByFormat, "HH:mm"));

                // The duration is the end minus the start in milliseconds. For the 21:30 to 23:00
                // example, 5,400,000 is passed to getFriendTimeOffer.
                helper.setText(R.id.tv_sleep_time, TimeUtil.getFriendTimeOffer(endDateByFormat.getTime() - startDateByFormat.getTime()));

            }

            // The last row of a day shows view_last_line in place of view_normal_line, and the two
            // are always switched together.
            if (item.isLast()) {
                helper.getView(R.id.view_last_line).setVisibility(View.VISIBLE);
                helper.getView(R.id.view_normal_line).setVisibility(View.GONE);

            } else {
                helper.getView(R.id.view_last_line).setVisibility(View.GONE);
                helper.getView(R.id.view_normal_line).setVisibility(View.VISIBLE);
            }

            // Later rows of a day use INVISIBLE rather than GONE, which keeps the header's space
            // so the time columns stay aligned.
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
