/*
 * Backs a drop-down list. getView inflates item_drop_down, sets each item's text through name, and
 * colours the row at checkItemPosition. setCheckItem moves that mark and redraws the list.
 */
package com.norlatro.android.xianghai.DropMemu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlatro.android.xianghai.R;

import java.util.List;

/**
 * The items of a drop-down menu, the checked one marked.
 */
public class GirdDropDownAdapter extends BaseAdapter {
    private final Context context;
    private final List<?> list;
    /**
     * Starts at 0, so the first row is marked before any setCheckItem call.
     */
    private int checkItemPosition = 0;

    public GirdDropDownAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows skip inflation, and text and colour are set on every call, so a reused row
        // never keeps an old mark.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drop_down, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(name(list.get(position)));
        text.setTextColor(position == checkItemPosition ? 0xFF1976D2 : 0xFF424242);
        return convertView;
    }

    /** The text an item shows. */
    String name(Object item) {
        // Items must be Strings here. A subclass holding other types must override this, or the
        // cast throws ClassCastException.
        return (String) item;
    }
}
