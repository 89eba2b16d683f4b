/*
 * Security menu whose back row finishes the screen and whose two rows open the password screen and
 * A_Person_jilv.
 */
package com.norlatro.android.xianghai.A_Person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norlatro.android.xianghai.Activity.A_Login_MiMa_chongzhi_Activity;
import com.norlatro.android.xianghai.Activity.A_Person_jilv;
import com.norlatro.android.xianghai.R;

/**
 * Account security: change the password, and the login history.
 */
public class A_Person_Anquan_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain return_i, xiugai and jilu; a missing id makes findViewById
        // return null, and setting its listener then throws.
        setContentView(R.layout.a_person_anquan);

        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the password screen with no extras at all, so that screen receives nothing from
        // here.
        RelativeLayout xiugai = (RelativeLayout) findViewById(R.id.xiugai);
        xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // no "yuming" extra: the signed-in use, on the application's server
                startActivity(new Intent(A_Person_Anquan_Activity.this, A_Login_MiMa_chongzhi_Activity.class));
            }
        });
        // Opens A_Person_jilv with no extras; it has to work out whose history to show on its own.
        RelativeLayout jilu = (RelativeLayout) findViewById(R.id.jilu);
        jilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(A_Person_Anquan_Activity.this, A_Person_jilv.class));
            }
        });
    }
}
