/*
 * Builds a bar of equal-width tabs and, below it, a frame that stacks the content, a dimming mask
 * and the popup panel. setDropDownMenu must run first, because it pairs tab i with popup view i.
 * open and closeMenu share current, so at most one popup shows at a time and the tab colours
 * follow it.
 */
package com.norlatro.android.xianghai.DropMemu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tabs over a content view: a tab drops its menu view down over the content, dimmed
 * behind it; tapping the tab again or the dimmed part closes it.
 */
public class DropDownMenu extends LinearLayout {
    /**
     * ARGB text colours for the open tab and for all other tabs.
     */
    private static final int SELECTED = 0xFF1976D2, NORMAL = 0xFF424242;
    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final FrameLayout popupMenuViews;
    private final View maskView;
    /** The tab whose menu is open, -1 when none is. */
    private int current = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setBackgroundColor(Color.WHITE);
        // 44 dp converted to pixels and truncated. At density 2.0 the bar is 88 px; at 1.5 it is
        // 66 px.
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));
        containerView = new FrameLayout(context);
        // A height of 0 with weight 1 gives the frame all the height left under the tab bar.
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        maskView = new View(context);
        maskView.setBackgroundColor(0x88000000);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // The mask fills the frame under the popup, so a tap outside the popup lands on it and
        // closes the menu.
        containerView.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        popupMenuViews = new FrameLayout(context);
        popupMenuViews.setVisibility(GONE);
        // Added after the mask, so the FrameLayout draws it above the mask and gives it touches
        // first.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** One tab per text, with the menu view of the same index; the content goes under them. */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // popupViews must have at least as many entries as tabTexts, or get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setTextColor(NORMAL);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current == index) {
                        closeMenu();
                    } else {
                        open(index);
                    }
                }
            });
            // A width of 0 with weight 1 splits the bar evenly; three tabs each take a third.
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            popupViews.get(i).setVisibility(GONE);
            popupMenuViews.addView(popupViews.get(i), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Inserted at index 0 so the content sits beneath the mask and the popup.
        containerView.addView(contentView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void open(int index) {
        // Resets the previous tab and hides its popup first, so switching tabs never leaves two
        // popups showing.
        closeMenu();
        current = index;
        ((TextView) tabMenuView.getChildAt(index)).setTextColor(SELECTED);
        popupMenuViews.getChildAt(index).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    /** The open tab's text. */
    public void setTabText(String text) {
        // Call this before closeMenu. Once the menu is closed, current is -1 and the text is left
        // as it was.
        if (current != -1) {
            ((TextView) tabMenuView.getChildAt(current)).setText(text);
        }
    }

    public void closeMenu() {
        if (current != -1) {
            ((TextView) tabMenuView.getChildAt(current)).setTextColor(NORMAL);
            popupMenuViews.getChildAt(current).setVisibility(GONE);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            current = -1;
        }
    }

    public boolean isShowing() {
        return current != -1;
    }
}
