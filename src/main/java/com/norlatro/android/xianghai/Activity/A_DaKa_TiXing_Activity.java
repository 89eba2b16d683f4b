/*
 * Shows a reminder screen whose back bar closes it and whose single row opens
 * A_DaKa_TiXing_Item_Activity; nothing is passed to that screen or returned from it.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norlatro.android.xianghai.R;

public class A_DaKa_TiXing_Activity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tixing_daka);

        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tapping this row starts the item screen on top of this one, so that screen's back or
        // done button brings the user back here.
        RelativeLayout jfek = (RelativeLayout) findViewById(R.id.jfek);
        jfek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(A_DaKa_TiXing_Activity.this, A_DaKa_TiXing_Item_Activity.class));
            }
        });
    }
}
