/*
 * Lists people with name, department, post name and a rounded server avatar, and stores each row's
 * selection on its own data bean. A checkbox change flips the bean's flag, calls
 * notifyDataSetChanged so every row redraws from the beans, and then passes the bean to the
 * listener if one was supplied. Any number of rows may be selected at once.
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

public  class A_People_Adapter_ extends BaseAdapter {
    Context context;
    people listData;

    /**
     * Optional callback; a null value means toggles only update the beans.
     */
    OnSelectedChangedListenor SelectedChangedListenor;

    public A_People_Adapter_(Context context, people listData,OnSelectedChangedListenor lister) {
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
        // Made final so that the checkbox listener flips this same item's flag.
        final people.DataBean bean =   listData.getData().get(position);
        TextView username = (TextView) convertView.findViewById(R.id.friend_username);
        TextView bumen = (TextView) convertView.findViewById(R.id.bumen);
        TextView job = (TextView) convertView.findViewById(R.id.job);
        ImageView jm = (ImageView) convertView.findViewById(R.id.jm);

        username.setText(bean.getPersonName() );
        bumen.setText(bean.getDepartmentName());
        job.setText(bean.getPostName());
        // The person code is read through the list again here, which returns the same item as
        // bean.
        Glide.with(context)
                .load(((application)context.getApplicationContext()).getUrl_wo()+"/api/SYS_Account/GetOtherUserHead?personCode="+
                        listData.getData().get(position).getPersonCode())
                .transform(new GlideRoundTransform(context))
                .error(R.drawable.a_jfenqwf)
                .into(jm);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.selected);
        // Set before the listener exists, so drawing a row never fires a toggle.
        checkBox.setChecked(bean.isChecked());

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips the stored flag rather than copying isChecked, which gives the same result
                // while the box mirrors the bean.
                boolean nextStatus = !bean.isChecked();
                bean.setChecked(nextStatus);
                // Refreshes the whole list so all boxes stay in step with the data.
                notifyDataSetChanged();
                if (SelectedChangedListenor != null) {
                    SelectedChangedListenor.OnCheck(bean);
                }
            }
        });
        return convertView;
    }

    /**
     * Called after the flag has changed, with the affected bean.
     */
    public interface OnSelectedChangedListenor {
        void OnCheck(final people.DataBean bean);
    }
}
