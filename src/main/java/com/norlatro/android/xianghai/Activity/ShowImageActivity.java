/*
 * Shows one remote image full screen and closes when it is tapped. onCreate takes the "image"
 * extra as the URL and loads it with Glide, sending the session token as a request header. If the
 * load fails, the fixed error drawable is shown.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.norlatro.android.xianghai.R;

/**
 * The picture at the URL of the "image" extra, fetched with the user's token; a tap closes it.
 */
public class ShowImageActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_show_image);
        ImageView image = (ImageView) findViewById(R.id.image);
        // LazyHeaders puts the user-token header on the image request itself. The token is read
        // from the application at this point, so it must already be set.
        Glide.with(this).load(new GlideUrl(getIntent().getStringExtra("image"), new LazyHeaders.Builder()
                .addHeader("user-token", ((application) getApplicationContext()).getUser_token()).build()))
                .error(R.drawable.a_jfenqwf).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
