// Stand-in for FlexibleCalendar 1.2.1 (com.p_v.flexiblecalendar), which no registry serves:
// the weekday header cell, the root of the app's week cell layout.
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.util.AttributeSet;

public class FlexibleCalendarWeekCustomView extends BaseCellView {
    public FlexibleCalendarWeekCustomView(Context context) {
        super(context);
    }

    public FlexibleCalendarWeekCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
