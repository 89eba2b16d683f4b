/*
 * Shows the a_gt_help_xq layout as a static screen whose only action is the return_i control,
 * which finishes the activity and so goes back to the screen that opened it.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.norlatro.android.xianghai.R;

public class A_Gt_Help_Xq_Activity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_gt_help_xq);

        LinearLayout return_i = findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
