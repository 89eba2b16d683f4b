/*
 * Collects feedback text, checks it is not blank, and on submit stores it in the static tex before
 * asking the embedded fragment to post it through getdate3, then thanks the user and closes. The
 * statics outlive the screen and are how the fragment gets the text, so tex must be set before
 * getdate3 runs.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.android.xianghai.R;

/**
 * Feedback: the text typed here is posted by the hosted A_GT_Fk_1_Fragment, which reads it (and
 * the images, none chosen on this screen) from the statics below.
 */
public class A_GT_FK_Activity extends FragmentActivity {
    /**
     * Holds the last submitted text untrimmed; stays set after the screen closes.
     */
    private static String tex;
    /** The feedback's ImageList; null sends none. */
    public static String result_type;

    public static String getTex() {
        return tex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_gt_fk);

        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final A_GT_Fk_1_Fragment fragment = new A_GT_Fk_1_Fragment();
        // Added on each onCreate; the submit handler calls this same instance directly.
        getSupportFragmentManager().beginTransaction().add(R.id.fk_fragment, fragment).commit();
        final EditText neirong = (EditText) findViewById(R.id.neirong);
        TextView tijiao = (TextView) findViewById(R.id.tijiao);
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace alone counts as empty and only brings up a prompt to enter feedback.
                if (neirong.getText().toString().trim().length() == 0) {
                    Toast.makeText(A_GT_FK_Activity.this, "请输入反馈内容 !", Toast.LENGTH_SHORT).show();
                    return;
                }
                tex = neirong.getText().toString();
                fragment.getdate3();
                Toast.makeText(A_GT_FK_Activity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
