package com.norlatro.android.xianghai.A_WengDang;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonArray;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WenDangTest {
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
        T a = Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        return a;
    }

    private Intent log(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), A_WenDang_Log_Activity.class).putExtra("id", id).putExtra("type", "File");
    }

    private Intent preview(int id, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), A_WenDang_Preview_Activity.class)
                .putExtra("file_id", id).putExtra("file_name", name);
    }

    @Test
    public void aDocumentsLogListsWhoDidWhat() {
        A_WenDang_Log_Activity a = open(A_WenDang_Log_Activity.class, log(7));
        ListView list = (ListView) a.findViewById(R.id.list);
        Ui.idleUntil(() -> list.getCount() == 2);
        String text = Ui.visibleText(list);
        assertTrue(text, text.contains("张伟\n上传\n2018-03-01 09:12"));
        assertTrue(text, text.contains("李娜\n下载"));
    }

    @Test
    public void anUnknownDocumentShowsTheServersMessage() {
        open(A_WenDang_Log_Activity.class, log(99));
        Ui.idleUntil(() -> "文档不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPreviewDownloadsTheFileShowsItAndIsLogged() {
        A_WenDang_Preview_Activity a = open(A_WenDang_Preview_Activity.class, preview(7, "考勤制度.txt"));
        Ui.idleUntil(() -> Ui.visibleText(a.findViewById(R.id.show_file_view)).contains("上班时间为每日 9:00"));
        assertTrue(Ui.visibleText(a.getWindow().getDecorView()).startsWith("考勤制度.txt\n"));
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
        int before = server.requests.get();
        open(A_WenDang_Preview_Activity.class, preview(7, "../kaoqin.txt"));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests.get());
    }
}
