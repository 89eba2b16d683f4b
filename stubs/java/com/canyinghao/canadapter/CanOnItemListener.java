// Stand-in for CanAdapter's CanOnItemListener (com.canyinghao.canadapter), written from the app's
// calls: told when a row's child view registered through CanHolderHelper is clicked.
package com.canyinghao.canadapter;

import android.view.View;

public interface CanOnItemListener {
    void onItemChildClick(View view, int position);
}
