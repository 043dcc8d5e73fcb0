// Stand-in for MPAndroidChart 3.0.3 (com.github.mikephil.charting), which no registry serves:
// the legend's settings; this chart draws no legend, so the callers only switch it off.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
