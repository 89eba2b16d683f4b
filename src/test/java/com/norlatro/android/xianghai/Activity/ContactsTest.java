/*
 * Exercises the contacts list with its search field and the person card it opens, plus how
 * CompanyAdapter reuses a row, against a StandInServer with a session. rows turns the list's
 * current items into newline-joined names, so a whole list state compares as one string. card taps
 * a row, waits for the card to fill in and returns all visible text of the card, so field order
 * and content are checked together.
 */
package com.norlatro.android.xianghai.Activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.A_Person.A_Person_minpian2_Activity;
import com.norlatro.android.xianghai.ExpandableListView.CompanyAdapter;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.entity.company_peo;
import com.norlatro.android.xianghai.entity.company_two;
import com.norlatro.android.xianghai.entity.lianxi_t;
import com.norlatro.android.xianghai.server.StandInServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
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

    /** The names the list shows, one a line. */
    private static String rows(ListView list) {
        StringBuilder names = new StringBuilder();
        // The adapter check lets this run before the first load sets an adapter; it then returns
        // an empty string.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Items are cast to lianxi_t.DataBean, so this fits only lists whose adapter holds
            // that type.
            names.append(((lianxi_t.DataBean) list.getAdapter().getItem(i)).getPersonName()).append('\n');
        }
        return names.toString();
    }

    /** Taps the row and opens the card it started, once the card has the person. */
    private String card(A_People_List_lianxi_Activity contacts, ListView list, int row) {
        // A fresh view from the adapter serves as the tapped row; performItemClick gets the row
        // index as both position and id.
        View shown = list.getAdapter().getView(row, null, list);
        list.performItemClick(shown, row, row);
        A_Person_minpian2_Activity card = Ui.follow(contacts, A_Person_minpian2_Activity.class);
        TextView name = (TextView) card.findViewById(R.id.name);
        // The name is empty until the card has its person, and comparing earlier would match
        // nothing.
        Ui.idleUntil(() -> name.length() > 0);
        // The card must show the same person as the tapped row, which catches a position mismatch
        // after a search narrowed the list.
        assertEquals(name.getText(), ((TextView) shown.findViewById(R.id.friend_username)).getText());
        return Ui.visibleText(card.getWindow().getDecorView());
    }

    @Test
    public void searchListsMatchesAnEmptySearchAllAndATapShowsTheCard() {
        A_People_List_lianxi_Activity contacts = Ui.open(A_People_List_lianxi_Activity.class, null);
        ListView list = (ListView) contacts.findViewById(R.id.list);
        // All three people in their default order.
        Ui.idleUntil(() -> rows(list).equals("张伟\n李娜\n王强\n"));

        Ui.type(contacts, R.id.fefe, "李");
        Ui.idleUntil(() -> rows(list).equals("李娜\n"));
        contacts.findViewById(R.id.toyu).performClick();
        // The full list must return after R.id.toyu is clicked.
        Ui.idleUntil(() -> rows(list).equals("张伟\n李娜\n王强\n"));

        // Row 2 is the third person; the expected text starts with the title bar and lists each
        // field on its own line, in layout order.
        assertEquals("返回  名片\n王强\n技术部　工程师\n象海总公司\n13800000003\n010-80000003\nwangqiang@example.com\n", card(contacts, list, 2));
    }

    @Test
    public void aTapOpensTheShownPersonAndASearchWithoutHitsShowsNobody() {
        // Removes EMail from P002's record on the server, so the expected card text below ends
        // after the phone numbers.
        server.find("Persons", "PersonCode", "P002").remove("EMail");
        A_People_List_lianxi_Activity contacts = Ui.open(A_People_List_lianxi_Activity.class, null);
        ListView list = (ListView) contacts.findViewById(R.id.list);
        Ui.idleUntil(() -> rows(list).equals("张伟\n李娜\n王强\n"));
        Ui.type(contacts, R.id.fefe, "李");
        Ui.idleUntil(() -> rows(list).equals("李娜\n"));
        // Row 0 of the narrowed list is its only match; the card must show that person, not the
        // first of the full list.
        assertEquals("返回  名片\n李娜\n技术部　工程师\n象海总公司\n13800000002\n010-80000002\n", card(contacts, list, 0));

        Ui.type(contacts, R.id.fefe, "赵");
        // An empty result gives no row to wait for, so the condition reads contacts.user's data
        // directly.
        Ui.idleUntil(() -> contacts.user.getData().isEmpty());
        assertEquals("", rows(list));
    }

    @Test
    public void aRowReusedForADepartmentKeepsItsIcon() {
        A_People_List_lianxi_Activity contacts = Ui.open(A_People_List_lianxi_Activity.class, null);
        ListView list = (ListView) contacts.findViewById(R.id.list);
        // A separate adapter with the server address; position 0 holds the department and position
        // 1 the person, as the calls below use them, though the person is added first.
        CompanyAdapter adapter = new CompanyAdapter(contacts, server.url());
        adapter.addPersons(Collections.singletonList(new Gson().fromJson("{\"PersonCode\":\"P002\",\"PersonName\":\"李娜\"}", company_peo.DataBean.class)));
        adapter.addDepartments(Collections.singletonList(new Gson().fromJson("{\"DepartmentName\":\"行政部\"}", company_two.DataBean.class)));
        // a person's row, its avatar loading, scrolled away and reused for the department
        View row = adapter.getView(1, null, list);
        adapter.getView(0, row, list);
        // The icon the department row shows right after the reuse.
        Drawable icon = ((ImageView) row.findViewById(R.id.image)).getDrawable();
        // the same avatar in another row has come, so the first load would have too
        ImageView other = (ImageView) adapter.getView(1, null, list).findViewById(R.id.image);
        Ui.idleUntil(() -> other.getDrawable() != null);
        // assertSame: the avatar load started for the person must not replace the department's
        // icon in the reused view.
        assertSame(icon, ((ImageView) row.findViewById(R.id.image)).getDrawable());
    }
}
