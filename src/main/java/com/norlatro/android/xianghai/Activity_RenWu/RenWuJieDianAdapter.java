/*
 * Renders a task's nodes as list rows, one per TaskNodesBean taken from the adapter's data. Each
 * row shows a dot, the node name and its creation time. The dot's drawable depends on whether the
 * node was forced closed. The close reason appears with a label only when one is present. Views
 * are recycled through a ViewHolder kept in the row's tag.
 */
package com.norlatro.android.xianghai.Activity_RenWu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.RenWu_xq;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class RenWuJieDianAdapter extends LBaseAdapter {
    public RenWuJieDianAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The cast requires every item in the data set to be a TaskNodesBean.
        RenWu_xq.TaskNodesBean node = (RenWu_xq.TaskNodesBean) getItem(position);

        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.renwujiedian_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
//        添加内容
        if (node.isIsForcedToClose()) {
            holder.image.setImageResource(R.drawable.icon_red_dot);
        } else {
            holder.image.setImageResource(R.drawable.a_ayu);
        }
        holder.name2.setText(node.getNodeName());
        // Visibility is set in both branches for the same reason; an empty reason hides the line,
        // and any other reason is shown after the label.
        if (TextUtil.isEmpty(node.getCloseReason())) {
            holder.tvReason.setVisibility(View.GONE);
        } else {
            holder.tvReason.setVisibility(View.VISIBLE);
            holder.tvReason.setText("关闭原因：" + node.getCloseReason());
        }

        holder.time2.setText(node.getCreationTime());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.name2)
        TextView name2;
        @Bind(R.id.time2)
        TextView time2;
        @Bind(R.id.tvReason)
        TextView tvReason;
        @Bind(R.id.image)
        ImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
