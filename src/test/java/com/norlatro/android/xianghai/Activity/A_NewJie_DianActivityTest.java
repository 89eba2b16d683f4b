/*
 * Robolectric tests drive A_NewJie_DianActivity, the form for adding nodes that a task detail's
 * menu opens, against a StandInServer created before each test. Each form row is a RecyclerView
 * item holding a title, a note, start and finish times from chained date and time dialogs, and
 * people chosen on a picker screen whose result is handed back by hand. Submitting saves the rows
 * as the task's TaskNodes, and the checks look at server.task, at toasts and at whether the submit
 * view is enabled. A failed or refused save leaves the form open for another try. The last test
 * opens A_NewJieDianActivity, a separate form.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class A_NewJie_DianActivityTest {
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

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The task's detail, once it came, and the node form its menu opens. */
    private static A_NewJie_DianActivity newNodes(A_Renwu_XQ_Activity detail) {
        // Waits until TaskName has text, so the menu is opened on a detail that has already
        // received its task.
        Ui.idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.TaskName).length() > 0);
        detail.findViewById(R.id.hehe).performClick();
        Ui.find(detail.getWindow().getDecorView(), "添加节点").performClick();
        return Ui.follow(detail, A_NewJie_DianActivity.class);
    }

    /** The row of the node form, as laid out. */
    private static View row(A_NewJie_DianActivity form, int position) {
        // Each call measures and lays the list out again, so the row returned shows the current
        // data after rows have been added, deleted or changed.
        RecyclerView rows = (RecyclerView) form.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        // Without a layout, findViewHolderForAdapterPosition returns null and .itemView throws; a
        // position outside the laid-out area gives the same failure.
        rows.layout(0, 0, 1080, 8000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps until the tap took: xUtils drops a tap that comes within 300 ms of the one before. */
    private static void tap(View view, BooleanSupplier took) {
        Ui.idleUntil(() -> {
            // The click is repeated on every check until took reports that it registered.
            view.performClick();
            return took.getAsBoolean();
        });
    }

    /** Picks the day and the time in the time selector's dialogs. */
    private static void pick(View field, int year, int month, int day, int hour, int minute) {
        field.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0, so month 1 becomes 0 here; pick(..., 2030, 1, 6, ...)
        // selects 6 January 2030.
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the date is confirmed lets the time dialog open, so the next latest dialog
        // is the TimePickerDialog and the cast succeeds.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the box of each person named on the picker. */
    private static void toggle(Activity picker, String... names) {
        ListView people = (ListView) picker.findViewById(R.id.list);
        Ui.idleUntil(() -> people.getAdapter() != null);
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            View person = people.getAdapter().getView(i, null, people);
            // Every row whose name is in names gets tapped, and a tap flips the box; a name that
            // is already checked becomes unchecked, and names not in the list are ignored.
            if (Arrays.asList(names).contains(text(person, R.id.friend_username))) {
                ((CheckBox) person.findViewById(R.id.selected)).performClick();
            }
        }
    }

    /** Fills the row: the name, a note, 2030-01-06 09:00 to 2030-01-10 18:00, and 王强. */
    private static void fill(A_NewJie_DianActivity form, int position, String name) {
        // The row is fetched again at the end, because the picker's result changes the row's
        // content.
        View row = row(form, position);
        ((EditText) row.findViewById(R.id.etTitle)).setText(name);
        ((EditText) row.findViewById(R.id.etRemark)).setText("筛选去年的客户");
        pick(row.findViewById(R.id.tvStartTime), 2030, 1, 6, 9, 0);
        pick(row.findViewById(R.id.tvFinishTime), 2030, 1, 10, 18, 0);
        // On a row with no one chosen yet, tvPersons opens the picker directly.
        row.findViewById(R.id.tvPersons).performClick();
        A_People_List_Jiedian2_Activity picker = Ui.follow(form, A_People_List_Jiedian2_Activity.class);
        toggle(picker, "王强");
        assertEquals("1人", text(picker.getWindow().getDecorView(), R.id.haomuch));
        picker.findViewById(R.id.but_qwq).performClick();
        // No data intent is passed back, so the row's people cannot come from the result intent.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);
        assertEquals("王强", text(row(form, position), R.id.tvPersons));
    }

    @Test
    public void nodesCreatedForATaskAreListedOnItsDetail() {
        // Task 4 starts with no nodes, so the new node is element 0 of TaskNodes.
        A_Renwu_XQ_Activity detail = Ui.open(A_Renwu_XQ_Activity.class, new Intent().putExtra("id", 4));
        A_NewJie_DianActivity form = newNodes(detail);
        fill(form, 0, "整理回访名单");

        View submit = form.findViewById(R.id.tvSubmit);
        // Submit disables itself while it is sending, so a disabled view shows the tap went
        // through.
        tap(submit, () -> !submit.isEnabled());
        Ui.idleUntil(form::isFinishing);
        JsonObject node = server.task.task("4").getAsJsonArray("TaskNodes").get(0).getAsJsonObject();
        assertEquals("2030-01-06 09:00", node.get("EstimatedStartDate").getAsString());
        // The person chosen by name on the picker is stored on the node under their code, P003.
        assertEquals("P003", node.getAsJsonArray("TaskExecutors").get(0).getAsJsonObject().get("ExecutorPersonCode").getAsString());

        // Handing the form's result to the detail makes it reload its nodes, which lets the list
        // reach one row.
        shadowOf(detail).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        ListView nodes = (ListView) detail.findViewById(R.id.listView);
        Ui.idleUntil(() -> nodes.getAdapter().getCount() == 1);
        assertEquals("整理回访名单", text(nodes.getAdapter().getView(0, null, nodes), R.id.name2));
    }

    @Test
    public void anAddedRowThatIsIncompleteStopsTheSubmit() {
        A_NewJie_DianActivity form = newNodes(Ui.open(A_Renwu_XQ_Activity.class, new Intent().putExtra("id", 4)));
        RecyclerView rows = (RecyclerView) form.findViewById(R.id.recyclerView);
        // tvAdd appends a second row; only the first row then gets a title, leaving its times and
        // people empty.
        tap(form.findViewById(R.id.tvAdd), () -> rows.getAdapter().getItemCount() == 2);
        ((EditText) row(form, 0).findViewById(R.id.etTitle)).setText("整理回访名单");
        // Row labels count from 1, so position 1 is labelled 任务节点(2).
        assertEquals("任务节点(2)", text(row(form, 1), R.id.tvJieDianSerial));
        // The toast names node 1, the first incomplete row, even though row 2 is empty too.
        tap(form.findViewById(R.id.tvSubmit), () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先完善节点1的信息", ShadowToast.getTextOfLatestToast());
        // After a failed check submit stays enabled and nothing reaches the server.
        assertTrue(form.findViewById(R.id.tvSubmit).isEnabled());
        assertEquals(0, server.task.task("4").getAsJsonArray("TaskNodes").size());
    }

    @Test
    public void submittingAgainAfterAFailureSendsOnlyTheNodesNotSaved() {
        // As the test's own comment says, the second SaveTaskNode call fails, so the first node is
        // saved and the second is not.
        server.failCall("/api/TSK_TaskManager/SaveTaskNode", 2);
        A_NewJie_DianActivity form = newNodes(Ui.open(A_Renwu_XQ_Activity.class, new Intent().putExtra("id", 4)));
        RecyclerView rows = (RecyclerView) form.findViewById(R.id.recyclerView);
        tap(form.findViewById(R.id.tvAdd), () -> rows.getAdapter().getItemCount() == 2);
        fill(form, 0, "整理回访名单");
        fill(form, 1, "电话回访");
        View submit = form.findViewById(R.id.tvSubmit);
        tap(submit, () -> !submit.isEnabled());
        // the second node failed
        Ui.idleUntil(submit::isEnabled);
        tap(submit, () -> !submit.isEnabled());
        Ui.idleUntil(form::isFinishing);
        JsonArray nodes = server.task.task("4").getAsJsonArray("TaskNodes");
        // Two nodes and not three: the retry sent only the second node, not the one already saved.
        assertEquals(2, nodes.size());
        assertEquals("电话回访", nodes.get(1).getAsJsonObject().get("NodeName").getAsString());
    }

    @Test
    public void aNodeTheServerRefusesKeepsTheFormOpen() {
        // 李娜 works on the task but did not create it: the server refuses her node
        Ui.session(server, "lina");
        // The node count is taken before anything is submitted, so the last check shows the
        // refusal added nothing.
        int before = server.task.task("1").getAsJsonArray("TaskNodes").size();
        A_NewJie_DianActivity form = newNodes(Ui.open(A_Renwu_XQ_Activity.class, new Intent().putExtra("id", 1)));
        fill(form, 0, "整理回访名单");
        View submit = form.findViewById(R.id.tvSubmit);
        tap(submit, () -> !submit.isEnabled());
        Ui.idleUntil(submit::isEnabled);
        assertEquals("无权操作", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(before, server.task.task("1").getAsJsonArray("TaskNodes").size());
    }

    /** Taps the boxes on the picker reached from the row's people, confirms and goes back. */
    private static void repick(A_NewJie_DianActivity form, String... names) {
        // Once the row has someone chosen, tvPersons opens A_JieDian2_People_Activity instead of
        // going straight to the picker, and zeng_ there opens the picker.
        row(form, 0).findViewById(R.id.tvPersons).performClick();
        A_JieDian2_People_Activity chosen = Ui.follow(form, A_JieDian2_People_Activity.class);
        chosen.findViewById(R.id.zeng_).performClick();
        A_People_List_Jiedian2_Activity picker = Ui.follow(chosen, A_People_List_Jiedian2_Activity.class);
        toggle(picker, names);
        picker.findViewById(R.id.but_qwq).performClick();
        chosen.findViewById(R.id.return_i).performClick();
        // Only the people screen's result goes back to the form; the picker's own result is never
        // handed on.
        shadowOf(form).receiveResult(chosen.getIntent(), shadowOf(chosen).getResultCode(), null);
    }

    @Test
    public void aPersonUncheckedOnTheNodesPeopleLeavesIt() {
        A_NewJie_DianActivity form = newNodes(Ui.open(A_Renwu_XQ_Activity.class, new Intent().putExtra("id", 4)));
        fill(form, 0, "整理回访名单");
        // After fill the row has one person, so toggling both names unchecks that person and
        // checks the other, leaving only the other on the row.
        repick(form, "王强", "李娜");
        assertEquals("李娜", text(row(form, 0), R.id.tvPersons));
        repick(form, "李娜");
        // Toggling the remaining person leaves no one chosen, and tvPersons shows an empty text.
        assertEquals("", text(row(form, 0), R.id.tvPersons));
    }

    @Test
    public void aRowShowsTheSharedSwitchOfItsOwnNode() {
        A_NewJie_DianActivity form = newNodes(Ui.open(A_Renwu_XQ_Activity.class, new Intent().putExtra("id", 4)));
        RecyclerView rows = (RecyclerView) form.findViewById(R.id.recyclerView);
        tap(form.findViewById(R.id.tvAdd), () -> rows.getAdapter().getItemCount() == 2);
        tap(form.findViewById(R.id.tvAdd), () -> rows.getAdapter().getItemCount() == 3);
        // The second row's switch is turned on and that row is then deleted, so the third row
        // moves into position 1.
        row(form, 1).findViewById(R.id.switchCompat).performClick();
        row(form, 1).findViewById(R.id.tvDel).performClick();
        // the third node, now second, is not shared
        assertFalse(((CompoundButton) row(form, 0).findViewById(R.id.switchCompat)).isChecked());
        // The moved row must show its own node's switch, which was never turned on, and not the
        // state of the deleted row it replaced.
        assertFalse(((CompoundButton) row(form, 1).findViewById(R.id.switchCompat)).isChecked());
    }

    @Test
    public void theOldFormsPickerConfirmedBeforeASearchCloses() {
        // know is a static field, and statics outlive a single test, so it is set to 0 before the
        // form opens.
        A_NewJieDianActivity.know = 0;
        A_NewJieDianActivity form = Ui.open(A_NewJieDianActivity.class, null);
        form.findViewById(R.id.add_ffff).performClick();
        A_People_List_Jiedian_Activity picker = Ui.follow(form, A_People_List_Jiedian_Activity.class);
        // The picker is confirmed before any search has run and must still finish.
        picker.findViewById(R.id.but_qwq).performClick();
        assertTrue(picker.isFinishing());
    }
}
