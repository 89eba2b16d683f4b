/*
 * Feedback screen where the user picks up to four JPEG or PNG images and sees them in a
 * four-column grid. Tapping the add image first requests storage write permission through
 * RxPermissions. If it is granted, Matisse opens its picker, and the result returns in
 * onActivityResult under REQUEST_CODE_CHOOSE. The chosen URIs and paths go to UriAdapter, which
 * shows each URI with Glide and removes a picture when its delete area is tapped.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder2;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norlatro.android.xianghai.Activity.GifSizeFilter;
import com.norlatro.android.xianghai.DatePicker.CustomDatePicker;
import com.norlatro.android.xianghai.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class A_GongZi_FK_Activity extends Activity{

    private RelativeLayout selectTime;
    private RelativeLayout selectDate;
    private TextView currentDate;
    private TextView currentTime;
    private CustomDatePicker customDatePicker1, customDatePicker2;
    private LinearLayout linear_qiandao;
    private NiftyDialogBuilder2 dialogBuilders;
    private Effectstype effect;

    public int abc=0;
    public static int know=0;

    private static RecyclerView recyclerView;
    private UriAdapter mAdapter;

    /**
     * Request code that onActivityResult matches to tell the picker's result apart from other
     * results.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static TextView image;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_gongzi_fk);

        LinearLayout return_i=(LinearLayout)findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without keeping anything that was picked.
                finish();

            }
        });


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Four columns, vertical, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        mAdapter = new UriAdapter();
        recyclerView.setAdapter(mAdapter);

        final ImageView line=(ImageView) findViewById(R.id.wothefuck);
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动图片选择
                RxPermissions rxPermissions = new RxPermissions(A_GongZi_FK_Activity.this);
                // 请求存储权限
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // onNext gets true only when the permission is granted; on denial
                                // nothing happens and the picker stays closed.
                                if (aBoolean) {
                                    // capture adds a camera entry that saves through the app's
                                    // fileprovider authority, and countable numbers the
                                    // selections. At most four images can be chosen. GifSizeFilter
                                    // gets 320, 320 and 5 × 1024 × 1024 = 5,242,880. The picker is
                                    // locked to portrait and shows thumbnails at 0.85 scale.
                                    Matisse.from(A_GongZi_FK_Activity.this)
                                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                            .countable(true)
                                            .capture(true)
                                            .theme(R.style.Zhihu)
                                            .captureStrategy(
                                                    new CaptureStrategy(true, "com.norlatro.android.xianghai.fileprovider"))
                                            .maxSelectable(4)
                                            .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                                            .gridExpectedSize(
                                                    getResources().getDimensionPixelSize(R.dimen.alert_width))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new PicassoEngine())
                                            .forResult(REQUEST_CODE_CHOOSE);
                                }
                            }

                            // Errors from the permission request are ignored, so the picker simply
                            // does not open.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns a code other than RESULT_OK and leaves the grid unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // 得到选择的图片的Uri列表
            mAdapter.setData(Matisse.obtainResult(data),Matisse.obtainPathResult(data));
        }
    }

    /**
     * Keeps the picked URIs and paths as Matisse returns them; the item count and binding use
     * mUris only.
     */
    private static class UriAdapter extends RecyclerView.Adapter<UriAdapter.UriViewHolder> {

        private Context con;

        private List<Uri> mUris;
        private List<String> mPaths;

        /**
         * Replaces rather than appends, so each new pick discards the earlier grid.
         */
        void setData(List<Uri> uris, List<String> paths) {
            mUris = uris;
            mPaths = paths;
            notifyDataSetChanged();
        }


        @Override
        public UriViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new UriViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media, parent, false));
        }

        @Override
        public void onBindViewHolder(final UriViewHolder holder, int position) {
            // Loads each picture by the URI's string form into the item's image view.
            Glide.with(holder.itemView.getContext())
                    .load(mUris.get(position).toString())
                    .into(holder.ivPicture);

            holder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind, because earlier
                    // removals shift items. NO_POSITION means the holder is no longer bound, and
                    // the click is ignored.
                    int index = holder.getAdapterPosition();


                    if (index != RecyclerView.NO_POSITION) {
                        mUris.remove(index);
                        notifyItemRemoved(index);
                        // Uses the new list size as the item count, so with 4 items and index 1
                        // removed it marks 3 items from position 1. This covers the two that moved
                        // up.
                        notifyItemRangeChanged(index, mUris.size());
                    }
                }
            });

        }
        @Override
        public int getItemCount() {
            // Zero before the first pick, while mUris is still null.
            return mUris == null ? 0 : mUris.size();
        }


        /**
         * Looks up the picture, duration text and delete area once per inflated item view.
         */
        static class UriViewHolder extends RecyclerView.ViewHolder {
            ImageView ivPicture;
            TextView tvDuration;
            LinearLayout llDelete;
            UriViewHolder(View contentView) {
                super(contentView);
                ivPicture = (ImageView) contentView.findViewById(R.id.ivPicture);
                llDelete = (LinearLayout) contentView.findViewById(R.id.llDelete);
                tvDuration = (TextView) contentView.findViewById(R.id.tvDuration);
            }
        }
    }
}
