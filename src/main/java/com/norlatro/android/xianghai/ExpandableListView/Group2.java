package com.norlatro.android.xianghai.ExpandableListView;

/**
 * Only the element type of a list the flow search declares and never fills.
 */
public class Group2 {
}
