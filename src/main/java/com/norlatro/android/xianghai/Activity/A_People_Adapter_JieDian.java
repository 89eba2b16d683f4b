/*
 * Renders people as rows with name, department, post name, a rounded avatar and a checkbox whose
 * state comes from each bean's checked flag. A change to a box inverts that flag, triggers a full
 * redraw and then informs the optional listener, so several people can be selected together. The
 * caller keeps the selection by reading the beans in the list it passed in.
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

public  class A_People_Adapter_JieDian extends BaseAdapter {
    Context context;
    people listData;
    /**
     * Set once in the constructor and may be null.
     */
    OnSelectedChangedListenor SelectedChangedListenor;

    public A_People_Adapter_JieDian(Context context, people listData,OnSelectedChangedListenor lister) {
        this.context = context;
        this.listData = listData;
        this.SelectedChangedListenor= lister;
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
        // A fresh row per call, so old listeners are never carried into a new position.
        convertView = LayoutInflater.from(context).inflate(R.layout.a_renwu_people_item, null);
        TextView username = (TextView) convertView.findViewById(R.id.friend_username);
        TextView bumen = (TextView) convertView.findViewById(R.id.bumen);
        TextView job = (TextView) convertView.findViewById(R.id.job);
        ImageView jm = (ImageView) convertView.findViewById(R.id.jm);
        // Final so the listener below acts on this position's item.
        final people.DataBean bean =  listData.getData().get(position);
        username.setText(bean.getPersonName() );
        bumen.setText(bean.getDepartmentName());
        job.setText(bean.getPostName());
        // Loads from the application base URL plus the GetOtherUserHead path with this bean's
        // person code, falling back to a_jfenqwf on error.
        Glide.with(context)
                .load(((application)context.getApplicationContext()).getUrl_wo()+"/api/SYS_Account/GetOtherUserHead?personCode="+bean.getPersonCode())
                .transform(new GlideRoundTransform(context))
                .error(R.drawable.a_jfenqwf)
                .into(jm);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.selected);

        // Applied before the listener is attached, so it triggers no callback.
        checkBox.setChecked(bean.isChecked());

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The current flag is read from the bean and inverted, instead of using the box's
                // new value.
                boolean currentStatus = bean.isChecked();
                bean.setChecked(!currentStatus);
                // Redraws every row from the beans after the flag changes.
                notifyDataSetChanged();
                if (SelectedChangedListenor != null) {
                    SelectedChangedListenor.OnCheck(bean);
                }
            }
        });
        return convertView;
    }
    /**
     * The bean passed in already carries its new checked value.
     */
    public interface OnSelectedChangedListenor {
        void OnCheck(final people.DataBean b);
    }

}
