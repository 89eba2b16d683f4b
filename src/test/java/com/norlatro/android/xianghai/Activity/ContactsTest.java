package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatro.android.xianghai.A_Person.A_Person_minpian2_Activity;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.entity.lianxi_t;
import com.norlatro.android.xianghai.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private StandInServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        Ui.session(server, "zhangwei");
    }

    @After
    public void stop() {
        // destroying the screens cancels their avatar loads, which would land in the next test
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        Ui.stop(server);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The names the list shows, one a line. */
    private static String rows(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.append(((lianxi_t.DataBean) list.getAdapter().getItem(i)).getPersonName()).append('\n');
        }
        return names.toString();
    }

    /** Taps the row and opens the card it started, once the card has the person. */
    private String card(A_People_List_lianxi_Activity contacts, ListView list, int row) {
        View shown = list.getAdapter().getView(row, null, list);
        list.performItemClick(shown, row, row);
        Intent next = shadowOf(contacts).getNextStartedActivity();
        assertEquals(A_Person_minpian2_Activity.class.getName(), next.getComponent().getClassName());
        A_Person_minpian2_Activity card = open(A_Person_minpian2_Activity.class, next);
        TextView name = (TextView) card.findViewById(R.id.name);
        Ui.idleUntil(() -> name.length() > 0);
        assertEquals(name.getText(), ((TextView) shown.findViewById(R.id.friend_username)).getText());
        return Ui.visibleText(card.getWindow().getDecorView());
    }

    @Test
    public void searchListsMatchesAnEmptySearchAllAndATapShowsTheCard() {
        A_People_List_lianxi_Activity contacts = open(A_People_List_lianxi_Activity.class, null);
        ListView list = (ListView) contacts.findViewById(R.id.list);
        Ui.idleUntil(() -> rows(list).equals("张伟\n李娜\n王强\n"));

        Ui.type(contacts, R.id.fefe, "李");
        Ui.idleUntil(() -> rows(list).equals("李娜\n"));
        contacts.findViewById(R.id.toyu).performClick();
        Ui.idleUntil(() -> rows(list).equals("张伟\n李娜\n王强\n"));

        assertEquals("返回  名片\n王强\n技术部　工程师\n象海总公司\n13800000003\n010-80000003\nwangqiang@example.com\n", card(contacts, list, 2));
    }

    @Test
    public void aSearchWithoutHitsKeepsTheRowsAndATapOpensTheShownPerson() {
        server.find("Persons", "PersonCode", "P002").remove("EMail");
        A_People_List_lianxi_Activity contacts = open(A_People_List_lianxi_Activity.class, null);
        ListView list = (ListView) contacts.findViewById(R.id.list);
        Ui.idleUntil(() -> rows(list).equals("张伟\n李娜\n王强\n"));
        Ui.type(contacts, R.id.fefe, "李");
        Ui.idleUntil(() -> rows(list).equals("李娜\n"));
        Ui.type(contacts, R.id.fefe, "赵");
        Ui.idleUntil(() -> contacts.user.getData().isEmpty());

        assertEquals("李娜\n", rows(list));
        assertEquals("返回  名片\n李娜\n技术部　工程师\n象海总公司\n13800000002\n010-80000002\n", card(contacts, list, 0));
    }
}
