// Stand-in for TimeSelector (org.feezu.liuli.timeselector), written from the app's calls: picks a
// date and a time between a start and an end ("yyyy-MM-dd HH:mm") with Android's own date and
// time picker dialogs and hands the choice, in the same form, to a ResultHandler.
package org.feezu.liuli.timeselector;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeSelector {

    public enum MODE { YMD, YMDHM }

    public interface ResultHandler {
        void handle(String time);
    }

    /** What the next pickers ask for: 0 date and time, 1 the time only, 2 the date only. */
    public static int isno;

    private final Context mContext;
    private final ResultHandler mHandler;
    private final Date mStart;
    private final Date mEnd;
    private MODE mMode = MODE.YMDHM;

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        mContext = context;
        mHandler = handler;
        mStart = parse(startDate);
        mEnd = parse(endDate);
    }

    public static String getYYYYMMDDHHmm(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String getHHmm(Date date) {
        return new SimpleDateFormat("HH:mm").format(date);
    }

    private static Date parse(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    public void setMode(MODE mode) {
        mMode = mode;
    }

    public void show() {
        if (mStart.after(mEnd)) {
            Toast.makeText(mContext, "开始时间晚于结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        final Calendar picked = Calendar.getInstance();
        picked.setTime(mStart);
        if (isno == 1 && mMode != MODE.YMD) {
            pickTime(picked);
            return;
        }
        // The date and then the time are asked in two system dialogs, one after the other. The
        // library's TimeSelector asks for them in a single dialog of scroll wheels.
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                picked.set(year, month, day);
                if (mMode == MODE.YMD) {
                    picked.set(Calendar.HOUR_OF_DAY, 0);
                    picked.set(Calendar.MINUTE, 0);
                    done(picked);
                } else if (isno == 2) {
                    done(picked);
                } else {
                    pickTime(picked);
                }
            }
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(mStart.getTime());
        dialog.getDatePicker().setMaxDate(mEnd.getTime());
        dialog.show();
    }

    private void pickTime(final Calendar picked) {
        new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                picked.set(Calendar.HOUR_OF_DAY, hour);
                picked.set(Calendar.MINUTE, minute);
                done(picked);
            }
        }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true).show();
    }

    /** A choice outside the range is taken as its nearer end. */
    private void done(Calendar picked) {
        Date date = picked.getTime();
        if (date.before(mStart)) {
            date = mStart;
        } else if (date.after(mEnd)) {
            date = mEnd;
        }
        mHandler.handle(getYYYYMMDDHHmm(date));
    }
}
