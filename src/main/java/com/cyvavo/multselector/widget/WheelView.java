/*
 * Keeps a current item index and a pixel offset, and rebuilds its picture in onDraw by asking the
 * adapter for one view per visible slot. onMeasure fixes the item height from the current item's
 * view, which onDraw and onTouchEvent then use to place rows and to turn drag distance into whole
 * items. Every change of index, from touch, setCurrentItem or a data change, goes through
 * changeItem, which clamps it and notifies the changing listeners; the adapter's DataSetObserver
 * re-runs that clamping and relayouts when the data changes.
 */
package com.cyvavo.multselector.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvavo.multselector.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: draws the adapter's item views around the current item, which sits between
 * two lines in the middle. Dragging moves it item by item; the changing listeners hear of every
 * change of the current item, and a release snaps the wheel onto it.
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    /**
     * Always within 0 to count-1 while there are items; left unchanged while there are none.
     */
    private int currentItem = 0;
    private int visibleItems = 5;
    private int itemHeight;
    /**
     * Pixels the rows are drawn shifted by during a drag; zero at rest.
     */
    private int scrollingOffset;
    private float touchStartY;
    private int touchStartItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    // Parent handed to the adapter for its item views; the wheel draws them itself.
    private final LinearLayout itemsParent;
    /**
     * One reusable view per draw slot, passed back to the adapter as its convertView.
     */
    private final List<View> itemViews = new ArrayList<>();
    private final Paint linePaint = new Paint();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A shorter list moves the current item onto its last item.
            changeItem(currentItem);
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new LinearLayout(context);
        linePaint.setColor(0xFF999999);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Runs the change handling at once so a new adapter's shorter list clamps the current item
        // and the size is measured again.
        dataObserver.onChanged();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        scrollingOffset = 0;
        changeItem(index);
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // For example with 3 items, index 5 becomes 2 and index -1 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Listeners get the old and the clamped new index; the copy lets a listener add
            // listeners during dispatch.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private View itemView(int slot, int index, int width) {
        while (itemViews.size() <= slot) {
            itemViews.add(null);
        }
        // The slot, not the item index, picks the cached view, so a view is reused for whatever
        // item lands in its slot next.
        View view = viewAdapter.getItem(index, itemViews.get(slot), itemsParent);
        itemViews.set(slot, view);
        if (view.getLayoutParams() == null) {
            // Views inflated without a parent have none, and a TextView reads them on setText.
            view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Exact width, free height: the view takes its natural height and is laid out at the
        // origin because onDraw translates the canvas instead.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only the current item is measured, so every row is taken to be as tall as it.
        itemHeight = itemsCount() > 0 ? itemView(0, currentItem, width).getMeasuredHeight() : 0;
        if (itemHeight == 0) {
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        // For example 48 px items and 5 visible give 240 px, unless the parent's spec limits it.
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = (getHeight() - itemHeight) / 2;
        int count = itemsCount();
        // One extra row past each edge keeps a row visible while it scrolls in: 5 visible items
        // give half 3, slots 0 to 6, items current-3 to current+3.
        int half = visibleItems / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = currentItem + k;
            if (index >= 0 && index < count) {
                View view = itemView(k + half, index, getWidth());
                canvas.save();
                canvas.translate(0, top + k * itemHeight + scrollingOffset);
                view.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    /**
     * Dragging down brings the items above into the middle. The current item is always the one
     * nearest the middle; past either end the wheel gives at most half an item.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Ignored before the first measure or with no items, since the drag maths divides by the
        // item height.
        if (!isEnabled() || itemsCount() == 0 || itemHeight == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                touchStartItem = currentItem;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (event.getY() - touchStartY);
                // Whole items are counted from the start of the drag: with 48 px rows, starting on
                // item 5 and dragging 70 px down, round(70/48) = 1 makes item 4 current.
                changeItem(touchStartItem - Math.round((float) dy / itemHeight));
                // The rest is the part not yet turned into an item: 70 - 1 * 48 = 22 px. At an end
                // the clamped item leaves the whole drag here, e.g. 100 px down from item 0, which
                // the next line caps at 24.
                scrollingOffset = dy - (touchStartItem - currentItem) * itemHeight;
                scrollingOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollingOffset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollingOffset = 0;
                invalidate();
                break;
        }
        // Consuming every event, down included, keeps the rest of the gesture coming to this view.
        return true;
    }
}
