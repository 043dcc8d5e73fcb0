/*
 * Shows a patient's milk-feeding records as a vertical list grouped by calendar day. initView sets
 * up the RecyclerView and its adapter, then asks the presenter for the records of the patient id
 * stored in shared preferences. The presenter's answer arrives in updateView. It buckets the
 * records by day in an insertion-ordered map, marks the first and last record of each day,
 * flattens the buckets into one list and hands it to the adapter. MilkAdapter.convert parses each
 * record's JSON payload and uses those marks to show the date header only on a day's first row and
 * the closing line only on its last row.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.AllMilkResBean;
import com.privodex.giraffe_doctor.bean.UtilFeedAddBean;
import com.privodex.giraffe_doctor.ui.contract.UtilFeedMilkContract;
import com.privodex.giraffe_doctor.ui.model.UtilFeedMilkModel;
import com.privodex.giraffe_doctor.ui.presenter.UtilFeedMilkPresenter;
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

public class UtilFeedMilkFragment extends BaseFragment<UtilFeedMilkPresenter, UtilFeedMilkModel> implements UtilFeedMilkContract.View {


    @Bind(R.id.rv_feed_milk)
    RecyclerView rvFeedMilk;

    /**
     * Holds the last non-null response given to updateView, even when that response turns out to
     * have no records.
     */
    private AllMilkResBean resBean;
    private MilkAdapter milkAdapter;
    /**
     * The flattened rows given to the adapter. They are cleared and refilled on each update that
     * has records, so the rows follow the day order of map.
     */
    private List<AllMilkResBean.FeedListBean> feedListData = new ArrayList<>();

    /**
     * Maps a yyyy-MM-dd day key to that day's records. LinkedHashMap keeps the days in the order
     * in which each day's first record arrives, and that order becomes the display order.
     */
    private Map<String, List<AllMilkResBean.FeedListBean>> map = new LinkedHashMap<>();


    @Override
    public void initPresenter() {
        // Connects the presenter to this view and to the model, so that results from getFeedRecord
        // come back through updateView.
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
        milkAdapter = new MilkAdapter();
        rvFeedMilk.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvFeedMilk.addItemDecoration(new SpacesItemDecoration(10));
        rvFeedMilk.setAdapter(milkAdapter);

        // Reads the patient id that was stored under doctor_sp/selectPatientId. If nothing is
        // stored, an empty string is passed to the presenter.
        String patientId = (String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "selectPatientId", "");
        mPresenter.getFeedRecord(patientId);
    }

    @Override
    public void updateView(AllMilkResBean milkResBean) {
        // A null response, or an empty list below, returns before anything is cleared, so the list
        // already on screen stays as it was.
        if (milkResBean == null) {
            return;
        }

        this.resBean = milkResBean;

        List<AllMilkResBean.FeedListBean> feedList = resBean.getFeedList();

        if (feedList == null || feedList.size() <= 0) {
            return;
        }

        //按照时间分割
        map.clear();
        feedListData.clear();

        // Example: records at 09:00 and 14:00 on one day and at 08:00 on the next give two keys.
        // The first key holds two records in input order, the second holds one.
        for (int i = 0; i < feedList.size(); i++) {
            AllMilkResBean.FeedListBean feedListBean = feedList.get(i);

            String recordDate = feedListBean.getRecordDate();
            Date recordDateNew = TimeUtil.getDateByFormat(recordDate, "yyyy-MM-dd HH:mm:ss");

            // Reformatting to yyyy-MM-dd drops the time of day, so every record from the same
            // calendar day gets the same key.
            String recordTime = TimeUtil.getStringByFormat(recordDateNew, "yyyy-MM-dd");

            if (map.containsKey(recordTime)) {
                List<AllMilkResBean.FeedListBean> list = map.get(recordTime);
                list.add(feedListBean);
            } else {
                List<AllMilkResBean.FeedListBean> list = new ArrayList<>();
                list.add(feedListBean);
                map.put(recordTime, list);
            }
        }

        for (Map.Entry<String, List<AllMilkResBean.FeedListBean>> entry : map.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            List<AllMilkResBean.FeedListBean> list = entry.getValue();


            // Each bucket has at least one record, because a bucket is only created when a record
            // is added to it. A day with a single record gets both flags on that one item, so its
            // row shows the date header and the closing line.
            list.get(0).setFirst(true);
            list.get(list.size() - 1).setLast(true);

            feedListData.addAll(list);
        }

        // The adapter receives the rows in day order, with each day's records in their input
        // order.
        milkAdapter.replaceData(feedListData);

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.util_feed_milk_fragment;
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

    public class MilkAdapter extends BaseQuickAdapter<AllMilkResBean.FeedListBean, BaseViewHolder> {

        public MilkAdapter() {
            super(R.layout.util_feed_milk_item);
        }


        @Override
        protected void convert(BaseViewHolder helper, AllMilkResBean.FeedListBean item) {
            // The record field is a JSON string. Gson parses it into UtilFeedAddBean to get the
            // feed type and amount, while the timestamp is read straight from the list item.
            String record = item.getRecord();

            String recordDate = item.getRecordDate();

            UtilFeedAddBean feedAddBean = new Gson().fromJson(record, UtilFeedAddBean.class);

            //喂养类型“1”:瓶喂,“0”:母乳
            String feedType = feedAddBean.getFeedType();
            // For a bottle feed the amount view is shown with the label. For breast milk the
            // amount view is hidden. Any other type leaves the label and amount views as this
            // holder already had them.
            if (feedType.equals("1")) {
                helper.getView(R.id.tv_feed_value).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_feed_type, "奶瓶 ")
                        .setText(R.id.tv_feed_value, feedAddBean.getFeedValue());
            } else if (feedType.equals("0")) {
                helper.getView(R.id.tv_feed_value).setVisibility(View.GONE);
                helper.setText(R.id.tv_feed_type, "母乳");
            }


            // One parsed timestamp fills three views: year and month, day of month, and
            // hour:minute.
            Date dateByFormat = TimeUtil.getDateByFormat(recordDate, "yyyy-MM-dd HH:mm:ss");

            helper.setText(R.id.tv_feed_date, TimeUtil.getStringByFormat(dateByFormat, "yyyy年MM月"))
                    .setText(R.id.tv_feed_day, TimeUtil.getStringByFormat(dateByFormat, "dd日"))
                    .setText(R.id.tv_feed_time, TimeUtil.getStringByFormat(dateByFormat, "HH:mm"));

            // The last row of a day shows view_last_line in place of view_normal_line. The two
            // views are always switched together, so exactly one of them is visible.
            if (item.isLast()) {
                helper.getView(R.id.view_last_line).setVisibility(View.VISIBLE);
                helper.getView(R.id.view_normal_line).setVisibility(View.GONE);

            } else {
                helper.getView(R.id.view_last_line).setVisibility(View.GONE);
                helper.getView(R.id.view_normal_line).setVisibility(View.VISIBLE);
            }

            // Rows after a day's first use INVISIBLE rather than GONE, which keeps the header's
            // space so their times line up under the first row's.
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
