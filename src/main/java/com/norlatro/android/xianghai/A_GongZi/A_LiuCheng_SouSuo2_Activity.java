/*
 * Searches flow records. A two-tab drop-down menu picks a category (typeCode) and a scope
 * (workCode), the text box gives a keyword, and each change calls doSearch. doSearch posts these
 * with a page number and fills a swipeable RecyclerView from the reply. getTypeData fills the
 * category tab once at start. doSearch(true) restarts at page 1 and increments mSearch so older
 * replies are dropped; doSearch(false) appends the page that the refresh-layout callbacks have
 * already advanced CurrentPage to, and isLoadMore decides whether such pages are requested.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.gxz.library.SwapRecyclerView;
import com.gxz.library.SwipeMenuBuilder;
import com.gxz.library.bean.SwipeMenu;
import com.gxz.library.view.SwipeMenuView;
import com.norlatro.android.xianghai.A_ShengHe.A_ShengQing_Xq_Activity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.DropMemu.DropDownMenu3;
import com.norlatro.android.xianghai.DropMemu.GirdDropDown2Adapter;
import com.norlatro.android.xianghai.DropMemu.GirdDropDownAdapter;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.RecyclerviewCehua.Recycler_SH_Adapter;
import com.norlatro.android.xianghai.entity.liucheng2;
import com.norlatro.android.xianghai.entity.liuchengEntity;
import com.norlatro.android.xianghai.entity.may_sh;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * initView registers this as the BGARefreshLayout delegate; create() builds the per-row swipe
 * menu, whose item clicks go to mOnSwipeItemClickListener.
 */
public class A_LiuCheng_SouSuo2_Activity extends FragmentActivity implements SwipeMenuBuilder, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, BGARefreshLayout.BGARefreshLayoutDelegate, Thread.UncaughtExceptionHandler {

    @Bind(R.id.dropDownMenu)
    DropDownMenu3 mDropDownMenu;
    /**
     * Tab titles in menu order: index 0 heads the category list and index 1 the scope list,
     * matching the order in which initView fills popupViews.
     */
    private String headers[] = {"全部","我发起的流程"};
    private List<View> popupViews = new ArrayList<>();
    private GirdDropDownAdapter workAdapter;
    private GirdDropDown2Adapter typeAdapter;
    /**
     * Scope labels; positions 0 to 4 map to the workCode values in the workView click listener, so
     * reordering this array needs the same change there.
     */
    private String works[] = {"我发起的流程", "待处理的流程", "未读的流程", "已读的流程", "我参与的流程"};
    private EditText fefe;
    /**
     * Category entries for the first tab; getTypeData adds an entry with a null code first and
     * then one per server item, so position 0 means no category filter.
     */
    private List<may_sh> types = new ArrayList<>();
    private Recycler_SH_Adapter adapter;
    private SwapRecyclerView recyclerView;

    private BGARefreshLayout mRefreshLayout;

