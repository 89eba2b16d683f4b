/*
 * Builds a full-screen dialog whose content comes from one of four layouts picked by a type
 * string, with chained setters for title, message, icon, buttons, custom view and entry animation.
 * Callers get a shared instance through getInstance, which stores the type in a static field
 * before construction because the constructor's init reads it to choose the layout. init looks up
 * the views, sets them as content and registers a show listener, so each show runs the chosen
 * animation on the main panel. The edit field and two text views are static and point at the views
 * of the most recently built dialog, which getInstance and getEditText read.
 */
package com.gitonway.lee.niftymodaldialogeffects.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;

/**
 * Extends Dialog, so show, dismiss and cancel behaviour come from the platform class; the with
 * methods return this so calls can be chained.
 */
public class NiftyDialogBuilder2 extends Dialog implements DialogInterface {

    private static int mOrientation = 1;
    private final String defTextColor = "#FFFFFFFF";
    private final String defDividerColor = "#11000000";
    private final String defMsgColor = "#FFFFFFFF";
    private final String defDialogColor = "#FFE74C3C";
    private Effectstype type = null;
    private LinearLayout mLinearLayoutView;
    private RelativeLayout mRelativeLayoutView;
    private LinearLayout mLinearLayoutTopView;
    private LinearLayout mLinearLayoutMsgView;
    private FrameLayout mFrameLayoutCustomView;
    private View mDialogView;
    private View mDivider;
    private TextView mTitle;
    private TextView mMessage;
    private ImageView mIcon;
    /**
     * Static, so it refers to the view found by the most recently constructed instance, not
     * necessarily this one.
     */
    private static TextView add;
    private static TextView timeText;
    private TextView mButton1;
    private TextView mButton2;
    /**
     * -1 means no duration was given, and start then leaves the animator's own duration alone.
     */
    private int mDuration = -1;

    private static EditText editField;
    private boolean isCancelable = true;

    /**
     * Reused as long as the context and the type stay the same between calls.
     */
    private static NiftyDialogBuilder2 instance;
    private static Context tmpContext;
    private static String layoutType;
    private static String tmpLayoutType;

    public NiftyDialogBuilder2(Context context) {
        super(context);
        init(context);
    }

    public NiftyDialogBuilder2(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting both dimensions to MATCH_PARENT makes the dialog cover the whole screen instead
        // of wrapping its content.
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.height = WindowManager.LayoutParams.MATCH_PARENT;
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(param);
    }

    /**
     * type must not be null, since type.equals is called on it. On the first call instance is
     * null, so the check short-circuits before the still-null tmpContext is used.
     */
    public static NiftyDialogBuilder2 getInstance(Context context , String type , String time , String add , String message) {
        // Set before construction because the constructor calls init, which picks the layout from
        // this static field.
        layoutType =type;
        // The dialog is only rebuilt when the context or the layout type changes
        if (instance == null || !(tmpContext.equals(context)) || !type.equals(tmpLayoutType)) {
            synchronized (NiftyDialogBuilder2.class) {
                // Repeats the test inside the lock so a thread that waited does not build a second
                // dialog after another thread has already built one.
                if (instance == null || !(tmpContext.equals(context)) || !type.equals(tmpLayoutType)) {
                    instance = new NiftyDialogBuilder2(context, R.style.dialog_untran);
                }
            }
        }
        // For "dd" the shared edit field is cleared and the message becomes its hint. For example,
        // getInstance(ctx, "dd", null, null, "Name") shows an empty field with the hint Name.
        if (type.equals("dd")){
            editField.setText(null);
            editField.setHint(message);
        }
        if (type.equals("bb")){
            // Qualified with the class name because the parameter add hides the static field of
            // the same name.
            NiftyDialogBuilder2.add.setText(add);
            timeText.setText(time);
        }
        // Recorded after building so the next call compares against this context and type.
        tmpContext = context;
        tmpLayoutType = type;
        return instance;
    }


