/*
 * Shows a full-screen dialog with two linked wheels and reports the confirmed pair to the
 * registered listener. showDialog builds everything anew on each call: it shows the dialog, finds
 * the wheels in its window, wires the buttons, then binds the adapters. Turning the main wheel
 * tells the sub adapter its new parent item and moves the sub wheel back to its first item;
 * confirming reads both wheels' current items from their adapters.
 */
package com.cyvavo.multselector;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvavo.multselector.adapter.AbstractWheelAdapter;
import com.cyvavo.multselector.widget.OnWheelChangedListener;
import com.cyvavo.multselector.widget.WheelView;

/**
 * 描述:  2级联动
 * Link3Pricker's dialog with its last wheel hidden; confirming calls the two-argument
 * OnItemSelected.
 */
public class Link2Pricker {

    private Context context = null;
    /**
     * Optional; with none set, confirming only closes the dialog.
     */
    private OnLinkSelectListner onLinkSelectListner;

    public Link2Pricker(Context context) {
        this.context = context;
    }

    public void setOnLinkSelectListner(OnLinkSelectListner onLinkSelectListner) {
        this.onLinkSelectListner = onLinkSelectListner;
    }

    public void showDialog(final AbstractWheelAdapter mainAdapter, final AbstractWheelAdapter subAdapter) {
        final SelectDialog dialog = new SelectDialog(context, R.style.dialog);
        // Back press cannot dismiss it; only the two buttons and a touch on view_none close it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must stay ahead of the findViewById calls below, which would otherwise find nothing and
        // fail on the first setVisibility or setOnClickListener.
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
        final WheelView mainWheel = (WheelView) window.findViewById(R.id.main_wheel);
        final WheelView subWheel = (WheelView) window.findViewById(R.id.sub_wheel);
        window.findViewById(R.id.last_wheel).setVisibility(View.GONE);

        Button ok = (Button) window.findViewById(R.id.set);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (onLinkSelectListner != null) {
                    // Both reads happen after cancel(); the wheels still hold their current items.
                    Object mainObj = mainWheel.getViewAdapter().getItem(mainWheel.getCurrentItem());
                    Object subObj = subWheel.getViewAdapter().getItem(subWheel.getCurrentItem());
                    onLinkSelectListner.OnItemSelected(mainObj, subObj);
                }
            }
        });
        Button cancel = (Button) window.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        LinearLayout cancelLayout = (LinearLayout) window.findViewById(R.id.view_none);
        cancelLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on view_none, even a down, dismisses; returning false leaves the event
                // unconsumed.
                dialog.cancel();
                return false;
            }
        });

        mainWheel.setViewAdapter(mainAdapter);
        mainWheel.setVisibleItems(5);
        // Added after setViewAdapter, whose own refresh keeps the current item at 0 and fires
        // nothing, so the sub adapter is not told of the main wheel's first item here and starts
        // with what it already holds.
        mainWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                try {
                    subAdapter.onParentChanged(mainAdapter.getItem(newValue));
                    // Puts the sub wheel on the first child of the new parent; this fires the sub
                    // wheel's changing listeners only when it was not already at 0.
                    subWheel.setCurrentItem(0);
                } catch (Exception e) {
                }
            }
        });
        subWheel.setViewAdapter(subAdapter);
        subWheel.setVisibleItems(5);
    }

    /**
     * Inflates link3_picker in onCreate, so its views exist only after show().
     */
    private class SelectDialog extends AlertDialog {

        public SelectDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.link3_picker);
        }
    }
}
