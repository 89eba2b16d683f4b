package com.norlatro.android.xianghai.DropMemu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlatro.android.xianghai.entity.may_sh;

import java.util.List;

/**
 * A drop-down list of flow sorts, showing each name; the checked one is highlighted.
 */
public class GirdDropDown2Adapter extends BaseAdapter {
    private Context context;
    private List<may_sh> list;
    private int checkItemPosition = 0;

    public GirdDropDown2Adapter(Context context, List<may_sh> list) {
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
        TextView text = convertView == null ? new TextView(context) : (TextView) convertView;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(list.get(position).getName());
        text.setTextColor(position == checkItemPosition ? 0xFF37A1F7 : Color.DKGRAY);
        return text;
    }
}
