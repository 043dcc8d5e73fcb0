// Stand-in for MPAndroidChart 3.0.3 (com.github.mikephil.charting), which no registry serves:
// one point of a data set, with an optional object carried along. The one-letter getters are the
// shrunk names the callers use.
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    /** The x value. */
    public float j() {
        return x;
    }

    /** The y value. */
    public float b() {
        return y;
    }

    /** The object given with the point. */
    public Object i() {
        return data;
    }
}
