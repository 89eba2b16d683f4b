/*
 * Fetches the signed-in user's detail record once from GetUserDetailMessage and writes its fields
 * into eight TextViews. The request carries only the user-token header, so the server picks the
 * person from the token. A failed request only logs, and the fields keep whatever the layout gave
 * them.
 */
package com.norlatro.android.xianghai.A_Person;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.person_p;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Personal information: the signed-in person's details.
 */
public class A_Person_Geren_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_person_geren);

        // The back row just finishes, and no result is set for a caller.
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs after setContentView because the callback looks up views in this layout by id.
        getdate();
    }

    public void getdate() {
        // Same endpoint and token as the business card screen, so both show the same record.
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/HR_PersonMessage/GetUserDetailMessage";
        RequestParams param = new RequestParams(url);
        // 5-second connect timeout; the request is sent as POST with no body parameters.
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The whole response is parsed as person_p and only its data object is used. Each
                // getter's value goes straight into the TextView with that field's id, with no
                // formatting.
                person_p.DataBean p = new Gson().fromJson(result, person_p.class).getData();
                ((TextView) findViewById(R.id.name)).setText(p.getPersonName());
                ((TextView) findViewById(R.id.xingbie)).setText(p.getSex());
                ((TextView) findViewById(R.id.gongsi)).setText(p.getOrganizationName());
                ((TextView) findViewById(R.id.bumen)).setText(p.getDepartmentName());
                ((TextView) findViewById(R.id.zhiwei)).setText(p.getPostName());
                ((TextView) findViewById(R.id.shouji)).setText(p.getMobilePhoneNumber());
                ((TextView) findViewById(R.id.dianhua)).setText(p.getCompanyPhoneNumber());
                ((TextView) findViewById(R.id.youxiang)).setText(p.getEMail());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only logged; the user sees no message, and the screen stays open with empty
                // fields.
                Log.i("2222222", "错误" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
