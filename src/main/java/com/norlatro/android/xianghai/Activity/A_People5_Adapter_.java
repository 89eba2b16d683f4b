/*
 * Shows people with name, department, post name and a rounded avatar, and keeps each row's
 * selection on its data bean through isChecked and setChecked. Ticking a box flips the bean's
 * flag, rebuilds the list through notifyDataSetChanged, and hands the bean to the optional
 * listener given to the constructor. Because state lives on the beans, redrawn rows read their
 * boxes straight from the data.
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

public  class A_People5_Adapter_ extends BaseAdapter {
    Context context;
    people listData;

    /**
     * May be null; it is checked before each call.
     */
    OnSelectedChangedListenor SelectedChangedListenor;

    public A_People5_Adapter_(Context context, people listData,OnSelectedChangedListenor lister) {
        this.context = context;
        this.listData = listData;
        this.SelectedChangedListenor=lister;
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
        convertView = LayoutInflater.from(context).inflate(R.layout.a_renwu_people_item, null);

        TextView username = convertView.findViewById(R.id.friend_username);
        TextView bumen = convertView.findViewById(R.id.bumen);
        TextView job = convertView.findViewById(R.id.job);
        ImageView jm = convertView.findViewById(R.id.jm);

        // Captured as final so that the click listener below changes this row's own item.
        final people.DataBean bean =   listData.getData().get(position);

        username.setText(bean.getPersonName() );
        bumen.setText(bean.getDepartmentName());
        job.setText(bean.getPostName());

        // For person code P the URL is the base from getUrl_wo, then
        // "/api/SYS_Account/GetOtherUserHead?personCode=", then P.
        String url= ((application)context.getApplicationContext()).getUrl_wo()+"/api/SYS_Account/GetOtherUserHead?personCode="+ bean.getPersonCode();

        Glide.with(context)
                .load(url )
                .transform(new GlideRoundTransform(context))
                .error(R.drawable.a_jfenqwf)
                .into(jm);

        final CheckBox checkBox =  convertView.findViewById(R.id.selected);
        // The box is set before its listener is attached, so restoring the saved state does not
        // count as a toggle.
        checkBox.setChecked(bean.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new value comes from the bean rather than from isChecked; the two agree as
                // long as the box was drawn from the bean.
                boolean nextStatus = !bean.isChecked();
                bean.setChecked(nextStatus);
                // Rebuilds every row, so each checkbox is redrawn from its bean.
                notifyDataSetChanged();
                if (SelectedChangedListenor != null) {
                    SelectedChangedListenor.OnCheck(bean);
                }
            }
        });
        return convertView;
    }

    /**
     * Receives the bean whose flag has just changed; read isChecked on it to learn the new state.
     */
    public interface OnSelectedChangedListenor {
        void OnCheck(final people.DataBean bean);
    }
}
