// Stand-in for MPAndroidChart 3.0.3 (com.github.mikephil.charting), which no registry serves:
// a line's points and how it is drawn. The one-letter setters are the shrunk names the callers use.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final List<Entry> mEntries;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private int mColor = 0xFF8CC8FF;
    private float mLineWidth = 1f;
    private Mode mMode = Mode.LINEAR;
    private float mCubicIntensity = 0.2f;
    private boolean mDrawCircles = true;
    private float mCircleRadius = 4f;
    private int mCircleColor = 0xFF8CC8FF;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled;
    private int mFillColor = 0xFF8CC8FF;
    private int mFillAlpha = 85;
    private IFillFormatter mFillFormatter;
    private int mHighLightColor = 0xFFFFBB73;

    /** The label would name the line in a legend, which this chart doesn't draw. */
    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries;
    }

    /** Which y axis scales this line. */
    public void a(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    /** Line colour. */
    public void c(int color) {
        mColor = color;
    }

    /** Line width in dp. */
    public void d(float width) {
        mLineWidth = width;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /** How round a CUBIC_BEZIER line's bends are. */
    public void b(float intensity) {
        mCubicIntensity = intensity;
    }

    /** Draws or hides a circle on each point. */
    public void b(boolean enabled) {
        mDrawCircles = enabled;
    }

    /** Circle radius in dp. */
    public void c(float radius) {
        mCircleRadius = radius;
    }

    /** Circle colour. */
    public void g(int color) {
        mCircleColor = color;
    }

    /** Draws or leaves out the white hole in each circle. */
    public void c(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    /** Fills the area between the line and its fill position. */
    public void d(boolean filled) {
        mDrawFilled = filled;
    }

    /** Fill colour. */
    public void h(int color) {
        mFillColor = color;
    }

    /** Fill opacity, 0 to 255. */
    public void i(int alpha) {
        mFillAlpha = alpha;
    }

    /** Gives the y value the fill reaches; without one it reaches the axis minimum. */
    public void a(IFillFormatter formatter) {
        mFillFormatter = formatter;
    }

    /** Colour of the lines through a touched point. */
    public void a(int color) {
        mHighLightColor = color;
    }

    @Override
    public List<Entry> getEntries() {
        return mEntries;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    @Override
    public float getCubicIntensity() {
        return mCubicIntensity;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    @Override
    public int getFillAlpha() {
        return mFillAlpha;
    }

    @Override
    public IFillFormatter getFillFormatter() {
        return mFillFormatter;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }
}
