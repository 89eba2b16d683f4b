/*
 * Covers password sign-in from the login screen against a StandInServer: the session fields kept
 * in application, what is saved to the local xUtils database, the push client id sent to the
 * server, refusals by server and by the screen, and the prefilled server address. Results are read
 * from the application object, the Yuming and a_shu_2 tables, toasts and the server's own recorded
 * state.
 */
package com.norlatro.android.xianghai.Activity;

import com.bravador.mixpush.MixPushEnum;
import com.bravador.mixpush.MixPushServiceHelper;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.entity.Yuming;
import com.norlatro.android.xianghai.entity.a_shu_2;
import com.norlatro.android.xianghai.server.StandInServer;

import android.widget.EditText;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.db.table.DbModel;
import org.xutils.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stop() {
        Ui.stop(server);
    }

    @Test
    public void signInOpensMainAndKeepsTheSession() throws Exception {
        A_Logn_Activity login = Ui.login(server, "zhangwei", "123456");
        Ui.idleUntil(login::isFinishing);
        Ui.follow(login, MainActivity.class);

        application app = (application) login.getApplicationContext();
        assertEquals("P001", app.getUserCode());
        assertEquals("zhangwei", app.getName());
        // The session keeps the address of this test's server.
        assertEquals(server.url(), app.getUrl_wo());
        assertEquals("zhangwei", server.tokens.get(app.getUser_token()));
        List<Yuming> saved = x.getDb(app.getDaoConfig()).selector(Yuming.class).findAll();
        // Only the last row of findAll is compared, so rows saved earlier don't affect the check.
        assertEquals(server.url(), saved.get(saved.size() - 1).getYuming());
        // the saved login keeps the user but not the password
        DbModel row = x.getDb(app.getDaoConfig()).selector(a_shu_2.class).select("user", "pass").findFirst();
        assertEquals("zhangwei", row.getString("user"));
        assertNull(row.getString("pass"));
        // the login record goes out with the new token
        Ui.idleUntil(() -> server.account.loginLog.containsKey("zhangwei"));
    }

    @Test
    public void signInBindsThePushClientIdOfTheFallbackVendor() {
        A_Logn_Activity login = Ui.login(server, "zhangwei", "123456");
        Ui.idleUntil(() -> server.account.pushCid.containsKey("zhangwei"));
        // The id the client holds must equal what the server got for the user, and the client code
        // must be MixPushEnum.Other.
        String cid = MixPushServiceHelper.getClientId(login);
        assertFalse(cid.isEmpty());
        assertEquals(cid, server.account.pushCid.get("zhangwei"));
        assertEquals(MixPushEnum.Other, MixPushServiceHelper.getClientCode(login));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        A_Logn_Activity login = Ui.login(server, "zhangwei", "wrong");
        // Any toast ends the wait; its text is checked separately so a different message fails
        // with a clear diff.
        Ui.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void mobileWithoutPasswordIsRefusedLocally() {
        Ui.login(server, "13800000001", "");
        // Checked at once, with no wait, so the refusal must happen within the click itself.
        assertEquals("请输入密码 !", ShadowToast.getTextOfLatestToast());
        // Zero requests shows the empty password never reached the server.
        assertEquals(0, server.requests.get());
    }

    @Test
    public void theLastServerAddressIsPrefilled() throws Exception {
        DbManager db = x.getDb(((application) RuntimeEnvironment.getApplication()).getDaoConfig());
        // With every Yuming row deleted, the screen falls back to its built-in default address.
        db.delete(Yuming.class);
        A_Logn_Activity first = Ui.open(A_Logn_Activity.class, null);
        assertEquals("http://www.server.example:9000", ((EditText) first.findViewById(R.id.yuming)).getText().toString());
        Yuming saved = new Yuming();
        saved.setYuming(server.url());
        // Saved before the second screen opens, so the screen must read the table when it is
        // created.
        db.save(saved);

        A_Logn_Activity login = Ui.open(A_Logn_Activity.class, null);
        assertEquals(server.url(), ((EditText) login.findViewById(R.id.yuming)).getText().toString());
    }
}
