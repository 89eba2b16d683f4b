/*
 * Shows a month calendar with a date title and a plan list below it. onCreateView inflates the
 * layout and binds the views. It then wires the title's date picker and the previous and next
 * arrows, and configures the calendar's cells, click and month-change listeners and event colors.
 * Finally it sets the title from the selected date and builds the list through initView. Calendar
 * callbacks format the title through updateTitle, which needs calendarView and now_date assigned
 * first. The list is a one-column grid fed by MainBean.getList().
 */
package com.norlatro.android.xianghai.Calendar_year;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.entity.CalendarEvent;
import com.p_v.flexiblecalendar.view.BaseCellView;
import com.p_v.flexiblecalendar.view.SquareCellView;
import com.norlatro.android.xianghai.GologRefresh.MainBean;
import com.norlatro.android.xianghai.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Plan_allFragment extends Fragment implements FlexibleCalendarView.OnMonthChangeListener, FlexibleCalendarView.OnDateClickListener {
    private FlexibleCalendarView calendarView;
    public static final String TYPE = "type";
    /**
     * Replaced on each tap of the title, so only the latest dialog is held.
     */
    private DatePickerDialog dialog;
    private TextView now_date;
    /**
     * Created in onCreateView just before initView installs it on the list.
     */
    LinearLayoutManager mLayoutManager;
    CanRVAdapter adapter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_allclass, container, false);

        // Binding first fills recyclerView, which initView uses at the end of this method.
        ButterKnife.bind(this, rootView);
        calendarView = (FlexibleCalendarView) rootView.findViewById(R.id.x_rili);
        now_date = (TextView) rootView.findViewById(R.id.now_date);

        now_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker's month is zero-based, hence month + 1: picking month index 2 shows 3
                // in the title. The choice only changes the title text and does not move the
                // calendar.
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        now_date.setText((year) + "-" + (month + 1) + "-" + day);
                    }
                };
                // The dialog opens on the current date, not on the date shown in the title.
                final Calendar ca = Calendar.getInstance();
                dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, listener, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        ImageView rili_left = (ImageView) rootView.findViewById(R.id.rili_left);
        ImageView rili_right = (ImageView) rootView.findViewById(R.id.rili_right);

        rili_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.moveToPreviousMonth();
            }
        });
        rili_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.moveToNextMonth();
            }
        });
        // Cells are recycled: a passed convertView is reused, and inflation happens only when it
        // is null.
        calendarView.setCalendarView(new FlexibleCalendarView.CalendarView() {
            @Override
            public BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType) {
                BaseCellView cellView = (BaseCellView) convertView;
                if (cellView == null) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    cellView = (BaseCellView) inflater.inflate(R.layout.calendar1_date_cell_view, null);
                }

                // Only regular and outside-month cells get a text color set here.
                if (cellType == BaseCellView.OUTSIDE_MONTH)
                    cellView.setTextColor(getResources().getColor(R.color.darkorange));
                if (cellType == BaseCellView.REGULAR)
                    cellView.setTextColor(getResources().getColor(R.color.darkorange));
                return cellView;
            }

            @Override
            public BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent) {
                BaseCellView cellView = (BaseCellView) convertView;
                if (cellView == null) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    cellView = (SquareCellView) inflater.inflate(R.layout.calendar1_week_cell_view, null);
                }
                return cellView;
            }

            // Returns null for every weekday rather than the supplied defaultValue.
            @Override
            public String getDayOfWeekDisplayValue(int dayOfWeek, String defaultValue) {

                return null;
            }
        });
        calendarView.setOnMonthChangeListener(this);
        // This anonymous listener is the one that handles date clicks; the fragment's own
        // onDateClick below is not registered here.
        calendarView.setOnDateClickListener(new FlexibleCalendarView.OnDateClickListener() {
            @Override
            public void onDateClick(int year, int month, int dayOfMonth) {
                // Adds one to the month before formatting, as onMonthChange and the initial title
                // do.
                updateTitle(year, month + 1, dayOfMonth);
            }
        });
        calendarView.setEventDataProvider(new FlexibleCalendarView.EventDataProvider() {
            // 根据不同的条件显示不同color的event
            @Override
            public List<CalendarEvent> getEventsForTheDay(int year, int month, int day) {
                // Capacity 2 is only an initial size; at most one event is ever added for a day.
                List<CalendarEvent> eventColors = new ArrayList<>(2);
                // Four fixed days in one month get a red event, four fixed days in another month
                // get a blue event, and every other day returns an empty list.
                if ((year == 2016 && month == 11 && day == 7) || (year == 2016 && month == 11 && day == 29) || (year == 2016 && month == 11 && day == 5) || (year == 2016 && month == 11 && day == 9)) {
                    eventColors.add(new CalendarEvent(android.R.color.holo_red_dark));
                    return eventColors;
                } else if ((year == 2017 && month == 10 && day == 7) || (year == 2017 && month == 10 && day == 23) || (year == 2017 && month == 10 && day == 5) || (year == 2017 && month == 10 && day == 9)) {
                    eventColors.add(new CalendarEvent(android.R.color.holo_blue_bright));
                    return eventColors;
                }
                return eventColors;
            }
        });

        // Sets the first title from the calendar's selected date, using the same month shift as
        // the listeners.
        updateTitle(calendarView.getSelectedDateItem().getYear(), calendarView.getSelectedDateItem().getMonth() + 1, calendarView.getSelectedDateItem().getDay());

        // A GridLayoutManager with span count 1 lays rows out like a vertical list.
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        initView();
        return rootView;

    }

    private void initView() {
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // setView and setItemListener are empty, so rows show the item_jihua layout as inflated,
        // with no model data bound and no listeners.
        adapter = new CanRVAdapter<MainBean>(recyclerView, R.layout.item_jihua) {

            @Override
            protected void setView(CanHolderHelper helper, int position,
                                   MainBean model) {

            }

            @Override
            protected void setItemListener(CanHolderHelper helper) {

            }
        };
        recyclerView.setAdapter(adapter);
        // The list is supplied only after the adapter is attached to the RecyclerView.
        adapter.setList(MainBean.getList());
    }

    /**
     * The month is printed as given, so callers pass it one-based. A dayOfMonth of 0 means no day
     * was supplied, and the calendar's selected day is shown instead: for year Y, month 5 and day
     * 0, the title reads Y-5-d, with d the selected day.
     */
    private void updateTitle(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        now_date.setText(year + "-" + month + "-" + (dayOfMonth != 0 ? dayOfMonth : calendarView.getSelectedDateItem().getDay()));
    }

    @Override
    public void onMonthChange(int year, int month, int direction) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        // Passes 0 as the day so the title takes the calendar's selected day after the month
        // changes.
        updateTitle(year, month + 1, 0);
    }

    @Override
    public void onDateClick(int year, int month, int day) {
    }

}
