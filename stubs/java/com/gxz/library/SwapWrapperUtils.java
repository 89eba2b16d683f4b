// Stand-in for the gxz swipe menu's SwapWrapperUtils (com.gxz.library), written from the app's
// calls: inflates a row layout and wraps it with its menu in a SwipeMenuLayout.
package com.gxz.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.gxz.library.view.SwipeMenuLayout;
import com.gxz.library.view.SwipeMenuView;

public class SwapWrapperUtils {

    public static SwipeMenuLayout wrap(ViewGroup parent, int layoutId, SwipeMenuView menu, Interpolator closeInterpolator, Interpolator openInterpolator) {
        View content = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SwipeMenuLayout(content, menu, closeInterpolator, openInterpolator);
    }
}
