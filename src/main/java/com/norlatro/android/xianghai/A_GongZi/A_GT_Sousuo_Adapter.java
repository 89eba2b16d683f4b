/*
 * Shows search results as an expandable list of TextViews: setDate swaps in the groups and
 * refreshes, and every row is built by row(), with group names above child rows of name and mood
 * on two lines. Ids are plain positions and hasStableIds is false, so the ids carry no identity
 * across refreshes.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norlatro.android.xianghai.ExpandableListView.Child;
import com.norlatro.android.xianghai.ExpandableListView.Group;
import com.norlatro.android.xianghai.ExpandableListView.IphoneTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A search-result tree: a row per group name, under it a row per child with its name and mood.
 */
public class A_GT_Sousuo_Adapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Starts empty, so every count is 0 before setDate.
     */
    private List<Group> list = new ArrayList<>();

    public A_GT_Sousuo_Adapter(Context context, IphoneTreeView mIphoneTreeView) {
        this.context = context;
    }

    public void setDate(List<Group> list) {
        // Keeps the caller's list itself, not a copy; later changes to it show after the next
        // notify.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    /**
     * None for a group not (yet) held: the message search expands group 0 before it sets the groups.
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
        // Only the child position, so children of different groups share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(convertView, list.get(groupPosition).getGroupName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Child child = list.get(groupPosition).getChildList().get(childPosition);
        return row(convertView, child.getUsername() + "\n" + child.getMood());
    }

    private View row(View convertView, String text) {
        // Reusing convertView as a TextView holds because every row this adapter returns, group or
        // child, is a plain TextView.
        TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
        // 12 dp of padding on each side, e.g. 24 px at density 2.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(text);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
