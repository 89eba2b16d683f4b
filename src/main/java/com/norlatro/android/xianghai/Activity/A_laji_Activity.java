/*
 * Shows the a_laji layout and opens A_People_List_RenWu_Activity when the hehe container is
 * tapped; nothing else is set up here.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.norlatro.android.xianghai.R;

public class A_laji_Activity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_laji);

        LinearLayout hehe = (LinearLayout) findViewById(R.id.hehe);
        hehe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new activity on top, and this one stays on the back stack, so
                // Back returns here.
                Intent intent = new Intent(A_laji_Activity.this, A_People_List_RenWu_Activity.class);
                startActivity(intent);


            }
        });
    }
}
