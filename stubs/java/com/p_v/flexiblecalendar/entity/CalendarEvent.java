// Stand-in for FlexibleCalendar's CalendarEvent (com.p_v.flexiblecalendar.entity), written from
// the app's calls: one event of a day, drawn as a dot in the colour resource it is given.
package com.p_v.flexiblecalendar.entity;

public class CalendarEvent {
    private final int color;

    public CalendarEvent(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
