/*
 * Binds each entry of a people list to a freshly inflated row that shows the person's name, a
 * rounded avatar fetched from the server by person code, and a checkbox. Selection is kept by row
 * position in the state map, not on the data items. Each check or uncheck updates the map and then
 * reports the map's size to A_People_List_Jiedian_Activity.HowP, so the activity always receives
 * the current count.
 */
package com.norlatro.android.xianghai.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.people;
import com.norlatro.android.xianghai.utils.GlideRoundTransform;

import java.util.HashMap;

public  class A_People2_Adapter_ extends BaseAdapter {
    Context context;
    people listData;
    int aa = 0;
    /**
     * Only checked positions are stored; unchecking removes the key instead of storing false, so
     * size() is exactly the number of checked rows.
     */
    HashMap<Integer,Boolean> state= new HashMap<Integer, Boolean>();

    public A_People2_Adapter_(Context context, people listData) {
        this.context = context;
        this.listData = listData;
    }

    public int getCount() {
        return listData.getData().size();
    }

    public Object getItem(int position) {
        return listData.getData().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no listener or
        // checked state from a recycled row carries over.
        convertView = LayoutInflater.from(context).inflate(R.layout.a_renwu_people_item, null);
        TextView username = (TextView) convertView.findViewById(R.id.friend_username);
        ImageView jm = (ImageView) convertView.findViewById(R.id.jm);
        username.setText(listData.getData().get(position).getPersonName() );
        Glide.with(context)
                .load(((application)context.getApplicationContext()).getUrl_wo()+"/api/SYS_Account/GetOtherUserHead?personCode="+
                        listData.getData().get(position).getPersonCode())
                .transform(new GlideRoundTransform(context))
                .error(R.drawable.a_jfenqwf)
                .into(jm);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.selected);
        // The listener is attached before setChecked below, so restoring a checked row fires it
        // once more; putting an existing key leaves the size unchanged.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    state.put(position,isChecked);
                    A_People_List_Jiedian_Activity.HowP(state.size());

                }
                else {
                    state.remove(position);
                    A_People_List_Jiedian_Activity.HowP(state.size());



                }
            }
        });
        boolean res = false;
        // A position counts as checked only if it has an entry in the map.
        if (state.get(position) == null) {
            res = false;

        } else {
            res = true;
        }
        checkBox.setChecked(res);
        return convertView;
    }



}
