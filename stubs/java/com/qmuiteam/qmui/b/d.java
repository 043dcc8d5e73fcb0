// Stand-in for QMUI Android 1.0.x (com.qmuiteam.qmui), which no registry serves: its display
// helper, under the shrunk names the callers use; a(context, dp) turns dp into pixels.
package com.qmuiteam.qmui.b;

import android.content.Context;

public class d {

    public static int a(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
