/*
 * Presents seven rows, each of which toggles a check image on and off when tapped, plus back and
 * done buttons that both just close the screen. Every row has its own listener, int flag and
 * ImageView, paired by index: line_N flips imageStateN and shows or hides image_N. The flags live
 * only in this activity instance, and the shown code neither reads them on close nor stores them
 * anywhere, so selections do not outlive the screen.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlatro.android.xianghai.R;

public class A_DaKa_TiXing_Item_Activity extends Activity {
    /**
     * Per-row toggle flags: 0 means the image is treated as hidden and 1 means shown. All start at
     * 0, so the first tap on any row makes its image visible, whatever visibility the layout set
     * initially.
     */
    int imageState1=0;
    int imageState2=0;
    int imageState3=0;
    int imageState4=0;
    int imageState5=0;
    int imageState6=0;
    int imageState7=0;
    /**
     * Kept as fields so the anonymous listeners below can reach them; they are all assigned in
     * onCreate before any listener can fire.
     */
    public ImageView image1,image2,image3,image4,image5,image6,image7;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tixing_item);
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The done button behaves exactly like the back bar: it calls finish without setting a
        // result, so the caller learns nothing about the toggled rows.
        TextView wancheng = (TextView) findViewById(R.id.wancheng);
        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        image1= (ImageView) findViewById(R.id.image_1);
        image2= (ImageView) findViewById(R.id.image_2);
        image3= (ImageView) findViewById(R.id.image_3);
        image4= (ImageView) findViewById(R.id.image_4);
        image5= (ImageView) findViewById(R.id.image_5);
        image6= (ImageView) findViewById(R.id.image_6);
        image7= (ImageView) findViewById(R.id.image_7);
        RelativeLayout line_1= (RelativeLayout) findViewById(R.id.line_1);
        RelativeLayout line_2= (RelativeLayout) findViewById(R.id.line_2);
        RelativeLayout line_3= (RelativeLayout) findViewById(R.id.line_3);
        RelativeLayout line_4= (RelativeLayout) findViewById(R.id.line_4);
        RelativeLayout line_5= (RelativeLayout) findViewById(R.id.line_5);
        RelativeLayout line_6= (RelativeLayout) findViewById(R.id.line_6);
        RelativeLayout line_7= (RelativeLayout) findViewById(R.id.line_7);
        // Each row listener flips its flag and the image visibility together so the two stay in
        // step; for example, two taps on line_1 take imageState1 from 0 to 1 (VISIBLE) and then
        // from 1 back to 0 (GONE).
        line_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageState1==0)
                {
                    imageState1=1;
                    image1.setVisibility(View.VISIBLE);
                }
                else {
                    imageState1=0;
                    // GONE rather than INVISIBLE takes the image out of the layout, so the row is
                    // laid out as if it had no image.
                    image1.setVisibility(View.GONE);
                }
            }
        });
        // Same toggle as line_1, applied to imageState2 and image2; rows three to seven below
        // repeat it, each with its own index.
        line_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageState2==0)
                {
                    imageState2=1;
                    image2.setVisibility(View.VISIBLE);
                }
                else {
                    imageState2=0;
                    image2.setVisibility(View.GONE);
                }
            }
        });
        line_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageState3==0)
                {
                    imageState3=1;
                    image3.setVisibility(View.VISIBLE);
                }
                else {
                    imageState3=0;
                    image3.setVisibility(View.GONE);
                }
            }
        });
        line_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageState4==0)
                {
                    imageState4=1;
                    image4.setVisibility(View.VISIBLE);
                }
                else {
                    imageState4=0;
                    image4.setVisibility(View.GONE);
                }
            }
        });
        line_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageState5==0)
                {
                    imageState5=1;
                    image5.setVisibility(View.VISIBLE);
                }
                else {
                    imageState5=0;
                    image5.setVisibility(View.GONE);
                }
            }
        });
        line_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageState6==0)
                {
                    imageState6=1;
                    image6.setVisibility(View.VISIBLE);
                }
                else {
                    imageState6=0;
                    image6.setVisibility(View.GONE);
                }
            }
        });
        line_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageState7==0)
                {
                    imageState7=1;
                    image7.setVisibility(View.VISIBLE);
                }
                else {
                    imageState7=0;
                    image7.setVisibility(View.GONE);
                }
            }
        });
    }
}
