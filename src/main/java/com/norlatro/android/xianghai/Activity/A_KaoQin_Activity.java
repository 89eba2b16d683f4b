/*
 * Shows an attendance calendar whose header text follows the selected date. onCreate first starts
 * an asynchronous request for the daily attendance list, then sets up the calendar: custom cell
 * views, colored markers on a fixed set of days, previous/next month buttons, a date picker that
 * jumps the calendar, and a button that opens the monthly screen A_KaoQin_YueDu_Acitivy.
 * updateTitle keeps the header in step; it runs on date clicks, on month changes and once at the
 * end of onCreate. dayss carries the last clicked day across month changes.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.entity.CalendarEvent;
import com.p_v.flexiblecalendar.view.BaseCellView;
import com.p_v.flexiblecalendar.view.SquareCellView;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.KaoQin_Rili;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_KaoQin_Activity extends Activity implements FlexibleCalendarView.OnMonthChangeListener, FlexibleCalendarView.OnDateClickListener {
    public static final String TYPE = "type";
    private FlexibleCalendarView calendarView;
    private TextView now_date ;
    /**
     * Stays 0 until the first date click; updateTitle treats 0 as "use the calendar's selected
     * day".
     */
    public int dayss;//用于获取日历的日期
    private DatePickerDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_kaoqin_year);

        LinearLayout return_i = (LinearLayout) this.findViewById(R.id.return_i);//返回上一级
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A_KaoQin_Activity.this.finish();
            }
        });

        // Runs before calendarView is bound; the request is asynchronous, and its callback only
        // shows a toast, so it needs no view field.
        getdate2();


        ButterKnife.bind(this);
        calendarView = (FlexibleCalendarView)findViewById(R.id.x_rili);

        now_date = (TextView)findViewById(R.id.now_date);
        now_date.setOnClickListener(new View.OnClickListener() {//日期选择监听
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int montOfYear, int dayOfMonth) {
                        now_date.setText(year + "-" + (montOfYear + 1) + "-" + dayOfMonth);
                        // The Date constructor counts the year from 1900 and takes a zero-based
                        // month, so the picker's year is offset by 1900 and its month is passed
                        // unchanged.
                        Date date1 = new Date(year-1900,montOfYear,dayOfMonth);
                        calendarView.selectDate(date1);
                    }
                };
                Calendar cal= Calendar.getInstance();
                // The dialog always opens on today's date, not on the date the calendar shows.
                dialog = new DatePickerDialog(A_KaoQin_Activity.this, AlertDialog.THEME_HOLO_LIGHT, listener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        LinearLayout left = (LinearLayout)findViewById(R.id.rili_left);
        LinearLayout right = (LinearLayout)findViewById(R.id.rili_right);

        left.setOnClickListener(new View.OnClickListener() {//上个月
            @Override
            public void onClick(View view) {
                calendarView.moveToPreviousMonth();
            }
        });


        right.setOnClickListener(new View.OnClickListener() {//下个月
            @Override
            public void onClick(View view) {
                calendarView.moveToNextMonth();
            }
        });

        ImageView yuedu = (ImageView) findViewById(R.id.yuu);//查看月度库
        yuedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(A_KaoQin_Activity.this,A_KaoQin_YueDu_Acitivy.class); //要显示缺卡的月份查看

                startActivity(intent);
            }
        });

        calendarView.setCalendarView(new FlexibleCalendarView.CalendarView() {
            @Override
            public BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType) {
                // A recycled cell is reused when one is given; a new one is inflated only when
                // convertView is null.
                BaseCellView cellView = (BaseCellView)convertView;
                if (cellView == null) {
                    LayoutInflater inflater = LayoutInflater.from(A_KaoQin_Activity.this);
                    cellView = (BaseCellView)inflater.inflate(R.layout.calendar1_date_cell_view, null);
                }
            // Outside-month cells and regular cells get the same color; other cell types keep the
            // layout's color.
            if (cellType == BaseCellView.OUTSIDE_MONTH) {//该类型日期标记为橙色
                cellView.setTextColor(getResources().getColor(R.color.darkorange));
            }
                if (cellType == BaseCellView.REGULAR) {//该类型日期标记为橙色
                    cellView.setTextColor(getResources().getColor(R.color.darkorange));
                }
            return cellView;
        }

        public BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent) {
           BaseCellView cellView = (BaseCellView)convertView;
            if (cellView == null) {
                LayoutInflater inflater = LayoutInflater.from(A_KaoQin_Activity.this);
                cellView = (SquareCellView)inflater.inflate(R.layout.calendar1_week_cell_view, null);
            }

            return cellView;
        }

        public String getDayOfWeekDisplayValue(int dayOfWeek, String defaultValue) {
            return null;
        }
    });
    // This activity receives month changes, but date clicks go to the separate anonymous listener
    // below, not to this class's own onDateClick.
    calendarView.setOnMonthChangeListener(this);
    calendarView.setOnDateClickListener(new FlexibleCalendarView.OnDateClickListener() {// 日期被按下
        @Override
        public void onDateClick(int year, int month, int day) {

    // The day is stored so that a later month change keeps showing it in the header.
    dayss = day;
    // The calendar reports a zero-based month, and the header shows it 1-based.
    updateTitle(year, month + 1, day);
}
    });
    calendarView.setEventDataProvider(new FlexibleCalendarView.EventDataProvider() {
        @Override
        public List<CalendarEvent> getEventsForTheDay(int year, int month, int day) {//对某个月的日期进行操作
            // Returns at most one event per day; a day matching none of the fixed values gets an
            // empty list and no marker.
            List<CalendarEvent> eventColors = new ArrayList<>(2);
            List<CalendarEvent> events = new ArrayList<>();
            // Days are matched against fixed year, month and day values, so the markers do not
            // depend on the attendance data that getdate2 fetches.
            if ((year == 2017 && month == 12 && day == 7)||(year == 2018 && month == 0 && day == 29)) {
            eventColors.add(new CalendarEvent(android.R.color.holo_red_dark));//后面代码标记不打卡颜色
        }else if((year == 2018 && month == 0 && day == 5)||(year == 2018 && month == 0 && day == 9)){
                eventColors.add(new CalendarEvent(android.R.color.holo_red_dark));//后面代码标记不打卡颜色
            }else if((year == 2017 && month == 11 && day == 7)||(year == 2017 && month == 11 && day == 23)){
                eventColors.add(new CalendarEvent(android.R.color.holo_blue_bright));//后面代码标记不打卡颜色
            }else if((year == 2017 && month == 11 && day == 5)||(year == 2017 && month == 11 && day == 9)){
                eventColors.add(new CalendarEvent(android.R.color.holo_blue_bright));//后面代码标记不打卡颜色
            }

            return eventColors;
        }
    });

    // Sets the first header from the calendar's initial selection, moving the month to 1-based.
    updateTitle(calendarView.getSelectedDateItem().getYear(), calendarView.getSelectedDateItem().getMonth() + 1, calendarView.getSelectedDateItem().getDay());

    }
    /**
     * Sends a form-encoded POST with the user-token header and a 5000 ms connect timeout, then
     * parses the reply into KaoQin_Rili with Gson.
     */
    public void getdate2(){
        String url_wo = ((application)getApplicationContext()).getUrl_wo() + "/api/AttenceDaily/GetAttenceDailyList";
        RequestParams param = new RequestParams(url_wo);
        param.setConnectTimeout(5000);

        String token = ((application)getApplicationContext()).getUser_token();

        param.addHeader("Content-Type", "application/x-www-form-urlencoded");

        param.addHeader("user-token", token);
        Calendar ca=Calendar.getInstance();
        String s = ca.get(Calendar.YEAR)+"-"+ca.get(Calendar.WEEK_OF_YEAR);
        // StartDate is a fixed value, so the request does not follow the month shown in the
        // calendar.
        param.addParameter("StartDate", "2018-1");

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {


                Gson gson = new Gson();
                KaoQin_Rili reply = gson.fromJson(s, KaoQin_Rili.class);
                // Only when the list has entries is the first entry's late time shown, as text in
                // a long toast.
                if (reply.getData().getList() != null && reply.getData().getList().size() > 0)
                    Toast.makeText(A_KaoQin_Activity.this, String.valueOf(reply.getData().getList().get(0).getLateTime()),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failures are only logged; the user sees no message.
                Log.i("6666666666666666","错误"+throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * month arrives already 1-based. A day of 0 falls back to the calendar's selected day, e.g. a
     * month change before any date click passes dayss = 0.
     */
    private void updateTitle(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, 1);

        if(day!=0)
        {
            now_date.setText(year + "-" + (month) + "-" + day);
        }
        else
        {
            now_date.setText(year + "-" + (month) + "-" + calendarView.getSelectedDateItem().getDay());
        }
    }
    @Override
    public void onMonthChange(int year, int zeroBaseMonth, int listPosition) {//this is called from calendarView
        Calendar cal = Calendar.getInstance();
        cal.set(year, zeroBaseMonth, 1);
        // After clicking day 15 and moving forward, the header shows the new year, the 1-based
        // month and 15.
        updateTitle(year, zeroBaseMonth + 1, dayss);
    }

    @Override
    public void onDateClick(int year, int month, int day) {
    }
}
