// Stand-in for FlexibleCalendar 1.2.1 (com.p_v.flexiblecalendar), which no registry serves:
// the calendar's event type (shrunk name a.a_2), drawn as a dot in its colour under the day.
package com.p_v.flexiblecalendar.a;

public interface a_2 {
    int getColor();
}
