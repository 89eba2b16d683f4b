/*
 * getList returns a new empty ArrayList on each call, so a caller can add to it without affecting
 * anyone else.
 */
package com.norlatro.android.xianghai.GologRefresh;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the plan list under the calendar. The app has no source of plans yet, so the list is
 * empty.
 */
public class MainBean {

    public static List<MainBean> getList() {
        return new ArrayList<>();
    }
}
