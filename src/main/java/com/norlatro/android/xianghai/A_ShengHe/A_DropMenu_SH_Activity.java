/*
 * Shows a paged list of approval flows fetched over HTTP, with two drop-down filters above it: a
 * flow-type list loaded from the server and a fixed list of flow categories. onCreate requests the
 * type list, then initView builds both filter lists, inflates the list content, requests page 1 of
 * the default filter and hands all of it to mDropDownMenu. Picking a filter stores its code in
 * code1 or code2, resets CurrentPage to 1 and calls Delecdc. The refresh and load-more callbacks
 * also call Delecdc, which keeps every loaded row in mFlowList, the list the adapter wraps. The
 * screen also sets itself as the process-wide uncaught-exception handler and passes each exception
 * on to the handler it replaced, if there was one.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.norlatro.android.xianghai.A_GongZi.A_LiuCheng_SouSuo2_Activity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.DropMemu.ConstellationAdapter;
import com.norlatro.android.xianghai.DropMemu.DropDownMenu3;
import com.norlatro.android.xianghai.DropMemu.GirdDropDown2Adapter;
import com.norlatro.android.xianghai.DropMemu.GirdDropDown3Adapter;
import com.norlatro.android.xianghai.DropMemu.GirdDropDown4Adapter;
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
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The activity is the listener for both refresh layouts and the swipe-menu builder for the list,
 * so CurrentPage, isLoadMore and mFlowList are shared by all of those callbacks.
 */
