package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norlatro.android.xianghai.R;

/**
 * An image (the "image" extra's URL) over the whole screen; a tap closes it.
 */
public class ShowImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(0xFF000000);
        setContentView(image);
        Glide.with(this).load(getIntent().getStringExtra("image")).error(R.drawable.a_jfenqwf).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
