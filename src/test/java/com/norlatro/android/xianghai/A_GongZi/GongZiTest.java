/*
 * Tests the payslip screen's month choice, the payslip feedback's picture picking and two
 * flow-search screens against a local server with a signed-in session. Each test opens a screen
 * with Ui.open, or follows the intent another screen started with Ui.follow. It then drives the
 * screen with clicks, typing and fed-back results, and waits for asynchronous replies before
 * asserting on views. twoPagesOfOwnFlows changes the server's flow list before a search screen is
 * opened, so the first reply already holds the extra flows. shown, tree and title only read what a
 * screen displays.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.A_XIaoXi.A_XiaoXi_gongzi_Activity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.ExpandableListView.IphoneTreeView;
import com.norlatro.android.xianghai.Activity.MainActivity;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.server.FlowApi;
import com.norlatro.android.xianghai.server.StandInServer;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GongZiTest {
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
     * Joins the date label and the title label with one space, giving strings such as "2019-03
     * 2019年3月工资单" that the month tests compare whole.
     */
    private static String shown(Activity a) {
        return ((TextView) a.findViewById(R.id.now_date)).getText() + " " + ((TextView) a.findViewById(R.id.yyxx)).getText();
    }

    @Test
    public void thePayslipOnTheWorkTabShowsTheMonthPicked() {
        MainActivity main = Ui.open(MainActivity.class, null);
        main.findViewById(R.id.tab_gongzuo).performClick();
        ListView gongzuo = (ListView) main.findViewById(R.id.gongzuo);
        // Scans the work tab's menu items for the payslip entry and clicks it by position. If the
        // entry is missing, nothing is clicked and Ui.follow below has no payslip intent to
        // follow.
        for (int i = 0; i < gongzuo.getAdapter().getCount(); i++) {
            if ("工资单".equals(gongzuo.getAdapter().getItem(i))) {
                gongzuo.performItemClick(null, i, i);
            }
        }
        A_GongZi_XQ_Activity slip = Ui.follow(main, A_GongZi_XQ_Activity.class);
        slip.findViewById(R.id.now_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March; that is why the expected label reads
        // 2019-03.
        picker.updateDate(2019, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted to the main looper, so the labels have changed
        // before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals("2019-03 2019年3月工资单", shown(slip));
    }

    @Test
    public void theArrowsStepOverTheTurnOfTheYear() {
        A_XiaoXi_gongzi_Activity message = Ui.open(A_XiaoXi_gongzi_Activity.class, null);
        message.findViewById(R.id.ttyy).performClick();
        A_GongZi_XQ_Activity slip = Ui.follow(message, A_GongZi_XQ_Activity.class);
        // Setting the fields directly puts the screen on January. One step left must then wrap to
        // December of the year before, and one step right must come back to January of the next
        // year.
        slip.year = 2019;
        slip.month = 1;
        slip.findViewById(R.id.rili_left).performClick();
        assertEquals("2018-12 2018年12月工资单", shown(slip));
        slip.findViewById(R.id.rili_right).performClick();
        assertEquals("2019-01 2019年1月工资单", shown(slip));
    }

    @Test
    public void aPayslipFeedbackTakesAtMostFourPicturesPickedAndDropsOneDeleted() throws Exception {
        A_GongZi_XQ_Activity slip = Ui.open(A_GongZi_XQ_Activity.class, null);
        slip.findViewById(R.id.fankui).performClick();
        A_GongZi_FK_Activity feedback = Ui.follow(slip, A_GongZi_FK_Activity.class);
        // The permission is granted before the tap because the test expects the tap to start the
        // picker at once, with the GET_CONTENT intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        feedback.findViewById(R.id.wothefuck).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // Builds five file URIs under the cache dir, a.png plus b to e. This is one more than the
        // four the feedback keeps.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(new File(feedback.getCacheDir(), "a.png")));
        for (String name : new String[]{"b.png", "c.png", "d.png", "e.png"}) {
            picked.addItem(new ClipData.Item(Uri.fromFile(new File(feedback.getCacheDir(), name))));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        // Delivers the picked clip as the result of the picker intent, as onActivityResult would
        // receive it.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, result);
        RecyclerView grid = (RecyclerView) feedback.findViewById(R.id.recycler_view);
        ShadowLooper.idleMainLooper();
        // five picked, four kept: the picker hands back at most the four asked for
        assertEquals(4, grid.getChildCount());

        // Deleting the first tile must shrink the adapter from four to three. The adapter count is
        // read here rather than the child count, which would lag until the next layout.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llDelete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    /**
     * Returns the result tree of a flow search screen; its visibility shows whether a reply was
     * shown there.
     */
    private static IphoneTreeView tree(Activity search) {
        return (IphoneTreeView) search.findViewById(R.id.iphone_tree_view);
    }

    @Test
    public void aFlowSearchShowsOnlyTheRepliesToItsOwnBoxAsItIsNow() {
        A_LiuCheng_SouSuo_Activity first = Ui.open(A_LiuCheng_SouSuo_Activity.class, null);
        Ui.type(first, R.id.fefe, "培训");
        // a second search screen, opened before the first one's reply came
        A_LiuCheng_SouSuo_Activity second = Ui.open(A_LiuCheng_SouSuo_Activity.class, null);
        // Waits until either screen shows a result, then requires that it was the first, whose
        // term the reply belongs to.
        Ui.idleUntil(() -> tree(first).getVisibility() == View.VISIBLE || tree(second).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tree(second).getVisibility());

        // typed and cleared before its reply came
        Ui.type(second, R.id.fefe, "报销");
        // Typing into the second screen and then clearing it with toyu leaves a request in flight
        // whose reply must not make its tree visible.
        second.findViewById(R.id.toyu).performClick();
        Ui.type(first, R.id.fefe, "差旅");
        // Waits until the first screen's data holds the reply to its new term, whose first flow
        // has ID 2. Only then is the second screen checked, so any stray reply has had time to
        // arrive.
        Ui.idleUntil(() -> first.flows.getData().getFlowList().get(0).getID() == 2);
        assertEquals(View.GONE, tree(second).getVisibility());
    }

    /** Five more of zhangwei's own leave applications: eight of his flows, two pages of five. */
    private void twoPagesOfOwnFlows() {
        // Each copy is a Gson round trip of the first flow, so giving it a new ID leaves the
        // original alone. The copies get IDs 100 to 104.
        Gson gson = new Gson();
        for (int i = 0; i < 5; i++) {
            FlowApi.Flow f = gson.fromJson(gson.toJson(server.flow.flows.get(0)), FlowApi.Flow.class);
            f.ID = 100 + i;
            server.flow.flows.add(f);
        }
    }

    private static String title(RecyclerView rows, int position) {
        // Creates and binds a fresh holder of view type 0 for the position. This reads a row's
        // title without laying out the list.
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void aFlowSearchsNextPageComesAfterAFailureAndTheListStaysWhereItWas() {
        // With the extra flows, the own-flow search has two pages: five rows and then three.
        twoPagesOfOwnFlows();
        A_LiuCheng_SouSuo2_Activity search = Ui.open(A_LiuCheng_SouSuo2_Activity.class, null);
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.id_rv);
        BGARefreshLayout refresh = (BGARefreshLayout) search.findViewById(R.id.rl_listview_refresh);
        Ui.type(search, R.id.fefe, "张伟");
        Ui.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        application app = (application) RuntimeEnvironment.getApplication();
        // Port 1 on the loopback address refuses the connection, so the next page fails;
        // Ui.idleUntilLoadedMore waits until the refresh layout has ended that attempt.
        app.setUrl_wo("http://127.0.0.1:1");
        refresh.beginLoadingMore();
        Ui.idleUntilLoadedMore(refresh);

        app.setUrl_wo(server.url());
        rows.measure(0, 0);
        // A 300 px high list cannot show all five rows. Scrolling to the last one moves the first
        // visible position above 0, and the second layout applies that scroll.
        rows.layout(0, 0, 1080, 300);
        rows.scrollToPosition(4);
        rows.layout(0, 0, 1080, 300);
        refresh.beginLoadingMore();
        // Eight rows means the retried second page was appended to the first five. The first
        // visible position still above 0 means the append did not send the list back to the top.
        Ui.idleUntil(() -> rows.getAdapter().getItemCount() == 8);
        rows.layout(0, 0, 1080, 300);
        assertTrue(((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void aLoadMoreAskedWhileANewSearchIsOnItsWayLeavesNoRowOfTheOldOne() {
        twoPagesOfOwnFlows();
        A_LiuCheng_SouSuo2_Activity search = Ui.open(A_LiuCheng_SouSuo2_Activity.class, null);
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.id_rv);
        Ui.type(search, R.id.fefe, "张伟");
        Ui.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        // The new term is typed and the load-more starts before its reply arrives. The second page
        // of the old search must not be appended, so exactly one row, the matching flow, is left.
        Ui.type(search, R.id.fefe, "病假");
        ((BGARefreshLayout) search.findViewById(R.id.rl_listview_refresh)).beginLoadingMore();
        Ui.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("张伟的病假申请", title(rows, 0));
    }
}
