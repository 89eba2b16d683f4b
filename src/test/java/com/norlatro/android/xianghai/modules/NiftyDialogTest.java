package com.norlatro.android.xianghai.modules;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder2;
import com.gitonway.lee.niftymodaldialogeffects.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NiftyDialogTest {

    @Test
    public void dialogShowsTitleMessageButtonsAndRunsTheButtonListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final NiftyDialogBuilder2 dialog = NiftyDialogBuilder2.getInstance(activity, "dd", "", "", "请输入意见");
        final String[] opinion = new String[1];
        dialog.withTitle("审批")
                .withMessage("同意此申请?")
                .withEffect(Effectstype.Sidefill)
                .withDuration(700)
                .withButton1Text("同意")
                .withButton2Text("取消")
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        opinion[0] = dialog.getEditText();
                    }
                })
                .show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals("审批", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("同意此申请?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        EditText field = (EditText) dialog.findViewById(R.id.muii);
        assertEquals("请输入意见", field.getHint().toString());
        TextView button1 = (TextView) dialog.findViewById(R.id.button1);
        assertEquals(View.VISIBLE, button1.getVisibility());
        assertEquals("同意", button1.getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.button2)).getText().toString());

        field.setText("可以");
        button1.performClick();
        assertEquals("可以", opinion[0]);
    }
}
