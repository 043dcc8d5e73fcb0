/*
 * Spaces RecyclerView items apart by giving each item after the first a fixed gap on its leading
 * side, top for VERTICAL and left for HORIZONTAL, so no gap appears before the first item or after
 * the last.
 */
package com.privodex.giraffe_doctor.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 *
 *item间距
 *
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 273;
    public static final int VERTICAL = 272;

    private int space;
    /**
     * Defaults to VERTICAL; any value other than the two constants makes the decoration add no gap
     * at all.
     */
    private int orientation = VERTICAL;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No offset when parent.getChildAdapterPosition returns 0. Otherwise only top or left is set, never both.
        if (parent.getChildAdapterPosition(view) != 0){
            if (orientation == VERTICAL)
                outRect.top = space;
            else if (orientation == HORIZONTAL)
                outRect.left = space;
        }
    }
}
