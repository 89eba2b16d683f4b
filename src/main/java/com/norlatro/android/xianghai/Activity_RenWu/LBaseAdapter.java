/*
 * Base list adapter that holds any list and leaves getView to subclasses, which build rows with
 * the protected inflater. getCount and getItem always read the current list.
 */
package com.norlatro.android.xianghai.Activity_RenWu;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over the items setItems gives; subclasses make the rows.
 */
public abstract class LBaseAdapter extends BaseAdapter {
    protected LayoutInflater inflater;
    private List<?> items = new ArrayList<>();

    public LBaseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<?> items) {
        // Keeps the caller's list object itself, which must not be null because getCount calls
        // size on it. The notify below redraws the rows.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /** The item at the position, or null past the end. */
    @Override
    public Object getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