public class A_DropMenu_SH_Activity extends Activity implements Thread.UncaughtExceptionHandler, SwipeMenuBuilder, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * ButterKnife.bind in onCreate fills this field, so it is set before initView and
     * onBackPressed use it.
     */
    @Bind(R.id.dropDownMenu)
    DropDownMenu3 mDropDownMenu;
    private FloatingActionButton floatingActionButton;
    private SwipeRefreshLayout refresh;
    private SwapRecyclerView recyclerView;
    private Recycler_SH_Adapter adapter;


    /**
     * Tab labels: index 0 heads the type list (ageView) and index 1 heads the category list
     * (cityView), in the same order as popupViews.
     */
    private String headers[] = {"全部", "我发起的流程"};
    private List<View> popupViews = new ArrayList<>();

    private GirdDropDownAdapter cityAdapter;
    private GirdDropDown2Adapter ageAdapter;
    private GirdDropDown3Adapter sexAdapter;
    private GirdDropDown4Adapter typeAdapter;
    private ConstellationAdapter constellationAdapter;


    private String citys[] = {"我发起的流程", "待处理的流程", "未读的流程", "已读的流程", "我参与的流程"};
    /**
     * getdate fills this list: entry 0 is the catch-all with a null code, followed by one entry
     * for each key/value pair the server returns.
     */
    private List<may_sh> ages = new ArrayList<>();
    private String sexs[] = {"全部", "我负责的", "我发布的", "我参与的"};
    private String types[] = {"全部", "报销", "经费", "订单", "采购", "物品", "外出"};

    private ZLoadingView zLoadingView;

    private BGARefreshLayout mRefreshLayout;


    private int constellationPosition = 0;


    /**
     * Row index of the last finished swipe, written by onSwipeEnd.
     */
    private int pos;
    /**
     * Holds the five labels that initData adds. The swipe menu's item at index 1 removes entries
     * from it by row position.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Sent as FlowTypeCode. It stays null until a type is picked, and picking entry 0 sets it back
     * to null.
     */
    public String code1;
    /**
     * Sent as FlowSore. It starts at MYFLOW to match the first request initView makes.
     */
    public String code2 = "MYFLOW";


    private SwipeMenuView.OnMenuItemClickListener mOnSwipeItemClickListener = new SwipeMenuView.OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(int pos, SwipeMenu menu, int index) {
            // Only menu item index 1 acts. It closes the open row menu, then removes row pos from
            // both list and the adapter.
            if (index == 1) {
                recyclerView.smoothCloseMenu(pos);
                list.remove(pos);
                adapter.remove(pos);
            }
        }
    };
    /**
     * 1-based page number that Delecdc requests, at 20 rows per page.
     */
    private int CurrentPage = 1;
    /**
     * True while the last page held 20 or more rows. Both load-more callbacks skip the request
     * while it is false.
     */
    private boolean isLoadMore = true;
    /**
     * All rows loaded so far for the current filter. The adapters built in initView and in
     * Delecdc's page-1 path wrap this list, so appending to it and calling notifyDataSetChanged
     * shows the new rows.
     */
    private List<liucheng2.DataBean.FlowListBean> mFlowList = new ArrayList<>();
    /**
     * The default handler this screen found, passed over an earlier list's, so the process still
     * ends the way it would without this screen.
     */
    private Thread.UncaughtExceptionHandler previous;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_dropmenu_sh);
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Every uncaught exception on any thread in the process now goes to uncaughtException
        // below, which hands it on to the handler that was there before.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        // Unwrapping stops instances from chaining. Without it, opening this screen a third time
        // would forward through the second and first instances before reaching the real default
        // handler.
        if (previous instanceof A_DropMenu_SH_Activity) {
            previous = ((A_DropMenu_SH_Activity) previous).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);


        LinearLayout hehe = (LinearLayout) findViewById(R.id.hehe);
        hehe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(A_DropMenu_SH_Activity.this, A_LiuCheng_SouSuo2_Activity.class);
                startActivity(intent);
            }
        });
        // Binding must come before initView, which passes mDropDownMenu its tabs and content.
        ButterKnife.bind(this);
        getdate();
        initView();
    }


    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    /**
     * Posts to ListAllFlowSort and turns each returned key/value pair into an entry of ages for
     * the type filter. It is called just before initView, so ageAdapter already exists once the
     * response arrives.
     */
    public void getdate() {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/ListAllFlowSort";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token =   ((application) getApplicationContext()).getUser_token();
        // Every request on this screen sends the application's user token in the user-token
        // header.
        param.addHeader("user-token", token);
        x.http().post(param, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                LogUtil.d("result = " + result);

                Gson gson = new Gson();

                liuchengEntity user = gson.fromJson(result, liuchengEntity.class);


                // The catch-all entry comes first, so position 0 in ageView always means no type
                // code.
                may_sh cad = new may_sh();
                cad.setName("全部");
                cad.setCode(null);
                ages.add(cad);
                // A null data list adds no types and leaves only the catch-all entry.
                for (int i = 0; user.getData() != null && i < user.getData().size(); i++) {
                    may_sh abc = new may_sh();
                    abc.setName(user.getData().get(i).getValue());
                    abc.setCode(user.getData().get(i).getKey());
                    ages.add(abc);
                }
                ageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("2222222", "错误" + ex.getMessage());
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Fetches page 1 for the current code1 and code2 and shows it through a new adapter built on
     * that response's own list rather than on mFlowList.
     */
    public void cdc() {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/ListFlow";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        LogUtil.d("FlowTypeCode = " + code1);
        LogUtil.d("FlowSore = " + code2);
        param.addParameter("FlowTypeCode", code1);
        param.addParameter("FlowSore", code2);
        param.addParameter("PageSize", 20);
        param.addParameter("CurrentPage", 1);
        // A null SearchMessage is sent along with the filter codes.
        param.addParameter("SearchMessage", null);

        x.http().post(param, new Callback.CommonCallback<String>() {
            liucheng2 ax;

            @Override
            public void onSuccess(String result) {


                Gson gson = new Gson();

                ax = gson.fromJson(result, liucheng2.class);


                adapter = new Recycler_SH_Adapter(ax.getData().getFlowList(), A_DropMenu_SH_Activity.this);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
                Log.i("4444444444444444444", result);


                adapter.setOnItemClickListener(new Recycler_SH_Adapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                        Intent intent = new Intent(A_DropMenu_SH_Activity.this, A_ShengQing_Xq_Activity.class);
                        // Takes the ID from this response's list by the tapped position and opens
                        // the detail screen with it.
                        int id = ax.getData().getFlowList().get(position).getID();
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {

                        return true;
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("6666666666666666", "错误" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });


    }

    /**
     * Builds the two filter lists and their click handlers, inflates the refreshable list, starts
     * the first page request, then passes tabs, popups and content to mDropDownMenu.
     */
    private void initView() {

        //init citys菜单1
        final ListView cityView = new ListView(this);

        cityAdapter = new GirdDropDownAdapter(this, Arrays.asList(citys));
        cityView.setDividerHeight(0);
        cityView.setAdapter(cityAdapter);
        //init ages菜单2
        final ListView ageView = new ListView(this);
        ageView.setDividerHeight(0);
        ageAdapter = new GirdDropDown2Adapter(this, ages);
        ageView.setAdapter(ageAdapter);

        // popupViews must follow the order of headers: ageView belongs to tab 0 and cityView to
        // tab 1.
        popupViews.add(ageView);

        popupViews.add(cityView);

        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                cityAdapter.setCheckItem(position);
                // Position 0 shows headers[1], which has the same text as citys[0]. Every other
                // position shows its own label.
                mDropDownMenu.setTabText(position == 0 ? headers[1] : citys[position]);
                mDropDownMenu.closeMenu();


                // Each position sets one FlowSore code. For example, tapping index 2 sets code2 to
                // UNREAD before the reload.
                if (position == 0) {
                    code2 = "MYFLOW";
                }
                if (position == 1) {
                    code2 = "TODO";
                }
                if (position == 2) {
                    code2 = "UNREAD";
                }
                if (position == 3) {
                    code2 = "READED";
                }
                if (position == 4) {
                    code2 = "PARA";

                }


                // Going back to page 1 makes Delecdc replace mFlowList instead of appending to it.
                CurrentPage = 1;
                Delecdc();


            }
        });

        ageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ageAdapter.setCheckItem(position);
                // Entry 0's name is the same text as headers[0], so either branch shows the same
                // label for it.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : ages.get(position).getName());
                mDropDownMenu.closeMenu();
                // Entry 0 carries a null code, so the reload sends FlowTypeCode null, as the first
                // load does.
                code1 = ages.get(position).getCode();
                CurrentPage = 1;
                Delecdc();
            }
        });

//获取刷新itemview

        View view = View.inflate(this, R.layout.a_renwu_t, null);


        recyclerView = (SwapRecyclerView) view.findViewById(R.id.id_rv);
        recyclerView.action = 1;

        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.rl_listview_refresh);
        // The activity receives this layout's pull-down refresh and pull-up load-more events,
        // which run Delecdc.
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setIsShowLoadingMoreView(true);
        zLoadingView = (ZLoadingView) view.findViewById(R.id.loadview);
        // initData fills list, the list the swipe menu deletes from.
        initData();
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/ListFlow";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(20000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);

        // These values match the starting code1 (null) and code2 (MYFLOW), so this request is page
        // 1 of the default filter. CurrentPage and isLoadMore keep their starting values of 1 and
        // true.
        param.addParameter("FlowTypeCode", null);
        param.addParameter("FlowSore", "MYFLOW");
        param.addParameter("PageSize", 20);
        param.addParameter("CurrentPage", 1);
        param.addParameter("SearchMessage", null);


        x.http().post(param, new Callback.CommonCallback<String>() {
            liucheng2 ax;

            @Override
            public void onSuccess(String result) {
                // The response has arrived, so the loading spinner is hidden before the list is
                // built.
                zLoadingView.setVisibility(View.GONE);
                recyclerView.action = 2;
                Gson gson = new Gson();
                ax = gson.fromJson(result, liucheng2.class);

                Log.i("22222222222222222", result);
                // The adapter wraps mFlowList, which Delecdc later clears or extends. A page without
                // data leaves it empty.
                if (ax.getData() != null) {
                    mFlowList.addAll(ax.getData().getFlowList());
                }

                adapter = new Recycler_SH_Adapter(mFlowList, A_DropMenu_SH_Activity.this);
                // The layout manager is set only here or in onError, before any adapter from
                // Delecdc arrives.
                recyclerView.setLayoutManager(new LinearLayoutManager(A_DropMenu_SH_Activity.this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
                recyclerView.setOnSwipeListener(new SwapRecyclerView.OnSwipeListener() {
                    @Override
                    public void onSwipeStart(int pos) {

                    }

                    @Override
                    public void onSwipeEnd(int pos) {
                        // Records the swiped row position in the activity's pos field. The
                        // parameter of the same name hides that field, which is why the activity
                        // is named explicitly.
                        A_DropMenu_SH_Activity.this.pos = pos;
                    }
                });
                adapter.setOnItemClickListener(new Recycler_SH_Adapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                        Intent intent = new Intent(A_DropMenu_SH_Activity.this, A_ShengQing_Xq_Activity.class);
                        // Reads the ID from this response's list by position. A later page-1
                        // Delecdc sets a listener that reads mFlowList instead.
                        int id = ax.getData().getFlowList().get(position).getID();
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {

                        return true;
                    }
                });

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("6666666666666666", "错误" + ex.getMessage());
                ex.printStackTrace();
                // The spinner goes and the list gets its layout, so a filter picked later fills it.
                zLoadingView.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(A_DropMenu_SH_Activity.this, LinearLayoutManager.VERTICAL, false));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


        TextView contentView = new TextView(this);
        contentView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.MATCH_PARENT));

        // Tabs, their popup views and the inflated list go to the menu together. headers and
        // popupViews pair by index, so both hold two entries.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view);
        contentView.setText("内容显示区域");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);


    }


    /**
     * Adds five labels, numbered 1 to 5, to list.
     */
    private void initData() {
        for (int i = 1; i < 6; i++) {
            list.add("第 " + i + " 项数据");
        }
    }

    /**
     * Builds the row swipe menu: an empty SwipeMenu wrapped in a view whose item clicks go to
     * mOnSwipeItemClickListener.
     */
    @Override
    public SwipeMenuView create() {
        SwipeMenu swipeLeftMenu = new SwipeMenu(this);

        SwipeMenuView menuView = new SwipeMenuView(swipeLeftMenu);
        menuView.setOnMenuItemClickListener(mOnSwipeItemClickListener);

        return menuView;
    }

    /**
     * Scales dp by the display density and truncates the result. For example, 10 dp at density 1.5
     * gives 15 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , dp, getResources().getDisplayMetrics());
    }


    @Override
    public void onBackPressed() {
        // An open filter popup is closed first. Back leaves the screen only when no popup is
        // showing.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Requests page CurrentPage for code1 and code2 and merges it into mFlowList. Page 1 replaces
     * the list, and later pages append to it. If loading page 3 fails, CurrentPage falls back to
     * 2, so the next load-more asks for page 3 again.
     */
    public void Delecdc() {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/ListFlow";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(20000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        LogUtil.d("FlowTypeCode = " + code1);
        LogUtil.d("FlowSore = " + code2);
        param.addParameter("FlowTypeCode", code1);
        param.addParameter("FlowSore", code2);
        param.addParameter("PageSize", 20);
        param.addParameter("CurrentPage", CurrentPage);
        param.addParameter("SearchMessage", null);

        x.http().post(param, new Callback.CommonCallback<String>() {
            liucheng2 ax;

            @Override
            public void onSuccess(String result) {


                Gson gson = new Gson();

                ax = gson.fromJson(result, liucheng2.class);
                if (ax.getData() != null) {

                    // Clearing only on page 1 means, for example, that page 2's 20 rows land after
                    // page 1's 20, giving 40 in total.
                    if (CurrentPage == 1) {
                        mFlowList.clear();
                    }
                    mFlowList.addAll(ax.getData().getFlowList());
                    // Later pages go into the shown adapter, which wraps mFlowList, so the list
                    // keeps its place.
                    if (CurrentPage == 1) {
                        // A new adapter is created only for page 1, so a filter change shows fresh
                        // rows from the top.
                        adapter = new Recycler_SH_Adapter(mFlowList, A_DropMenu_SH_Activity.this);
                    }

                    // A page with fewer than 20 rows ends paging. For example, 7 rows set
                    // isLoadMore to false, and a null data object leaves isLoadMore unchanged.
                    isLoadMore = ax.getData().getFlowList().size() >= 20;
                    adapter.notifyDataSetChanged();
                    if (CurrentPage == 1) {
                        recyclerView.setAdapter(adapter);
                    }
                    // The listener reads mFlowList, so positions still line up after pages have
                    // been appended.
                    adapter.setOnItemClickListener(new Recycler_SH_Adapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                            Intent intent = new Intent(A_DropMenu_SH_Activity.this, A_ShengQing_Xq_Activity.class);
                            int id = mFlowList.get(position).getID();
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {

                            return true;
                        }
                    });
                }
                LogUtil.d("resultSize = " + (ax.getData() != null ? ax.getData().getFlowList().size() : 0));
                LogUtil.d("mFlowList = " + mFlowList.size());
                LogUtil.d("isLoadMore = " + isLoadMore);
                LogUtil.d("CurrentPage = " + CurrentPage);

                // Both indicators are stopped, because either a pull-down or a pull-up may have
                // started this request.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("6666666666666666", "错误" + ex.getMessage());
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // The page that failed is asked for again next time.
                if (CurrentPage > 1) {
                    CurrentPage--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Empties mFlowList, resets to page 1 and runs Delecdc one second later through a callback
     * posted on refresh.
     */
    @Override
    public void onRefresh() {
        mFlowList.clear();
        CurrentPage = 1;
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {

                Delecdc();

            }
        }, 1000);
    }

    /**
     * Moves to the next page and loads it one second later, but only while isLoadMore is true.
     */
    @Override
    public void onLoadMore() {

        LogUtil.d("isLoadMore = " + isLoadMore);
        if (isLoadMore) {
            CurrentPage++;
            refresh.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Delecdc();
                }
            }, 1000);
        }
    }

    /**
     * A pull-down reloads page 1 for the current filters.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        CurrentPage = 1;
        Delecdc();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The next page is requested only while the last page was full. Returning false tells the
        // layout there is nothing more to load.
        if (isLoadMore) {
            CurrentPage++;
            Delecdc();


        }
        return isLoadMore;
    }

    /**
     * Prints the stack trace, then passes the exception to the replaced handler. If there was
     * none, nothing further happens here.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }
}
