/*
 * Shows a colleague's card for the person code in the "code" extra. onCreate starts the avatar
 * load from GetOtherUserHead with that code, then getdate runs a contact search using the code as
 * the search text. The reply is scanned, and the entry whose PersonCode equals the code fills the
 * text fields. If no entry matches, the fields keep the layout's text.
 */
package com.norlatro.android.xianghai.A_Person;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.Contacts.CityBean;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.lianxi_t;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * A colleague's card, for the person code the contact list hands over as "code": avatar, name,
 * department and post, organization, and how to reach them.
 */
public class A_Person_minpian2_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_person_minpian2);

        // Back finishes and sets no result.
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Null when the extra is missing. The avatar URL then ends in "null", and the search finds
        // no equal PersonCode, so nothing is filled.
        String code = getIntent().getStringExtra("code");
        // Unlike the own-card screen, this uses Glide's normal caching. A failed load shows
        // a_jfenqwf.
        Glide.with(this).load(((application) getApplicationContext()).getUrl_wo() + "/api/SYS_Account/GetOtherUserHead?personCode=" + code)
                .error(R.drawable.a_jfenqwf).into((ImageView) findViewById(R.id.touxiang));
        getdate(code);
    }

    /** The contact search with the code finds the person. */
    public void getdate(final String code) {
        // The colleague is found through the general search endpoint, not a lookup by code.
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/HR_PersonMessage/ListSearchPerson";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        // StringData carries the code as search text. Only page 1 with at most 50 hits is
        // requested, so the person is found only if they appear among those 50.
        param.addParameter("StringData", code);
        param.addParameter("CurrentPage", 1);
        param.addParameter("PageSize", 50);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A text search can return several people, so only an exact PersonCode match is
                // used. If two entries match, the later one's values stay on screen.
                for (CityBean p : new Gson().fromJson(result, lianxi_t.class).getData()) {
                    if (p.getPersonCode().equals(code)) {
                        ((TextView) findViewById(R.id.name)).setText(p.getPersonName());
                        ((TextView) findViewById(R.id.zhiwei)).setText(p.getDepartmentName() + "　" + p.getPostName());
                        ((TextView) findViewById(R.id.gongsi)).setText(p.getOrganizationName());
                        ((TextView) findViewById(R.id.shouji)).setText(p.getMobilePhoneNumber());
                        ((TextView) findViewById(R.id.dianhua)).setText(p.getCompanyPhoneNumber());
                        ((TextView) findViewById(R.id.youxiang)).setText((String) p.getEMail());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Logged only; the avatar may still appear with empty text fields.
                Log.i("6666666666666666", "错误" + ex.getMessage());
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
