/*
 * A LinearLayout that inflates its own title, delete button and list, and shows a set of rows as
 * field name and value pairs. Callers fill it through setTitle and setDetial and supply the delete
 * handler themselves. setDetial copies the rows into the inner adapter, which is the only source
 * the ListView reads from.
 */
package com.norlatro.android.xianghai.A_ShengHe.sub_table;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.subtable_list;

import java.util.ArrayList;
import java.util.List;

public class Subtable_Detail_View extends LinearLayout{
    //加载View的资源工具
    private LayoutInflater mInflater = null;

    private DetailAdapter mAdapter = null;//适配器

    private ListView mDetailList = null;

    private TextView mTitle = null;
    private Button mDeleteBt = null;

    public Subtable_Detail_View(Context context,@Nullable  AttributeSet attrs){
        super(context,attrs);
        mInflater = LayoutInflater.from(context);
        // With attachToRoot true the layout is added under this view, and the returned view is
        // this layout itself, so the lookups below search these new children.
        View view = mInflater.inflate(R.layout.subtable_detail_item ,this,true);

        mTitle = (TextView) view.findViewById(R.id.title);
        mDeleteBt = (Button) view.findViewById(R.id.delete_bt);

        mAdapter = new DetailAdapter();
        mDetailList = (ListView) view.findViewById(R.id.detail_list);
        mDetailList.setAdapter(mAdapter);
    }

    public void setTitle(String title){
        mTitle.setText(title);
    }

    public void setDetial(List<subtable_list.Row> data){
        // A null list is ignored, so the rows shown before stay in place.
        mAdapter.load(data);
    }

    public void setOnDeleteClickListener(View.OnClickListener listener){
        mDeleteBt.setOnClickListener(listener);
    }
    //子表明细信息Adapter
    private class DetailAdapter extends BaseAdapter{
        /**
         * Holds its own copy of the rows, so later changes to the caller's list do not reach the
         * screen. Each read and each refill locks on this list.
         */
        private List<subtable_list.Row> mRows = new ArrayList<>();

        public void load(List<subtable_list.Row> list){
            if(list == null) return;
            synchronized (mRows) {
                mRows.clear();
                for(subtable_list.Row r : list) {
                    mRows.add(r);
                }
            }
            // Called after the lock is released, so the ListView can ask getCount and getView
            // again.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            synchronized (mRows){
                return mRows.size();
            }
        }

        @Override
        public Object getItem(int position) {
            synchronized (mRows){
                return mRows.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            // The id is only the position, so it changes when the rows are reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                // A row view is inflated only when the ListView has none to reuse. A reused view
                // gets both texts set again below.
                convertView = mInflater.inflate(R.layout.subtable_detail_item_row,null);
            }
            subtable_list.Row row = (subtable_list.Row) getItem(position);
            TextView field = (TextView) convertView.findViewById(R.id.field);
            field.setText(row.getDisplayName());
            TextView value = (TextView) convertView.findViewById(R.id.value);
            value.setText(row.getDisplayValue());
            return convertView;
        }
    }
}
