/*
 * Drives the account screens under Robolectric against a StandInServer started anew for each test:
 * SMS sign-in, password reset, the new-password form and the login history. Each test reaches its
 * screen through a link on the login screen, types into fields by id and clicks. It then checks
 * toasts, whether the activity is finishing, the session fields kept in application, or what the
 * server recorded in its account maps. Codes are never known in advance: askCode makes the screen
 * request one and reads it from server.account.codes, keyed by purpose and phone number.
 */
package com.norlatro.android.xianghai.Activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.server.StandInServer;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A new instance per test; the tests read its account, tokens and request state directly, and
     * override single routes where a test needs a bad reply.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stop() {
        Ui.stop(server);
    }

    /** Opens the screen from the login screen's link, with the typed server address. */
    private <T extends android.app.Activity> T fromLogin(int link, Class<T> screen) {
        Ui.versionAt(server);
        A_Logn_Activity login = Ui.open(A_Logn_Activity.class, null);
        // The server address goes into R.id.yuming before the link is clicked, so it is already
        // typed when the linked screen starts.
        Ui.type(login, R.id.yuming, server.url());
        login.findViewById(link).performClick();
        return Ui.follow(login, screen);
    }

    /** Asks for a code for the phone number and returns what the stand-in made. */
    private String askCode(android.app.Activity screen, String purpose, String tel) {
        Ui.type(screen, R.id.shouji, tel);
        screen.findViewById(R.id.yici).performClick();
        // The key joins purpose and phone with a colon, e.g. "login" and 13800000002 give
        // "login:13800000002"; reading it before the request has reached the server would give
        // null.
        Ui.idleUntil(() -> server.account.codes.containsKey(purpose + ":" + tel));
        return server.account.codes.get(purpose + ":" + tel);
    }

    @Test
    public void smsSignInWithTheRightCode() {
        A_Login_YanZ_Activity sms = fromLogin(R.id.yanzhengma, A_Login_YanZ_Activity.class);
        // The code comes from the server's own state, so this passes for whatever code the server
        // generated.
        Ui.type(sms, R.id.yanz, askCode(sms, "login", "13800000002"));
        sms.findViewById(R.id.buts).performClick();
        Ui.idleUntil(sms::isFinishing);
        Ui.follow(sms, MainActivity.class);

        application app = (application) sms.getApplicationContext();
        assertEquals("P002", app.getUserCode());
        assertEquals("lina", app.getName());
        // The token the app kept must map back to the same user in server.tokens, which ties the
        // stored session to this sign-in.
        assertEquals("lina", server.tokens.get(app.getUser_token()));
        // the login is reported with the new token, to the typed server
        Ui.idleUntil(() -> server.account.loginLog.containsKey("lina"));
    }

    @Test
    public void smsSignInWithAWrongCode() {
        A_Login_YanZ_Activity sms = fromLogin(R.id.yanzhengma, A_Login_YanZ_Activity.class);
        String code = askCode(sms, "login", "13800000002");
        // Picks whichever of two fixed codes differs from the real one, so the typed code is
        // always wrong, even when the server generated 000000.
        Ui.type(sms, R.id.yanz, code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.buts).performClick();
        Ui.idleUntil(() -> "验证码错误 !".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must leave the user on the SMS screen.
        assertFalse(sms.isFinishing());
    }

    @Test
    public void smsSignInReplyThatIsNotJsonIsAServerError() {
        // An HTML body in place of JSON; the app must report an unparseable reply as a server
        // error toast and stay put.
        server.route("/api/sys_account/VerifyCodeLogin", call -> "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8));
        A_Login_YanZ_Activity sms = fromLogin(R.id.yanzhengma, A_Login_YanZ_Activity.class);
        // No code is requested here: the routed reply is the same HTML whatever code is typed.
        Ui.type(sms, R.id.shouji, "13800000002");
        Ui.type(sms, R.id.yanz, "123456");
        sms.findViewById(R.id.buts).performClick();
        Ui.idleUntil(() -> "服务器错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sms.isFinishing());
    }

    @Test
    public void passwordChangeReplyThatIsNotJsonIsAServerError() {
        // The same unparseable-reply case, on the password change call of the reset screen.
        server.route("/api/sys_account/ChangePwd", call -> "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8));
        A_Login_MiMa_chongzhi_Activity reset = fromLogin(R.id.wangji, A_Login_MiMa_chongzhi_Activity.class);
        Ui.type(reset, R.id.shouji, "13800000003");
        Ui.type(reset, R.id.yanz, "123456");
        Ui.type(reset, R.id.pwd, "new2025");
        reset.findViewById(R.id.ilv).performClick();
        Ui.idleUntil(() -> "服务器错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void passwordResetThenSignInWithTheNewOne() {
        A_Login_MiMa_chongzhi_Activity reset = fromLogin(R.id.wangji, A_Login_MiMa_chongzhi_Activity.class);
        askCode(reset, "pwd", "13800000003");
        // resend asks for a new code
        server.account.codes.clear();
        reset.findViewById(R.id.but3).performClick();
        Ui.idleUntil(() -> server.account.codes.containsKey("pwd:13800000003"));
        Ui.type(reset, R.id.yanz, server.account.codes.get("pwd:13800000003"));
        Ui.type(reset, R.id.pwd, "new2025");
        reset.findViewById(R.id.ilv).performClick();
        Ui.idleUntil(reset::isFinishing);
        // A finished reset hands the user back to the login screen.
        Intent back = shadowOf(reset).getNextStartedActivity();
        assertEquals(A_Logn_Activity.class.getName(), back.getComponent().getClassName());

        // The old password must now be refused with the server's message, and the new one
        // accepted.
        A_Logn_Activity old = Ui.login(server, "wangqiang", "wq2024");
        Ui.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        A_Logn_Activity fresh = Ui.login(server, "wangqiang", "new2025");
        Ui.idleUntil(fresh::isFinishing);
    }

    @Test
    public void newPasswordFormChecks() {
        A_Login_MiMa_Xin_Activity form = Ui.open(A_Login_MiMa_Xin_Activity.class, null);
        // Each pair is an input and the toast it must give: empty, shorter than six characters,
        // digits only, letters only. a1b2 mixes both kinds but fails on length first.
        String[][] cases = {{"", "请输入新的密码 !"}, {"a1b2", "密码长度不能小于6位 !"},
                {"123456", "密码需数字与字母组合 !"}, {"abcdef", "密码需数字与字母组合 !"}};
        for (String[] c : cases) {
            Ui.type(form, R.id.mima, c[0]);
            form.findViewById(R.id.feyy).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // abc123 has six characters with letters and digits, so it passes every rule and the form
        // goes on to the login screen.
        Ui.type(form, R.id.mima, "abc123");
        form.findViewById(R.id.feyy).performClick();
        Ui.follow(form, A_Logn_Activity.class);
    }

    @Test
    public void loginHistoryListsTheLoginsJustMade() {
        for (int i = 0; i < 2; i++) {
            A_Logn_Activity login = Ui.login(server, "zhangwei", "123456");
            Ui.idleUntil(login::isFinishing);
        }
        // Both records must be on the server before the history screen opens; the null check
        // covers the moment before the first record exists.
        Ui.idleUntil(() -> server.account.loginLog.get("zhangwei") != null && server.account.loginLog.get("zhangwei").size() == 2);
        A_Person_jilv history = Ui.open(A_Person_jilv.class, null);
        ListView list = (ListView) history.findViewById(R.id.a_person_listview);
        Ui.idleUntil(() -> list.getAdapter().getCount() == 2);
        android.view.View row = list.getAdapter().getView(0, null, list);
        // Row 0 shows the address the login came from, the loopback address of the test run, and
        // the Robolectric Build.MODEL as device name.
        assertEquals("127.0.0.1", ((TextView) row.findViewById(R.id.person_address)).getText().toString());
        assertEquals(android.os.Build.MODEL, ((TextView) row.findViewById(R.id.person_DeviceName)).getText().toString());
    }
}
