/*
 * Drives a task search end to end under Robolectric against a local server started on a free port,
 * with a session opened for the account "zhangwei". The drop menu list's search button opens the
 * search screen. Typing a term there must fill its RecyclerView with exactly one row. Tapping that
 * row must start the detail activity with the row's id. The server is started before each test and
 * stopped after it, so no test sees another's requests.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norlatro.android.xianghai.Activity.A_Renwu_XQ_Activity;
import com.norlatro.android.xianghai.DropMemu.A_DropMenuActivity;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class A_RenWu_SouSuo_ActivityTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, so the server never needs a fixed one.
        server = new StandInServer(0).start();
        Ui.session(server, "zhangwei");
    }

    @After
    public void stop() {
        Ui.stop(server);
    }

    @Test
    public void searchFindsATaskByItsName() {
        A_DropMenuActivity list = Ui.open(A_DropMenuActivity.class, null);
        // The click only records the intent it starts; Ui.follow on the next line picks up that
        // intent to obtain the search screen.
        list.findViewById(R.id.hehe).performClick();
        A_RenWu_SouSuo_Activity search = Ui.follow(list, A_RenWu_SouSuo_Activity.class);
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.id_rv);
        Ui.type(search, R.id.fefe, "培训");
        // The reply to the typed term comes back asynchronously. The count is polled until it
        // turns positive before the exact count of one is checked, so the check neither runs early
        // nor misses a late row.
        Ui.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());

        // A RecyclerView creates view holders only once it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition would return null for position 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertEquals("新员工入职培训", ((TextView) row.itemView.findViewById(R.id.TaskName)).getText().toString());
        row.itemView.performClick();
        // The row's click starts no real activity under Robolectric; its intent is read here to
        // check the target class and the "id" extra, where 0 would mean the extra is missing.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(A_Renwu_XQ_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
    }
}
