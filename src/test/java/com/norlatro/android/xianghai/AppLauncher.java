/*
 * Runs Host through JUnitCore from a plain main, handing the arguments over as system properties
 * since a Robolectric test method takes no parameters. The process exits with 0 only when the run
 * succeeded, so a script can tell a failed sign-in or drawing error from a good run.
 */
package com.norlatro.android.xianghai;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.norlatro.android.xianghai.Activity.A_Logn_Activity;
import com.norlatro.android.xianghai.Activity.MainActivity;
import com.norlatro.android.xianghai.server.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part, and no more: starts the stand-in server, opens the launcher screen under
 * Robolectric, signs in with the user and password given, prints the text of the screen reached
 * and writes a PNG of it. Arguments: user password [png file].
 */
public class AppLauncher {

    public static void main(String[] args) {
        // args[0] must be present; only the password and the PNG path have defaults, an empty
        // password and target/screen.png.
        System.setProperty("launcher.user", args[0]);
        System.setProperty("launcher.password", args.length > 1 ? args[1] : "");
        System.setProperty("launcher.png", args.length > 2 ? args[2] : "target/screen.png");
        Result result = new JUnitCore().run(Host.class);
        // Each failure's stack trace goes to stderr, so a failed run shows why.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {
        @Test
        public void run() throws Exception {
            StandInServer server = new StandInServer(0).start();
            try {
                A_Logn_Activity login = Ui.login(server, System.getProperty("launcher.user"), System.getProperty("launcher.password"));
                // Either outcome ends the wait: the login screen finishing on success, or any
                // toast on refusal.
                Ui.idleUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
                // A finishing login screen means main was started; otherwise the login screen
                // itself, with its toast, is what gets printed and drawn.
                Activity reached = login.isFinishing() ? Ui.follow(login, MainActivity.class) : login;
                if (reached instanceof MainActivity) {
                    // the first screen is drawn once the 消息 list has its rows, or a toast told why not
                    ViewGroup rows = reached.findViewById(R.id.xiaoxi_list);
                    // The count is taken before waiting, so only a toast shown after this point
                    // ends the wait, not one left from the sign-in.
                    int toasts = ShadowToast.shownToastCount();
                    Ui.idleUntil(() -> rows.getChildCount() > 0 || ShadowToast.shownToastCount() > toasts);
                }
                View screen = reached.getWindow().getDecorView();
                System.out.println("Server: " + server.url());
                System.out.println("Screen: " + reached.getClass().getSimpleName());
                if (ShadowToast.getLatestToast() != null) {
                    System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
                }
                System.out.print(Ui.visibleText(screen));
                // The bitmap takes the decor view's laid-out size.
                Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(png));
                try (FileOutputStream out = new FileOutputStream(System.getProperty("launcher.png"))) {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    png.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("PNG: " + System.getProperty("launcher.png"));
            } finally {
                // Stops the server even when sign-in or drawing throws.
                server.stop();
            }
        }
    }
}
