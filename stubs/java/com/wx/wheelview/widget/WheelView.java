// Stand-in for WheelView 1.3.3 (com.wx.wheelview), which no registry serves: a single-column
// scrolling picker from XML. It shows wheelSize rows built by the adapter, snaps to the row in
// the middle, which is the selection, styles that row apart and reports each new selection.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wx.wheelview.a.b;

import java.util.List;

public class WheelView<T> extends ScrollView {

    /** Only None (no decoration) is used. */
    public enum Skin {None}

    /** Shrunk fields: c textColor, d selectedTextColor, e textSize, f selectedTextSize (sp); -1 keeps the row's own. */
    public static class WheelViewStyle {
        public int c = -1;
        public int d = -1;
        public int e = -1;
        public int f = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final LinearLayout column;
    private b<T> adapter;
    private List<T> data;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> listener;
    private int wheelSize = 3;
    private int itemHeight;
    private int selection;
    private boolean touching;
    private boolean scrollToSelection;

    private final Runnable snap = new Runnable() {
        @Override
        public void run() {
            if (touching || itemHeight == 0 || column.getChildCount() == 0) return;
            int index = Math.max(0, Math.min(column.getChildCount() - 1, Math.round(getScrollY() / (float) itemHeight)));
            if (getScrollY() != index * itemHeight) smoothScrollTo(0, index * itemHeight);
            select(index);
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setWheelAdapter(b<T> adapter) {
        this.adapter = adapter;
        rebuild();
    }

    /**
     * The skin argument is ignored in this stub, so every wheel looks alike; the library's setSkin
     * picks the wheel's look.
     */
    public void setSkin(Skin skin) {
    }

    public void setWheelData(List<T> data) {
        this.data = data;
        selection = 0;
        rebuild();
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        refresh();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        refresh();
    }

    public void setSelection(int position) {
        select(position);
    }

    public T getSelectionItem() {
        return data.get(selection);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private void select(int index) {
        if (index == selection) return;
        selection = index;
        refresh();
        if (listener != null) listener.onItemSelected(index, data.get(index));
    }

    private void rebuild() {
        column.removeAllViews();
        if (adapter != null && data != null) {
            adapter.setData(data);
            for (int i = 0; i < data.size(); i++) {
                column.addView(adapter.getView(i, null, column),
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        refresh();
    }

    /** Styles the rows, gives them all the tallest row's height and pads the column so the ends can reach the middle. */
    private void refresh() {
        itemHeight = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < column.getChildCount(); i++) {
            View row = column.getChildAt(i);
            TextView text = findText(row);
            if (text != null) {
                int color = i == selection ? style.d : style.c;
                int size = i == selection ? style.f : style.e;
                if (color != -1) text.setTextColor(color);
                if (size != -1) text.setTextSize(size);
            }
            row.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            row.measure(unspecified, unspecified);
            itemHeight = Math.max(itemHeight, row.getMeasuredHeight());
        }
        for (int i = 0; i < column.getChildCount(); i++) {
            column.getChildAt(i).getLayoutParams().height = itemHeight;
        }
        int pad = wheelSize / 2 * itemHeight;
        column.setPadding(0, pad, 0, pad);
        scrollToSelection = true;
        requestLayout();
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, itemHeight > 0
                ? MeasureSpec.makeMeasureSpec(itemHeight * wheelSize, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (scrollToSelection) {
            scrollToSelection = false;
            scrollTo(0, selection * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        removeCallbacks(snap);
        postDelayed(snap, 100);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (!touching) {
            removeCallbacks(snap);
            postDelayed(snap, 100);
        }
        return super.onTouchEvent(ev);
    }
}
