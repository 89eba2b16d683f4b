/*
 * Shows a list of strings as plain TextViews, one per row, and starts empty.
 */
package com.norlatro.android.xianghai.Serach;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The words of a fuzzy search, one text each; it starts with none.
 */
public class Mohu_SeachAdapter extends BaseAdapter {
    private Context context;
    private List<String> mItems = new ArrayList<>();

    public Mohu_SeachAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this method only ever creates TextViews as rows.
        TextView text = convertView == null ? new TextView(context) : (TextView) convertView;
        text.setText(mItems.get(position));
        return text;
    }
}
