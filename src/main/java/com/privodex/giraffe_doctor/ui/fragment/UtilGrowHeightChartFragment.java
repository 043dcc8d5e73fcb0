/*
 * Plots a child's height records as one curve on a growth chart. The constructor picks a girl or
 * boy chart type from the sex code and stores the records. initDatas turns each record into a
 * point and styles the points into the inherited ourSet. Each point has x as time since the
 * patient birthday held in shared preferences and y as the height. updateChart takes a new list,
 * rebuilds the points and calls the inherited setChart to draw them.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.UtilGrowAddBean;
import com.privodex.giraffe_doctor.bean.UtilGrowListResBean;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.nathan.common.commonutils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class UtilGrowHeightChartFragment extends BaseGrowChartFragment {
    /**
     * Point buffer reused across updates; initDatas clears it first so old points never linger.
     */
    private ArrayList<Entry> ourBabyDate = new ArrayList<>();
    private List<UtilGrowListResBean.GrowBean> growBeans;

    @SuppressLint("ValidFragment")
    public UtilGrowHeightChartFragment(String sex, List<UtilGrowListResBean.GrowBean> growBeans) {
        // "2" 为女孩，其余按男孩处理
        if ("2".equals(sex)) {
            chartType = "chartTypeHeightGirl";
        } else {
            chartType = "chartTypeHeightBoy";
        }
        this.growBeans = growBeans;
    }

    /**
     * 更新数据
     *
     * @param growBeans
     */
    @Override
    public void updateChart(List<UtilGrowListResBean.GrowBean> growBeans) {
        this.growBeans = growBeans;
        // Points are rebuilt before setChart so the drawing reflects the new list rather than the
        // previous ourSet.
        initDatas();
        setChart();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void initDatas() {
        ourBabyDate.clear();
        for (int i = 0; i < growBeans.size(); i++) {
            UtilGrowListResBean.GrowBean growBean = growBeans.get(i);
            String recordDate = growBean.getRecordDate();
            String record = growBean.getRecord();
            //记录生长数据实体
            UtilGrowAddBean recordBean = new Gson().fromJson(record, UtilGrowAddBean.class);

            //获取宝宝的出生时间与当前记录时间相差的天数
            float offectDay = TimeUtil.getOffectDay(TimeUtil.getDateByFormat(recordDate, "yyyy-MM-dd HH:mm:ss").getTime(), TimeUtil.getDateByFormat((String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "selectPatientBirthday", ""), "yyyy-MM-dd").getTime());
            // Converts days to 31-day steps: 93 days gives x = 3.0, and records beyond 60 steps,
            // about 1860 days, are left off the chart.
            float dayMean = offectDay / 31;
            if (dayMean <= 60.0f) {
                // Height is parsed from its string form in the record JSON; the record date
                // travels as the point's data object.
                ourBabyDate.add(new Entry(dayMean, Float.parseFloat(recordBean.getHeight()), recordDate));
            }
        }
        // create a dataset and give it a type
        if (ourBabyDate != null && ourBabyDate.size() > 0) {
            // Reached only when a point passed the 60-step filter; with none, ourSet keeps
            // whatever an earlier call built.
            ourSet = new LineDataSet(ourBabyDate, "babyData");
            ourSet.c(getResources().getColor(R.color.main_color));
            ourSet.d(1.5f);
            ourSet.d(true);
            ourSet.h(getResources().getColor(R.color.chart_line_blue));
            //设置线条颜色
            ourSet.a(getResources().getColor(R.color.main_color));
            // Curves the line through the points instead of joining them with straight segments.
            ourSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            ourSet.b(0.2f);
            //设置曲线的点是否空心
            ourSet.b(true);
            //设置曲线的半径
            ourSet.c(3f);
            //设置曲线内填充颜色
            ourSet.g(getResources().getColor(R.color.main_color));
        }
    }
}
