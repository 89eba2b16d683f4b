package com.norlatro.android.xianghai.DropMemu;

/**
 * Declared by the flow list screen for a filter it never builds.
 */
public class GirdDropDown4Adapter {
}
