// Stand-in for CanRefresh's CanRefreshLayout (com.canyinghao.canrefresh), written from the app's
// calls: pull down on its one child, the content (can_content_view), to refresh. The pulling and
// the spinner are the support library's SwipeRefreshLayout.
package com.canyinghao.canrefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class CanRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnRefreshListener mListener;
    private boolean mRefreshEnabled = true;

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
        super.setOnRefreshListener(listener);
    }

    /** One look here (the spinner over the content), so the header and footer styles change nothing. */
    public void setStyle(int headerStyle, int footerStyle) {
    }

    /** Whether a pull starts a refresh; a refresh already running goes on. */
    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    @Override
    public boolean canChildScrollUp() {
        return !mRefreshEnabled || super.canChildScrollUp();
    }

    public void autoRefresh() {
        setRefreshing(true);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    /** Nothing starts a load-more here (no caller registers for it), so there is none to end. */
    public void loadMoreComplete() {
    }
}
