/*
 * Loads the company's profile from the server and fills a card with its name, location and first
 * image. onCreate binds the three views and then calls getdate2, which posts to the application's
 * base URL with the user token as a header. The success callback parses the reply with Gson into
 * comany_zil, sets the texts and has Glide fetch the image by name from a second endpoint.
 * Failures are only logged, and the views keep what the layout defines.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.comany_zil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_Gt_Comany_Card_Activity extends Activity {

    TextView name;
    TextView address;
    ImageView image1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_qy_card);

        name = findViewById(R.id.name);
        address = findViewById(R.id.address);
        image1 = findViewById(R.id.image1);

        LinearLayout return_i = findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Called after the views are bound, because the success callback writes to name, address
        // and image1.
        getdate2();

    }

    public void getdate2(){
        String   url = ((application) getApplicationContext()).getUrl_wo()+ "/api/SYS_CompanyMessage/GetCompanyInformation";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        // Sends the token held by the application object as the user-token header.
        param.addHeader("user-token",token);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {


                Gson gson = new Gson();
                final comany_zil cz = gson.fromJson(result,comany_zil.class);

                name.setText(cz.getData().getCompanyName());
                address.setText(cz.getData().getCompanyLocation());


                // Only the first entry of the image list is shown; its URL is the same base URL
                // plus the GetCompanyImage path, with that entry as imageName.
                Glide.with(A_Gt_Comany_Card_Activity.this).load(((application) getApplicationContext()).getUrl_wo()+"/api/SYS_Account/GetCompanyImage?imageName="+cz.getData().getImages().get(0)).into(image1);



            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("6666666666666666","错误"+ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
}
