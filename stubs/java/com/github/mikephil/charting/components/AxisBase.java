// Stand-in for MPAndroidChart 3.0.3 (com.github.mikephil.charting), which no registry serves:
// an axis's range and whether its grid lines are drawn.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    protected boolean mDrawGridLines = true;
    protected float mAxisMinimum;
    protected float mAxisMaximum;

    /** Draws or hides the grid lines of this axis (shrunk name). */
    public void a(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /** The range the chart set from its data: the axis maximum (shrunk name). */
    public float s() {
        return mAxisMaximum;
    }

    /** The axis minimum (shrunk name). */
    public float t() {
        return mAxisMinimum;
    }

    /** Called by the chart with the data's smallest and largest value on this axis. */
    public void calculate(float dataMin, float dataMax) {
        mAxisMinimum = dataMin;
        mAxisMaximum = dataMax;
    }
}
