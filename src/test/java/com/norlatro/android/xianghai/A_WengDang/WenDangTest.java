/*
 * Tests the document log and preview screens, and the fragment that shows a file, under
 * Robolectric against a server started for each test. The screens pull to refresh when they first
 * gain window focus, and the request follows after a delay, so open advances the main looper's
 * clock past that delay. The checks cover the log rows, the server's error toasts, downloading and
 * showing a file, the log entry a preview adds, and the request counter staying unchanged when no
 * request may be sent. The lifecycle cases leave a screen before or during its download, and
 * restart or recreate the file view.
 */
package com.norlatro.android.xianghai.A_WengDang;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.norlatro.android.xianghai.Fragment.ShowFileFragment;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WenDangTest {
    /**
     * A new server is created for every test, so the document log that one test changes is seeded
     * again for the next.
     */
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

    /** Opens the screen; its first focus pulls to refresh, which asks the server a second later. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Setting window focus to true starts the automatic pull-to-refresh, and opening the
        // screen does not start it alone.
        T a = Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
        // The two advances together move the clock by 1.2 s. Work posted during the first advance
        // becomes due within the second, which lets the delayed request be sent.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        return a;
    }

    private Intent log(int id) {
        // The log screen takes the document id and the type "File".
        return new Intent(RuntimeEnvironment.getApplication(), A_WenDang_Log_Activity.class).putExtra("id", id).putExtra("type", "File");
    }

    private Intent preview(int id, String name) {
        // The preview screen takes the file's id and the name it is saved under.
        return new Intent(RuntimeEnvironment.getApplication(), A_WenDang_Preview_Activity.class)
                .putExtra("file_id", id).putExtra("file_name", name);
    }

    @Test
    public void aDocumentsLogListsWhoDidWhat() {
        A_WenDang_Log_Activity a = open(A_WenDang_Log_Activity.class, log(7));
        ListView list = (ListView) a.findViewById(R.id.list);
        Ui.idleUntil(() -> list.getCount() == 2);
        String text = Ui.visibleText(list);
        // Each row shows the user, the action and the time, in that order, on separate lines.
        assertTrue(text, text.contains("张伟\n上传\n2018-03-01 09:12"));
        assertTrue(text, text.contains("李娜\n下载"));
    }

    @Test
    public void anUnknownDocumentShowsTheServersMessage() {
        open(A_WenDang_Log_Activity.class, log(99));
        // An unknown id makes the screen toast the server's own message.
        Ui.idleUntil(() -> "文档不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPreviewDownloadsTheFileShowsItAndIsLogged() {
        A_WenDang_Preview_Activity a = open(A_WenDang_Preview_Activity.class, preview(7, "考勤制度.txt"));
        Ui.idleUntil(() -> Ui.visibleText(a.findViewById(R.id.show_file_view)).contains("上班时间为每日 9:00"));
        // The screen's title is the file name.
        assertTrue(Ui.visibleText(a.getWindow().getDecorView()).startsWith("考勤制度.txt\n"));
        // The preview adds a third entry to the seeded two-entry log, recorded under the signed-in
        // user with the preview action.
        JsonArray log = server.doc.documents.get(0).getAsJsonObject().getAsJsonArray("Log");
        assertEquals("张伟", log.get(2).getAsJsonObject().get("Creator").getAsString());
        assertEquals("预览", log.get(2).getAsJsonObject().get("LimitDefineName").getAsString());
    }

    @Test
    public void aMissingFileFailsToDownload() {
        open(A_WenDang_Preview_Activity.class, preview(99, "x.txt"));
        Ui.idleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNameLeadingOutOfStorageIsNotDownloaded() {
        // The unchanged request count shows that the name with ".." is refused before any request
        // is made. The toast is the same one a failed download shows.
        int before = server.requests.get();
        open(A_WenDang_Preview_Activity.class, preview(7, "../kaoqin.txt"));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests.get());
    }

    @Test
    public void aLogEmptiedMeanwhileShowsNoRows() {
        A_WenDang_Log_Activity a = open(A_WenDang_Log_Activity.class, log(7));
        ListView list = (ListView) a.findViewById(R.id.list);
        Ui.idleUntil(() -> list.getCount() == 2);
        // The document's log is replaced with JSON null, and a refresh has to empty the list
        // instead of keeping the old rows.
        server.doc.documents.get(0).getAsJsonObject().add("Log", JsonNull.INSTANCE);
        ((CanRefreshLayout) a.findViewById(R.id.refresh)).autoRefresh();
        // The refresh's request also waits a second before it is sent.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Ui.idleUntil(() -> list.getCount() == 0);
    }

    @Test
    public void anEmptyLogCanBePulledAgain() {
        A_WenDang_Log_Activity a = open(A_WenDang_Log_Activity.class, log(99));
        Ui.idleUntil(() -> "文档不存在".equals(ShadowToast.getTextOfLatestToast()));
        CanRefreshLayout refresh = (CanRefreshLayout) a.findViewById(R.id.refresh);
        // The automatic refresh that followed the error has already ended here, so the drag starts
        // a new one.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // a drag down the list
        long t = SystemClock.uptimeMillis();
        // Eleven events 20 ms apart move y from 20 to 420 in steps of 40 pixels. The first event
        // is a down and the last is an up.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, 20 + i * 40, 0));
        }
        assertTrue(refresh.isRefreshing());
    }

    @Test
    public void backingOutOfThePreviewBeforeItsDownloadStartsIsSafe() {
        // back within a second of the automatic refresh
        int before = server.requests.get();
        ActivityController<A_WenDang_Preview_Activity> c = Robolectric.buildActivity(A_WenDang_Preview_Activity.class, preview(7, "考勤制度.txt")).setup().windowFocusChanged(true);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The screen is destroyed 200 ms into the one-second delay. The request count stays the
        // same afterwards, so the pending request is never sent.
        c.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(before, server.requests.get());
    }

    @Test
    public void leavingThePreviewWhileItDownloadsIsSafe() {
        ActivityController<A_WenDang_Preview_Activity> c = Robolectric.buildActivity(A_WenDang_Preview_Activity.class, preview(7, "考勤制度.txt")).setup().windowFocusChanged(true);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Here the screen is destroyed after the request has gone out, yet the download still
        // writes the file to external storage under its name.
        c.pause().stop().destroy();
        // opened again once the first download has landed, it shows the file
        Ui.idleUntil(new File(Environment.getExternalStorageDirectory(), "考勤制度.txt")::exists);
        // A second preview of the same file then shows its text.
        A_WenDang_Preview_Activity again = open(A_WenDang_Preview_Activity.class, preview(7, "考勤制度.txt"));
        Ui.idleUntil(() -> Ui.visibleText(again.findViewById(R.id.show_file_view)).contains("上班时间为每日 9:00"));
    }

    /** A screen showing the file view of a short text file. */
    private static ActivityController<FragmentActivity> fileView() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "说明.txt");
        // A short UTF-8 text file is written to external storage, so the fragment has something to
        // show.
        Files.write(file.toPath(), "第一条".getBytes(StandardCharsets.UTF_8));
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The fragment is hosted in a bare FragmentActivity. commitNow makes its view exist before
        // this method returns.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShowFileFragment(null, file.getPath())).commitNow();
        return c;
    }

    @Test
    public void aFileViewComingBackShowsOneReader() throws Exception {
        ActivityController<FragmentActivity> c = fileView();
        // the user leaves the app and comes back
        c.pause().stop().restart().start().resume();
        // After a restart the frame still holds exactly one child, so the reader is not added a
        // second time.
        assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.frg_show_file_fl)).getChildCount());
        c.pause().stop().destroy();
    }

    @Test
    public void aFileViewIsRebuiltWithItsFile() throws Exception {
        ActivityController<FragmentActivity> c = fileView();
        // Recreating the activity rebuilds the fragment from saved state, and the rebuilt view
        // shows the same file's text.
        c.recreate();
        assertTrue(Ui.visibleText(c.get().findViewById(R.id.frg_show_file_fl)).contains("第一条"));
        c.pause().stop().destroy();
    }
}
