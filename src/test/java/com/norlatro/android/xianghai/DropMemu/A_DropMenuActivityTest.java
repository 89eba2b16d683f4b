/*
 * Tests the task list A_DropMenuActivity and the task screens reached from it, against a
 * StandInServer with a session. Rows are read by creating and binding a fresh view holder through
 * the RecyclerView's adapter, so content checks don't depend on layout. tap lays the list out
 * first, because findViewHolderForAdapterPosition only finds holders of laid-out rows. Filters are
 * picked through the DropDownMenu's child views, and server-side changes are made by editing the
 * JSON objects in server.task before the screen reloads.
 */
package com.norlatro.android.xianghai.DropMemu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norlatro.android.xianghai.Activity.A_JieDian_XQ_Activity;
import com.norlatro.android.xianghai.Activity.A_New_RenwuActivity;
import com.norlatro.android.xianghai.Activity.A_People_List_RenWu2_Activity;
import com.norlatro.android.xianghai.Activity.A_People_List_RenWu_Activity;
import com.norlatro.android.xianghai.Activity.A_RenWu_People2_Activity;
import com.norlatro.android.xianghai.Activity.A_RenWu_People_Activity;
import com.norlatro.android.xianghai.Activity.A_Renwu_XQ_Activity;
import com.norlatro.android.xianghai.Activity.MainActivity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.server.StandInServer;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class A_DropMenuActivityTest {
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

    private static RecyclerView rows(Activity list) {
        return (RecyclerView) list.findViewById(R.id.id_rv);
    }

    /** The task list, once its first page came. */
    private A_DropMenuActivity open() {
        A_DropMenuActivity list = Ui.open(A_DropMenuActivity.class, null);
        // The first page is in once the adapter has any rows.
        Ui.idleUntil(() -> rows(list).getAdapter().getItemCount() > 0);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row, bound as the list binds it. */
    private static View row(RecyclerView rows, int position) {
        // View type 0 is passed for every position, so this fits an adapter with a single row
        // type.
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String name(RecyclerView rows, int position) {
        return text(row(rows, position), R.id.TaskName);
    }

    /** Picks the item of the tab's drop-down menu. */
    private static void choose(A_DropMenuActivity list, int tab, int item) {
        DropDownMenu menu = (DropDownMenu) list.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        ViewGroup popups = (ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2);
        ListView items = (ListView) popups.getChildAt(tab);
        // The header click must have opened the menu before an item is picked.
        assertTrue(menu.isShowing());
        // The item view comes fresh from the adapter, and the index serves as position and id.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
    }

    @Test
    public void listShowsTheUsersTasksAndAFilterNarrowsThem() {
        MainActivity main = Ui.open(MainActivity.class, null);
        main.findViewById(R.id.tab_gongzuo).performClick();
        ListView gongzuo = (ListView) main.findViewById(R.id.gongzuo);
        // Finds the entry by its label rather than a fixed index, so reordering GONGZUO doesn't
        // break the test.
        for (int i = 0; i < gongzuo.getAdapter().getCount(); i++) {
            if ("任务".equals(gongzuo.getAdapter().getItem(i))) {
                gongzuo.performItemClick(null, i, i);
            }
        }
        A_DropMenuActivity list = Ui.follow(main, A_DropMenuActivity.class);
        Ui.idleUntil(() -> rows(list).getAdapter().getItemCount() > 0);
        // 12 of the 13 tasks are zhangwei's, newest first, 10 a page
        assertEquals(10, rows(list).getAdapter().getItemCount());
        assertEquals("招聘计划", name(rows(list), 0));

        // Tab 0, item 2; afterwards the header shows the chosen label and the menu is closed.
        choose(list, 0, 2);
        Ui.idleUntil(() -> rows(list).getAdapter().getItemCount() == 1);
        assertEquals("年度预算编制", name(rows(list), 0));
        DropDownMenu menu = (DropDownMenu) list.findViewById(R.id.dropDownMenu);
        assertEquals("已完成", ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0)).getText().toString());
        assertFalse(menu.isShowing());
    }

    @Test
    public void lastUpdatedPutsTheTaskWhoseNodeJustStartedFirst() {
        A_Renwu_XQ_Activity detail = Ui.open(A_Renwu_XQ_Activity.class, new Intent().putExtra("id", 5));
        ListView nodes = (ListView) detail.findViewById(R.id.listView);
        Ui.idleUntil(() -> nodes.getAdapter().getCount() == 1);
        nodes.performItemClick(null, 0, 0);
        A_JieDian_XQ_Activity node = Ui.follow(detail, A_JieDian_XQ_Activity.class);
        node.findViewById(R.id.hehe).performClick();
        // Starts task 5's only node from the node screen and confirms the dialog, which changes
        // that task on the server.
        Ui.find(node.getWindow().getDecorView(), "立即开始").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idleUntil(node::isFinishing);

        A_DropMenuActivity list = open();
        // The default order is unchanged by the node start: the same first row as before.
        assertEquals("招聘计划", name(rows(list), 0));
        // Tab 2, item 1 is the last-updated order, under which task 5 must now lead.
        choose(list, 2, 1);
        Ui.idleUntil(() -> rows(list).getAdapter().getItemCount() > 0 && "设备盘点".equals(name(rows(list), 0)));
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        A_DropMenuActivity list = open();
        ((BGARefreshLayout) list.findViewById(R.id.rl_listview_refresh)).beginLoadingMore();
        // 10 from page one plus the 2 left on page two.
        Ui.idleUntil(() -> rows(list).getAdapter().getItemCount() == 12);
        // Position 11 is the last of the user's 12 tasks.
        assertEquals("新员工入职培训", name(rows(list), 11));
        // the short page ends it
        assertFalse(list.onBGARefreshLayoutBeginLoadingMore((BGARefreshLayout) list.findViewById(R.id.rl_listview_refresh)));
    }

    @Test
    public void filtersPickedQuicklyShowOnlyTheLastOnesRows() {
        A_DropMenuActivity list = open();
        rows(list).measure(0, 0);
        // Measured and laid out at a fixed size so scrollBy has rows to move.
        rows(list).layout(0, 0, 1080, 600);
        choose(list, 0, 2);
        // scrolled while the finished tasks load
        rows(list).scrollBy(0, 300);
        // Picked before the first choice's rows are handled; the list must end with the later
        // choice's 10 rows, not the single task of the first.
        choose(list, 0, 0);
        Ui.idleUntil(() -> rows(list).getAdapter().getItemCount() >= 10);
        assertEquals(10, rows(list).getAdapter().getItemCount());
        assertEquals("招聘计划", name(rows(list), 0));
    }

    @Test
    public void aFailedLoadIsToldEndsItsSpinnerAndItsPageIsAskedForAgain() {
        application app = (application) RuntimeEnvironment.getApplication();
        // the network is down
        app.setUrl_wo("http://127.0.0.1:1");
        A_DropMenuActivity list = Ui.open(A_DropMenuActivity.class, null);
        Ui.idleUntil(() -> list.findViewById(R.id.loadview).getVisibility() == View.GONE);
        // A failed load must both hide R.id.loadview and be toasted.
        assertEquals("加载数据失败", ShadowToast.getTextOfLatestToast());

        app.setUrl_wo(server.url());
        BGARefreshLayout refresh = (BGARefreshLayout) list.findViewById(R.id.rl_listview_refresh);
        // A refresh with the address restored loads the first page again.
        refresh.beginRefreshing();
        Ui.idleUntil(() -> rows(list).getAdapter().getItemCount() == 10);
        app.setUrl_wo("http://127.0.0.1:1");
        // Load more fails with the address broken.
        refresh.beginLoadingMore();
        Ui.idleUntilLoadedMore(refresh);
        app.setUrl_wo(server.url());
        // The failed page must not count as loaded: the next load more asks for page two again and
        // the list reaches 12; had it moved on to page three, the count would stay at 10.
        refresh.beginLoadingMore();
        Ui.idleUntil(() -> rows(list).getAdapter().getItemCount() == 12);
    }

    @Test
    public void aRecycledRowShowsItsOwnTasksBar() {
        A_DropMenuActivity list = open();
        ((BGARefreshLayout) list.findViewById(R.id.rl_listview_refresh)).beginLoadingMore();
        Ui.idleUntil(() -> rows(list).getAdapter().getItemCount() == 12);
        // One holder bound twice in a row, as a recycled row is.
        RecyclerView.ViewHolder holder = rows(list).getAdapter().createViewHolder(rows(list), 0);
        ProgressBar bar = (ProgressBar) holder.itemView.findViewById(R.id.pbCrosswisee);
        // task 2 is finished, task 1 not
        rows(list).getAdapter().bindViewHolder(holder, 10);
        // Checked by resource id: pb2 at position 10 and pb1 at position 11, so a bar left
        // unchanged on rebind would keep pb2 and fail the second check.
        assertEquals(R.drawable.pb2, shadowOf(bar.getProgressDrawable()).getCreatedFromResId());
        rows(list).getAdapter().bindViewHolder(holder, 11);
        assertEquals(R.drawable.pb1, shadowOf(bar.getProgressDrawable()).getCreatedFromResId());
    }

    /** Checks the rows of the people picker whose names are given, once its list came. */
    private static void pick(Activity picker, String... names) {
        ListView people = (ListView) picker.findViewById(R.id.list);
        // The adapter is null until the picker's list has come.
        Ui.idleUntil(() -> people.getAdapter() != null);
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            View row = people.getAdapter().getView(i, null, people);
            // Clicking a checked row again unchecks it, so names already picked are toggled off.
            if (Arrays.asList(names).contains(text(row, R.id.friend_username))) {
                ((CheckBox) row.findViewById(R.id.selected)).performClick();
            }
        }
    }

    @Test
    public void newTaskWithAParticipantAndSharePersonsIsSavedAndListed() {
        A_DropMenuActivity list = open();
        list.findViewById(R.id.fab).performClick();
        A_New_RenwuActivity task = Ui.follow(list, A_New_RenwuActivity.class);
        Ui.type(task, R.id.there, "周报汇总");
        Ui.type(task, R.id.mak, "汇总各部门周报");
        ((TextView) task.findViewById(R.id.add_fff)).setText("2030-01-06 09:00");
        ((TextView) task.findViewById(R.id.add_ffff)).setText("2030-01-10 18:00");

        task.findViewById(R.id.canyu).performClick();
        A_People_List_RenWu_Activity participants = Ui.follow(task, A_People_List_RenWu_Activity.class);
        pick(participants, "李娜");
        // The count text follows each checkbox click.
        assertEquals("1人", text(participants.getWindow().getDecorView(), R.id.haomuch));
        participants.findViewById(R.id.but_qwq).performClick();
        // The task screen shows the picked participant's name.
        assertEquals("李娜", text(task.getWindow().getDecorView(), R.id.canyu));

        task.findViewById(R.id.gongxiang).performClick();
        A_People_List_RenWu2_Activity share = Ui.follow(task, A_People_List_RenWu2_Activity.class);
        pick(share, "李娜", "王强");
        // a search narrows the list below the two picked: both stay picked
        Ui.type(share, R.id.fefe, "王");
        Ui.idleUntil(() -> ((ListView) share.findViewById(R.id.list)).getAdapter().getCount() == 1);
        // Two are still counted while only one row is shown.
        assertEquals("2人", text(share.getWindow().getDecorView(), R.id.haomuch));
        share.findViewById(R.id.but_qwq).performClick();
        assertTrue(share.isFinishing());
        // The share field shows the first name and the total count.
        assertEquals("李娜等2人", text(task.getWindow().getDecorView(), R.id.gongxiang));

        task.findViewById(R.id.but_sure).performClick();
        Ui.idleUntil(task::isFinishing);
        // 14 is the id after the 13 seeded tasks.
        JsonObject saved = server.task.task("14");
        assertEquals("周报汇总", saved.get("TaskName").getAsString());
        assertEquals("P001", saved.get("CreatorPersonCode").getAsString());
        // Supervisor holds participants as id and text pairs, taken from PersonCode and name.
        assertEquals("[{\"id\":\"P002\",\"text\":\"李娜\"}]", saved.get("Supervisor").toString());
        assertEquals(2, saved.getAsJsonArray("SharePerson").size());

        // The result the new-task screen would return is handed to the list by hand; RESULT_OK
        // must reload it with the new task first.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Ui.idleUntil(() -> rows(list).getAdapter().getItemCount() > 0 && "周报汇总".equals(name(rows(list), 0)));
    }

    @Test
    public void peopleUncheckedOnTheNewTaskLeaveIt() {
        A_New_RenwuActivity task = Ui.open(A_New_RenwuActivity.class, null);
        task.findViewById(R.id.canyu).performClick();
        A_People_List_RenWu_Activity participants = Ui.follow(task, A_People_List_RenWu_Activity.class);
        pick(participants, "李娜");
        participants.findViewById(R.id.but_qwq).performClick();
        task.findViewById(R.id.canyu).performClick();
        // With one participant chosen, the field opens A_RenWu_People_Activity rather than the
        // picker.
        A_RenWu_People_Activity chosen = Ui.follow(task, A_RenWu_People_Activity.class);
        chosen.findViewById(R.id.zeng_).performClick();
        participants = Ui.follow(chosen, A_People_List_RenWu_Activity.class);
        // The first person is already checked, so picking both toggles that one off and leaves
        // only the second.
        pick(participants, "李娜", "王强");
        participants.findViewById(R.id.but_qwq).performClick();
        assertEquals("王强", text(task.getWindow().getDecorView(), R.id.canyu));

        task.findViewById(R.id.gongxiang).performClick();
        A_People_List_RenWu2_Activity share = Ui.follow(task, A_People_List_RenWu2_Activity.class);
        pick(share, "李娜");
        share.findViewById(R.id.but_qwq).performClick();
        task.findViewById(R.id.gongxiang).performClick();
        A_RenWu_People2_Activity shared = Ui.follow(task, A_RenWu_People2_Activity.class);
        shared.findViewById(R.id.zeng_).performClick();
        share = Ui.follow(shared, A_People_List_RenWu2_Activity.class);
        // The only shared person is toggled off, leaving the share field empty.
        pick(share, "李娜");
        share.findViewById(R.id.but_qwq).performClick();
        assertEquals("", text(task.getWindow().getDecorView(), R.id.gongxiang));

        Ui.type(task, R.id.there, "周报汇总");
        ((TextView) task.findViewById(R.id.add_fff)).setText("2030-01-06 09:00");
        ((TextView) task.findViewById(R.id.add_ffff)).setText("2030-01-10 18:00");
        task.findViewById(R.id.but_sure).performClick();
        Ui.idleUntil(task::isFinishing);
        // Only the second participant is saved, and no share persons at all.
        assertEquals("[{\"id\":\"P003\",\"text\":\"王强\"}]", server.task.task("14").get("Supervisor").toString());
        assertEquals(0, server.task.task("14").getAsJsonArray("SharePerson").size());
    }

    @Test
    public void aTaskFinishingBeforeItStartsIsNotSaved() {
        A_New_RenwuActivity task = Ui.open(A_New_RenwuActivity.class, null);
        Ui.type(task, R.id.there, "周报汇总");
        ((TextView) task.findViewById(R.id.add_fff)).setText("2030-01-10 18:00");
        ((TextView) task.findViewById(R.id.add_ffff)).setText("2030-01-06 09:00");
        task.findViewById(R.id.but_sure).performClick();
        assertEquals("完成时间须晚于开始时间", ShadowToast.getTextOfLatestToast());
        // The refused task never reaches the server, so id 14 stays unused.
        assertNull(server.task.task("14"));
    }

    /** Taps the row, as laid out on the screen. */
    private static void tap(A_DropMenuActivity list, int position) {
        rows(list).measure(0, 0);
        // 4000 pixels tall so every row of the first page is laid out and has a holder.
        rows(list).layout(0, 0, 1080, 4000);
        rows(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aRowOpensTheTaskOnlyWhileTheUserMayReadIt() {
        A_DropMenuActivity list = open();
        tap(list, 0);
        Ui.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        // Row 0 is task 12, the newest of the user's tasks, and its id goes out as the int extra
        // id.
        assertEquals(12, shadowOf(list).getNextStartedActivity().getIntExtra("id", 0));

        // taken off the task meanwhile
        server.task.task("12").add("Supervisor", new JsonArray());
        // The same row again after task 12's Supervisor was emptied on the server; the tap must
        // now be refused with a toast and start nothing.
        tap(list, 0);
        Ui.idleUntil(() -> "无访问权限".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aRowTappedWhileTheListReloadsOpensNothing() {
        A_DropMenuActivity list = open();
        rows(list).measure(0, 0);
        rows(list).layout(0, 0, 1080, 4000);
        // A holder's view kept from before the filter is applied.
        View first = rows(list).findViewHolderForAdapterPosition(0).itemView;
        choose(list, 0, 2);
        Ui.idleUntil(() -> rows(list).getAdapter().getItemCount() == 1);
        // The view belongs to a row missing from the one-row result, so its click must not start a
        // task.
        first.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theListReloadsWhenANodeOfTheTaskChanged() {
        A_DropMenuActivity list = open();
        tap(list, 1);
        Ui.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        A_Renwu_XQ_Activity detail = Ui.follow(list, A_Renwu_XQ_Activity.class);
        ListView nodes = (ListView) detail.findViewById(R.id.listView);
        Ui.idleUntil(() -> nodes.getAdapter().getCount() == 1);
        nodes.performItemClick(null, 0, 0);
        // the node was completed
        server.task.node("111").addProperty("IsFinished", true);
        // Result code 110 from the node screen must make the detail screen finish.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 110, null);
        assertTrue(detail.isFinishing());
        // Before the list gets the detail's result, its row 1 still shows 0 of 1 nodes finished.
        assertEquals("0/1", text(row(rows(list), 1), R.id.pca));
        // The detail's own result code is passed on; the list must reload its first page and show
        // 1/1.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(detail).getResultCode(), null);
        Ui.idleUntil(() -> rows(list).getAdapter().getItemCount() == 10 && "1/1".equals(text(row(rows(list), 1), R.id.pca)));
    }
}
