// Stand-in for MPAndroidChart 3.0.3 (com.github.mikephil.charting), which no registry serves:
// a vertical axis; its range leaves a tenth of the data's span free above and below.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float space = dataMax > dataMin ? (dataMax - dataMin) / 10 : 1;
        super.calculate(dataMin - space, dataMax + space);
    }
}
