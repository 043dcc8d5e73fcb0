/*
 * Base for growth-curve screens: it styles a line chart, loads a lower and an upper reference
 * curve from asset text files picked by chartType, and leaves a subclass to supply its own series
 * and data. initView runs initChartBaseLine, initDatas, setData and setChart in that order.
 * Tapping a point fills the labels with the value and its unit and, when the entry carries a
 * timestamp, with its date and a day count from the birthday held in shared preferences.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.app.AppApplication;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.UtilGrowListResBean;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.FileUtils;
import com.nathan.common.base.BaseFragment;
import com.nathan.common.commonutils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 生长曲线图fragment基类
 */

public abstract class BaseGrowChartFragment extends BaseFragment implements OnChartValueSelectedListener {

    /**
     * Keys for chartType; each pairs a measure (height, weight, head) with a sex and picks both
     * the asset files in initChartBaseLine and the unit suffix in onValueSelected.
     */
    public final static String CHART_TYPE_HEIGHT_BOY   = "chartTypeHeightBoy";
    public final static String CHART_TYPE_HEIGHT_GIRL  = "chartTypeHeightGirl";
    public final static String CHART_TYPE_WEIGHT_BOY   = "chartTypeWeightBoy";
    public final static String CHART_TYPE_WEIGHT_GIRL  = "chartTypeWeightGirl";
    public final static String CHART_TYPE_HEAD_BOY     = "chartTypeHeadBoy";
    public final static String CHART_TYPE_HEAD_GIRL    = "chartTypeHeadGirl";

    /**
     * Not assigned in this class; it must equal one of the six constants before initView, since
     * otherwise bottomSet and topSet stay null and setData dereferences them.
     */
    protected String chartType;

