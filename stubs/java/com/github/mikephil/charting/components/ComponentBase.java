// Stand-in for MPAndroidChart 3.0.3 (com.github.mikephil.charting), which no registry serves:
// settings shared by the chart's parts. The one-letter methods are the shrunk names the callers use.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;

    /** Shows or hides this part. */
    public void b(boolean enabled) {
        mEnabled = enabled;
    }

    /** Sets the colour of this part's text. */
    public void b(int color) {
        mTextColor = color;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
