/*
 * Shows the a_xiaoxi_shenqing layout with no data of its own. The return row closes it, and the
 * ttyy row opens A_ShengQing_Xq_Activity with the id passed to this screen.
 */
package com.norlatro.android.xianghai.A_XIaoXi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.norlatro.android.xianghai.A_ShengHe.A_ShengQing_Xq_Activity;
import com.norlatro.android.xianghai.R;

//申请消息
public class A_XiaoXi_shengqing_Activity extends Activity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_xiaoxi_shenqing);

        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LinearLayout ttyy = (LinearLayout) findViewById(R.id.ttyy);
        ttyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(A_XiaoXi_shengqing_Activity.this, A_ShengQing_Xq_Activity.class);
                // The id is read from the launching Intent at tap time and passed on unchanged,
                // with 0 used when no "id" extra was given.
                intent.putExtra("id", getIntent().getIntExtra("id", 0));
                startActivity(intent);
            }
        });
    }
}
