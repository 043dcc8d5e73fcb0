// Stand-in for QMUI Android 1.0.x (com.qmuiteam.qmui), which no registry serves: its drawable
// helper, under the shrunk names the callers use; a(...) makes a background with a separator
// line of the given height along its top or bottom edge.
package com.qmuiteam.qmui.b;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class e {

    public static LayerDrawable a(int separatorColor, int bgColor, int separatorHeight, boolean top) {
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{
                new ColorDrawable(separatorColor), new ColorDrawable(bgColor)});
        drawable.setLayerInset(1, 0, top ? separatorHeight : 0, 0, top ? 0 : separatorHeight);
        return drawable;
    }
}
