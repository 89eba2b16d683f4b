/*
 * Checks the attendance screens against a StandInServer with a signed-in session: the daily
 * calendar, the monthly summary and the weekday picker of the clock-in reminder. Expected titles
 * are computed from Calendar at run time, so the asserts hold on any date. The summary tests seed
 * server.attendance.daily with JSON day records and read the total the screen reports as its
 * latest toast, which makes that toast the observable result.
 */
package com.norlatro.android.xianghai.Activity;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        // Every test runs as this one session user, whose records carry PersonCode P001, as the
        // monthly sums below show.
        Ui.session(server, "zhangwei");
    }

    @After
    public void stop() {
        Ui.stop(server);
    }

    /** The title of the month: its year and month with the selected day, today's. */
    private static String title(Calendar month) {
        // Calendar months are zero-based, so one is added; the day part is always today's day of
        // month, not the one in the given Calendar. For example, month index 0 with today the 9th
        // gives the year followed by -1-9, with no zero padding.
        return month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void calendarLoadsTheDaysAttendanceAndMovesMonths() {
        A_KaoQin_Activity calendar = Ui.open(A_KaoQin_Activity.class, null);
        // the first day of the month asked for (January 2018) was 12 minutes late
        Ui.idleUntil(() -> "12".equals(ShadowToast.getTextOfLatestToast()));

        TextView title = (TextView) calendar.findViewById(R.id.now_date);
        Calendar day = Calendar.getInstance();
        // The calendar opens on the current month with today selected.
        assertEquals(title(day), title.getText().toString());
        calendar.findViewById(R.id.rili_right).performClick();
        // Only year and month of day reach the expected text, since title takes the day from
        // today.
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, 1);
        assertEquals(title(day), title.getText().toString());
        calendar.findViewById(R.id.rili_left).performClick();
        calendar.findViewById(R.id.rili_left).performClick();
        // One click right and two left leave the calendar one month before the current one.
        day.add(Calendar.MONTH, -2);
        assertEquals(title(day), title.getText().toString());
    }

    @Test
    public void monthlySummaryShowsTheMonthsSumOfOnesOwnDays() {
        Calendar now = Calendar.getInstance();
        // A zero-padded prefix such as the year followed by -03-, so the seeded CreationTime
        // values fall in the current month.
        String month = String.format("%d-%02d-", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        server.attendance.daily.add(JsonParser.parseString("{\"PersonCode\":\"P001\",\"CreationTime\":\"" + month + "01 18:00:00\",\"WorkTime\":420,\"LateTime\":0,\"EarlyTime\":0,\"LeaveTime\":0,\"AbsenteeismTime\":60}").getAsJsonObject());
        server.attendance.daily.add(JsonParser.parseString("{\"PersonCode\":\"P001\",\"CreationTime\":\"" + month + "02 18:00:00\",\"WorkTime\":450,\"LateTime\":0,\"EarlyTime\":0,\"LeaveTime\":0,\"AbsenteeismTime\":30}").getAsJsonObject());
        // A record of another person in the same month, which the total must leave out.
        server.attendance.daily.add(JsonParser.parseString("{\"PersonCode\":\"P002\",\"CreationTime\":\"" + month + "02 18:00:00\",\"WorkTime\":0,\"LateTime\":0,\"EarlyTime\":0,\"LeaveTime\":0,\"AbsenteeismTime\":480}").getAsJsonObject());

        A_KaoQin_Activity calendar = Ui.open(A_KaoQin_Activity.class, null);
        Ui.idleUntil(() -> "12".equals(ShadowToast.getTextOfLatestToast()));
        calendar.findViewById(R.id.yuu).performClick();
        A_KaoQin_YueDu_Acitivy monthly = Ui.follow(calendar, A_KaoQin_YueDu_Acitivy.class);
        assertEquals(String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1),
                ((TextView) monthly.findViewById(R.id.now_date)).getText().toString());
        // 60 + 30 from the two P001 records' AbsenteeismTime; counting the P002 record's 480 as
        // well would give 570, so 90 proves the person filter.
        Ui.idleUntil(() -> "90".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void monthlySummaryPagedBackLoadsThatMonth() {
        Calendar last = Calendar.getInstance();
        last.set(Calendar.DAY_OF_MONTH, 1);
        last.add(Calendar.MONTH, -1);
        // The 3rd of the previous month, in the same layout as CreationTime of the other records.
        String day = String.format("%d-%02d-03 18:00:00", last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1);
        server.attendance.daily.add(JsonParser.parseString("{\"PersonCode\":\"P001\",\"CreationTime\":\"" + day + "\",\"WorkTime\":435,\"LateTime\":0,\"EarlyTime\":0,\"LeaveTime\":0,\"AbsenteeismTime\":45}").getAsJsonObject());

        A_KaoQin_YueDu_Acitivy monthly = Ui.open(A_KaoQin_YueDu_Acitivy.class, null);
        // No record is seeded for the current month, so its total is expected to be 0 before
        // paging back.
        Ui.idleUntil(() -> "0".equals(ShadowToast.getTextOfLatestToast()));
        monthly.findViewById(R.id.rili_left).performClick();
        // 45 is the AbsenteeismTime of the one record seeded in the previous month, so paging left
        // must load that month's data.
        Ui.idleUntil(() -> "45".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReminderKeepsTheChosenWeekdays() {
        A_DaKa_TiXing_Activity reminder = Ui.open(A_DaKa_TiXing_Activity.class, null);
        reminder.findViewById(R.id.jfek).performClick();
        A_DaKa_TiXing_Item_Activity days = Ui.follow(reminder, A_DaKa_TiXing_Item_Activity.class);
        days.findViewById(R.id.line_1).performClick();
        days.findViewById(R.id.line_3).performClick();
        days.findViewById(R.id.line_1).performClick();
        assertEquals(View.GONE, days.findViewById(R.id.image_1).getVisibility());
        assertEquals(View.VISIBLE, days.findViewById(R.id.image_3).getVisibility());
        assertEquals(View.GONE, days.findViewById(R.id.image_5).getVisibility());
        days.findViewById(R.id.wancheng).performClick();
        // Clicking R.id.wancheng closes the picker.
        assertTrue(days.isFinishing());
    }
}
