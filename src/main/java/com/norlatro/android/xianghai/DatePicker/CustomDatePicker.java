/*
 * Wraps a TimeSelector that the constructor builds with the start-to-end range and a forwarding
 * handler. showSpecificTime switches its mode between picking a date only and picking a date with
 * a time.
 */
package com.norlatro.android.xianghai.DatePicker;

import android.content.Context;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * Picks a time between a start and an end ("yyyy-MM-dd HH:mm") and hands it to a ResultHandler,
 * through the TimeSelector.
 */
public class CustomDatePicker {
    public interface ResultHandler {
        void handle(String time);
    }

    private final TimeSelector selector;

    public CustomDatePicker(Context context, final ResultHandler handler, String start, String end) {
        selector = new TimeSelector(context, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Hands the picked text on unchanged.
                handler.handle(time);
            }
        }, start, end);
    }

    /** With false only the date is picked. */
    public void showSpecificTime(boolean show) {
        // true gives MODE.YMDHM (down to the minute); false gives MODE.YMD (down to the day).
        selector.setMode(show ? TimeSelector.MODE.YMDHM : TimeSelector.MODE.YMD);
    }

    /** Whether the wheels wrap round at their ends: Android's pickers scroll on their own. */
    public void setIsLoop(boolean isLoop) {
    }
}
