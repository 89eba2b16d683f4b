/*
 * Signs in and walks the tabs of the main screen: the message view shown first, the work list
 * built from MainActivity.GONGZUO, the schedule calendar and the personal tab. Visibility is
 * checked with isShown, so a view counts as hidden when it or any parent is not visible. The work
 * list is checked against GONGZUO itself, so entries can change without editing this test.
 */
package com.norlatro.android.xianghai.Activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stop() {
        Ui.stop(server);
    }

    @Test
    public void signInLandsOnTheMainScreenAndEachTabShowsItsContent() {
        A_Logn_Activity login = Ui.login(server, "zhangwei", "123456");
        Ui.idleUntil(login::isFinishing);
        MainActivity main = Ui.follow(login, MainActivity.class);
        View xiaoxi = main.findViewById(R.id.xiaoxi);
        assertTrue(xiaoxi.isShown());

        main.findViewById(R.id.tab_gongzuo).performClick();
        assertFalse(xiaoxi.isShown());
        ListView gongzuo = (ListView) main.findViewById(R.id.gongzuo);
        assertTrue(gongzuo.isShown());
        // Each GONGZUO entry is a pair: index 0 the label the list shows, index 1 the activity
        // class a tap starts.
        assertEquals(MainActivity.GONGZUO.length, gongzuo.getAdapter().getCount());
        assertEquals(MainActivity.GONGZUO[0][0], gongzuo.getAdapter().getItem(0));
        gongzuo.performItemClick(null, 0, 0);
        assertEquals(((Class<?>) MainActivity.GONGZUO[0][1]).getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.tab_richeng).performClick();
        Calendar today = Calendar.getInstance();
        TextView date = (TextView) main.findViewById(R.id.now_date);
        assertTrue(date.isShown());
        // Calendar months are zero-based, hence the plus one; the title has no zero padding.
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH), date.getText().toString());
        main.findViewById(R.id.rili_right).performClick();
        Calendar next = Calendar.getInstance();
        // The title keeps today's day, so the expected text takes its day from today rather than
        // from next.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        // a month change keeps the selected day in the title
        assertEquals(next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH), date.getText().toString());

        main.findViewById(R.id.tab_wo).performClick();
        // R.id.jiazai must hide before the tab's text is read.
        Ui.idleUntil(() -> !main.findViewById(R.id.jiazai).isShown());
        assertTrue(Ui.visibleText(main.findViewById(R.id.wo)).contains("张伟"));
        // Switching to the personal tab hides the work list again.
        assertFalse(gongzuo.isShown());
    }
}
