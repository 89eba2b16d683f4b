/*
 * Binds flow rows to a RecyclerView. onCreateViewHolder wraps the row layout in a swipe menu built
 * by the hosting context, and onBindViewHolder fills it through the static show. Each holder gets
 * its click listeners once; they look up the row when clicked and pass mData's item to
 * mOnItemClickListener.
 */
package com.norlatro.android.xianghai.RecyclerviewCehua;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.Glide;
import com.gxz.library.SwapWrapperUtils;
import com.gxz.library.SwipeMenuBuilder;
import com.gxz.library.view.SwipeMenuLayout;
import com.gxz.library.view.SwipeMenuView;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.liucheng2;

import java.util.List;

/**
 * Adapter for flow rows. Each row inflates a_liucheng_item wrapped in a swipe menu layout.
 */
public class Recycler_SH_Adapter<T> extends RecyclerView.Adapter {

    private List<liucheng2.DataBean.FlowListBean> mData;
    private Context mContext;

    private SwipeMenuBuilder swipeMenuBuilder;

    public Recycler_SH_Adapter(List<liucheng2.DataBean.FlowListBean> mData, Context context) {
        this.mData = mData;
        // If the context is not a SwipeMenuBuilder, the cast below throws ClassCastException
        // during construction.
        mContext = context;
        // The context must implement SwipeMenuBuilder.
        swipeMenuBuilder = (SwipeMenuBuilder) mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a new menu view, because every wrapped row needs its own.
        SwipeMenuView menuView = swipeMenuBuilder.create();
        SwipeMenuLayout swipeMenuLayout = SwapWrapperUtils.wrap(parent, R.layout.a_liucheng_item, menuView, new BounceInterpolator(), new LinearInterpolator());
        final MyViewHolder2 holder = new MyViewHolder2(swipeMenuLayout);
        // Listeners are attached once per holder, not on every bind.
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        show((MyViewHolder2) holder, mData.get(position), mContext);
    }

    /**
     * Fills a flow row: title, time, status, current node, flow name and the creator's head image.
     */
    public static void show(MyViewHolder2 viewHolder, liucheng2.DataBean.FlowListBean bean, Context context) {
        viewHolder.TaskName.setText(bean.getTitle());
        viewHolder.CreationTime.setText(bean.getCreationTime());
        viewHolder.pca.setText(bean.getFlowStatus());
        // The current node's name follows a fixed label prefix.
        viewHolder.tvCurrentnode.setText("当前节点： " + bean.getCurrentNodeName());
        viewHolder.flowtype.setText(bean.getFlowName());
        // The URL is the session's server address plus the endpoint and the creator's code; for
        // code P01 it ends in ?personCode=P01. A failed load shows the error drawable.
        Glide.with(context)
                .load(((application) context.getApplicationContext()).getUrl_wo() + "/api/SYS_Account/GetOtherUserHead?personCode=" + bean.getCreatorPersonCode())
                .error(R.drawable.a_jfenqwf)
                .into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    /**
     * This only notifies. The caller must remove the item from the list first.
     */
    public void remove(int pos) {
        // pos is the index the item had before it was removed; the rows after it move up by one.
        notifyItemRemoved(pos);
    }

    protected void setListener(final MyViewHolder2 viewHolder) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Read at click time rather than at bind, so the position stays right after
                    // inserts or removals.
                    int position = viewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, mData.get(position), position);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    // Returning true consumes the long click. With no listener set, the long click
                    // is not consumed.
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
                }
                return false;
            }
        });
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, T item, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, T item, int position);
    }

    /**
     * Null until setOnItemClickListener is called; until then, clicks do nothing.
     */
    public OnItemClickListener<liucheng2.DataBean.FlowListBean> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
