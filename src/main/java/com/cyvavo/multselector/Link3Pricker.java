/*
 * Shows a full-screen dialog with three linked wheels and reports the three chosen items through
 * OnLinkSelectListner. showDialog wires the main wheel to refill the sub adapter, and the sub
 * wheel to refill the last adapter, through onParentChanged. Each wheel's content therefore
 * depends on the item selected one level up. The confirm button reads each wheel's current item
 * from its own adapter and passes all three to the listener. Cancel, or a touch on the empty area,
 * closes the dialog with no callback.
 */
package com.cyvavo.multselector;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyvavo.multselector.adapter.AbstractWheelAdapter;
import com.cyvavo.multselector.widget.OnWheelChangedListener;
import com.cyvavo.multselector.widget.WheelView;

/**
 * 描述:  3级联动
 *
 */
public class Link3Pricker {

    private Context context = null;
    private LayoutInflater inflater = null;
    private PopupWindow menuWindow;
    /**
     * Optional; when it is null, confirming only closes the dialog.
     */
    private OnLinkSelectListner onLinkSelectListner;


    public Link3Pricker(Context context) {
        this.context = context;
    }

    public void setOnLinkSelectListner(
            OnLinkSelectListner onLinkSelectListner) {
        this.onLinkSelectListner = onLinkSelectListner;
    }



    /**
     * The three adapters must already hold data when the dialog opens, because nothing here calls
     * onParentChanged at start. The sub and last wheels show whatever they hold until the main or
     * sub wheel changes.
     */
    public void showDialog(final AbstractWheelAdapter mainAdapter, final AbstractWheelAdapter subAdapter, final AbstractWheelAdapter lastAdapter) {
        final SelectDialog dialog = new SelectDialog(context, R.style.dialog);
        // With cancelable off, the back key does not close the dialog; only the two buttons and
        // the empty area do.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // show() must come before the window settings and findViewById calls, because SelectDialog
        // sets its layout in onCreate, which runs during show(). requestWindowFeature has to be
        // called before that point.
        dialog.show();
        Window window = dialog.getWindow();
        // Match-parent in both directions makes the dialog cover the screen, so the view_none area
        // can catch taps outside the wheels.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Alpha 1 keeps the dialog window fully opaque.
        lp.alpha = 1f;
        window.setAttributes(lp);
        final WheelView mainWheel = (WheelView) window.findViewById(R.id.main_wheel);
        final WheelView subWheel = (WheelView) window.findViewById(R.id.sub_wheel);
        final WheelView lastWheel = (WheelView) window.findViewById(R.id.last_wheel);

        Button ok = (Button) window.findViewById(R.id.set);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then maps each wheel's current index to an item through that
                // wheel's own adapter.
                dialog.cancel();
                if (onLinkSelectListner != null) {
                    Object mainObj = mainWheel.getViewAdapter().getItem(mainWheel.getCurrentItem());
                    Object subObj = subWheel.getViewAdapter().getItem(subWheel.getCurrentItem());
                    Object lastObj = lastWheel.getViewAdapter().getItem(lastWheel.getCurrentItem());
                    onLinkSelectListner.OnItemSelected(mainObj, subObj, lastObj);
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
                dialog.cancel();
                // Returning false leaves the touch event unconsumed after the dialog is cancelled.
                return false;
            }
        });

        mainWheel.setViewAdapter(mainAdapter);
        // Five rows are visible on each of the three wheels.
        mainWheel.setVisibleItems(5);
        // Example: moving main from 0 to 2 hands mainAdapter.getItem(2) to subAdapter and moves
        // sub back to row 0. It then hands sub's item 0 to lastAdapter, so the last wheel matches
        // the top of the new sub list. Any exception is swallowed, leaving the wheels as far as
        // the steps got.
        mainWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                try {
                    Object parent = mainAdapter.getItem(newValue);
                    subAdapter.onParentChanged(parent);
                    subWheel.setCurrentItem(0);
                    Object chird = subAdapter.getItem(subWheel.getCurrentItem());
                    lastAdapter.onParentChanged(chird);
                } catch (Exception e) {
                }
            }
        });

        subWheel.setViewAdapter(subAdapter);
        subWheel.setVisibleItems(5);
        // Same pattern one level down: the last adapter is refilled from the new sub item, the
        // last wheel returns to row 0, and errors are swallowed.
        subWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                try {
                    Object parent = subAdapter.getItem(newValue);
                    lastAdapter.onParentChanged(parent);
                    lastWheel.setCurrentItem(0);
                } catch (Exception e) {
                }
            }
        });
        lastWheel.setViewAdapter(lastAdapter);
        lastWheel.setVisibleItems(5);
    }

    /**
     * Dialog that sets link3_picker as its content when created; showDialog uses the themed
     * constructor.
     */
    private class SelectDialog extends AlertDialog {

        public SelectDialog(Context context, int theme) {
            super(context, theme);
        }

        public SelectDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.link3_picker);
        }
    }


}
