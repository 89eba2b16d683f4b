/*
 * Renders a read-only contact list in which each row shows the person's name, organization name,
 * department name and a rounded avatar loaded from the server by person code. The row's checkbox
 * is hidden, so rows carry no selection.
 */
package com.norlatro.android.xianghai.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norlatro.android.xianghai.Contacts.CityBean;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.lianxi_t;
import com.norlatro.android.xianghai.utils.GlideRoundTransform;

import java.util.HashMap;

public class A_People4_Adapter_ extends BaseAdapter {
    Context context;
    lianxi_t listData;
    int aa = 0;
    public HashMap<Integer,Boolean> state= new HashMap<Integer, Boolean>();
    public A_People4_Adapter_ (Context context, lianxi_t listData) {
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
        // Inflates a fresh row each time rather than reusing convertView, so every view is looked
        // up and filled anew.
        convertView = LayoutInflater.from(context).inflate(R.layout.a_lisnxi_people_item, null);
        TextView username = (TextView) convertView.findViewById(R.id.friend_username);

        TextView bumen = (TextView) convertView.findViewById(R.id.bumen);
        TextView job = (TextView) convertView.findViewById(R.id.job);
        ImageView jm = (ImageView) convertView.findViewById(R.id.jm);
        // The avatar URL is the application's base URL from getUrl_wo followed by the
        // GetOtherUserHead path and the item's person code; if the load fails, a_jfenqwf is shown
        // instead.
        Glide.with(context)
                .load(((application)context.getApplicationContext()).getUrl_wo()+"/api/SYS_Account/GetOtherUserHead?personCode="+
                        listData.getData().get(position).getPersonCode())
                .transform(new GlideRoundTransform(context))
                .error(R.drawable.a_jfenqwf)
                .into(jm);


        username.setText(listData.getData().get(position).getPersonName() );
        // The bumen view receives the organization name and the job view receives the department
        // name.
        bumen.setText(listData.getData().get(position).getOrganizationName()) ;
        job.setText(listData.getData().get(position).getDepartmentName());
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.selected);
        // GONE also removes the checkbox from the layout, so it takes up no space in the row.
        checkBox.setVisibility(View.GONE);
        return convertView;
    }



}