    /**
     * Sent as FlowTypeCode; null at start and again after the first category entry is picked.
     */
    public String typeCode = null;
    /**
     * Sent as FlowSore; starts at the code for works[0], which matches the scope tab's initial
     * title headers[1].
     */
    public String workCode = "MYFLOW";
    private ZLoadingView zLoadingView;
    /**
     * One-based page number sent with each request: reset to 1 for a new search, raised before a
     * load-more, and lowered again if that page fails.
     */
    private int CurrentPage = 1;
    /**
     * Set from the size of the last page: true when the page held at least the page size of 5, so
     * a short page stops further load-more requests.
     */
    private boolean isLoadMore = true;
    /**
     * Passed to each new adapter and changed in place with clear and addAll rather than
     * reassigned; item clicks index into it by position.
     */
    private List<liucheng2.DataBean.FlowListBean> mFlowList = new ArrayList<>();
    /**
     * Counts the searches begun; a reply is shown only while its search is the latest.
     */
    private int mSearch = 0;
    private SwipeRefreshLayout refresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_liucheng_souso);
        // The layout must be set first because the generated binder finds dropDownMenu in it, and
        // initView then uses mDropDownMenu.
        ButterKnife.bind(this);
        //退出当前activity
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fefe = (EditText) findViewById(R.id.fefe);

        ImageView toyu = (ImageView) findViewById(R.id.toyu);
        toyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the box fires the watcher, which skips the search for empty text, so
                // the list keeps its last results.
                fefe.setText(null);
            }
        });

        fefe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke that leaves text starts a new search, and replies to searches
                // from earlier keystrokes are then discarded through mSearch.
                if(fefe.getText().length()>0)
                {
                    doSearch(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // initView must run before getTypeData because the reply calls
        // typeAdapter.notifyDataSetChanged.
        initView();
        getTypeData();
    }

    //初始化控件和数据
    private void initView() {
        //我发起的流程
        final ListView workView = new ListView(this);
        workAdapter = new GirdDropDownAdapter(this, Arrays.asList(works));
        workView.setDividerHeight(0);
        workView.setAdapter(workAdapter);

        //全部
        final ListView typeView = new ListView(this);
        typeView.setDividerHeight(0);
        typeAdapter = new GirdDropDown2Adapter(this, types);
        typeView.setAdapter(typeAdapter);
        // This order must match headers: the category list sits under tab 0 and the scope list
        // under tab 1.
        popupViews.add(typeView);
        popupViews.add(workView);

        //我发起的流程
        workView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                workAdapter.setCheckItem(position);
                // For position 0 this shows headers[1], which is the same text as works[0]; other
                // positions show the chosen label.
                mDropDownMenu.setTabText(position == 0 ? headers[1] : works[position]);
                mDropDownMenu.closeMenu();
                // Maps the clicked position to the server's scope code; any position outside 0 to
                // 4 leaves workCode unchanged.
                if (position == 0) {
                    workCode = "MYFLOW";
                }
                if (position == 1) {
                    workCode = "TODO";
                }
                if (position == 2) {
                    workCode = "UNREAD";
                }
                if (position == 3) {
                    workCode = "READED";

                }
                if (position == 4) {
                    workCode = "PARA";
                }
                // A filter change restarts from page 1, which makes replies to earlier searches
                // stale.
                doSearch(true);

            }
        });

        //全部
        typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setCheckItem(position);
                // Position 0 shows headers[0] instead of the entry's own name; other positions
                // need types to have been filled by getTypeData.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : types.get(position).getName());
                mDropDownMenu.closeMenu();
                // The first entry's code is null, so picking it clears the category filter.
                typeCode = types.get(position).getCode();
                doSearch(true);
            }
        });
        // The inflated content view holds the list, the refresh layout and the loading view, so
        // those are found through view once it has been handed to the menu.
        View view = View.inflate(this, R.layout.a_renwu_t, null);
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view);
        recyclerView = (SwapRecyclerView) view.findViewById(R.id.id_rv);
        recyclerView.action = 1;

        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.rl_listview_refresh);
        mRefreshLayout.setDelegate(this);
        // The second argument enables the load-more footer, which goes together with
        // setIsShowLoadingMoreView(true).
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setIsShowLoadingMoreView(true);
        zLoadingView = (ZLoadingView) view.findViewById(R.id.loadview);
        zLoadingView.setVisibility(View.GONE);
    }

    //获取分类Type

    public void getTypeData() {
        // Posts with a 5-second connect timeout and the user token header; no parameters are sent.
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/ListAllFlowSort";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                liuchengEntity entity = gson.fromJson(result, liuchengEntity.class);
                // The catch-all entry goes in first so that position 0 in the category list means
                // no filter.
                may_sh all = new may_sh();
                all.setName("全部");
                all.setCode(null);
                types.add(all);
                for (int i = 0; i < entity.getData().size(); i++) {
                    may_sh type = new may_sh();
                    // The server item's value becomes the label and its key becomes the code sent
                    // as FlowTypeCode.
                    type.setName(entity.getData().get(i).getValue());
                    type.setCode(entity.getData().get(i).getKey());
                    types.add(type);
                }
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure types stays as it was, so the category tab lists nothing if this was
                // the first load.
                Log.i("2222222", "错误" + ex.getMessage());
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drop-down first and leaves the screen only when no drop-down is
        // open.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    //流程列表数据
    public void doSearch(final boolean begin) {
        // A load-more (begin false) keeps the page its caller already advanced to and the current
        // search number.
        if (begin) {
            CurrentPage = 1;
            mSearch++;
        }
        // Captured so the callback can tell whether a newer search started in the meantime.
        // Example: typing a and then ab gives searches 1 and 2; if the reply for search 1 arrives
        // last, 1 != 2 and it is ignored.
        final int search = mSearch;
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/ListFlow";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(20000);//设置 超时
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        String keyword = fefe.getText().toString();
        param.addParameter("FlowTypeCode", typeCode);
        param.addParameter("FlowSore", workCode);
        // This page size must match the >= 5 check in onSuccess that sets isLoadMore.
        param.addParameter("PageSize", 5);
        param.addParameter("CurrentPage", CurrentPage);
        // The keyword may be empty for searches started from the menu, in which case an empty
        // string is sent.
        param.addParameter("SearchMessage", keyword);
        x.http().post(param, new Callback.CommonCallback<String>() {
            private liucheng2 flowData;

            @Override
            public void onSuccess(String result) {
                recyclerView.action = 2;
                Gson gson = new Gson();
                flowData = gson.fromJson(result, liucheng2.class);
                // A reply to a search that a later one replaced is dropped.
                if (flowData.getData() != null && search == mSearch) {
                    if (begin) {
                        // Only a new search replaces the rows; a later page appends to them.
                        mFlowList.clear();
                    }
                    mFlowList.addAll(flowData.getData().getFlowList());
                    // Example: 5 rows back means more may follow, so isLoadMore is true; 3 rows
                    // means the end was reached and load-more stops.
                    isLoadMore = flowData.getData().getFlowList().size() >= 5;
                    // A later page goes into the adapter shown, so the list stays where it was.
                    boolean fresh = begin || adapter == null;
                    //创建适配器
                    if (fresh) adapter = new Recycler_SH_Adapter<>(mFlowList, A_LiuCheng_SouSuo2_Activity.this);
                    else adapter.notifyDataSetChanged();
                    //设置item样式为线性布局
                    LinearLayoutManager layoutManager = new LinearLayoutManager(A_LiuCheng_SouSuo2_Activity.this, LinearLayoutManager.VERTICAL, false);
                    if (fresh) recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    if (fresh) recyclerView.setAdapter(adapter);
                    //侧滑监听，按需求使用
                    recyclerView.setOnSwipeListener(new SwapRecyclerView.OnSwipeListener() {
                        @Override
                        public void onSwipeStart(int pos) {

                        }

                        @Override
                        public void onSwipeEnd(int pos) {

                        }
                    });
                    //自定义的Item点击事件
                    adapter.setOnItemClickListener(new Recycler_SH_Adapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                            Intent intent = new Intent(A_LiuCheng_SouSuo2_Activity.this, A_ShengQing_Xq_Activity.class);
                            // position indexes mFlowList, the list the adapter was built on, and
                            // the row's ID goes to the detail screen as the int extra "id".
                            int id = mFlowList.get(position).getID();
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                            // Returning false leaves long presses unconsumed.
                            return false;
                        }
                    });
                }
                // Both indicators are stopped whether or not the reply was used, so stale or empty
                // replies also end the spinner.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // The next load-more asks for the failed page again.
                if (!begin && search == mSearch) {
                    // Example: a load-more raised CurrentPage from 2 to 3 and page 3 failed, so
                    // CurrentPage goes back to 2 and the next load-more asks for 3 again.
                    CurrentPage -= 1;
                }
                Log.i("6666666666666666", "错误" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onRefresh() {
        // The rows are cleared now, but the reload only starts after a one-second delay.
        mFlowList.clear();
        CurrentPage = 1;
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                doSearch(true);
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        if (isLoadMore) {
            // CurrentPage is raised before the delayed request, so doSearch(false) asks for the
            // next page.
            CurrentPage += 1;
            refresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doSearch(false);
                }
            }, 1000);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down restarts the current search at page 1.
        doSearch(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false when the last page was short, which tells the layout that no loading has
        // started.
        if (isLoadMore) {
            CurrentPage += 1;
            doSearch(false);
            return true;
        }
        return false;
    }

    /**
     * Only the menu item at index 1 acts: it closes that row's menu and removes the row from the
     * adapter.
     */
    private SwipeMenuView.OnMenuItemClickListener mOnSwipeItemClickListener = new SwipeMenuView.OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(int pos, SwipeMenu menu, int index) {
            if (index == 1) {
                recyclerView.smoothCloseMenu(pos);
                adapter.remove(pos);
            }
        }
    };

    /**
     * @param t 奔溃所属的线程
     * @param e 奔溃原因
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
    }

    @Override
    public SwipeMenuView create() {
        // Each call builds a new menu view for a row and routes its item clicks to
        // mOnSwipeItemClickListener.
        SwipeMenu swipeMenu = new SwipeMenu(this);

        SwipeMenuView menuView = new SwipeMenuView(swipeMenu);
        menuView.setOnMenuItemClickListener(mOnSwipeItemClickListener);

        return menuView;
    }
}
