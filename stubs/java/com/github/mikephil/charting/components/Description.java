// Stand-in for MPAndroidChart 3.0.3 (com.github.mikephil.charting), which no registry serves:
// the text drawn in the chart's lower right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String mText = "";

    /** Sets the text (shrunk name). */
    public void a(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
