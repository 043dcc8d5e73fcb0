// Stand-in for FlexibleCalendar 1.2.1 (com.p_v.flexiblecalendar), which no registry serves:
// one cell of the month grid, inflated from the app's cell layouts. Its cell type shows as
// states: selected for SELECTED / SELECTED_TODAY, activated for TODAY / SELECTED_TODAY, so a
// layout's selector drawables and colour lists can tell them apart. Events draw as dots.
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.p_v.flexiblecalendar.a.a_2;

import java.util.List;

public class BaseCellView extends TextView {
    public static final int TODAY = 0;
    public static final int SELECTED = 1;
    public static final int REGULAR = 3;
    public static final int SELECTED_TODAY = 4;
    public static final int OUTSIDE_MONTH = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends a_2> events;

    public BaseCellView(Context context) {
        super(context);
    }

    public BaseCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCellType(int cellType) {
        setSelected(cellType == SELECTED || cellType == SELECTED_TODAY);
        setActivated(cellType == TODAY || cellType == SELECTED_TODAY);
    }

    public void setEvents(List<? extends a_2> events) {
        this.events = events;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (events == null || events.isEmpty()) return;
        float r = getTextSize() / 8;
        float x = getWidth() / 2f - (events.size() - 1) * 1.5f * r;
        for (a_2 event : events) {
            paint.setColor(event.getColor());
            canvas.drawCircle(x, getHeight() - 2 * r, r, paint);
            x += 3 * r;
        }
    }
}
