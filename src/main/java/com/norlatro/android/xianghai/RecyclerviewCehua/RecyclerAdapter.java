/*
 * Lists task entries in a RecyclerView, with each row wrapped in a swipe menu layout. The Context
 * passed in must also be a SwipeMenuBuilder. onCreateViewHolder asks it for a menu view, wraps
 * renwu_item with that menu, and attaches click and long-click handlers that look up the item at
 * click time. onBindViewHolder fills the name, the two dates, a node progress bar, a
 * current-progress label, a done/total count and the creator's avatar, which it loads with Glide.
 * The listener set through setOnItemClickListener receives the row's data bean and position.
 */
package com.norlatro.android.xianghai.RecyclerviewCehua;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.norlatro.android.xianghai.entity.RenWu_list;
import com.norlatro.android.xianghai.utils.GlideCircleTransform;

import java.util.List;

public class RecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * The constructor stores this list itself, so later edits to it show only after a notify call.
     * A null list gives zero items.
     */
    private List<RenWu_list.DataBean.MessageListBean> mData;
    private Context mContext;

    private SwipeMenuBuilder swipeMenuBuilder;


    public RecyclerAdapter(List<RenWu_list.DataBean.MessageListBean> mData, Context context) {
        this.mData = mData;
        mContext = context;
        // Throws ClassCastException unless the Context implements SwipeMenuBuilder.
        swipeMenuBuilder = (SwipeMenuBuilder) mContext;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each row gets its own menu view from the builder. That menu view and the item layout are
        // wrapped into one SwipeMenuLayout, which becomes the holder's item view.
        SwipeMenuView menuView = swipeMenuBuilder.create();
        SwipeMenuLayout swipeMenuLayout = SwapWrapperUtils.wrap(parent, R.layout.renwu_item, menuView, new BounceInterpolator(), new LinearInterpolator());
        final MyViewHolder holder = new MyViewHolder(swipeMenuLayout);
        // Listeners are attached once per holder rather than on each bind, so they must read the
        // position when clicked.
        setListener(parent, holder, viewType);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        final RenWu_list.DataBean.MessageListBean bean = mData.get(position);
        viewHolder.TaskName.setText(bean.getTaskName());
        viewHolder.CreationTime.setText("创建时间　" + bean.getCreationTime());
        viewHolder.endtime.setText("完成时间　" + bean.getEstimatedFinishedtDate());

        if (bean.isIsFinished()) {
            // A finished task uses pb2, with the old drawable's bounds copied so the bar keeps its
            // size. An unfinished task uses pb1.
            final Drawable draw = mContext.getResources().getDrawable(R.drawable.pb2);
            draw.setBounds(viewHolder.pro.getProgressDrawable().getBounds());
            viewHolder.pro.setProgressDrawable(draw);
        } else {
            viewHolder.pro.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.pb1));
        }

        // 进度条
        if (bean.getFinishedNodeCount() == 0 && bean.getTotalNodeCount() == 0) {
            viewHolder.pro.setVisibility(View.GONE);
        } else {
            viewHolder.pro.setVisibility(View.VISIBLE);
            viewHolder.pro.setMax(bean.getTotalNodeCount());
            viewHolder.pro.setProgress(bean.getFinishedNodeCount());
        }

        // 当前进度
        if (bean.getRunningNodeName() == null) {
            if (bean.getTotalNodeCount() <= 0) {
                viewHolder.dang.setText("当前进度： 无节点");
            } else if (bean.isIsFinished()) {
                viewHolder.dang.setText("当前进度： 已完成");
            } else {
                viewHolder.dang.setText("");
            }
        } else {
            viewHolder.dang.setText("当前进度： " + bean.getRunningNodeName());
        }

        // Shows the count as done/total, for example "3/5".
        viewHolder.pca.setText(bean.getFinishedNodeCount() + "/" + bean.getTotalNodeCount());

        try {
            // The URL is the application's base address plus the head endpoint with the creator's
            // person code. Any exception thrown while building the request is swallowed and leaves
            // the image unchanged.
            Glide.with(mContext)
                    .load(((application) mContext.getApplicationContext()).getUrl_wo() + "/api/SYS_Account/GetOtherUserHead?personCode=" + bean.getCreatorPersonCode())
                    .transform(new GlideCircleTransform(mContext))
                    .into(viewHolder.img);
        } catch (Exception e) {
        }
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * Only notifies the RecyclerView. The caller must already have removed the entry from the list
     * so that getItemCount matches.
     */
    public void remove(int pos) {
        notifyItemRemoved(pos);
    }


    protected void setListener(final ViewGroup parent, final MyViewHolder viewHolder, final int viewType) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so it reflects inserts and removals made
                    // since binding. A row being removed or rebound has none and is ignored.
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mOnItemClickListener.onItemClick(v, viewHolder, mData.get(position), position);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    // Returns the listener's answer, so true consumes the long press. With no
                    // listener or no position, the press is not consumed.
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
                }
                return false;
            }
        });
    }


    /**
     * Callbacks receive the clicked view, its holder, the bound item and its adapter position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, T item, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, T item, int position);
    }


    /**
     * Holds one listener at a time. Setting another replaces it, and null turns click handling
     * off.
     */
    public OnItemClickListener<RenWu_list.DataBean.MessageListBean> mOnItemClickListener;

    /**
     * The raw parameter is stored into the typed field, and callbacks then receive MessageListBean
     * items.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
