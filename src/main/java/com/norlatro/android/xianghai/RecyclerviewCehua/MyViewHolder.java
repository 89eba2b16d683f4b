/*
 * Holds the views of one task row, so the adapter can fill them without looking them up again. The
 * constructor finds each view by id once in the given item view. The progress bar comes from id
 * pbCrosswisee. Any id missing from the row layout leaves its field null.
 */
package com.norlatro.android.xianghai.RecyclerviewCehua;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlatro.android.xianghai.R;

public class MyViewHolder extends RecyclerView.ViewHolder {
    public TextView TaskName;
    public TextView CreationTime;
    public TextView pca;
    public ProgressBar pro;
    public TextView endtime;
    public ImageView img;
    public TextView dang;

    public MyViewHolder(View itemView) {
        super(itemView);
        TaskName = (TextView) itemView.findViewById(R.id.TaskName);
        CreationTime = (TextView) itemView.findViewById(R.id.CreationTime);
        pca = (TextView) itemView.findViewById(R.id.pca);
        dang = (TextView) itemView.findViewById(R.id.dang);
        pro = (ProgressBar) itemView.findViewById(R.id.pbCrosswisee);
        endtime = (TextView) itemView.findViewById(R.id.endtime);
        img = (ImageView) itemView.findViewById(R.id.img);
    }
}
