// Stand-in for the gxz swipe menu's SwipeMenuBuilder (com.gxz.library), written from the app's
// calls: makes the menu view for one row.
package com.gxz.library;

import com.gxz.library.view.SwipeMenuView;

public interface SwipeMenuBuilder {
    SwipeMenuView create();
}
