/*
 * Tests the message screens under Robolectric against a server started for each test, with the app
 * signed in as one user. Starting from the categories on the main screen, the tests cover unread
 * counts, task messages grouped by organisation and department, opening a task, search, paging of
 * flow messages, and the card of each remaining category. A ListView has views only for its
 * visible rows, so the tap helper scrolls each position into view before it reads the row. Network
 * failure is simulated by changing the app's base address through setUrl_wo, and restoring
 * server.url() brings the requests back.
 */
package com.norlatro.android.xianghai.A_XIaoXi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.A_GongZi.A_GongZi_XQ_Activity;
import com.norlatro.android.xianghai.A_ShengHe.A_ShengQing_Xq_Activity;
import com.norlatro.android.xianghai.Activity.A_KaoQin_Activity;
import com.norlatro.android.xianghai.Activity.A_Renwu_XQ_Activity;
import com.norlatro.android.xianghai.Activity.MainActivity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.ExpandableListView.IphoneTreeView;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.entity.cxiaoxi;
import com.norlatro.android.xianghai.entity.xiaoxi_xq;
import com.norlatro.android.xianghai.server.FlowApi;
import com.norlatro.android.xianghai.server.StandInServer;

import androidx.test.platform.app.InstrumentationRegistry;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class A_XiaoXiTest {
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

    /**
     * Casts the view with the given id to a ListView.
     */
    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /** The main screen, once its message categories came. */
    private MainActivity tab() {
        MainActivity main = Ui.open(MainActivity.class, null);
        // The main screen counts as ready once its category list has at least one row on screen.
        Ui.idleUntil(() -> list(main, R.id.xiaoxi_list).getChildCount() > 0);
        return main;
    }

    /** Taps the row of the list whose text holds the given text, scrolling to it. */
    private static void tap(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            int position = i;
            // The helper scrolls to the position and waits until that position lies between the
            // first and last visible rows.
            list.setSelection(position);
            Ui.idleUntil(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
            // Child views are indexed from the first visible row. For example, position 12 with
            // row 9 first on screen is child 3.
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            if (Ui.visibleText(row).contains(text)) {
                // performItemClick calls the list's item listener just as a real tap would. The
                // first row whose text holds the given text is used.
                list.performItemClick(row, position, 0);
                return;
            }
        }
        // Text that is in no row fails the test after every position has been checked.
        throw new AssertionError(text + " not in the list");
    }

    @Test
    public void tabListsTheCategoriesWithTheirUnreadCounts() {
        ListView categories = list(tab(), R.id.xiaoxi_list);
        // The unread count is read from the adapter's first item, so the assertion checks that the
        // row displays it without fixing the number.
        int unread = ((cxiaoxi.DataBean) categories.getAdapter().getItem(0)).getUnreadCount();
        // a row: the name, the newest message's time and title, the count the reply gave
        assertTrue(Ui.visibleText(categories).startsWith("任务消息\n2025-04-02 09:00\n招聘计划\n" + unread + "\n"));
    }

    @Test
    public void taskMessagesAreGroupedAGroupListsOnlyItsMessagesAndAMessageOpensTheTask() {
        MainActivity main = tab();
        tap(list(main, R.id.xiaoxi_list), "任务消息");
        A_XiaoXi_renwu2_Activity messages = Ui.follow(main, A_XiaoXi_renwu2_Activity.class);
        // The task messages are shown as two groups, and the test waits until both rows exist.
        Ui.idleUntil(() -> list(messages, R.id.listview).getChildCount() == 2);
        // by the creator's organisation and department: zhangwei's own ten, two from 技术部
        assertEquals("象海总公司-行政部\n10\n象海总公司-技术部\n2\n", Ui.visibleText(list(messages, R.id.listview)));

        tap(list(messages, R.id.listview), "技术部");
        A_XiaoXi_renwu3_Activity group = Ui.follow(messages, A_XiaoXi_renwu3_Activity.class);
        Ui.idleUntil(() -> list(group, R.id.listview).getChildCount() > 0);
        // The group screen's title is the group's organisation and department, and it lists only
        // that group's messages, newest first.
        assertEquals("象海总公司-技术部", ((TextView) group.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("招聘计划\n2025-04-02 09:00\n服务器升级\n2025-04-01 09:00\n", Ui.visibleText(list(group, R.id.listview)));

        tap(list(group, R.id.listview), "招聘计划");
        A_Renwu_XQ_Activity detail = Ui.follow(group, A_Renwu_XQ_Activity.class);
        TextView name = (TextView) detail.findViewById(R.id.TaskName);
        // The task detail fills its name after its request has returned.
        Ui.idleUntil(() -> name.length() > 0);
        assertEquals("招聘计划", name.getText().toString());
    }

    @Test
    public void searchShowsItsResultsForTypedText() {
        MainActivity main = tab();
        main.findViewById(R.id.xiaoxi_sousuo).performClick();
        A_XiaoXi_SouSuo_Activity search = Ui.follow(main, A_XiaoXi_SouSuo_Activity.class);
        IphoneTreeView results = (IphoneTreeView) search.findViewById(R.id.iphone_tree_view);
        // The result tree stays hidden until text has been typed.
        assertFalse(results.isShown());

        Ui.type(search, R.id.fefe, "钓鱼岛");
        // The three children are one category heading and its two matching items. The query is
        // also echoed in a toast.
        Ui.idleUntil(() -> results.getChildCount() == 3);
        assertEquals("企业新闻\n在钓鱼岛海域监控日舰的他们,曾创多个海军史之最\n新闻介绍\n中国在钓鱼岛海域巡航已成常态,日本“恶人先告状\n新闻介绍\n",
                Ui.visibleText(results));
        assertEquals("钓鱼岛", ShadowToast.getTextOfLatestToast());

        search.findViewById(R.id.toyu).performClick();
        // The clear button hides the results entirely, setting them to GONE.
        assertEquals(View.GONE, results.getVisibility());
    }

    /** zhangwei's flows: five seeded and twenty more, two pages of twenty. */
    private void twoPagesOfFlows() {
        Gson gson = new Gson();
        for (int i = 0; i < 20; i++) {
            // The first seeded flow is copied through a JSON round trip, so changing the copy's ID
            // and time leaves the original untouched.
            FlowApi.Flow f = gson.fromJson(gson.toJson(server.flow.flows.get(0)), FlowApi.Flow.class);
            // The copies get IDs 100 to 119 and creation minutes 00 to 19, which makes ID 119 the
            // newest. With the five seeded flows there are 25 in total, which forms a page of 20
            // and a page of 5.
            f.ID = 100 + i;
            f.CreationTime = String.format("2024-06-01 10:%02d", i);
            server.flow.flows.add(f);
        }
    }

    @Test
    public void pagingLoadsTheSecondPageOnceAndAReturnStartsAgainFromTheFirst() {
        twoPagesOfFlows();
        MainActivity main = tab();
        tap(list(main, R.id.xiaoxi_list), "流程消息");
        A_XiaoXi_renwu_Activity messages = Ui.follow(main, A_XiaoXi_renwu_Activity.class);
        ListView rows = list(messages, R.id.listview);
        Ui.idleUntil(() -> rows.getAdapter().getCount() == 20);
        BGARefreshLayout refresh = (BGARefreshLayout) messages.findViewById(R.id.rl_listview_refresh);
        // Loading more appends the five seeded flows, and the last of them ends up at index 24.
        refresh.beginLoadingMore();
        Ui.idleUntil(() -> rows.getAdapter().getCount() == 25);
        assertEquals("张伟的病假申请（审批已完成）", ((xiaoxi_xq.DataBean.MessageListBean) rows.getAdapter().getItem(24)).getTitle());
        // the footer goes 300 ms after the page came; then there is no third page to ask for
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Once the footer has gone, a 25-row total shows there is no third page, so loading more
        // does not start.
        refresh.beginLoadingMore();
        assertFalse(refresh.isLoadingMore());

        // back from a message's detail: the first page again, not the last one added to the old list
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(messages);
        // Pausing and resuming reloads from the first page, replacing the 25 rows with 20 whose
        // newest entry is ID 119 at the top.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(messages);
        Ui.idleUntil(() -> rows.getAdapter().getCount() == 20);
        assertEquals(119, ((xiaoxi_xq.DataBean.MessageListBean) rows.getAdapter().getItem(0)).getID());
    }

    private static Intent flows() {
        // The intent gives each list screen the flow-message endpoint and the code 8, so all three
        // screens request the same data.
        return new Intent().putExtra("url", "/api/SYS_Information/ListFlowInformation").putExtra("code", 8);
    }

    /**
     * These three list screens are checked against the same load-more and refresh rules.
     */
    private static final List<Class<? extends Activity>> LISTS =
            Arrays.asList(A_XiaoXi_renwu_Activity.class, A_XiaoXi_renwu2_Activity.class, A_XiaoXi_renwu3_Activity.class);

    @Test
    public void withNoPageYetALoadMoreAsksForNothing() {
        // the network is down: no page comes
        ((application) RuntimeEnvironment.getApplication()).setUrl_wo("http://127.0.0.1:1");
        // With no first page loaded, loading more returns without entering the loading state, on
        // every list screen.
        for (Class<? extends Activity> screen : LISTS) {
            BGARefreshLayout refresh = (BGARefreshLayout) Ui.open(screen, flows()).findViewById(R.id.rl_listview_refresh);
            refresh.beginLoadingMore();
            assertFalse(refresh.isLoadingMore());
        }
    }

    @Test
    public void aFailedRequestEndsItsSpinnerAndAFailedPageIsAskedForAgain() {
        twoPagesOfFlows();
        application app = (application) RuntimeEnvironment.getApplication();
        A_XiaoXi_renwu_Activity messages = Ui.open(A_XiaoXi_renwu_Activity.class, flows());
        ListView rows = list(messages, R.id.listview);
        Ui.idleUntil(() -> rows.getAdapter().getCount() == 20);
        BGARefreshLayout more = (BGARefreshLayout) messages.findViewById(R.id.rl_listview_refresh);
        // The first page has loaded, and the address is broken only now, so the second page's
        // request is the one that fails.
        app.setUrl_wo("http://127.0.0.1:1");
        more.beginLoadingMore();
        // The load-more state must end even though the request failed.
        Ui.idleUntilLoadedMore(more);
        for (Class<? extends Activity> screen : LISTS) {
            BGARefreshLayout refresh = (BGARefreshLayout) Ui.open(screen, flows()).findViewById(R.id.rl_listview_refresh);
            // A refresh that fails still returns each list to IDLE, so no spinner stays running.
            refresh.beginRefreshing();
            Ui.idleUntil(() -> refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
        }

        app.setUrl_wo(server.url());
        // Once the address is restored, loading more asks again for the page that failed, and the
        // rows reach 25. This shows the failure did not advance the page number.
        more.beginLoadingMore();
        Ui.idleUntil(() -> rows.getAdapter().getCount() == 25);
    }

    @Test
    public void messageCardsOpenTheirScreenAndTheFlowCardsTheirNewestFlow() {
        MainActivity main = tab();
        tap(list(main, R.id.xiaoxi_list), "审批消息");
        A_XiaoXi_shengpi_Activity approval = Ui.follow(main, A_XiaoXi_shengpi_Activity.class);
        // The approval card opens the application detail, which shows the flow's title once it has
        // arrived.
        approval.findViewById(R.id.ttyy).performClick();
        A_ShengQing_Xq_Activity detail = Ui.follow(approval, A_ShengQing_Xq_Activity.class);
        Ui.idleUntil(() -> Ui.visibleText(detail.findViewById(android.R.id.content)).contains("王强的培训报销"));

        tap(list(main, R.id.xiaoxi_list), "申请消息");
        A_XiaoXi_shengqing_Activity application = Ui.follow(main, A_XiaoXi_shengqing_Activity.class);
        application.findViewById(R.id.ttyy).performClick();
        // The application card starts a screen with the id extra 1.
        assertEquals(1, shadowOf(application).getNextStartedActivity().getIntExtra("id", 0));

        tap(list(main, R.id.xiaoxi_list), "考勤消息");
        A_XiaoXi_Kaoqin_Activity attendance = Ui.follow(main, A_XiaoXi_Kaoqin_Activity.class);
        // The attendance card opens the attendance screen, and the salary card opens the salary
        // detail.
        attendance.findViewById(R.id.ttyy).performClick();
        Ui.follow(attendance, A_KaoQin_Activity.class);

        tap(list(main, R.id.xiaoxi_list), "工资消息");
        A_XiaoXi_gongzi_Activity salary = Ui.follow(main, A_XiaoXi_gongzi_Activity.class);
        salary.findViewById(R.id.ttyy).performClick();
        Ui.follow(salary, A_GongZi_XQ_Activity.class);
    }
}
