/*
 * Builds the signed-in user's card from two independent loads started in onCreate. Glide fetches
 * the avatar from GetOtherUserHead using the user's code from the application. getdate posts to
 * GetUserDetailMessage and fills name, department and post, organization, phone and email. Neither
 * load waits for the other, so either part can appear first or stay empty on failure.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.person_p;
import com.norlatro.android.xianghai.utils.GlideCircleTransform;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The signed-in user's business card: avatar, name, post, company and how to reach them.
 */
public class A_Person_Mingpian_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_person_mingpian);

        // Back finishes the card and sets no result.
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The application object supplies the base URL and the signed-in user's code.
        application app = (application) getApplicationContext();
        // With no memory cache and DiskCacheStrategy.NONE, every opening downloads the picture
        // again, so a changed avatar shows at once. GlideCircleTransform then draws it as a
        // circle.
        Glide.with(this).load(app.getUrl_wo() + "/api/SYS_Account/GetOtherUserHead?personCode=" + app.getUserCode())
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new GlideCircleTransform(this)).into((ImageView) findViewById(R.id.touxiang));
        // Started after the avatar request, but it runs in parallel with it.
        getdate();
    }

    public void getdate() {
        // Endpoint and token header match the personal information screen.
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/HR_PersonMessage/GetUserDetailMessage";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                person_p.DataBean p = new Gson().fromJson(result, person_p.class).getData();
                ((TextView) findViewById(R.id.name)).setText(p.getPersonName());
                ((TextView) findViewById(R.id.zhiwei)).setText(p.getDepartmentName() + "　" + p.getPostName());
                ((TextView) findViewById(R.id.gongsi)).setText(p.getOrganizationName());
                ((TextView) findViewById(R.id.shouji)).setText(p.getMobilePhoneNumber());
                ((TextView) findViewById(R.id.youxiang)).setText(p.getEMail());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Logged only; the text fields stay as laid out while the avatar may still load.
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
