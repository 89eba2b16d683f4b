// Stand-in for CanAdapter's CanRVAdapter (com.canyinghao.canadapter), written from the app's
// calls: a support RecyclerView adapter over a list, one layout per row; the subclass fills each
// row (setView) and registers its clickable children once per row (setItemListener).
package com.canyinghao.canadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class CanRVAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static class Holder extends RecyclerView.ViewHolder {
        final CanHolderHelper helper;

        Holder(View view, CanRVAdapter<?> adapter) {
            super(view);
            helper = new CanHolderHelper(this, adapter);
        }
    }

    private final int mItemLayoutId;
    private List<T> mList = new ArrayList<>();
    CanOnItemListener mOnItemListener;

    /** The rows are inflated from itemLayoutId into the RecyclerView this adapter is set on. */
    public CanRVAdapter(RecyclerView recyclerView, int itemLayoutId) {
        mItemLayoutId = itemLayoutId;
    }

    protected abstract void setView(CanHolderHelper helper, int position, T model);

    protected abstract void setItemListener(CanHolderHelper helper);

    public void setOnItemListener(CanOnItemListener listener) {
        mOnItemListener = listener;
    }

    public void setList(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false), this);
        setItemListener(holder.helper);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setView(((Holder) holder).helper, position, getItem(position));
    }
}
