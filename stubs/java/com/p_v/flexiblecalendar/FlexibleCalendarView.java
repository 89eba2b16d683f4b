// Stand-in for FlexibleCalendar's FlexibleCalendarView (com.p_v.flexiblecalendar), written from the
// app's calls: a month grid (a row of weekdays, six weeks of days) that moves by month, selects a
// date, reports date clicks and month changes (months counted from 0), and takes its cells from a
// CalendarView and each day's events from an EventDataProvider.
package com.p_v.flexiblecalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.p_v.flexiblecalendar.entity.CalendarEvent;
import com.p_v.flexiblecalendar.entity.SelectedDateItem;
import com.p_v.flexiblecalendar.view.BaseCellView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FlexibleCalendarView extends LinearLayout {

    public interface CalendarView {
        BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType);

        BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent);

        /** Null keeps the default, the locale's short weekday name. */
        String getDayOfWeekDisplayValue(int dayOfWeek, String defaultValue);
    }

    public interface OnMonthChangeListener {
        /** direction: 1 to a later month, -1 to an earlier one. */
        void onMonthChange(int year, int month, int direction);
    }

    public interface OnDateClickListener {
        void onDateClick(int year, int month, int day);
    }

    public interface EventDataProvider {
        List<CalendarEvent> getEventsForTheDay(int year, int month, int day);
    }

    private static final int DAYS = 42;

    private final Calendar mMonth = Calendar.getInstance();
    private final Calendar mSelected = Calendar.getInstance();
    private final BaseCellView[] mCells = new BaseCellView[7 + DAYS];
    private final Calendar[] mDates = new Calendar[DAYS];
    private final LinearLayout[] mRows = new LinearLayout[7];
    private CalendarView mCalendarView;
    private OnMonthChangeListener mMonthListener;
    private OnDateClickListener mDateListener;
    private EventDataProvider mEventProvider;

    /**
     * Months change here only through the move and select calls; the library's calendar also pages
     * from month to month with a sideways swipe.
     */
    public FlexibleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < mRows.length; i++) {
            mRows[i] = new LinearLayout(context);
            addView(mRows[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mMonth.set(mSelected.get(Calendar.YEAR), mSelected.get(Calendar.MONTH), 1);
    }

    public void setCalendarView(CalendarView calendarView) {
        mCalendarView = calendarView;
        render();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        mDateListener = listener;
    }

    public void setEventDataProvider(EventDataProvider provider) {
        mEventProvider = provider;
        render();
    }

    public SelectedDateItem getSelectedDateItem() {
        return new SelectedDateItem(mSelected.get(Calendar.YEAR), mSelected.get(Calendar.MONTH), mSelected.get(Calendar.DAY_OF_MONTH));
    }

    public void moveToPreviousMonth() {
        moveMonths(-1);
    }

    public void moveToNextMonth() {
        moveMonths(1);
    }

    /** Selects the date and shows its month. */
    public void selectDate(Date date) {
        mSelected.setTime(date);
        int months = (mSelected.get(Calendar.YEAR) - mMonth.get(Calendar.YEAR)) * 12 + mSelected.get(Calendar.MONTH) - mMonth.get(Calendar.MONTH);
        moveMonths(months);
    }

    private void moveMonths(int months) {
        mMonth.add(Calendar.MONTH, months);
        render();
        if (months != 0 && mMonthListener != null) {
            mMonthListener.onMonthChange(mMonth.get(Calendar.YEAR), mMonth.get(Calendar.MONTH), months > 0 ? 1 : -1);
        }
    }

    private void render() {
        if (mCalendarView == null) {
            return;
        }
        int firstDay = mMonth.getFirstDayOfWeek();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            int dayOfWeek = (firstDay - 1 + i) % 7 + 1;
            BaseCellView cell = mCalendarView.getWeekdayCellView(i, mCells[i], mRows[0]);
            String name = mCalendarView.getDayOfWeekDisplayValue(dayOfWeek, names[dayOfWeek]);
            cell.setText(name == null ? names[dayOfWeek] : name);
            place(i, cell);
        }
        Calendar day = (Calendar) mMonth.clone();
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7));
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH), d = day.get(Calendar.DAY_OF_MONTH);
            int type = m != mMonth.get(Calendar.MONTH) ? BaseCellView.OUTSIDE_MONTH
                    : sameDay(day, mSelected) ? BaseCellView.SELECTED
                    : sameDay(day, today) ? BaseCellView.TODAY : BaseCellView.REGULAR;
            BaseCellView cell = mCalendarView.getCellView(i, mCells[7 + i], mRows[1 + i / 7], type);
            cell.setText(String.valueOf(d));
            cell.setSelected(type == BaseCellView.SELECTED);
            cell.setActivated(type == BaseCellView.TODAY);
            cell.setAlpha(type == BaseCellView.OUTSIDE_MONTH ? 0.4f : 1f);
            cell.setEvents(mEventProvider == null ? null : mEventProvider.getEventsForTheDay(y, m, d));
            mDates[i] = (Calendar) day.clone();
            place(7 + i, cell);
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Puts a cell the CalendarView handed back into its place, unless it is the one already there. */
    private void place(final int index, BaseCellView cell) {
        if (cell == mCells[index]) {
            return;
        }
        LinearLayout row = mRows[index / 7];
        if (mCells[index] != null) {
            row.removeView(mCells[index]);
        }
        row.addView(cell, index % 7, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mCells[index] = cell;
        if (index >= 7) {
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar date = mDates[index - 7];
                    selectDate(date.getTime());
                    if (mDateListener != null) {
                        mDateListener.onDateClick(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
                    }
                }
            });
        }
    }
}
