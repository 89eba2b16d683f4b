/*
 * A Robolectric check that the user-present broadcast leads to WatchDogService being started, and
 * that the service, given that same intent, then stops itself.
 */
package com.norlatro.android.xianghai.modules;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quasavel.daemon.WatchDogService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WakeUpTest {

    @Test
    public void wakeUpBroadcastStartsWatchDogServiceWhichStopsAsTold() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Robolectric delivers the broadcast through the main looper, so the looper must be idled
        // before any receiver has run and a started service can be seen.
        shadowOf(Looper.getMainLooper()).idle();

        // This is null if nothing started a service, and the test then fails with a
        // NullPointerException on the next line rather than on the assertion.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WatchDogService.class.getName(), started.getComponent().getClassName());
        // No start flag is stored, so the receiver tells the service to stop.
        WatchDogService service = Robolectric.buildService(WatchDogService.class, started).create().startCommand(0, 1).get();
        // The service was given the receiver's own intent, with flags 0 and start id 1, so this
        // checks what the service does with that intent alone.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
