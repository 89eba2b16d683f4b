// Stand-in for FlexibleCalendar's SelectedDateItem (com.p_v.flexiblecalendar.entity), written
// from the app's calls: the selected date, its month counted from 0.
package com.p_v.flexiblecalendar.entity;

public class SelectedDateItem {
    private final int year;
    private final int month;
    private final int day;

    public SelectedDateItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
