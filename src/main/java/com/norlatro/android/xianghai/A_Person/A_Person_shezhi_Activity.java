/*
 * Settings screen that shows the installed versionName and, when the starter passed
 * found_new_version as true, a tip. Sign-out posts Logout with the user token, and both success
 * and error lead to toLoginAct. toLoginAct sets RESULT_OK, opens A_Logn_Activity and finishes. The
 * static getVersionName and compareVersion helpers take no state from the activity.
 */
package com.norlatro.android.xianghai.A_Person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatro.android.xianghai.Activity.A_Logn_Activity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Settings: the installed version, a tip when the personal centre found a newer one, and sign-out.
 * Signing out returns RESULT_OK to the main screen, which then closes.
 */
public class A_Person_shezhi_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_person_shezhi);

        // Back finishes without a result, so the caller gets RESULT_CANCELED and keeps running.
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView banben = (TextView) findViewById(R.id.banben);
        banben.setText(getVersionName(this));
        TextView tip = (TextView) findViewById(R.id.tip);
        // The extra defaults to false, so the tip stays hidden unless the caller explicitly set it
        // true.
        tip.setVisibility(getIntent().getBooleanExtra("found_new_version", false) ? View.VISIBLE : View.GONE);
        TextView tuichu = (TextView) findViewById(R.id.tuichu);
        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OutLogin();
            }
        });
    }

    public void OutLogin() {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/SYS_Account/Logout";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        // onCancelled does nothing, so a cancelled Logout request leaves the user on this screen,
        // still signed in.
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                toLoginAct();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // signed out here even when the server can't be told
                Log.i("2222222", "错误" + ex.getMessage());
                toLoginAct();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Called from both the success and the error callback of the Logout request.
     */
    private void toLoginAct() {
        // Set before finish so the caller receives RESULT_OK when this screen closes.
        setResult(RESULT_OK);
        startActivity(new Intent(A_Person_shezhi_Activity.this, A_Logn_Activity.class));
        finish();
    }

    /**
     * The app's versionName from its manifest, or "" when it can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted version numbers part by part: above 0 when newV is newer than oldV, 0 when
     * they are the same ("1.0" and "1.0.0" are), below 0 when newV is older.
     */
    public static int compareVersion(String newV, String oldV) {
        // Trims, then splits on a literal dot; the escape is needed because a bare "." in a regex
        // matches any character. Example: compareVersion("1.10", "1.9") splits into [1,10] and
        // [1,9]. Part 0 is equal, part 1 compares 10 with 9, and the result is positive, because
        // parts compare as numbers, not text.
        String[] n = newV.trim().split("\\.");
        String[] o = oldV.trim().split("\\.");
        for (int i = 0; i < Math.max(n.length, o.length); i++) {
            // A missing part counts as 0, which is why "1.0" equals "1.0.0". A non-numeric or
            // empty part, including an empty input, makes parseInt throw NumberFormatException.
            int a = i < n.length ? Integer.parseInt(n[i]) : 0;
            int b = i < o.length ? Integer.parseInt(o[i]) : 0;
            if (a != b) {
                // The first differing part decides the result, which is -1 or 1; later parts are
                // never read.
                return Integer.compare(a, b);
            }
        }
        return 0;
    }
}
