/*
 * Static helpers with which the tests play host and user on Robolectric. open builds a screen
 * through its full start-up and records its controller, follow opens the screen another one last
 * started, and stop, called after each test, tears down everything recorded and then the server.
 * session signs a user in by setting the application's fields directly, while login goes through
 * the login screen. idleUntil, the polling loop all waits are built on, and the view searches work
 * only on the main looper and the view tree.
 */
package com.norlatro.android.xianghai;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norlatro.android.xianghai.Activity.A_Logn_Activity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.server.StandInServer;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the tests and the launcher do as the host and the user: start screens, type, tap, wait. */
public final class Ui {
    /**
     * Shared by all tests in the process: filled only by open, and emptied only by stop. Screens
     * built directly with Robolectric never enter it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Ui() {
    }

    /** Idles the main looper until the condition holds; fails after 20 s. */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, 20000 ms from the call.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs posted work before each check, so the condition sees its effects.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that is true at the deadline still
            // passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short sleep gives work on other threads time to advance between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles until the list's load-more footer is gone: it goes 300 ms after the answer. */
    public static void idleUntilLoadedMore(BGARefreshLayout refresh) {
        idleUntil(() -> {
            // Each poll moves the looper clock forward 300 ms, so a footer removal delayed by that
            // much runs within a single poll.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return !refresh.isLoadingMore();
        });
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible before it is
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /**
     * Ends a test: destroys the screens it opened, which cancels their image loads and answers
     * that would otherwise land in the next test, then stops the server.
     */
    public static void stop(StandInServer server) {
        for (ActivityController<?> screen : OPENED) {
            try {
                // A screen the test has already destroyed throws here; this is swallowed so the
                // remaining screens still get torn down.
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // a screen the test has closed itself
            }
        }
        // Cleared so the next test's stop does not touch these controllers again.
        OPENED.clear();
        server.stop();
    }

    /** Opens the screen the activity started last, which must be of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent, so a second follow for the same start fails;
        // the message then shows "started null".
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", started " + next);
        }
        // Opens with the started intent itself, so its extras reach the new screen.
        return open(screen, next);
    }

    /**
     * Sets the text directly, without key events.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The login screen with the server's address, user and password typed and the button tapped. */
    public static A_Logn_Activity login(StandInServer server, String user, String password) {
        // Runs before the screen opens, so its version check goes to the server.
        versionAt(server);
        A_Logn_Activity login = open(A_Logn_Activity.class, null);
        type(login, R.id.yuming, server.url());
        type(login, R.id.shouji, user);
        type(login, R.id.hgme, password);
        login.findViewById(R.id.woer).performClick();
        return login;
    }

    /** Signs the user in on the application directly, as the login screen leaves it. */
    public static application session(StandInServer server, String user) {
        application app = versionAt(server);
        app.setUrl_wo(server.url());
        app.setUser_token(server.newToken(user));
        // The user code is the PersonCode field of the user's row in the server's Users table.
        app.setUserCode(server.find("Users", "UserName", user).get("PersonCode").getAsString());
        // The login name is stored as the name, not a display name.
        app.setName(user);
        return app;
    }

    /** Points the personal centre's version check at the stand-in, never at the fixed address. */
    public static application versionAt(StandInServer server) {
        application app = (application) RuntimeEnvironment.getApplication();
        app.setVersion_url(server.url() + "/appdata/download/version.js");
        return app;
    }

    /** The first shown TextView under the view with exactly this text, or null. */
    public static View find(View view, String text) {
        // The text must match exactly, and isShown also requires every ancestor to be visible.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Depth-first in child order, stopping at the first match; for a view that is not a
        // ViewGroup the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of every shown TextView under the view, a line each. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        // Empty texts are skipped; a parent's text comes before its children's.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
