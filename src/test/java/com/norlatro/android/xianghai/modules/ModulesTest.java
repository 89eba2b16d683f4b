/*
 * Robolectric checks of two module classes: a second NiftyDialogBuilder2 asked for on the same
 * activity, with another second argument, must show the hint it was given, and VivoPushManager's
 * tag calls must return without throwing.
 */
package com.norlatro.android.xianghai.modules;

import android.app.Activity;
import android.widget.EditText;

import com.bravador.vivopush.VivoPushManager;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder2;
import com.norlatro.android.xianghai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    @Test
    public void aScreensSecondDialogOfAnotherKindHasItsOwnLayout() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // This first call uses an empty hint and sets up an earlier builder on the same activity,
        // so the assertion below fails if the next dialog shows this call's empty hint instead of
        // its own.
        NiftyDialogBuilder2.getInstance(screen, "gg", "", "", "");
        NiftyDialogBuilder2 reason = NiftyDialogBuilder2.getInstance(screen, "dd", "", "", "请输入意见");
        // If the dialog's layout has no view with id muii, findViewById gives null and the test
        // fails with a NullPointerException on getHint rather than on the assertion.
        assertEquals("请输入意见", ((EditText) reason.findViewById(R.id.muii)).getHint().toString());
    }

    @Test
    public void vivoPushTakesNoTags() {
        VivoPushManager push = new VivoPushManager("", "");
        // There is no assertion: the test passes as long as both calls return without throwing on
        // a manager built from two empty strings.
        push.setTags(RuntimeEnvironment.getApplication());
        push.unsetTags(RuntimeEnvironment.getApplication());
    }
}
