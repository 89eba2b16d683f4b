// Stand-in for ZLoading's ZLoadingView (com.zyao89.view.zloading): the loading animation in a
// layout; Android's own indeterminate ProgressBar spins in its place.
package com.zyao89.view.zloading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ZLoadingView extends ProgressBar {
    public ZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
