/*
 * Turns server dates into epoch milliseconds and writes calendar entries through the Android
 * calendar provider. addCalendarEvent first finds or creates the app's local calendar through
 * calendarId, then inserts the event into it, then adds a 15-minute alert reminder tied to the new
 * event's id. Any failure to get a calendar or to insert the event ends in the same failure toast,
 * so calls need a Context on the main thread.
 */
package com.norlatro.android.xianghai.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Writes an event with a reminder into the phone's calendar, in the app's own local calendar
 * account, made the first time.
 */
public class EventReminderUtils {
    /**
     * Serves as the calendar's name, account name, display name and owner, and as the lookup key
     * in calendarId, so changing it makes a new calendar on the next export.
     */
    private static final String ACCOUNT = "xianghai";

    /** A date as the server sends it ("yyyy-MM-dd HH:mm") in milliseconds; now if it is not one. */
    public static long getDateLong(String date) {
        try {
            // Uses the device's default time zone; DateFormat.parse reads from the start and
            // ignores trailing text, so "2019-03-05 14:30:59" yields 14:30, and it is lenient, so
            // month 13 rolls into the next year.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime();
        } catch (ParseException e) {
            // Only a ParseException falls back to now; a null date is not caught here.
            return System.currentTimeMillis();
        }
    }

    /** The event from begin to end (to begin when end is null), reminded 15 minutes before. */
    public static void addCalendarEvent(Context context, String title, String description, long begin, Long end) {
        long calendar;
        try {
            // Both the lookup and the creation of the calendar need calendar permission, and -1
            // makes the event insert below be skipped.
            calendar = calendarId(context);
        } catch (SecurityException e) {
            calendar = -1; // no calendar permission
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendar);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, begin);
        event.put(CalendarContract.Events.DTEND, end == null ? begin : end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider requires a time zone on every event; this is the same zone getDateLong
        // parsed in.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri added = calendar < 0 ? null : context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (added == null) {
            Toast.makeText(context, "导出失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues reminder = new ContentValues();
        // The reminder is linked by the numeric id at the end of the new event's Uri.
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(added));
        reminder.put(CalendarContract.Reminders.MINUTES, 15);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        Toast.makeText(context, "已导出至日历", Toast.LENGTH_SHORT).show();
    }

    /** The app's calendar, made if there is none yet; -1 when the calendar can't be had. */
    private static long calendarId(Context context) {
        Cursor c = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=?", new String[]{ACCOUNT}, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    return c.getLong(0);
                }
            } finally {
                c.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider lets only a sync adapter create calendars, so the Uri claims that role and
        // repeats the account name and type given in the values.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build();
        Uri added = context.getContentResolver().insert(uri, values);
        return added == null ? -1 : ContentUris.parseId(added);
    }
}
