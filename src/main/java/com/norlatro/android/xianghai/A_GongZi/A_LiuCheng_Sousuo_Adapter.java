/*
 * Shows flow search results as an expandable list: setDate swaps in the groups, group rows are
 * TextViews with the group name, and each child row is a freshly inflated a_liucheng_item handed
 * to Recycler_SH_Adapter.show. All child access goes through flows(), which turns an out-of-range
 * group or a reply with no data into an empty list, so counts stay 0 until data arrives.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norlatro.android.xianghai.ExpandableListView.Group3;
import com.norlatro.android.xianghai.ExpandableListView.IphoneTreeView;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.RecyclerviewCehua.MyViewHolder2;
import com.norlatro.android.xianghai.RecyclerviewCehua.Recycler_SH_Adapter;
import com.norlatro.android.xianghai.entity.liucheng2;

import java.util.ArrayList;
import java.util.List;

/**
 * The flow search tree: one row per group name, the group's flows as its children.
 */
public class A_LiuCheng_Sousuo_Adapter extends BaseExpandableListAdapter {
    private Context context;
    private List<Group3> list = new ArrayList<>();

    public A_LiuCheng_Sousuo_Adapter(Context context, IphoneTreeView mIphoneTreeView) {
        this.context = context;
    }

    public void setDate(List<Group3> list) {
        // Keeps the caller's list itself, not a copy.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The group's flows; none for a group not (yet) held or a reply without data.
     */
    private List<liucheng2.DataBean.FlowListBean> flows(int groupPosition) {
        if (groupPosition >= list.size() || list.get(groupPosition).getChildList().getData() == null) {
            return new ArrayList<>();
        }
        // The flows come from the liucheng2 reply held as each group's child list.
        return list.get(groupPosition).getChildList().getData().getFlowList();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return flows(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return flows(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position, so children of different groups share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The cast holds since every group row built here is a plain TextView.
        TextView text = convertView == null ? new TextView(context) : (TextView) convertView;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(list.get(groupPosition).getGroupName());
        return text;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is never reused, so each child row is inflated anew; passing parent with
        // false sizes it for the list without attaching it.
        View view = LayoutInflater.from(context).inflate(R.layout.a_liucheng_item, parent, false);
        // The row's content is left to Recycler_SH_Adapter.show, which is given the row wrapped in
        // MyViewHolder2 along with the flow.
        Recycler_SH_Adapter.show(new MyViewHolder2(view), flows(groupPosition).get(childPosition), context);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
