/*
 * Shows the a_xiaoxi_kaoqin layout with two tappable rows. Tapping return_i finishes this screen,
 * and tapping ttyy opens A_KaoQin_Activity.
 */
package com.norlatro.android.xianghai.A_XIaoXi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.norlatro.android.xianghai.Activity.A_KaoQin_Activity;
import com.norlatro.android.xianghai.R;

public class A_XiaoXi_Kaoqin_Activity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.a_xiaoxi_kaoqin);

        LinearLayout return_i = findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout ttyy = findViewById(R.id.ttyy);
        ttyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(A_XiaoXi_Kaoqin_Activity.this,A_KaoQin_Activity.class);
                // This screen is not finished here, so A_KaoQin_Activity stacks above it and going
                // back returns to this screen.
                startActivity(intent);
            }
        });
    }
}