    private void init(Context context) {
        // Each branch inflates one layout; a type matching none of "bb", "dd", "ff" or "gg" leaves
        // mDialogView null, and the lookups below then throw.
        if (layoutType.equals("bb")){
            mDialogView = View.inflate(context, R.layout.dialog_layout3, null);
        }
        if (layoutType.equals("dd")){
            mDialogView = View.inflate(context, R.layout.dialog_layout2, null);
        }
        if (layoutType.equals("ff")){
            mDialogView = View.inflate(context, R.layout.layout_test11, null);
        }
        if (layoutType.equals("gg")){
            mDialogView = View.inflate(context, R.layout.layout_test22, null);
        }


        // Each new instance overwrites these three static fields; a layout without a given id
        // yields null here.
        editField = (EditText) mDialogView.findViewById(R.id.muii);
        add = (TextView) mDialogView.findViewById(R.id.add);
        timeText = (TextView) mDialogView.findViewById(R.id.there);

        mLinearLayoutView = (LinearLayout) mDialogView.findViewById(R.id.parentPanel);
        mRelativeLayoutView = (RelativeLayout) mDialogView.findViewById(R.id.main);
        mLinearLayoutTopView = (LinearLayout) mDialogView.findViewById(R.id.topPanel);
        mLinearLayoutMsgView = (LinearLayout) mDialogView.findViewById(R.id.contentPanel);
        mFrameLayoutCustomView = (FrameLayout) mDialogView.findViewById(R.id.customPanel);

        mTitle = (TextView) mDialogView.findViewById(R.id.alertTitle);
        mMessage = (TextView) mDialogView.findViewById(R.id.message);
        mIcon = (ImageView) mDialogView.findViewById(R.id.icon);
        mDivider = mDialogView.findViewById(R.id.titleDivider);

        mButton1 = (TextView) mDialogView.findViewById(R.id.button1);
        mButton2 = (TextView) mDialogView.findViewById(R.id.button2);

        setContentView(mDialogView);
        // Runs on every show: it makes the panel visible, falls back to Slidetop when withEffect
        // was never called, and starts the animation.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mLinearLayoutView.setVisibility(View.VISIBLE);
                if (type == null) {
                    type = Effectstype.Slidetop;
                }
                start(type);

            }
        });
        // Giving the panel a click listener makes it clickable, so taps on it are consumed here
        // and do nothing.
        mRelativeLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
     }

    /**
     * Resets only the title, divider and message colors to the default strings above; the button,
     * icon and dialog colors stay as they are.
     */
    public void toDefault() {
        mTitle.setTextColor(Color.parseColor(defTextColor));
        mDivider.setBackgroundColor(Color.parseColor(defDividerColor));
        mMessage.setTextColor(Color.parseColor(defMsgColor));
    }

    public NiftyDialogBuilder2 withDividerColor(String colorString) {
        mDivider.setBackgroundColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder2 withDividerColor(int color) {
        mDivider.setBackgroundColor(color);
        return this;
    }

    public NiftyDialogBuilder2 withTitle(CharSequence title) {
        // A null title hides the top panel, while an empty string still shows it.
        toggleView(mLinearLayoutTopView, title);
        mTitle.setText(title);
        return this;
    }

    public NiftyDialogBuilder2 withTitleColor(String colorString) {
        mTitle.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder2 withTitleColor(int color) {
        mTitle.setTextColor(color);
        return this;

    }

    public NiftyDialogBuilder2 withMessage(int textResId) {
        // The int is boxed before it reaches toggleView, so it is never null and the message panel
        // is always shown.
        toggleView(mLinearLayoutMsgView, textResId);
        mMessage.setText(textResId);
        return this;
    }

    public NiftyDialogBuilder2 withMessage(CharSequence msg) {
        toggleView(mLinearLayoutMsgView, msg);
        mMessage.setText(msg);
        return this;
    }

    public NiftyDialogBuilder2 withMessageColor(String colorString) {
        mMessage.setTextColor(Color.parseColor(colorString));
        return this;

    }

    public NiftyDialogBuilder2 withMessageColor(int color) {
        mMessage.setTextColor(color);
        return this;
    }

    /**
     * Ignores its argument and only returns this; the int overload below does the same.
     */
    public NiftyDialogBuilder2 withDialogColor(String colorString) {
        return this;
    }

    public NiftyDialogBuilder2 withDialogColor(int color) {
        return this;
    }

    public NiftyDialogBuilder2 withIcon(int drawableResId) {
        mIcon.setImageResource(drawableResId);
        return this;
    }

    public NiftyDialogBuilder2 withIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
        return this;
    }

    /**
     * Stored and applied only at the next show. start uses the absolute value, so
     * withDuration(-300) gives 300, while exactly -1 keeps the animator's default.
     */
    public NiftyDialogBuilder2 withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public NiftyDialogBuilder2 withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public NiftyDialogBuilder2 withButtonDrawable(int resid) {
        mButton1.setBackgroundResource(resid);
        mButton2.setBackgroundResource(resid);
        return this;
    }

    public NiftyDialogBuilder2 withButton1Text(CharSequence text) {
        // Visibility is set here, and dismiss hides the button again, so its text must be set
        // before each show for it to appear.
        mButton1.setVisibility(View.VISIBLE);
        mButton1.setText(text);
        return this;
    }

    public NiftyDialogBuilder2 withButton2Text(CharSequence text) {
        mButton2.setVisibility(View.VISIBLE);
        mButton2.setText(text);
        return this;
    }

    public NiftyDialogBuilder2 setButton1Click(View.OnClickListener click) {

        mButton1.setOnClickListener(click);
        return this;
    }

    /**
     * Reads the static field, so the text comes from the most recently constructed dialog, and the
     * call throws if that layout had no R.id.muii view.
     */
    public String getEditText() {
        return editField.getText().toString();
    }

    public NiftyDialogBuilder2 setButton2Click(View.OnClickListener click) {
        mButton2.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder2 setCustomView(int resId, Context context) {
        View customView = View.inflate(context, resId, null);
        // Clearing old children first keeps at most one custom view in the panel.
        if (mFrameLayoutCustomView.getChildCount() > 0) {
            mFrameLayoutCustomView.removeAllViews();
        }
        mFrameLayoutCustomView.addView(customView);
        mFrameLayoutCustomView.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder2 setCustomView(View view, Context context) {
        if (mFrameLayoutCustomView.getChildCount() > 0) {
            mFrameLayoutCustomView.removeAllViews();
        }
        mFrameLayoutCustomView.addView(view);
        mFrameLayoutCustomView.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * Affects only touches outside the window; isCancelable below goes through
     * Dialog.setCancelable, which also covers the back key.
     */
    public NiftyDialogBuilder2 isCancelableOnTouchOutside(boolean cancelable) {
        this.isCancelable = cancelable;
        this.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public NiftyDialogBuilder2 isCancelable(boolean cancelable) {
        this.isCancelable = cancelable;
        this.setCancelable(cancelable);
        return this;
    }

    private void toggleView(View view, Object obj) {
        // Only null hides the view; any non-null object shows it.
        if (obj == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // The entry animation is started by the show listener registered in init, not here.
        super.show();
    }

    private void start(Effectstype type) {
        // The duration is overridden only for values other than -1, and the animation always runs
        // on the main relative layout.
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mRelativeLayoutView);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Both buttons go back to hidden after the dialog closes, so only buttons given text again
        // will show next time.
        mButton1.setVisibility(View.GONE);
        mButton2.setVisibility(View.GONE);
    }
}
