/*
 * Supplies the check-box rows of the leave picker and tracks which rows are checked. The listData
 * maps supply each row's name under "friend_username", and state records checked positions. Every
 * check or uncheck updates state and pushes its new size to A_People_List_QingJia_Activity.HowP,
 * so that screen's count matches the boxes. Callers read state keys to learn which listData
 * entries were chosen.
 */
package com.norlatro.android.xianghai.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norlatro.android.xianghai.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The leave picker's rows: a name and a check box. Checked rows are kept by position in state, and
 * A_People_List_QingJia_Activity.HowP gets the count after every change.
 */
public class A_People3_Adapter_ extends BaseAdapter {
    Context context;
    ArrayList<HashMap<String, Object>> listData;
    /**
     * Keys are row positions and values are always true: a position is present when checked and
     * removed when unchecked, so size() is the count of checked rows.
     */
    public HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();

    public A_People3_Adapter_(Context context, ArrayList<HashMap<String, Object>> listData) {
        this.context = context;
        this.listData = listData;
    }

    public int getCount() {
        return listData.size();
    }

    public Object getItem(int position) {
        return listData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so no listener from another position is ever
        // carried over.
        convertView = LayoutInflater.from(context).inflate(R.layout.a_renwu_people_item, null);
        TextView username = (TextView) convertView.findViewById(R.id.friend_username);
        username.setText((String) listData.get(position).get("friend_username"));
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.selected);
        // The box is restored from state before the listener is attached, so redrawing a row
        // neither changes state nor calls HowP.
        checkBox.setChecked(state.get(position) != null);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    state.put(position, true);
                } else {
                    // Removing instead of storing false keeps size() equal to the number of
                    // checked rows.
                    state.remove(position);
                }
                A_People_List_QingJia_Activity.HowP(state.size());
            }
        });
        return convertView;
    }
}
