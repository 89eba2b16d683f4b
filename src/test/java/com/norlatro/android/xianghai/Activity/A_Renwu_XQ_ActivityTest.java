/*
 * Robolectric tests open A_Renwu_XQ_Activity for task 1, served by a StandInServer created before
 * each test, and wait until its name has loaded. They check the task's fields, its supervisors
 * screen, its node list and the screen a tapped node opens. The calendar export runs against the
 * Calendar provider registered under CalendarContract.AUTHORITY, so the app's inserts are recorded
 * by the shadow content resolver and checked there.
 */
package com.norlatro.android.xianghai.Activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.entity.RenWu_xq;
import com.norlatro.android.xianghai.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.LocalDateTime;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class A_Renwu_XQ_ActivityTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        Ui.session(server, "zhangwei");
    }

    @After
    public void stop() {
        Ui.stop(server);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The detail of task 1, once it came. */
    private A_Renwu_XQ_Activity open() {
        A_Renwu_XQ_Activity detail = Ui.open(A_Renwu_XQ_Activity.class, new Intent().putExtra("id", 1));
        // The fields fill in only after the task has been fetched, so the checks must wait for
        // TaskName to have text.
        Ui.idleUntil(() -> text(detail, R.id.TaskName).length() > 0);
        return detail;
    }

    private static String nodeName(ListView nodes, int position) {
        return ((TextView) nodes.getAdapter().getView(position, null, nodes).findViewById(R.id.name2)).getText().toString();
    }

    @Test
    public void detailShowsTheTaskItsSupervisorsAndItsNodes() {
        A_Renwu_XQ_Activity detail = open();
        assertEquals("新员工入职培训", text(detail, R.id.TaskName));
        assertEquals("张伟", text(detail, R.id.name));
        assertEquals("2025-03-01 09:00", text(detail, R.id.add_fff));
        assertEquals("2030-03-31 18:00", text(detail, R.id.add_ffff));
        assertEquals("李娜", text(detail, R.id.image_fa));
        assertEquals("任务节点", text(detail, R.id.tvRWJD));
        ListView nodes = (ListView) detail.findViewById(R.id.listView);
        // Task 1 has exactly two nodes, listed in the order the server gives.
        assertEquals(2, nodes.getAdapter().getCount());
        assertEquals("准备培训材料", nodeName(nodes, 0));
        assertEquals("组织培训", nodeName(nodes, 1));

        // there opens A_renwu_p_Activity, whose list shows the task's single supervisor.
        detail.findViewById(R.id.there).performClick();
        A_renwu_p_Activity supervisors = Ui.follow(detail, A_renwu_p_Activity.class);
        ListView people = (ListView) supervisors.findViewById(R.id.fuckyou);
        assertEquals(1, people.getAdapter().getCount());
        assertEquals("李娜", ((TextView) people.getAdapter().getView(0, null, people).findViewById(R.id.friend_username)).getText().toString());
    }

    /** The phone's calendar: takes rows, numbering them, and finds none. */
    public static class Calendar extends ContentProvider {
        /**
         * Counts the inserts; it starts at 0, so the first id handed out is 1.
         */
        private long rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Drops any query string and appends the next count, so inserts on Events.CONTENT_URI
            // come back as that URI ending in /1, then /2.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), ++rows);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // A null cursor, so any lookup the app makes finds nothing.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void exportToCalendarInsertsTheTaskAsAnEvent() {
        // The provider has to be registered before the detail opens, so the export's writes reach
        // it.
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        A_Renwu_XQ_Activity detail = open();
        detail.findViewById(R.id.hehe).performClick();
        Ui.find(detail.getWindow().getDecorView(), "导出至日历").performClick();

        ShadowContentResolver calendar = shadowOf(detail.getContentResolver());
        ContentValues event = null;
        // Keeps the last insert whose URI equals Events.CONTENT_URI exactly, skipping inserts to
        // any other URI; if there is none, event stays null and the next line throws.
        for (ShadowContentResolver.InsertStatement insert : calendar.getInsertStatements()) {
            if (insert.getUri().equals(CalendarContract.Events.CONTENT_URI)) {
                event = insert.getContentValues();
            }
        }
        assertEquals("新员工入职培训", event.getAsString(CalendarContract.Events.TITLE));
        // the task's dates, 2025-03-01 09:00 to 2030-03-31 18:00, in the phone's time zone
        assertEquals(LocalDateTime.of(2025, 3, 1, 9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(LocalDateTime.of(2030, 3, 31, 18, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                (long) event.getAsLong(CalendarContract.Events.DTEND));
    }

    @Test
    public void allNodesListsTheTasksNodesAndOpensOne() {
        A_Renwu_XQ_Activity detail = open();
        detail.findViewById(R.id.quanbu_j).performClick();
        A_JieDian_list__Activity all = Ui.follow(detail, A_JieDian_list__Activity.class);
        ListView nodes = (ListView) all.findViewById(R.id.listView);
        // The list fills only after its own fetch, so the wait is needed before counting its two
        // rows.
        Ui.idleUntil(() -> nodes.getAdapter().getCount() == 2);
        assertEquals("准备培训材料", nodeName(nodes, 0));
        assertEquals("组织培训", nodeName(nodes, 1));

        // Position 1 is the second node; its screen must show that node's name and its one
        // executor.
        nodes.performItemClick(null, 1, 1);
        A_JieDian_XQ_Activity node = Ui.follow(all, A_JieDian_XQ_Activity.class);
        assertEquals("组织培训", text(node, R.id.renname));
        assertEquals("王强", text(node, R.id.tvPeoples));
    }

    @Test
    public void theFirstFixedNodeRowOpensThatNode() {
        A_Renwu_XQ_Activity detail = open();
        detail.findViewById(R.id.linea1).performClick();
        // Reads the intent linea1 started without running that screen; its "info" extra must be
        // the task's first node, 101.
        RenWu_xq.TaskNodesBean node = shadowOf(detail).getNextStartedActivity().getParcelableExtra("info");
        assertEquals(101, node.getTaskNodeID());
    }
}
