/*
 * Approval flow tests against a local server with a session for user P001: the flow list with its
 * filters and paging, both flow searches, the flow detail, and what the detail leads to (approve,
 * reject, transfer, copy, recall, delete). shown lays a view tree out on the whole screen and
 * reads its visible text. tap finds a text and clicks the nearest ancestor that takes clicks, or
 * the list item it sits in. detail opens a flow and waits for its header. Most tests end by
 * reading the server's flow store to check what the screens sent.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norlatro.android.xianghai.A_GongZi.A_LiuCheng_SouSuo2_Activity;
import com.norlatro.android.xianghai.A_GongZi.A_LiuCheng_SouSuo_Activity;
import com.norlatro.android.xianghai.Activity.MainActivity;
import com.norlatro.android.xianghai.Activity.ShowImageActivity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.server.FlowApi;
import com.norlatro.android.xianghai.server.StandInServer;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Approvals, signed in as 张伟 (P001): the flow list, search, the detail and what it does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1280dp")
public class FlowTest {
    private StandInServer server;
    /**
     * Holds the default handler found before each test, so stop can restore it and no later test
     * runs with the one the flow list installs.
     */
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void start() throws Exception {
        // the flow list makes itself the process' handler of uncaught exceptions
        handler = Thread.getDefaultUncaughtExceptionHandler();
        server = new StandInServer(0).start();
        Ui.session(server, "zhangwei");
    }

    @After
    public void stop() {
        Ui.stop(server);
        // Restored after the server stops, so every test starts from the same process-wide
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /** The shown text under the root, laid out on the whole screen. */
    static String shown(View root) {
        // Measures with EXACTLY at the screen's size. The class's qualifiers make this a tall
        // 480x1280 dp screen, so lists lay out more rows than a default screen would.
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return Ui.visibleText(root);
    }

    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the shown text: the list row it is in, or the nearest view that takes taps. */
    static void tap(View root, String text) {
        // Lays the tree out first, so Ui.find and the click work on current positions and the
        // error message lists the text actually shown.
        shown(root);
        View v = Ui.find(root, text);
        if (v == null) {
            throw new AssertionError("no " + text + " in\n" + Ui.visibleText(root));
        }
        // Walks from the found view up through its parents. The first one with a click listener is
        // clicked; if a parent is an AdapterView instead, the item click goes through the list
        // with the row's position and id, as list rows often have no listener of their own.
        for (View at = v; ; at = (View) at.getParent()) {
            if (at.hasOnClickListeners()) {
                at.performClick();
                // lets ButterKnife take the next tap
                ShadowLooper.idleMainLooper();
                return;
            }
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** The detail of the flow, once its header came. */
    private A_ShengQing_Xq_Activity detail(int id) {
        // The expected title is read from the server's copy, so the wait holds for any flow id the
        // server has.
        String title = server.flow.flow(String.valueOf(id)).Title;
        A_ShengQing_Xq_Activity detail = Ui.open(A_ShengQing_Xq_Activity.class, new Intent().putExtra("id", id));
        Ui.idleUntil(() -> shown(detail).contains(title));
        return detail;
    }

    @Test
    public void theListShowsTheUsersFlowsAndAFilterReplacesThem() {
        MainActivity main = Ui.open(MainActivity.class, null);
        tap(main, "工作");
        tap(main, "审批");
        A_DropMenu_SH_Activity list = Ui.follow(main, A_DropMenu_SH_Activity.class);
        // The first page lists only the user's own flows, so another applicant's expense claim
        // must be absent.
        Ui.idleUntil(() -> shown(list).contains("张伟的请假申请"));
        String mine = shown(list);
        assertTrue(mine.contains("张伟的病假申请") && mine.contains("张伟的调休申请"));
        assertFalse(mine.contains("李娜的差旅报销"));
        // a second page first, then another filter
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.id_rv);
        // A second page is loaded before the filter, so the filter has to replace a list of two
        // pages rather than append to it.
        loadMore(list);

        // The first tap opens the filter's dropdown by its current label; the second picks the
        // to-do option.
        tap(list, "我发起的流程");
        tap(list, "待处理的流程");
        Ui.idleUntil(() -> shown(list).contains("王强的培训报销"));
        String todo = shown(list);
        assertTrue(todo.contains("李娜的差旅报销"));
        assertFalse(todo.contains("张伟的请假申请"));

        // Opens the type dropdown by its label "全部" and picks the HR type, after which one row is
        // left.
        tap(list, "全部");
        tap(list, "人事");
        Ui.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(shown(list).contains("张伟的调休申请"));
    }

    /** Pulls up for the next page and waits for it: the footer hides 300 ms after the answer. */
    private static BGARefreshLayout loadMore(A_DropMenu_SH_Activity list) {
        // beginLoadingMore must put the layout into loading at once. If it refuses, for example
        // after a short page, the assertion fails here rather than in a wait that can never
        // succeed.
        BGARefreshLayout refresh = (BGARefreshLayout) list.findViewById(R.id.rl_listview_refresh);
        refresh.beginLoadingMore();
        assertTrue(refresh.isLoadingMore());
        Ui.idleUntilLoadedMore(refresh);
        return refresh;
    }

    /** Twenty more of his own flows: the list's first page is full and a second one follows. */
    private A_DropMenu_SH_Activity fullFirstPage() {
        // Twenty more own flows, IDs 100 to 119, all at node 1. Together with the user's three
        // seeded flows they make a full first page of 20 and a second page of 3.
        for (int i = 0; i < 20; i++) {
            FlowApi.Flow f = new FlowApi.Flow();
            f.ID = 100 + i;
            f.FlowCode = "LEAVE";
            f.Title = "张伟的申请" + i;
            f.CreatorPersonCode = "P001";
            f.CreationTime = "2024-05-10 09:00";
            f.FlowStatus = "审批中";
            f.CurrentNode = 1;
            server.flow.add(f);
        }
        A_DropMenu_SH_Activity list = Ui.open(A_DropMenu_SH_Activity.class, null);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.id_rv);
        Ui.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20);
        return list;
    }

    @Test
    public void aFurtherPageKeepsTheListWhereItWas() {
        A_DropMenu_SH_Activity list = fullFirstPage();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.id_rv);
        LinearLayoutManager layout = (LinearLayoutManager) rows.getLayoutManager();
        shown(list);
        // Scrolling to the last row of the first page moves the first visible position above 0.
        // That position is kept to compare after the next page.
        rows.scrollToPosition(19);
        shown(list);
        int first = layout.findFirstVisibleItemPosition();
        assertTrue(first > 0);
        loadMore(list);
        shown(list);
        // 23 = 20 on the first page + 3 on the second.
        assertEquals(23, rows.getAdapter().getItemCount());
        // the footer's hiding may move it on a little, never back to the top
        assertTrue(layout.findFirstVisibleItemPosition() >= first);
    }

    @Test
    public void aFailedPageEndsLoadingAndIsAskedForAgain() {
        A_DropMenu_SH_Activity list = fullFirstPage();
        application app = (application) list.getApplicationContext();
        String token = app.getUser_token();
        // An expired token makes the page request fail. loadMore still has to come back, proving
        // the loading ended, and the restored token lets the same page be asked again. 23 rows
        // shows it was appended once, not skipped and not added twice.
        app.setUser_token("expired");
        loadMore(list);
        app.setUser_token(token);
        loadMore(list);
        assertEquals(23, ((RecyclerView) list.findViewById(R.id.id_rv)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedFirstPageStillLetsAFilterFillTheList() {
        application app = (application) RuntimeEnvironment.getApplication();
        String token = app.getUser_token();
        app.setUser_token("expired");
        A_DropMenu_SH_Activity list = Ui.open(A_DropMenu_SH_Activity.class, null);
        // The load view going away marks that the failed first page has been handled.
        Ui.idleUntil(() -> list.findViewById(R.id.loadview).getVisibility() == View.GONE);
        app.setUser_token(token);
        tap(list, "我发起的流程");
        tap(list, "待处理的流程");
        Ui.idleUntil(() -> shown(list).contains("李娜的差旅报销"));
    }

    @Test
    public void flowTypesWithoutDataShowInTheOpenTypeList() {
        CountDownLatch opened = new CountDownLatch(1);
        // The route holds the type list's request until the latch opens, for at most 20 seconds,
        // and then answers with a failure. This keeps the request open while the dropdown is
        // opened and laid out.
        server.route("/api/BPM_FlowMessage/ListAllFlowSort", call -> {
            opened.await(20, TimeUnit.SECONDS);
            return StandInServer.fail("登录已过期");
        });
        A_DropMenu_SH_Activity list = Ui.open(A_DropMenu_SH_Activity.class, null);
        // the type list is open and laid out before its answer comes
        tap(list, "全部");
        shown(list);
        opened.countDown();
        // the tab and the list's one entry
        Ui.idleUntil(() -> shown(list).split("全部\n", -1).length == 3);
    }

    @Test
    public void anUncaughtExceptionStillReachesTheHandlerBefore() throws Exception {
        List<Throwable> caught = new ArrayList<>();
        // The handler is set before the list opens, so the list finds it as the one before its
        // own. One caught throwable shows the list's handler passed the exception on, and passed
        // it only once.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> caught.add(e));
        Ui.open(A_DropMenu_SH_Activity.class, null);
        Thread thread = new Thread(() -> {
            throw new IllegalStateException();
        });
        thread.start();
        thread.join();
        assertEquals(1, caught.size());
    }

    @Test
    public void loadingMoreEndsAndAShortPageStopsIt() {
        A_DropMenu_SH_Activity list = Ui.open(A_DropMenu_SH_Activity.class, null);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.id_rv);
        Ui.idleUntil(() -> rows.getAdapter() != null);
        BGARefreshLayout refresh = loadMore(list);
        assertFalse(refresh.isLoadingMore());
        // The user's three seeded flows fill less than a page, so after the first page and one
        // load-more there are still three rows.
        assertEquals(3, rows.getAdapter().getItemCount());
        // page 2 came back short: no more pages are asked for
        int asked = server.requests.get();
        refresh.beginLoadingMore();
        assertFalse(refresh.isLoadingMore());
        assertEquals(asked, server.requests.get());
    }

    @Test
    public void searchFromTheListFindsAFlowAndOpensIt() {
        A_DropMenu_SH_Activity list = Ui.open(A_DropMenu_SH_Activity.class, null);
        tap(list, "搜索");
        A_LiuCheng_SouSuo2_Activity search = Ui.follow(list, A_LiuCheng_SouSuo2_Activity.class);
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.id_rv);
        Ui.type(search, R.id.fefe, "报销");
        // none of his own flows is an expense claim
        Ui.idleUntil(() -> rows.getAdapter() != null);
        assertEquals(0, rows.getAdapter().getItemCount());
        // Switches the search to the to-do filter, where the expense claims of other applicants
        // appear.
        tap(search, "我发起的流程");
        tap(search, "待处理的流程");
        Ui.idleUntil(() -> shown(search).contains("李娜的差旅报销"));
        assertTrue(shown(search).contains("王强的培训报销"));
        tap(search, "李娜的差旅报销");
        // Tapping the expense claim must open the detail for flow 2, the same flow detail(2)
        // opens.
        assertEquals(2, Ui.follow(search, A_ShengQing_Xq_Activity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void searchAsYouTypeShowsTheFlowsToDo() {
        MainActivity main = Ui.open(MainActivity.class, null);
        tap(main, "工作");
        tap(main, "流程搜索");
        A_LiuCheng_SouSuo_Activity search = Ui.follow(main, A_LiuCheng_SouSuo_Activity.class);
        Ui.type(search, R.id.fefe, "培训");
        Ui.idleUntil(() -> shown(search).contains("王强的培训报销"));
        assertFalse(shown(search).contains("李娜的差旅报销"));
        tap(search, "王强的培训报销");
        // The training claim is flow 5.
        assertEquals(5, Ui.follow(search, A_ShengQing_Xq_Activity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void theDetailShowsFieldsSubTableFilesAndProgress() {
        // Marks external storage as mounted before the detail opens, so the attachment taps below
        // run with storage present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        A_ShengQing_Xq_Activity detail = detail(2);
        // Waits for the progress node and a sub-table cell, both of which come after the header.
        Ui.idleUntil(() -> shown(detail).contains("经理审批（当前）") && shown(detail).contains("住宿"));
        String text = shown(detail);
        for (String s : Arrays.asList("李娜", "工程师", "技术部", "报销", "审批中", "审批人： 张伟", "金额", "1280.00", "明细-2", "项目 : ", "住宿", "批准", "驳回")) {
            assertTrue(s + " in\n" + text, text.contains(s));
        }
        // Both attachments must be in the adapter before the rows are laid out and tapped.
        Ui.idleUntil(() -> ((RecyclerView) detail.findViewById(R.id.recycler_view2)).getAdapter().getItemCount() == 2);
        shown(detail);
        RecyclerView files = (RecyclerView) detail.findViewById(R.id.recycler_view2);
        // the document opens in the file viewer, the picture on its own screen
        files.getChildAt(0).findViewById(R.id.ivPicture).performClick();
        Ui.idleUntil(() -> shown(detail).contains("上海出差行程"));
        assertTrue(shown(detail).contains("行程单.docx"));
        files.getChildAt(1).findViewById(R.id.ivPicture).performClick();
        assertEquals(server.url() + "/api/BPM_FlowMessage/DownloadFile?ID=8",
                Ui.follow(detail, ShowImageActivity.class).getIntent().getStringExtra("image"));
    }

    @Test
    public void theFieldsComeBackWhenTheDetailIsRecreated() {
        ActivityController<A_ShengQing_Xq_Activity> screen =
                Robolectric.buildActivity(A_ShengQing_Xq_Activity.class, new Intent().putExtra("id", 2)).setup();
        screen.recreate();
        Ui.idleUntil(() -> shown(screen.get()).contains("1280.00"));
        // Takes the activity down in order, so nothing of it is left running.
        screen.pause().stop().destroy();
    }

    @Test
    public void approvingMovesTheFlowToTheNextNode() {
        A_ShengQing_Xq_Activity detail = detail(2);
        // Opens the approve dialog, whose shown text must be only the two button labels.
        tap(detail, "批准");
        // the opinion field and both buttons take room within the dialog, whose title and message are empty
        assertEquals("批准\n取消\n", shown(dialog()));
        // A true result from getGlobalVisibleRect means the opinion field and both buttons each
        // have visible area inside the dialog.
        for (int id : new int[]{R.id.muii, R.id.button1, R.id.button2}) {
            assertTrue(dialog().findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        ((EditText) dialog().findViewById(R.id.muii)).setText("同意报销");
        tap(dialog(), "批准");
        // The detail closes once the server has answered.
        Ui.idleUntil(detail::isFinishing);
        assertEquals("批准成功 !", ShadowToast.getTextOfLatestToast());
        FlowApi.Flow flow = server.flow.flow("2");
        // CurrentNode indexes Nodes, so after approval the flow's current node must be the one
        // whose type is SubmitNode.
        assertEquals("SubmitNode", flow.Nodes.get(flow.CurrentNode).NodeType);
        // The approval's opinion is the last one added; both its text and a true result must have
        // reached the server.
        FlowApi.Opinion last = flow.Opinions.get(flow.Opinions.size() - 1);
        assertEquals("同意报销", last.ApproveOpinion);
        assertEquals(Boolean.TRUE, last.ApproveResult);
    }

    @Test
    public void rejectingSendsTheFlowBackToItsApplicant() {
        A_ShengQing_Xq_Activity detail = detail(5);
        tap(detail, "驳回");
        ((EditText) dialog().findViewById(R.id.muii)).setText("超出预算");
        tap(dialog(), "驳回");
        Ui.idleUntil(detail::isFinishing);
        FlowApi.Flow flow = server.flow.flow("5");
        // Node 0 is the applicant's, so rejecting sends the flow back to it with the status 已驳回
        // and a false result.
        assertEquals(0, flow.CurrentNode);
        assertEquals("已驳回", flow.FlowStatus);
        assertEquals(Boolean.FALSE, flow.Opinions.get(flow.Opinions.size() - 1).ApproveResult);
    }

    @Test
    public void transferHandsTheApprovalToTheChosenPerson() {
        A_ShengQing_Xq_Activity detail = detail(5);
        // The menu button shows only after the detail has loaded; clicking earlier would find no
        // menu.
        Ui.idleUntil(() -> detail.findViewById(R.id.hehe).isShown());
        detail.findViewById(R.id.hehe).performClick();
        tap(detail, "转审批");
        Approval_Activity transfer = Ui.follow(detail, Approval_Activity.class);
        Ui.idleUntil(() -> shown(transfer).contains("李娜"));
        // Ticks one person, then confirms; the dialog that follows asks for the transfer opinion.
        tap(transfer, "李娜");
        tap(transfer, "确定");
        ((EditText) dialog().findViewById(R.id.muii)).setText("请李娜审批");
        tap(dialog(), "确定");
        Ui.idleUntil(transfer::isFinishing);
        assertEquals("转审批成功", ShadowToast.getTextOfLatestToast());
        FlowApi.Flow flow = server.flow.flow("5");
        // Node 1's approvers are replaced, not extended, by the one person picked.
        assertEquals(Arrays.asList("P002"), flow.Nodes.get(1).Approvers);
        assertEquals("请李娜审批", flow.Opinions.get(flow.Opinions.size() - 1).ApproveOpinion);
        // the transfer screen's result closes the detail
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, shadowOf(transfer).getResultCode(), null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aTransferWithoutAnOpinionIsRefused() {
        Approval_Activity transfer = Ui.open(Approval_Activity.class, new Intent().putExtra("id", 5));
        Ui.idleUntil(() -> shown(transfer).contains("李娜"));
        tap(transfer, "李娜");
        tap(transfer, "确定");
        // Confirming with an empty opinion shows a toast and leaves the dialog open. Node 1's
        // approvers stay at P001, so nothing was sent.
        tap(dialog(), "确定");
        assertEquals("请填写转审批意见", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("P001"), server.flow.flow("5").Nodes.get(1).Approvers);
    }

    @Test
    public void aRecycledRowShowsItsOwnPersonUnticked() {
        // Adds 30 copies of P003, codes P010 to P039. deepCopy keeps the seeded person unchanged,
        // and the list becomes long enough for rows to be recycled.
        for (int i = 10; i < 40; i++) {
            JsonObject p = server.find("Persons", "PersonCode", "P003").deepCopy();
            p.addProperty("PersonCode", "P0" + i);
            p.addProperty("PersonName", "员工" + i);
            server.seedList("Persons").add(p);
        }
        Approval_Activity transfer = Ui.open(Approval_Activity.class, new Intent().putExtra("id", 5));
        Ui.idleUntil(() -> shown(transfer).contains("员工10"));
        tap(transfer, "李娜");
        RecyclerView rows = (RecyclerView) transfer.findViewById(R.id.aty_transpond_list);
        // Scrolls 30 times by 100 px, laying out after each step so rows leave the screen and come
        // back recycled. No row on screen may then be ticked, since the ticked person has scrolled
        // away.
        for (int i = 0; i < 30; i++) {
            rows.scrollBy(0, 100);
            shown(transfer);
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertFalse(((CheckBox) rows.getChildAt(i).findViewById(R.id.selected)).isChecked());
        }
    }

    @Test
    public void aNewSearchForgetsWhoWasTickedForTransfer() {
        Approval_Activity transfer = Ui.open(Approval_Activity.class, new Intent().putExtra("id", 5));
        Ui.idleUntil(() -> shown(transfer).contains("李娜"));
        // Ticks a person and then searches; the search must clear that tick.
        tap(transfer, "李娜");
        searchWang(transfer);
        // nobody is ticked now: confirming sends nothing, and then he picks 王强
        tap(transfer, "确定");
        ((EditText) dialog().findViewById(R.id.muii)).setText("请审批");
        // Confirming with nobody ticked must send nothing. The later pick then makes P003 the only
        // approver of node 1.
        tap(dialog(), "确定");
        tap(transfer, "王强");
        tap(transfer, "确定");
        ((EditText) dialog().findViewById(R.id.muii)).setText("请审批");
        tap(dialog(), "确定");
        Ui.idleUntil(transfer::isFinishing);
        assertEquals(Arrays.asList("P003"), server.flow.flow("5").Nodes.get(1).Approvers);
    }

    /** Searches the people screen for 王 and waits until only 王强 is listed. */
    private static void searchWang(Activity people) {
        // Typing alone does not search; onEditorAction with IME_ACTION_SEARCH plays the keyboard's
        // search key. The wait then holds until the list shows only the match.
        Ui.type(people, R.id.aty_transpond_fefe, "王");
        ((EditText) people.findViewById(R.id.aty_transpond_fefe)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.idleUntil(() -> !shown(people).contains("李娜") && shown(people).contains("王强"));
    }

    @Test
    public void aNewSearchForgetsWhoWasTickedForCopy() {
        Transpond_Activity copy = Ui.open(Transpond_Activity.class, new Intent().putExtra("id", 3));
        Ui.idleUntil(() -> shown(copy).contains("李娜"));
        tap(copy, "李娜");
        searchWang(copy);
        tap(copy, "王强");
        tap(copy, "确定");
        Ui.idleUntil(copy::isFinishing);
        // Only the person ticked after the search is copied. The person ticked before it must not
        // be.
        assertEquals(Arrays.asList("P003"), server.flow.flow("3").Cc);
    }

    @Test
    public void copyingReachesTheChosenPeople() {
        A_ShengQing_Xq_Activity detail = detail(3);
        Ui.idleUntil(() -> detail.findViewById(R.id.hehe).isShown());
        detail.findViewById(R.id.hehe).performClick();
        tap(detail, "转发");
        Transpond_Activity copy = Ui.follow(detail, Transpond_Activity.class);
        Ui.idleUntil(() -> shown(copy).contains("王强"));
        tap(copy, "李娜");
        tap(copy, "王强");
        tap(copy, "确定");
        Ui.idleUntil(copy::isFinishing);
        // Compared as sets, because the order in which Cc holds the two codes does not matter.
        assertEquals(new HashSet<>(Arrays.asList("P002", "P003")), new HashSet<>(server.flow.flow("3").Cc));

        // The copy list is read back from the detail, so both people must be listed there.
        tap(detail, "查看抄送人");
        A_chaosong_Activity cc = Ui.follow(detail, A_chaosong_Activity.class);
        Ui.idleUntil(() -> shown(cc).contains("李娜"));
        assertTrue(shown(cc).contains("王强"));
    }

    @Test
    public void recallingRemovesAFlowNobodyActedOn() {
        A_ShengQing_Xq_Activity detail = detail(1);
        // 张伟 is not its approver: no buttons, only the menu with 撤销
        assertFalse(detail.findViewById(R.id.fwekl).isShown());
        assertTrue(shown(detail).contains("审批人： 李娜"));
        Ui.idleUntil(() -> detail.findViewById(R.id.hehe).isShown());
        detail.findViewById(R.id.hehe).performClick();
        tap(detail, "撤销");
        Ui.idleUntil(detail::isFinishing);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // After recall the server no longer knows flow 1.
        assertNull(server.flow.flow("1"));
    }

    @Test
    public void transferOnHisOwnFlowLeavesItAndOnlyRecallRemovesIt() {
        // An own flow, ID 6, at node 1 and still in approval, so it can both be transferred and be
        // recalled.
        FlowApi.Flow own = new FlowApi.Flow();
        own.ID = 6;
        own.FlowCode = "EXPENSE";
        own.Title = "张伟的报销";
        own.CreatorPersonCode = "P001";
        own.CreationTime = "2024-05-09 09:00";
        own.FlowStatus = "审批中";
        own.CurrentNode = 1;
        server.flow.add(own);
        A_ShengQing_Xq_Activity detail = detail(6);
        // Waits for the recall item, then transfers from the open menu. Transferring opens the
        // people screen but must leave flow 6 on the server.
        menu(detail, "撤销");
        tap(detail, "转审批");
        Ui.follow(detail, Approval_Activity.class);
        assertNotNull(server.flow.flow("6"));
        // The menu is opened again on the detail, where recall then removes the flow.
        menu(detail, "撤销");
        tap(detail, "撤销");
        Ui.idleUntil(detail::isFinishing);
        assertNull(server.flow.flow("6"));
    }

    /** Opens the detail's menu once it holds the item, which the answer to "can it be recalled" adds. */
    private static void menu(A_ShengQing_Xq_Activity detail, String item) {
        // Each poll of the condition below opens the menu if its button shows, and succeeds once
        // the item is there. Otherwise it closes the menu so the next poll starts from a closed
        // menu.
        ViewGroup decor = (ViewGroup) detail.getWindow().getDecorView();
        Ui.idleUntil(() -> {
            if (!detail.findViewById(R.id.hehe).isShown()) {
                return false;
            }
            detail.findViewById(R.id.hehe).performClick();
            if (Ui.find(decor, item) != null) {
                return true;
            }
            // any tap beside the items closes the menu
            decor.getChildAt(decor.getChildCount() - 1).performClick();
            return false;
        });
    }

    @Test
    public void deletingRemovesARejectedFlow() {
        A_ShengQing_Xq_Activity detail = detail(4);
        // Delete asks for confirmation first; the second tap is the dialog's own delete button.
        tap(detail, "删除");
        tap(dialog(), "删除");
        Ui.idleUntil(detail::isFinishing);
        assertEquals("删除成功 !", ShadowToast.getTextOfLatestToast());
        assertNull(server.flow.flow("4"));
    }

    @Test
    public void theLeaveHeadersShowTheApplicant() {
        // Flow 3 is opened in the approved-leave header and flow 4 in the rejected-leave header;
        // each header must show the applicant's department or post.
        A_Qingjia_tg_Activity approved = Ui.open(A_Qingjia_tg_Activity.class, new Intent().putExtra("id", 3));
        Ui.idleUntil(() -> shown(approved).contains("张伟的请假"));
        assertTrue(shown(approved).contains("行政部"));
        A_Qingjia_jj_Activity rejected = Ui.open(A_Qingjia_jj_Activity.class, new Intent().putExtra("id", 4));
        Ui.idleUntil(() -> shown(rejected).contains("张伟的请假"));
        assertTrue(shown(rejected).contains("经理"));
    }
}
