/*
 * Shows one task executor's files as a row of thumbnail cells inside a reply item. For each cell
 * it builds a download URL from the application's base address and the file's FileID. It loads
 * that URL through Glide with the user's token sent as a user-token header, and opens
 * ShowImageActivity with the same URL when the thumbnail is tapped. The list and the context come
 * from the constructor, and the holder's delete area is hidden on every bind.
 */
package com.norlatro.android.xianghai.Activity_RenWu;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.norlatro.android.xianghai.Activity.ShowImageActivity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.RenWu_xq;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class JieDianFilesAdapter extends RecyclerView.Adapter<JieDianFilesAdapter.UriViewHolder2> {
    /**
     * Held by reference, not copied, so changes the caller makes to the list show on the next
     * bind.
     */
    private List<RenWu_xq.TaskFile> mUris;
    /**
     * Used for Glide and to start the viewer activity; its application context must be the app's
     * application class, or the casts in onBindViewHolder fail.
     */
    private Context con;

    public JieDianFilesAdapter(Context con, List<RenWu_xq.TaskFile> list) {
        LogUtil.d("uris = " + list.size());
        mUris = list;
        this.con = con;
    }


    @Override
    public UriViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the cell itself.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media, parent, false);
        return new UriViewHolder2(contentView);
    }

    @Override
    public void onBindViewHolder(final UriViewHolder2 holder, int position) {
        // For example, base address B and FileID 42 give B +
        // /api/TSK_TaskManager/DownloadFile?FileID=42; the value is final because the click
        // listener below captures it.
        final String url = ((application) con.getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/DownloadFile?FileID=" + mUris.get(position).FileID;
        String token = ((application) con.getApplicationContext()).getUser_token();
        // The token goes only in the request header, so the URL handed to ShowImageActivity
        // carries no token.
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("user-token", token)
                .build());

        // If the download fails, the fixed error drawable is shown in place of the thumbnail.
        Glide.with(con).load(glideUrl).error(R.drawable.a_jfenqwf).into(holder.ivPicture);

        // Reset on every bind, so a recycled cell never shows the delete area.
        holder.llDelete.setVisibility(View.GONE);
        // A new listener is set per bind, replacing one left from an earlier position.
        holder.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(con, ShowImageActivity.class);
                intent.putExtra("image", url);
                con.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mUris == null ? 0 : mUris.size();
    }

    /**
     * Inner, non-static holder whose three views are looked up once per inflated cell.
     */
    class UriViewHolder2 extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        LinearLayout llDelete;
        TextView tvDuration;


        UriViewHolder2(View itemView) {
            super(itemView);
            ivPicture = (ImageView) itemView.findViewById(R.id.ivPicture);

            llDelete = (LinearLayout) itemView.findViewById(R.id.llDelete);
            tvDuration = (TextView) itemView.findViewById(R.id.tvDuration);
        }
    }
}
