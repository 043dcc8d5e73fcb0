// Stand-in for MPAndroidChart 3.0.3 (com.github.mikephil.charting), which no registry serves:
// a View that draws the data sets of one LineData as lines over a grid background, filled when a
// set asks for it, and tells its listener which point a tap picked.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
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

import java.util.List;

public class LineChart extends View implements LineDataProvider {

    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private LineData mData;
    private OnChartValueSelectedListener mListener;
    private boolean mDrawBorders;
    /**
     * Defaults to true in this stub; the library's charts start with the grid background switched
     * off.
     */
    private boolean mDrawGridBackground = true;
    private int mGridBackgroundColor = 0xFFF0F0F0;
    private boolean mPinchZoom;
    private Entry mSelected;
    private ILineDataSet mSelectedSet;

    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * mDensity);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Kept as a setting: this chart neither zooms nor pans. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    /** Takes the data and sets every axis's range from it. */
    public void setData(LineData data) {
        mData = data;
        mSelected = null;
        float[] x = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (ILineDataSet set : data.getDataSets()) {
            float[] y = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            for (Entry e : set.getEntries()) {
                x[0] = Math.min(x[0], e.j());
                x[1] = Math.max(x[1], e.j());
                y[0] = Math.min(y[0], e.b());
                y[1] = Math.max(y[1], e.b());
            }
        }
        mXAxis.calculate(x[0], x[1]);
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);
    }

    private float toX(float x) {
        float span = mXAxis.s() - mXAxis.t();
        return span > 0 ? mContent.left + (x - mXAxis.t()) / span * mContent.width() : mContent.centerX();
    }

    private float toY(ILineDataSet set, float y) {
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
        return mContent.bottom - (y - axis.t()) / (axis.s() - axis.t()) * mContent.height();
    }

    /**
     * Draws no y-axis labels, no axis lines and no legend, all of which the library's LineChart
     * draws when those parts are enabled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float margin = 10 * mDensity;
        float labelHeight = mPaint.getTextSize() + 4 * mDensity;
        boolean labels = mXAxis.isEnabled();
        mContent.set(getPaddingLeft() + margin, getPaddingTop() + margin,
                getWidth() - getPaddingRight() - margin, getHeight() - getPaddingBottom() - margin);
        if (labels && mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            mContent.top += labelHeight;
        } else if (labels && mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            mContent.bottom -= labelHeight;
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContent, mPaint);
        }
        if (mData == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(mContent);
        for (ILineDataSet set : mData.getDataSets()) {
            drawLine(canvas, set);
        }
        canvas.restore();
        for (ILineDataSet set : mData.getDataSets()) {
            drawPoints(canvas, set);
        }
        if (labels) {
            drawXAxis(canvas, labelHeight);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        if (mSelected != null) {
            mPaint.setColor(mSelectedSet.getHighLightColor());
            float px = toX(mSelected.j());
            float py = toY(mSelectedSet, mSelected.b());
            canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mPaint);
        }
        if (mDescription.isEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), mContent.right, mContent.bottom - 4 * mDensity, mPaint);
            mPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawLine(Canvas canvas, ILineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        Path path = new Path();
        boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        float intensity = set.getCubicIntensity();
        path.moveTo(toX(entries.get(0).j()), toY(set, entries.get(0).b()));
        for (int i = 1; i < entries.size(); i++) {
            float x = toX(entries.get(i).j());
            float y = toY(set, entries.get(i).b());
            if (cubic) {
                Entry before = entries.get(Math.max(i - 2, 0));
                Entry prev = entries.get(i - 1);
                Entry next = entries.get(Math.min(i + 1, entries.size() - 1));
                float prevX = toX(prev.j());
                float prevY = toY(set, prev.b());
                path.cubicTo(prevX + (x - toX(before.j())) * intensity, prevY + (y - toY(set, before.b())) * intensity,
                        x - (toX(next.j()) - prevX) * intensity, y - (toY(set, next.b()) - prevY) * intensity, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            // With no formatter, this stub fills down to the left axis minimum even for a set
            // whose values span zero; the library's default fill formatter fills such a set to
            // zero.
            float fillY = set.getFillFormatter() != null
                    ? set.getFillFormatter().getFillLinePosition(set, this) : mAxisLeft.t();
            Path fill = new Path(path);
            fill.lineTo(toX(entries.get(entries.size() - 1).j()), toY(set, fillY));
            fill.lineTo(toX(entries.get(0).j()), toY(set, fillY));
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        canvas.drawPath(path, mPaint);
    }

    private void drawPoints(Canvas canvas, ILineDataSet set) {
        mPaint.setStyle(Paint.Style.FILL);
        for (Entry e : set.getEntries()) {
            float x = toX(e.j());
            float y = toY(set, e.b());
            if (set.isDrawCirclesEnabled()) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * mDensity, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, set.getCircleRadius() * mDensity / 2, mPaint);
                }
            }
            // Values are printed with String.valueOf, so 12 shows as 12.0, however many points
            // there are; the library formats them through a value formatter and skips them once
            // the entry count passes its maximum visible count.
            if (mData.isDrawValuesEnabled()) {
                mPaint.setColor(set.getColor());
                canvas.drawText(String.valueOf(e.b()), x, y - 5 * mDensity, mPaint);
            }
        }
    }

    /** Labels (and grid lines, when enabled) at six even steps of the x range. */
    private void drawXAxis(Canvas canvas, float labelHeight) {
        float y;
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            y = mContent.top - 4 * mDensity;
        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            y = mContent.bottom + labelHeight;
        } else {
            y = mContent.bottom - 4 * mDensity;
        }
        mPaint.setStrokeWidth(mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= 6; i++) {
            float value = mXAxis.t() + (mXAxis.s() - mXAxis.t()) * i / 6;
            float x = toX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(String.valueOf(Math.round(value)), x, y, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** A tap picks the nearest point of any set; tapping the picked point again clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub any ACTION_UP counts as a tap, even one that ends a drag, and the point is
        // picked by straight-line screen distance with no limit; the library selects on a
        // confirmed single tap, matches by x first, and ignores points beyond its maximum
        // highlight distance.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || mData == null) {
            return true;
        }
        Entry nearest = null;
        ILineDataSet nearestSet = null;
        int nearestIndex = -1;
        float best = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getEntries()) {
                float dx = toX(e.j()) - event.getX();
                float dy = toY(sets.get(i), e.b()) - event.getY();
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    nearest = e;
                    nearestSet = sets.get(i);
                    nearestIndex = i;
                }
            }
        }
        if (nearest == null || nearest == mSelected) {
            mSelected = null;
            if (mListener != null) {
                mListener.onNothingSelected();
            }
        } else {
            mSelected = nearest;
            mSelectedSet = nearestSet;
            if (mListener != null) {
                mListener.onValueSelected(nearest, new Highlight(nearest.j(), nearest.b(), nearestIndex));
            }
        }
        invalidate();
        return true;
    }
}
