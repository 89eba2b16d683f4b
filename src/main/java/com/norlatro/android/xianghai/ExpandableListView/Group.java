/*
 * Holds one group's name and the Child rows under it. The list is kept as given, not copied.
 */
package com.norlatro.android.xianghai.ExpandableListView;

import java.util.List;

/**
 * A group of a search-result tree: its name and its children.
 */
public class Group {
    private String groupName;
    private List<Child> childList;

    public String getGroupName() {
        return groupName;
    }

    public List<Child> getChildList() {
        return childList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setChildList(List<Child> childList) {
        this.childList = childList;
    }
}
