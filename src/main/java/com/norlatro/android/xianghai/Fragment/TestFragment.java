/*
 * Shows a layout containing a BGARefreshLayout whose pull-to-refresh and load-more both finish on
 * their own after two seconds without loading any data, and starts a frame animation on a footer
 * image. onCreateView inflates the layout, sets up a sticky refresh header with this fragment as
 * the delegate, then starts the animation.
 */
package com.norlatro.android.xianghai.Fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;

import com.norlatro.android.xianghai.R;

public class TestFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private View rootView;
    private BGARefreshLayout mRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.abc, container, false);
        initRefreshLayout();

        ImageView image = (ImageView) rootView.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
        // The cast needs the image's drawable in the layout to be an AnimationDrawable. start
        // plays its frames.
        AnimationDrawable mFooterChrysanthemumAd = (AnimationDrawable) image.getDrawable();
        mFooterChrysanthemumAd.start();

        return rootView;
    }

    private void initRefreshLayout() {
        mRefreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.rl_listview_refresh);
        mRefreshLayout.setDelegate(this);

        BGAStickinessRefreshViewHolder moocStyleRefreshViewHolder = new BGAStickinessRefreshViewHolder(getActivity(), false);
        moocStyleRefreshViewHolder.setStickinessColor(R.color.cdc);
        moocStyleRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        moocStyleRefreshViewHolder.setSpringDistanceScale(0.2f);
        mRefreshLayout.setRefreshViewHolder(moocStyleRefreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Ends the refresh by posting endRefreshing to the layout's message queue 2000 ms later,
        // so the header stays visible for two seconds.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.endRefreshing();
            }
        }, 2000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.endLoadingMore();
            }
        }, 2000);

        // Returning true lets the layout show its load-more footer until endLoadingMore runs two
        // seconds later.
        return true;
    }
}
