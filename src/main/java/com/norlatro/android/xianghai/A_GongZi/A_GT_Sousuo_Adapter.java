package com.norlatro.android.xianghai.A_GongZi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norlatro.android.xianghai.ExpandableListView.Child;
import com.norlatro.android.xianghai.ExpandableListView.Group;
import com.norlatro.android.xianghai.ExpandableListView.IphoneTreeView;
import com.norlatro.android.xianghai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search tree: a row per group name, the group's entries (title, picture, summary) under it.
 */
public class A_GT_Sousuo_Adapter extends BaseExpandableListAdapter {
    private Context context;
    private List<Group> list = new ArrayList<>();

    public A_GT_Sousuo_Adapter(Context context, IphoneTreeView mIphoneTreeView) {
        this.context = context;
    }

    public void setDate(List<Group> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    /**
     * None for a group not (yet) held: the search screen expands group 0 before it sets the groups.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return groupPosition < list.size() ? list.get(groupPosition).getChildList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.a_gt_sousuo_first, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.group_name)).setText(list.get(groupPosition).getGroupName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.a_gt_sousuo_item, parent, false);
        }
        Child child = list.get(groupPosition).getChildList().get(childPosition);
        Glide.with(context).load(child.getHeadphoto()).into((ImageView) convertView.findViewById(R.id.headphoto));
        ((TextView) convertView.findViewById(R.id.username)).setText(child.getUsername());
        ((TextView) convertView.findViewById(R.id.mood)).setText(child.getMood());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
