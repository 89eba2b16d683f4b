/*
 * Holds the views of another row layout: name, time, the kll text, a Yuan_Image, the current node
 * and the flow type. Each is found by id once in the constructor. Field names differ from their
 * ids; for example, TaskName reads id name and pca reads id kll.
 */
package com.norlatro.android.xianghai.RecyclerviewCehua;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlatro.android.xianghai.A_Person.Yuan_Image;
import com.norlatro.android.xianghai.R;

public class MyViewHolder2 extends RecyclerView.ViewHolder {
    public TextView TaskName;
    public TextView CreationTime;
    public TextView pca;
    public Yuan_Image image;
    public TextView tvCurrentnode;
    public TextView flowtype;

    public MyViewHolder2(View itemView) {
        super(itemView);
        TaskName = (TextView) itemView.findViewById(R.id.name);
        CreationTime = (TextView) itemView.findViewById(R.id.time);
        pca = (TextView) itemView.findViewById(R.id.kll);
        image = (Yuan_Image) itemView.findViewById(R.id.image);
        tvCurrentnode = (TextView) itemView.findViewById(R.id.tvCurrentnode);
        flowtype = (TextView) itemView.findViewById(R.id.flowtype);
    }
}
