/*
 * Robolectric tests of the feedback screen, run against a StandInServer that is started before
 * each test and stopped after it, with a session opened for one user. One test reaches the screen
 * from the personal centre tab and checks the fields of the stored feedback. The other checks that
 * blank text is refused on the device and nothing reaches the server.
 */
package com.norlatro.android.xianghai.A_GongZi;

import com.norlatro.android.xianghai.Activity.MainActivity;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class A_GT_FK_ActivityTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        Ui.session(server, "lina");
    }

    @After
    public void stop() {
        Ui.stop(server);
    }

    @Test
    public void aFeedbackFromThePersonalCentreIsStored() {
        MainActivity main = Ui.open(MainActivity.class, null);
        main.findViewById(R.id.tab_wo).performClick();
        main.findViewById(R.id.fakui).performClick();
        A_GT_FK_Activity feedback = Ui.follow(main, A_GT_FK_Activity.class);
        Ui.type(feedback, R.id.neirong, "审批列表打不开");
        feedback.findViewById(R.id.tijiao).performClick();
        // The screen is already finishing when the click returns, so the stored feedback is waited
        // for below instead of being expected at once.
        assertTrue(feedback.isFinishing());
        Ui.idleUntil(() -> server.person.feedbacks.size() == 1);
        Map<String, String> stored = server.person.feedbacks.get(0);
        // UserName is the session's user; type and title are the values sent when the user picks
        // neither, and ImageList is absent because no pictures were attached.
        assertEquals("lina", stored.get("UserName"));
        assertEquals("软件问题", stored.get("FeedbackType"));
        assertEquals("功能BUG", stored.get("FeedbackTitle"));
        assertEquals("审批列表打不开", stored.get("FeedbackDetail"));
        assertNull(stored.get("ImageList"));
    }

    @Test
    public void anEmptyFeedbackIsRefused() {
        A_GT_FK_Activity feedback = Ui.open(A_GT_FK_Activity.class, null);
        // Whitespace only, which the screen must treat as empty, so the text has to be trimmed
        // before the check.
        Ui.type(feedback, R.id.neirong, "  ");
        feedback.findViewById(R.id.tijiao).performClick();
        // The toast text must match exactly, including the space before the exclamation mark.
        assertEquals("请输入反馈内容 !", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(server.person.feedbacks.isEmpty());
    }
}
