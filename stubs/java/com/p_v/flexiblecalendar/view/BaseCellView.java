// Stand-in for FlexibleCalendar's BaseCellView (com.p_v.flexiblecalendar.view), written from the
// app's calls: the text view of one calendar cell; it rings today, fills the selected day and
// draws a dot for each of the day's events.
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.p_v.flexiblecalendar.entity.CalendarEvent;

import java.util.List;

public class BaseCellView extends TextView {
    /** Cell types the calendar passes to getCellView. */
    public static final int TODAY = 1;
    public static final int SELECTED = 2;
    public static final int REGULAR = 3;
    public static final int OUTSIDE_MONTH = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends CalendarEvent> mEvents;

    public BaseCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setEvents(List<? extends CalendarEvent> events) {
        mEvents = events;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 2 * density;
        if (isSelected() || isActivated()) {
            mPaint.setStyle(isSelected() ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setStrokeWidth(2 * density);
            mPaint.setColor(isSelected() ? 0xFFBBDEFB : 0xFF1E88E5);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
        super.onDraw(canvas);
        if (mEvents != null) {
            mPaint.setStyle(Paint.Style.FILL);
            float dot = 2.5f * density;
            float x = cx - (mEvents.size() - 1) * 1.5f * dot;
            for (CalendarEvent event : mEvents) {
                mPaint.setColor(getResources().getColor(event.getColor()));
                canvas.drawCircle(x, getHeight() - 2 * dot, dot, mPaint);
                x += 3 * dot;
            }
        }
    }
}