    @Bind(R.id.chart)
    LineChart mChart;
    @Bind(R.id.tv_y)
    TextView tvY;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_day)
    TextView tvDay;

    /**
     * Reference curves built from asset files; setChart adds both to the chart data on every call.
     */
    protected LineDataSet bottomSet;
    protected LineDataSet topSet;
    /**
     * The subclass's own series; setChart includes it only when it is non-null.
     */
    protected LineDataSet ourSet;

    @Override
    protected void initView() {
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawBorders(false);
        //背景格子颜色
        mChart.setGridBackgroundColor(getResources().getColor(R.color.chart_fill_color));
        //给线图绘制背景
        mChart.setDrawGridBackground(true);
        mChart.setPinchZoom(false);

        Legend l = mChart.getLegend();
        l.b(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.b(true);
        xAxis.a(false);
        xAxis.b(getResources().getColor(R.color.main_color));
        xAxis.a(XAxis.XAxisPosition.BOTTOM_INSIDE);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.b(false);
        leftAxis.a(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.b(false);
        mChart.getDescription().b(false);
        mChart.getDescription().a("年龄(月)");

        // Registers this fragment so that taps on points reach onValueSelected.
        mChart.setOnChartValueSelectedListener(this);

        // initChartBaseLine must run first because setData styles the sets it creates; setChart
        // comes last so that an ourSet assigned in initDatas is included.
        initChartBaseLine();

        initDatas();

        setData();

        setChart();
    }

    /**
     * 更新曲线图
     */
    protected void setChart() {
        // Builds a fresh LineData on each call, so calling setChart again replaces the whole data
        // object; the list order bottom, top, ours fixes each set's index.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        dataSets.add(bottomSet);
        dataSets.add(topSet);
        if (ourSet != null) {
            dataSets.add(ourSet);
        }
        // create a data object with the datasets
        LineData data = new LineData(dataSets);
        data.a(false);

        // set data
        mChart.setData(data);
        // invalidate forces a redraw, so the new data shows without waiting for another layout
        // pass.
        mChart.invalidate();
    }

    /**
     * 设置图相关参数
     */
    private void setData() {

        // Both reference sets get the same styling and differ only in their fill formatters, each
        // of which reads its fill position from a different member of the left axis.
        bottomSet.a(YAxis.AxisDependency.LEFT);
        bottomSet.c(getResources().getColor(R.color.main_color_green));
        bottomSet.b(false);
        bottomSet.d(1.5f);
        bottomSet.c(3f);
        bottomSet.i(255);
        bottomSet.d(true);
        bottomSet.h(Color.WHITE);
        bottomSet.a(getResources().getColor(R.color.main_color));
        bottomSet.c(false);
        bottomSet.a(new IFillFormatter() {
            // Reads mChart when the chart asks for the fill position during drawing, so the value
            // follows the left axis as it is at render time.
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return mChart.getAxisLeft().t();
            }
        });

        topSet.a(YAxis.AxisDependency.LEFT);
        topSet.c(getResources().getColor(R.color.main_color_green));
        topSet.b(false);
        topSet.d(1.5f);
        topSet.c(3f);
        topSet.i(255);
        topSet.d(true);
        topSet.h(Color.WHITE);
        topSet.c(false);
        topSet.a(getResources().getColor(R.color.main_color));
        topSet.a(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return mChart.getAxisLeft().s();
            }
        });
    }

    //初始化图的基线
    protected void initChartBaseLine() {
        // Each branch loads a pair of asset files named after the chart type; for example
        // CHART_TYPE_WEIGHT_GIRL reads weightGirlBottom.txt and weightGirlTop.txt, and the second
        // argument labels the set.
        if (CHART_TYPE_HEIGHT_BOY.equals(chartType)) {
            bottomSet = new LineDataSet(FileUtils.a(getActivity().getAssets(), "heightBoyBottom.txt"), "heightBoyBottom");
            topSet = new LineDataSet(FileUtils.a(getActivity().getAssets(), "heightBoyTop.txt"), "heightBoyTop");
        } else if (CHART_TYPE_HEIGHT_GIRL.equals(chartType)) {
            bottomSet = new LineDataSet(FileUtils.a(getActivity().getAssets(), "heightGirlBottom.txt"), "heightGirlBottom");
            topSet = new LineDataSet(FileUtils.a(getActivity().getAssets(), "heightGirlTop.txt"), "heightGirlTop");
        } else if (CHART_TYPE_WEIGHT_BOY.equals(chartType)) {
            bottomSet = new LineDataSet(FileUtils.a(getActivity().getAssets(), "weightBoyBottom.txt"), "weightBoyBottom");
            topSet = new LineDataSet(FileUtils.a(getActivity().getAssets(), "weightBoyTop.txt"), "weightBoyTop");
        } else if (CHART_TYPE_WEIGHT_GIRL.equals(chartType)) {
            bottomSet = new LineDataSet(FileUtils.a(getActivity().getAssets(), "weightGirlBottom.txt"), "weightGirlBottom");
            topSet = new LineDataSet(FileUtils.a(getActivity().getAssets(), "weightGirlTop.txt"), "weightGirlTop");
        } else if (CHART_TYPE_HEAD_BOY.equals(chartType)) {
            bottomSet = new LineDataSet(FileUtils.a(getActivity().getAssets(), "headBoyBottom.txt"), "headBoyBottom");
            topSet = new LineDataSet(FileUtils.a(getActivity().getAssets(), "headBoyTop.txt"), "headBoyTop");
        } else if (CHART_TYPE_HEAD_GIRL.equals(chartType)) {
            bottomSet = new LineDataSet(FileUtils.a(getActivity().getAssets(), "headGirlBottom.txt"), "headGirlBottom");
            topSet = new LineDataSet(FileUtils.a(getActivity().getAssets(), "headGirlTop.txt"), "headGirlTop");
        }
    }

    @Override
    protected int getLayoutResource() {
        // This layout must contain chart, tv_y, tv_date and tv_day, because the view binder
        // requires all four.
        return R.layout.util_grow_chart;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The entry's data object is cast to String and used as the reading's timestamp; an entry
        // without one hides the date and day labels.
        float x = e.j();
        float y = e.b();
        String remark = (String) e.i();
        // Height and head charts show the value in cm and weight charts in kg; with any other
        // chartType tvY keeps its previous text.
        if (CHART_TYPE_HEIGHT_BOY.equals(chartType)) {
            tvY.setText(y + "cm");
        } else if (CHART_TYPE_HEIGHT_GIRL.equals(chartType)) {
            tvY.setText(y + "cm");
        } else if (CHART_TYPE_WEIGHT_BOY.equals(chartType)) {
            tvY.setText(y + "kg");
        } else if (CHART_TYPE_WEIGHT_GIRL.equals(chartType)) {
            tvY.setText(y + "kg");
        } else if (CHART_TYPE_HEAD_BOY.equals(chartType)) {
            tvY.setText(y + "cm");
        } else if (CHART_TYPE_HEAD_GIRL.equals(chartType)) {
            tvY.setText(y + "cm");
        }
        if (TextUtils.isEmpty(remark)) {
            tvDay.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
        } else {
            tvDay.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
            // The remark is parsed as yyyy-MM-dd HH:mm:ss, so splitting on the space leaves only
            // the yyyy-MM-dd part for tvDate.
            tvDate.setText(remark.split(" ")[0]);
            // Passes the entry time and the patient birthday (read from selectPatientBirthday in
            // doctor_sp and parsed as yyyy-MM-dd), both in milliseconds, to TimeUtil.getOffectDay,
            // and shows the result as 第N天.
            int offectDay = TimeUtil.getOffectDay(TimeUtil.getDateByFormat(remark, "yyyy-MM-dd HH:mm:ss").getTime(), TimeUtil.getDateByFormat((String) SharedPrefsUtil.getValue(AppApplication.getAppContext(),
                    "doctor_sp",
                    "selectPatientBirthday", ""), "yyyy-MM-dd").getTime());
            tvDay.setText("第" + offectDay + "天");
        }
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 初始化数据
     */
    public abstract void initDatas();

    /**
     * 更新数据
     */
    public abstract void updateChart(List<UtilGrowListResBean.GrowBean> listBean);
}
