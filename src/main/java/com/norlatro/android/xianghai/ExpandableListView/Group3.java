/*
 * Pairs a group name with one whole liucheng2 reply as its children, rather than a list of rows.
 */
package com.norlatro.android.xianghai.ExpandableListView;

import com.norlatro.android.xianghai.entity.liucheng2;

/**
 * A group of the flow search tree: its name and the flows found.
 */
public class Group3 {
    private String groupName;
    private liucheng2 childList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public liucheng2 getChildList() {
        return childList;
    }

    public void setChildList(liucheng2 childList) {
        this.childList = childList;
    }
}
