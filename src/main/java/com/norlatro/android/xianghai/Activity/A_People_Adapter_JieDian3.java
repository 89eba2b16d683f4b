/*
 * Shows people with name, department, post name and a rounded avatar, and allows at most one of
 * them to be checked by clicks. A click clears the flag on every bean, sets the clicked bean to
 * the opposite of its previous value, redraws the list and notifies the optional listener.
 * getChecked lets the caller read the selection back from the beans.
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
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.people;
import com.norlatro.android.xianghai.utils.GlideRoundTransform;

public class A_People_Adapter_JieDian3 extends BaseAdapter {
    Context context;
    people listData;

    OnSelectedChangedListenor SelectedChangedListenor;

    public A_People_Adapter_JieDian3(Context context, people listData, OnSelectedChangedListenor lister) {
        this.context = context;
        this.listData = listData;
        this.SelectedChangedListenor = lister;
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
        TextView username = (TextView) convertView.findViewById(R.id.friend_username);
        TextView bumen = (TextView) convertView.findViewById(R.id.bumen);
        TextView job = (TextView) convertView.findViewById(R.id.job);
        ImageView jm = (ImageView) convertView.findViewById(R.id.jm);
        final people.DataBean bean = listData.getData().get(position);
        username.setText(bean.getPersonName());
        bumen.setText(bean.getDepartmentName());
        job.setText(bean.getPostName());
        Glide.with(context)
                .load(((application) context.getApplicationContext()).getUrl_wo() + "/api/SYS_Account/GetOtherUserHead?personCode=" + bean.getPersonCode())
                .transform(new GlideRoundTransform(context))
                .error(R.drawable.a_jfenqwf)
                .into(jm);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.selected);

        // A click listener is used rather than a change listener, so this setChecked call and
        // later redraws trigger nothing.
        checkBox.setChecked(bean.isChecked());
        // Single selection: clear every item, then toggle the clicked one
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read before clearChecked, which would otherwise make it always true; clicking
                // the selected item gives false, clears everything and leaves nothing chosen,
                // while clicking B while A is chosen gives true, clears A and selects B.
                boolean nextStatus = !bean.isChecked();
                clearChecked();
                bean.setChecked(nextStatus);
                // Redraw is needed so the boxes of the cleared items show unchecked.
                notifyDataSetChanged();
                if (SelectedChangedListenor != null) {
                    SelectedChangedListenor.OnCheck(bean);
                }
            }
        });

        return convertView;
    }

    /**
     * Sets every bean's flag to false; any exception in the loop is caught and ignored, so the
     * method returns having cleared only the beans it reached.
     */
    private void clearChecked() {
        try {
            for (people.DataBean b : listData.getData()) {
                b.setChecked(false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the first checked bean in list order, or null if none is checked or if iterating the
     * data throws.
     */
    public people.DataBean getChecked() {
        try {
            for (people.DataBean b : listData.getData()) {
                if (b.isChecked()) {
                    return b;
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Called after each click with the clicked bean, whose flag may now be true or false.
     */
    public interface OnSelectedChangedListenor {
        void OnCheck(final people.DataBean b);
    }
}
