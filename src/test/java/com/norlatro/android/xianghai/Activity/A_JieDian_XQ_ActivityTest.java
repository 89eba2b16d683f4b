/*
 * Robolectric tests drive A_JieDian_XQ_Activity against a StandInServer that is created before
 * each test and stopped after it, with a session opened for one user. Each test reaches a node by
 * opening a task's detail, waiting for its node rows and clicking the first one. From there it
 * acts through the node's menu, dialogs and child screens, and hands child results back with
 * back(). It then checks the screen's result code, toasts and text, and also the node's JSON held
 * in server.task. Dialogs are read through ShadowDialog.getLatestDialog, so every step reads
 * whichever dialog was shown last.
 */
package com.norlatro.android.xianghai.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class A_JieDian_XQ_ActivityTest {
    /**
     * Holds the picture files the completing tests write; JUnit deletes the folder after each
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // A new server for each test, so a node closed or a file uploaded in one test never shows
        // up in the next.
        server = new StandInServer(0).start();
        Ui.session(server, "zhangwei");
    }

    /**
     * JUnit runs this after every test, passed or failed, so no server is left running.
     */
    @After
    public void stop() {
        Ui.stop(server);
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView, and the
     * call throws NullPointerException if the id is absent under view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first node of the task, opened from the task's detail. */
    private static A_JieDian_XQ_Activity node(int task) {
        A_Renwu_XQ_Activity detail = Ui.open(A_Renwu_XQ_Activity.class, new Intent().putExtra("id", task));
        // node(5) and node(11) reach the nodes the server holds as "501" and "111", as the tests'
        // server checks show.
        ListView nodes = (ListView) detail.findViewById(R.id.listView);
        // The rows arrive only after the detail has fetched them, so clicking any earlier would
        // find no row at position 0.
        Ui.idleUntil(() -> nodes.getAdapter().getCount() > 0);
        // Clicks position 0 with id 0 and a null view, so the list's click handling must work
        // without the row view.
        nodes.performItemClick(null, 0, 0);
        return Ui.follow(detail, A_JieDian_XQ_Activity.class);
    }

    /** Gives the screen the result its child left. */
    private static void back(Activity parent, Activity child) {
        // Passes the child's own starting intent as the request, together with the child's result
        // code and data, so the parent handles it as a returned result; callers wait for the child
        // to finish first so that the result is already set.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the item of the node's menu. */
    private static void menu(A_JieDian_XQ_Activity node, String item) {
        node.findViewById(R.id.hehe).performClick();
        // The item is looked up by its label under the node's window once the click on hehe has
        // shown the menu, so the label must match the menu text exactly.
        Ui.find(node.getWindow().getDecorView(), item).performClick();
    }

    @Test
    public void startNowRunsTheNode() {
        A_JieDian_XQ_Activity node = node(5);
        menu(node, "立即开始");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idleUntil(node::isFinishing);
        // Starting returns RESULT_OK, whereas closing and completing finish with 110.
        assertEquals(Activity.RESULT_OK, shadowOf(node).getResultCode());
        assertTrue(server.task.node("501").get("IsRunning").getAsBoolean());
    }

    @Test
    public void closingTakesAReason() {
        A_JieDian_XQ_Activity node = node(5);
        node.findViewById(R.id.quanbu_j).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // button1 is pressed first with an empty reason: the toast appears and the dialog stays
        // open, so nothing is sent.
        dialog.findViewById(R.id.button1).performClick();
        assertEquals("请填写理由", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.muii)).setText("设备已委托盘点");
        dialog.findViewById(R.id.button1).performClick();
        Ui.idleUntil(node::isFinishing);
        // The dialog is gone once the node finishes; the server must now carry both the close flag
        // and the exact reason text.
        assertEquals(110, shadowOf(node).getResultCode());
        JsonObject closed = server.task.node("501");
        assertTrue(closed.get("IsForcedToClose").getAsBoolean());
        assertEquals("设备已委托盘点", closed.get("CloseReason").getAsString());
    }

    /** Opens the node's complete dialog with the picture picked and the note typed. */
    private static Dialog complete(A_JieDian_XQ_Activity node, File picture, String note) throws Exception {
        // tic opens the complete dialog; the steps below must run in this order on that same
        // dialog.
        node.findViewById(R.id.tic).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The permission is granted before fuji is tapped, so the tap goes straight to starting
        // the picture picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.fuji).performClick();
        // The file gets a few bytes before the result arrives, so whatever the screen reads from
        // the URI has content to compare later.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Answers the intent that fuji started with the file's URI; getNextStartedActivity returns
        // null if the tap started nothing.
        shadowOf(node).receiveResult(shadowOf(node).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        ((EditText) dialog.findViewById(R.id.muii)).setText(note);
        return dialog;
    }

    @Test
    public void completingSendsTheNoteAndThePicture() throws Exception {
        // zhangwei executes the node of task 11
        A_JieDian_XQ_Activity node = node(11);
        File picture = folder.newFile("backup.png");
        complete(node, picture, "已全量备份").findViewById(R.id.button1).performClick();

        Ui.idleUntil(node::isFinishing);
        assertEquals(110, shadowOf(node).getResultCode());
        // The first executor of node "111" carries the reply, the file list and its own finished
        // flag.
        JsonObject executor = server.task.node("111").getAsJsonArray("TaskExecutors").get(0).getAsJsonObject();
        assertTrue(executor.get("IsFinished").getAsBoolean());
        assertEquals("已全量备份", executor.getAsJsonArray("TaskReplys").get(0).getAsJsonObject().get("TaskReplyMessage").getAsString());
        JsonObject file = executor.getAsJsonArray("TaskFiles").get(0).getAsJsonObject();
        assertEquals("backup.png", file.get("FileName").getAsString());
        // The bytes stored under the reply's FileID must equal the file on disk, byte for byte.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.task.files.get(file.get("FileID").getAsString()));
        assertTrue(server.task.node("111").get("IsFinished").getAsBoolean());
    }

    @Test
    public void aFailedPictureKeepsTheNodeOpenUntilItIsSent() throws Exception {
        // The test expects the first upload of a picture to fail and the retry to succeed.
        server.failCall("/api/TSK_TaskManager/UploadTaskFile", 1);
        A_JieDian_XQ_Activity node = node(11);
        Dialog dialog = complete(node, folder.newFile("backup.png"), "已全量备份");
        dialog.findViewById(R.id.button1).performClick();
        Ui.idleUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // An extra second of main-looper time lets any late callbacks run before the checks that
        // the dialog is still open and nothing was finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isShowing());
        // The same JsonObject is read again after the retry, so the later checks rely on the
        // server updating this object rather than replacing it.
        JsonObject executor = server.task.node("111").getAsJsonArray("TaskExecutors").get(0).getAsJsonObject();
        assertFalse(executor.get("IsFinished").getAsBoolean());

        // sent again, the picture goes up and then the reply
        dialog.findViewById(R.id.button1).performClick();
        Ui.idleUntil(node::isFinishing);
        assertEquals(110, shadowOf(node).getResultCode());
        assertTrue(executor.get("IsFinished").getAsBoolean());
        // Exactly one file: the failed upload added none and the retry added one.
        assertEquals(1, executor.getAsJsonArray("TaskFiles").size());
    }

    @Test
    public void aNewStartTimeShowsInTheChangeLog() {
        A_JieDian_XQ_Activity node = node(5);
        menu(node, "修改开始时间");
        A_JieDian_Time_XG_Activity time = Ui.follow(node, A_JieDian_Time_XG_Activity.class);
        ((TextView) time.findViewById(R.id.add_ffs)).setText("2030-01-08 09:00");
        Ui.type(time, R.id.reason, "设备到货推迟");
        time.findViewById(R.id.sure_but).performClick();
        Ui.idleUntil(time::isFinishing);
        // Without this hand-back the node screen would never learn of the change, and the wait
        // below would not end.
        back(node, time);
        Ui.idleUntil(() -> "2030-01-08 09:00".equals(text(node.getWindow().getDecorView(), R.id.add_ffs)));

        menu(node, "查看修改日志");
        A_JieDian_Logs_Activity logs = Ui.follow(node, A_JieDian_Logs_Activity.class);
        ListView list = (ListView) logs.findViewById(R.id.list);
        // Exactly one log row: the single change, with the node's earlier start of 2030-01-05
        // 09:00 as its old time.
        Ui.idleUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2030-01-05 09:00", text(row, R.id.old_time));
        assertEquals("2030-01-08 09:00", text(row, R.id.new_time));
        assertEquals("设备到货推迟", text(row, R.id.reason));
    }

    @Test
    public void anAddedExecutorIsListed() {
        A_JieDian_XQ_Activity node = node(5);
        node.findViewById(R.id.reml).performClick();
        A_JieDian_p_Activity executors = Ui.follow(node, A_JieDian_p_Activity.class);
        ListView list = (ListView) executors.findViewById(R.id.fuckyou);
        // The node starts with one executor, so one row before the addition and two after it.
        Ui.idleUntil(() -> list.getAdapter().getCount() == 1);
        executors.findViewById(R.id.zeng_).performClick();
        A_JieDian_p_People_Append_Activity append = Ui.follow(executors, A_JieDian_p_People_Append_Activity.class);

        append.findViewById(R.id.image_add).performClick();
        A_People_List_Jiedian3_Activity picker = Ui.follow(append, A_People_List_Jiedian3_Activity.class);
        ListView people = (ListView) picker.findViewById(R.id.list);
        Ui.idleUntil(() -> people.getAdapter() != null);
        // Every row is built and checked, and only the row whose name matches has its CheckBox
        // tapped; haomuch then counts the one choice.
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            View row = people.getAdapter().getView(i, null, people);
            if ("王强".equals(text(row, R.id.friend_username))) {
                ((CheckBox) row.findViewById(R.id.selected)).performClick();
            }
        }
        assertEquals("1人", text(picker.getWindow().getDecorView(), R.id.haomuch));
        picker.findViewById(R.id.but_qwq).performClick();
        // No result is handed back between the picker and append, yet append's image_add must
        // already show the chosen name.
        assertEquals("王强", text(append.getWindow().getDecorView(), R.id.image_add));

        ((TextView) append.findViewById(R.id.add_ftime)).setText("2030-05-01 18:00");
        Ui.type(append, R.id.people_desc, "盘点电脑");
        append.findViewById(R.id.sure_but).performClick();
        Ui.idleUntil(append::isFinishing);
        back(executors, append);
        // The added executor comes second, at position 1, after the existing one.
        Ui.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("王强", text(list.getAdapter().getView(1, null, list), R.id.friend_username));

        executors.findViewById(R.id.return_i).performClick();
        back(node, executors);
        // With two executors, tvPeoples shows the first executor's name followed by 等.
        Ui.idleUntil(() -> "李娜等".equals(text(node.getWindow().getDecorView(), R.id.tvPeoples)));
    }

    @Test
    public void aClosedNodeTakesNoMoreExecutors() {
        // The node is marked closed on the server before it is opened, so the screens load it
        // already closed.
        server.task.node("501").addProperty("IsForcedToClose", true);
        A_JieDian_XQ_Activity node = node(5);
        node.findViewById(R.id.reml).performClick();
        A_JieDian_p_Activity executors = Ui.follow(node, A_JieDian_p_Activity.class);
        // isShown is false if zeng_ or any of its parents is hidden.
        assertFalse(executors.findViewById(R.id.zeng_).isShown());
    }
}
