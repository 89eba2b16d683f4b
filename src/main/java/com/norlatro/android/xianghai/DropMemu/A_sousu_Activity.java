/*
 * Shows the a_sousuo search layout and makes its return_i view close the activity. The screen does
 * nothing else.
 */
package com.norlatro.android.xianghai.DropMemu;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.norlatro.android.xianghai.R;

/**
 * The type A sousu activity.
 */
public class A_sousu_Activity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_sousuo);
        //返回事件
        LinearLayout return_i = findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
