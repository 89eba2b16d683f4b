/*
 * Drives the personal-centre tab of MainActivity and the screens it opens, checking what they show
 * against a fresh server started before each test and stopped after it. Most tests reach the tab
 * through centre(), then click a view and pick up the started screen with Ui.follow, which
 * consumes that start. Values that arrive asynchronously are awaited with Ui.idleUntil rather than
 * asserted at once. The avatar tests feed back results by hand for the album, camera and crop
 * intents in the order the screen starts them. The last test checks the version comparison used by
 * the settings screen.
 */
package com.norlatro.android.xianghai.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlatro.android.xianghai.A_GongZi.A_Gt_Comany_Card_Activity;
import com.norlatro.android.xianghai.A_Person.A_Person_Anquan_Activity;
import com.norlatro.android.xianghai.A_Person.A_Person_Geren_Activity;
import com.norlatro.android.xianghai.A_Person.A_Person_Mingpian_Activity;
import com.norlatro.android.xianghai.A_Person.A_Person_shezhi_Activity;
import com.norlatro.android.xianghai.Activity.A_Login_MiMa_chongzhi_Activity;
import com.norlatro.android.xianghai.Activity.A_Logn_Activity;
import com.norlatro.android.xianghai.Activity.A_Person_jilv;
import com.norlatro.android.xianghai.Activity.MainActivity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class A_GeRenZhongxin_FragmentTest {
    /**
     * Replaced in start before every test and shut in stop, so no state carries over between
     * tests.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stop() {
        // Ui.stop destroys every screen opened through Ui before stopping the server.
        Ui.stop(server);
    }

    /** The main screen of a signed-in zhangwei on its 我 tab, loaded. */
    private MainActivity centre() {
        Ui.session(server, "zhangwei");
        MainActivity main = Ui.open(MainActivity.class, null);
        main.findViewById(R.id.tab_wo).performClick();
        // Returns only once jiazai is no longer shown, so callers read the tab's views after that
        // point.
        Ui.idleUntil(() -> !main.findViewById(R.id.jiazai).isShown());
        return main;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignedInPersonAndAvatar() {
        MainActivity main = centre();
        assertEquals("张伟", text(main, R.id.nmae));
        assertEquals("象海总公司", text(main, R.id.company));
        // Department and position are joined by four ideographic spaces here, unlike the single
        // one on the business card.
        assertEquals("行政部\u3000\u3000\u3000\u3000经理", text(main, R.id.mingpian));
        // The avatar is set later than the text, so it is polled for rather than asserted at once.
        Ui.idleUntil(() -> ((ImageView) main.findViewById(R.id.shang)).getDrawable() != null);
    }

    @Test
    public void leavingBeforeTheCentreLoadsIsSafe() {
        Ui.session(server, "zhangwei");
        // Built directly rather than through Ui.open, so this screen is not in Ui's list and
        // Ui.stop does not destroy it a second time; no idling happens between create and destroy.
        Robolectric.buildActivity(MainActivity.class).create().start().resume().pause().stop().destroy();
        // opened again, it loads once the first screen's answers have come too
        centre();
    }

    @Test
    public void personalInformation() {
        MainActivity main = centre();
        main.findViewById(R.id.geren).performClick();
        A_Person_Geren_Activity geren = Ui.follow(main, A_Person_Geren_Activity.class);
        // The fields are filled later than the screen opens, so the test waits on the name first
        // and then reads the others directly.
        Ui.idleUntil(() -> text(geren, R.id.name).equals("张伟"));
        assertEquals("行政部", text(geren, R.id.bumen));
        assertEquals("经理", text(geren, R.id.zhiwei));
        assertEquals("13800000001", text(geren, R.id.shouji));
        assertEquals("zhangwei@example.com", text(geren, R.id.youxiang));
    }

    @Test
    public void businessCard() {
        MainActivity main = centre();
        main.findViewById(R.id.erweima).performClick();
        A_Person_Mingpian_Activity card = Ui.follow(main, A_Person_Mingpian_Activity.class);
        Ui.idleUntil(() -> text(card, R.id.name).equals("张伟"));
        assertEquals("行政部　经理", text(card, R.id.zhiwei));
        assertEquals("13800000001", text(card, R.id.shouji));
        Ui.idleUntil(() -> ((ImageView) card.findViewById(R.id.touxiang)).getDrawable() != null);
    }

    @Test
    public void accountSecurityOpensPasswordChangeAndLoginHistory() {
        MainActivity main = centre();
        main.findViewById(R.id.anquan).performClick();
        A_Person_Anquan_Activity anquan = Ui.follow(main, A_Person_Anquan_Activity.class);
        anquan.findViewById(R.id.xiugai).performClick();
        A_Login_MiMa_chongzhi_Activity change = Ui.follow(anquan, A_Login_MiMa_chongzhi_Activity.class);
        assertEquals("修改密码", text(change, R.id.title));
        // The click goes to anquan, which is still a live screen because Ui.follow opened the
        // password screen separately.
        anquan.findViewById(R.id.jilu).performClick();
        Ui.follow(anquan, A_Person_jilv.class);
    }

    @Test
    public void settingsSignsOutToTheLoginScreen() {
        MainActivity main = centre();
        String token = ((application) main.getApplication()).getUser_token();
        main.findViewById(R.id.shezhi).performClick();
        // Peeked rather than taken, so Ui.follow on the next line can still consume it and the
        // same intent can be answered at the end.
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        A_Person_shezhi_Activity settings = Ui.follow(main, A_Person_shezhi_Activity.class);
        assertEquals("1.0", text(settings, R.id.banben));
        settings.findViewById(R.id.tuichu).performClick();
        Ui.idleUntil(settings::isFinishing);
        // Signing out must also make the server drop the token that session issued.
        assertFalse(server.tokens.containsKey(token));
        Ui.follow(settings, A_Logn_Activity.class);
        // Passes the settings screen's result code back to main, whose finishing shows it acts on
        // that result.
        shadowOf(main).receiveResult(started, shadowOf(settings).getResultCode(), null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void companyCard() {
        MainActivity main = centre();
        main.findViewById(R.id.tuiew).performClick();
        // The company card is not started at the moment of the click, and Ui.follow would fail on
        // a missing intent, so the test waits until one is queued.
        Ui.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        A_Gt_Comany_Card_Activity card = Ui.follow(main, A_Gt_Comany_Card_Activity.class);
        Ui.idleUntil(() -> text(card, R.id.name).equals("象海总公司"));
        assertEquals("北京市朝阳区建国路 88 号", text(card, R.id.address));
        Ui.idleUntil(() -> ((ImageView) card.findViewById(R.id.image1)).getDrawable() != null);
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndShown() {
        MainActivity main = centre();
        ImageView shang = (ImageView) main.findViewById(R.id.shang);
        Ui.idleUntil(() -> shang.getDrawable() != null);
        // Shows the card's avatar once before the change, so the later screens checked below have
        // already displayed the old picture.
        avatarOfACard(main);
        shang.performClick();
        // Item 0 of the chooser leads to the album (GET_CONTENT); item 1, used in the camera test,
        // leads to the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The picked Uri must be handed on unchanged as the data of the crop intent.
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("content://media/external/images/1"), crop.getData());
        // A 150 by 150 all-red bitmap, so its centre pixel (75, 75) is red both in the view and
        // after the server has decoded the upload.
        Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(Color.RED, ((BitmapDrawable) shang.getDrawable()).getBitmap().getPixel(75, 75));
        // The upload finishes after the view is updated, so the test waits for the server to store
        // it under P001.
        Ui.idleUntil(() -> server.person.heads.containsKey("P001"));
        byte[] stored = server.person.heads.get("P001");
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // A width of 150 shows that the upload keeps the cropped bitmap's size.
        assertEquals(150, uploaded.getWidth());
        assertEquals(Color.RED, uploaded.getPixel(75, 75));

        // a 我 tab and a card opened later ask for the new avatar again, none takes a cached one
        int asked = server.person.othersHeadsAsked.get();
        MainActivity later = centre();
        Ui.idleUntil(() -> ((ImageView) later.findViewById(R.id.shang)).getDrawable() != null);
        avatarOfACard(later);
        // One more request for the later 我 tab and one for its card.
        assertEquals(asked + 2, server.person.othersHeadsAsked.get());
    }

    /** Opens the business card from the 我 tab and waits for its avatar. */
    private static void avatarOfACard(MainActivity main) {
        main.findViewById(R.id.erweima).performClick();
        A_Person_Mingpian_Activity card = Ui.follow(main, A_Person_Mingpian_Activity.class);
        Ui.idleUntil(() -> ((ImageView) card.findViewById(R.id.touxiang)).getDrawable() != null);
    }

    @Test
    public void cameraWritesThePhotoWhereTheCropReadsIt() {
        MainActivity main = centre();
        main.findViewById(R.id.shang).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(main).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write to a file-provider Uri, and the crop must read from that
        // same Uri.
        assertEquals("content://com.norlatro.android.xianghai.fileprovider/external/image.jpg", String.valueOf(output));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(output, shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void aNewerVersionShowsTheTip() {
        // Newer than the 1.0 the settings screen shows, so the tip must appear on the tab and in
        // settings.
        server.person.version = "1.0.1";
        MainActivity main = centre();
        Ui.idleUntil(() -> main.findViewById(R.id.tip).isShown());
        main.findViewById(R.id.shezhi).performClick();
        A_Person_shezhi_Activity settings = Ui.follow(main, A_Person_shezhi_Activity.class);
        assertTrue(settings.findViewById(R.id.tip).isShown());
    }

    @Test
    public void versionsCompareByNumberPartByPart() {
        // Parts compare as numbers: 10 > 9, although the string "1.10" sorts before "1.9".
        assertTrue(A_Person_shezhi_Activity.compareVersion("1.10", "1.9") > 0);
        // The longer version, whose extra part is 1, is the newer one.
        assertTrue(A_Person_shezhi_Activity.compareVersion("1.0", "1.0.1") < 0);
        // A trailing newline and a trailing zero part make no difference.
        assertEquals(0, A_Person_shezhi_Activity.compareVersion("1.0.0\n", "1.0"));
    }
}
