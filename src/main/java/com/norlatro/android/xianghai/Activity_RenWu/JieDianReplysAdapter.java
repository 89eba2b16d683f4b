/*
 * Lists a task's executors, one row per TaskExecutorsBean. Each row shows the executor's avatar
 * fetched from the server by person code, the name, the first reply's finish time and message,
 * and, when files exist, a horizontal RecyclerView driven by a new JieDianFilesAdapter. Rows are
 * recycled through a ButterKnife-bound ViewHolder stored as the view's tag.
 */
package com.norlatro.android.xianghai.Activity_RenWu;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.RenWu_xq;

import org.xutils.common.util.LogUtil;

public class JieDianReplysAdapter extends LBaseAdapter {
    /**
     * Kept for Glide and the nested adapter; its application context is cast to the app class to
     * read the base address.
     */
    private final Context context;

    public JieDianReplysAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Items are cast to TaskExecutorsBean, so the data set must hold only that type.
        RenWu_xq.TaskExecutorsBean taskExecutorsBean = (RenWu_xq.TaskExecutorsBean) getItem(position);

        final ViewHolder holder;
        // A new row inflates and binds a holder and stores it in the tag; a recycled row takes the
        // holder back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jiedian_replys_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Avatar URL is base address + /api/SYS_Account/GetOtherUserHead?personCode= + the code;
        // no token header is attached here, unlike the file thumbnails.
        Glide.with(context).load(((application) context.getApplicationContext()).getUrl_wo() + "/api/SYS_Account/GetOtherUserHead?personCode=" + taskExecutorsBean.getExecutorPersonCode())
                .error(R.drawable.a_jjklfwef).into(holder.image);
        holder.tvName.setText(taskExecutorsBean.getExecutorPersonName());
        // Only the first reply is shown; with none, both texts are cleared so a recycled row keeps
        // no stale values.
        if (taskExecutorsBean.getTaskReplys() != null && taskExecutorsBean.getTaskReplys().size() > 0) {
            holder.tvTime.setText(taskExecutorsBean.getTaskReplys().get(0).getFinishedDate());
            holder.tvContent.setText(taskExecutorsBean.getTaskReplys().get(0).getTaskReplyMessage());
        } else {
            holder.tvTime.setText("");
            holder.tvContent.setText("");
        }
        LogUtil.d("getTaskFiles = " + (taskExecutorsBean.getTaskFiles() == null ? 0 : taskExecutorsBean.getTaskFiles().size()));
        // A fresh layout manager and adapter are created on every bind, replacing any set for an
        // earlier executor on a recycled row.
        if (taskExecutorsBean.getTaskFiles() != null && taskExecutorsBean.getTaskFiles().size() > 0) {
            holder.recyclerView2.setVisibility(View.VISIBLE);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            JieDianFilesAdapter adapter = new JieDianFilesAdapter(context, taskExecutorsBean.getTaskFiles());
            LogUtil.wtf("adapter = " + adapter);
            holder.recyclerView2.setLayoutManager(manager);
            holder.recyclerView2.setAdapter(adapter);

        } else {
            // Hidden when there are no files, so a recycled row does not keep showing another
            // executor's thumbnails.
            holder.recyclerView2.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife fills the annotated fields from
     * the row view in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.recycler_view2)
        RecyclerView recyclerView2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
