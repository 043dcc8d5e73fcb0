/*
 * Builds a smoothed line data set of one child's head-size measurements for the growth chart. The
 * constructor picks a girl or boy chartType from sex and keeps the records. updateChart swaps in
 * new records, rebuilds the points and then calls setChart. initDatas turns each record into a
 * point. The x value is the getOffectDay result between the record date and the stored birthday,
 * divided by 31. The y value is the headSize parsed from the record's JSON. Points with x above 60
 * are skipped.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.annotation.SuppressLint;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.UtilGrowAddBean;
import com.privodex.giraffe_doctor.bean.UtilGrowListResBean;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.nathan.common.commonutils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class UtilGrowHeadChartFragment extends BaseGrowChartFragment {


    private ArrayList<Entry> ourBabyDate = new ArrayList<>();
    private List<UtilGrowListResBean.GrowBean> growBeans;


    @SuppressLint("ValidFragment")
    public UtilGrowHeadChartFragment(String sex, List<UtilGrowListResBean.GrowBean> growBeans) {

        // "2".equals(sex) is null-safe. Only exactly "2" selects the girl chart type, and every
        // other value, including null, selects the boy chart type.
        if ("2".equals(sex)) {
            chartType = "chartTypeHeadGirl";
        } else {
            chartType = "chartTypeHeadBoy";
        }
        this.growBeans = growBeans;

    }

    @Override
    public void updateChart(List<UtilGrowListResBean.GrowBean> growBeans) {
        // The new records are stored before initDatas runs, so ourSet is rebuilt from them before
        // setChart is called.
        this.growBeans = growBeans;
        initDatas();
        setChart();
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    public void initDatas() {
        // Clearing first stops repeated calls from piling up points from earlier lists.
        ourBabyDate.clear();

        //我的宝宝的曲线
        for (int i = 0; i < growBeans.size(); i++) {

            UtilGrowListResBean.GrowBean growBean = growBeans.get(i);

            String recordDate = growBean.getRecordDate();
            String record = growBean.getRecord();

            UtilGrowAddBean utilGrowAddBean = new Gson().fromJson(record, UtilGrowAddBean.class);

            Date lastDateByFormat = TimeUtil.getDateByFormat(recordDate, "yyyy-MM-dd HH:mm:ss");

            // The birthday comes from doctor_sp/selectPatientBirthday and is parsed as yyyy-MM-dd,
            // with no time part, unlike the record dates.
            String selectPatientBirthday = (String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "selectPatientBirthday", "");

            Date patientDateByFormat = TimeUtil.getDateByFormat(selectPatientBirthday, "yyyy-MM-dd");

            long offectDayLong = TimeUtil.getOffectDay(lastDateByFormat.getTime(), patientDateByFormat.getTime());

            // Example: an offset of 93 gives x = 3.0. An offset of 1860 gives exactly 60, the
            // largest x that is kept. An offset of 1861 gives about 60.03 and is dropped.
            float offectDay = (float) offectDayLong / 31f;

            if (offectDay <= 60) {
                // Each Entry carries the raw recordDate as its data, next to x and the head size
                // parsed with Float.parseFloat.
                ourBabyDate.add(new Entry(offectDay, Float.parseFloat(utilGrowAddBean.getHeadSize()), recordDate));
            }
        }


        // When no points survive, ourSet is not reassigned and keeps whatever it held before.
        if (ourBabyDate != null && ourBabyDate.size() > 0) {

            ourSet = new LineDataSet(ourBabyDate, "babyData");
            ourSet.c(getResources().getColor(R.color.main_color));
            ourSet.d(1.5f);
            ourSet.d(true);
            ourSet.h(getResources().getColor(R.color.chart_line_blue));
            ourSet.a(getResources().getColor(R.color.main_color));

            // CUBIC_BEZIER draws a smoothed curve through the points instead of straight segments
            // between them.
            ourSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            ourSet.b(0.2f);
            ourSet.b(true);
            ourSet.c(3f);
            ourSet.g(getResources().getColor(R.color.main_color));

        }
    }
}
