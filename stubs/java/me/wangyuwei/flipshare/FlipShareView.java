// Stand-in for FlipShareView (me.wangyuwei.flipshare): a menu of items that drops in below an
// anchor view over the screen, reports the tapped item and goes away on any tap.
package me.wangyuwei.flipshare;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FlipShareView extends FrameLayout {
    private OnFlipClickListener listener;

    private FlipShareView(Builder b) {
        super(b.activity);
        setBackgroundColor(b.backgroundColor);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout list = new LinearLayout(b.activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < b.items.size(); i++) {
            ShareItem item = b.items.get(i);
            TextView t = new TextView(b.activity);
            t.setText(item.title);
            t.setTextColor(item.titleColor);
            t.setBackgroundColor(item.bgColor);
            t.setPadding(pad, pad, pad, pad);
            final int position = i;
            t.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(position);
                    dismiss();
                }
            });
            // Anim type 0 drops the items in one after another, any other all at once.
            t.setAlpha(0);
            t.setTranslationY(-pad);
            // Items fade and slide into view here, where the FlipShareView library flips them in.
            t.animate().alpha(1).translationY(0).setDuration(b.itemDuration)
                    .setStartDelay(b.animType == 0 ? i * b.itemDuration : 0);
            list.addView(t, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        ViewGroup decor = (ViewGroup) b.activity.getWindow().getDecorView();
        int[] at = new int[2];
        b.anchor.getLocationInWindow(at);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        lp.topMargin = at[1] + b.anchor.getHeight();
        lp.rightMargin = Math.max(0, decor.getWidth() - at[0] - b.anchor.getWidth());
        addView(list, lp);
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnFlipClickListener(OnFlipClickListener listener) {
        this.listener = listener;
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) listener.dismiss();
    }

    public interface OnFlipClickListener {
        void onItemClick(int position);

        void dismiss();
    }

    public static class Builder {
        private final Activity activity;
        private final View anchor;
        private final List<ShareItem> items = new ArrayList<>();
        private int backgroundColor, itemDuration, animType;

        public Builder(Activity activity, View anchor) {
            this.activity = activity;
            this.anchor = anchor;
        }

        public Builder addItem(ShareItem item) {
            items.add(item);
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setItemDuration(int itemDuration) {
            this.itemDuration = itemDuration;
            return this;
        }

        public Builder setAnimType(int animType) {
            this.animType = animType;
            return this;
        }

        /** Shows the menu at once. */
        public FlipShareView create() {
            return new FlipShareView(this);
        }
    }
}
