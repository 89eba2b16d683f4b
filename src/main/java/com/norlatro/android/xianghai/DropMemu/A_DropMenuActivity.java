/*
 * Shows a paged, filterable task list inside a drop-down menu screen. initView builds three filter
 * lists for status, scope and order. Picking an item sets code1, code2 or code3 and restarts the
 * query through NotCdc, which posts the filters, page, page size and sort direction, then fills
 * mFlowList for the RecyclerView adapter. getDate runs the first load. Pull-to-refresh, the sort
 * toggle and a RESULT_OK return from a started screen reload page 1, while load-more raises
 * CurrentPage first. mRequest tags each request so only the latest reply changes the list,
 * mIsDestroyed keeps callbacks away from views after onDestroy, and tapping a row checks read
 * access before opening the task.
 */
package com.norlatro.android.xianghai.DropMemu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.Gson;
import com.gxz.library.SwapRecyclerView;
import com.gxz.library.SwipeMenuBuilder;
import com.gxz.library.bean.SwipeMenu;
import com.gxz.library.view.SwipeMenuView;
import com.norlatro.android.xianghai.A_GongZi.A_RenWu_SouSuo_Activity;
import com.norlatro.android.xianghai.Activity.A_New_RenwuActivity;
import com.norlatro.android.xianghai.Activity.A_Renwu_XQ_Activity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.RecyclerviewCehua.RecyclerAdapter;
import com.norlatro.android.xianghai.entity.RenWu_list;
import com.norlatro.android.xianghai.entity.RootInfo;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * A_Drop下拉筛选任务框架
 */
public class A_DropMenuActivity extends Activity implements SwipeMenuBuilder, BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    private GirdDropDownAdapter statusAdapter;
    private GirdDropDown5Adapter scopeAdapter;
    private GirdDropDown3Adapter orderAdapter;
    private ConstellationAdapter constellationAdapter;
    /**
     * Tab titles, matched by index with popupViews: status, scope, order. Each equals the first
     * item of its own list, so picking position 0 brings back the starting title.
     */
    private String headers[] = {"全部", "全部", "默认"};
    private List<View> popupViews = new ArrayList<>();
    /**
     * Positions 0 to 3 map to code1 values ALL, RUNNING, COMPLETE and OVERDUE in the status click
     * listener.
     */
    private String statuses[] = {"全部", "进行中", "已完成", "已逾期"};
    /**
     * Positions 0 to 2 map to code2 values ALL, MYTASK and ALLOTTED.
     */
    private String scopes[] = {"全部", "我负责的", "我参与的"};
    /**
     * Positions 0 to 3 map to code3 values DEFAULT, LASTUPDATE, EMERGENCY and EXPIRING.
     */
    private String orders[] = {"默认", "最近更新", "紧急度", "截止日期"};
    /**
     * 1-based page sent as CurrentPage. A fresh query resets it to 1, and only load-more raises
     * it; a failed load-more lowers it again.
     */
    private int CurrentPage = 1;
    /**
     * True when the last page came back full. For example, 10 rows with a page size of 10 gives
     * true, and 7 rows gives false, which stops further load-more requests.
     */
    private boolean isLoadMore = true;
    /**
     * Filter codes sent as TaskStatus, TaskSort and TaskOrderBy. Their starting values match
     * position 0 of each menu.
     */
    public String code1 = "ALL";
    public String code2 = "ALL";
    public String code3 = "DEFAULT";
    private RecyclerAdapter adapter;
    /**
     * Sent as IsAsc. The sort icon flips it, and each flip triggers a reload.
     */
    private Boolean isAsce = false;
    /**
     * Rows asked for per page. Also the row count a reply must reach for isLoadMore to stay true.
     */
    private int mPageSize = 10;
    /**
     * Passed to the RecyclerAdapter as its own list, so clearing or adding here and then calling
     * notifyDataSetChanged changes the rows shown. Row clicks use the same positions to find the
     * task ID.
     */
    private List<RenWu_list.DataBean.MessageListBean> mFlowList = new ArrayList<RenWu_list.DataBean.MessageListBean>();
    private SwapRecyclerView recyclerView;
    private int pos;
    private List<String> list = new ArrayList<>();
    private List<RenWu_list.DataBean> renList = new ArrayList<>();
    private FloatingActionButton floatingActionButton;
    private ZLoadingView zLoadingView;
    private BGARefreshLayout mRefreshLayout;

    /**
     * Set in onDestroy. Every list callback checks it before touching views or showing a toast.
     */
    private boolean mIsDestroyed = false;

    /**
     * Counts the list requests sent; a reply is shown only while its request is the latest.
     */
    private int mRequest = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_dropmenu);
        // Must run before initView, which uses mDropDownMenu filled in by this binding.
        ButterKnife.bind(this);
        //返回事件
        LinearLayout return_i = findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //搜索事件
        LinearLayout hehe = findViewById(R.id.hehe);
        hehe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(A_DropMenuActivity.this, A_RenWu_SouSuo_Activity.class);
                startActivity(intent);
            }
        });
        //asce/desc
        final ImageView sort = findViewById(R.id.sort);
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the direction and the icon together, then reloads from page 1 so the order
                // shown matches IsAsc.
                if (isAsce) {
                    sort.setImageDrawable(ContextCompat.getDrawable(A_DropMenuActivity.this, R.drawable.desc));
                    isAsce = false;
                } else {
                    sort.setImageDrawable(ContextCompat.getDrawable(A_DropMenuActivity.this, R.drawable.asce));
                    isAsce = true;
                }
                NotCdc(false);
            }
        });
        //新建任务
        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0. onActivityResult ignores the code and reloads on any RESULT_OK,
                // so a task created there shows up.
                startActivityForResult(new Intent(A_DropMenuActivity.this, A_New_RenwuActivity.class), 0);
            }
        });

        // initView must come before getDate, because getDate's callbacks use the adapter and
        // loading view that initView creates.
        initView();
        getDate();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    //获取权限
    public void getCanJoinIn(final int ID) {
        // Posts the task ID to CanReadNode with the user token header. A true reply opens the
        // detail screen with the id extra, and a false reply shows a toast. Errors are only
        // logged, so the tap then has no visible effect.
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/CanReadNode";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("ID", ID);
        x.http().post(param,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        RootInfo info = gson.fromJson(result, RootInfo.class);
                        if ((Boolean) info.getData()) {
                            Intent intent = new Intent(A_DropMenuActivity.this, A_Renwu_XQ_Activity.class);
                            intent.putExtra("id", ID);
                            // The task ID doubles as the request code. Any RESULT_OK coming back
                            // from the detail screen reloads page 1 through onActivityResult.
                            startActivityForResult(intent, ID);
                        } else {
                            Toast.makeText(A_DropMenuActivity.this, "无访问权限", Toast.LENGTH_SHORT).show();
                        }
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

    //网络获取数据
    public void NotCdc(final boolean is_load_more) {
        // A fresh query always restarts at page 1. For load-more, the caller has already raised
        // CurrentPage: after a full page 1, load-more sets it to 2 and this request sends
        // CurrentPage=2, and the reply is appended.
        if (!is_load_more) {
            CurrentPage = 1;
        }
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/ListSearchTask";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("TaskStatus", code1);
        param.addParameter("TaskSort", code2);
        param.addParameter("TaskOrderBy", code3);
        param.addParameter("PageSize", mPageSize);
        param.addParameter("CurrentPage", CurrentPage);
        param.addParameter("IsAsc", isAsce);
        // Empties the rows before the reply arrives, so a refresh or filter change replaces the
        // list instead of adding to it. Load-more never gets here, because it raises the page to 2
        // or more first.
        if (CurrentPage == 1) {
            mFlowList.clear();
            adapter.notifyDataSetChanged();
        }
        // Any later call to NotCdc or getDate raises mRequest. For example, filter A sends request
        // 3 and filter B sends request 4, so a late reply for 3 is dropped.
        final int request = ++mRequest;
        x.http().post(param,
                new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        if (!mIsDestroyed) {
                            // The refresh or load-more indicator is ended before the stale check,
                            // so it also stops for a reply that gets dropped.
                            if (is_load_more) {
                                mRefreshLayout.endLoadingMore();
                            } else {
                                mRefreshLayout.endRefreshing();
                            }
                            // A later request has replaced this one: its rows would be mixed in.
                            if (request != mRequest) {
                                return;
                            }
                            Gson gson = new Gson();
                            RenWu_list ax = gson.fromJson(result, RenWu_list.class);
                            // When the status is false, the rows stay as they are (already cleared
                            // for page 1) and isLoadMore keeps its old value.
                            if (ax.isStatus()) {
                                mFlowList.addAll(ax.getData().getMessageList());
                                // A page shorter than mPageSize marks the end. A later pull-up
                                // then returns false and sends no request.
                                isLoadMore = ax.getData().getMessageList().size() >= mPageSize ? true : false;
                                adapter.notifyDataSetChanged();
                                LogUtil.d("resultSize = " + ax.getData().getMessageList().size());
                                LogUtil.d("mFlowList = " + mFlowList.size());
                                LogUtil.d("isLoadMore = " + isLoadMore);
                                LogUtil.d("CurrentPage = " + CurrentPage);
                            } else {
                                Toast.makeText(A_DropMenuActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (!mIsDestroyed) {
                            if (is_load_more) {
                                mRefreshLayout.endLoadingMore();
                            } else {
                                mRefreshLayout.endRefreshing();
                            }
                            // Only the latest request's failure is told; the next load-more asks
                            // for its failed page again.
                            if (request == mRequest) {
                                if (is_load_more) {
                                    CurrentPage--;
                                }
                                Toast.makeText(A_DropMenuActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
                            }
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
     * Builds the three filter popups, the refresh layout and the list, then hands titles, popups
     * and content to mDropDownMenu.
     */
    private void initView() {
        //任务状态
        ListView statusView = new ListView(this);
        statusAdapter = new GirdDropDownAdapter(this, Arrays.asList(statuses));
        statusView.setDividerHeight(0);
        statusView.setAdapter(statusAdapter);
        //任务范围
        ListView scopeView = new ListView(this);
        scopeView.setDividerHeight(0);
        scopeAdapter = new GirdDropDown5Adapter(this, Arrays.asList(scopes));
        scopeView.setAdapter(scopeAdapter);
        //排序方式
        ListView orderView = new ListView(this);
        orderView.setDividerHeight(0);
        orderAdapter = new GirdDropDown3Adapter(this, Arrays.asList(orders));
        orderView.setAdapter(orderAdapter);
        //init popupViews
        popupViews.add(statusView);
        popupViews.add(scopeView);
        popupViews.add(orderView);
        //add item click event
        statusView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each filter listener works the same way: mark the item checked, retitle the tab,
                // close the menu, map the position to a code, and reload from page 1. For example,
                // status position 3 sets code1 to OVERDUE.
                statusAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[0] : statuses[position]);
                mDropDownMenu.closeMenu();
                if (position == 0) {
                    code1 = "ALL";
                }
                if (position == 1) {
                    code1 = "RUNNING";
                }
                if (position == 2) {
                    code1 = "COMPLETE";
                }
                if (position == 3) {
                    code1 = "OVERDUE";
                }
                NotCdc(false);

            }
        });

        // Scope positions 0, 1 and 2 give ALL, MYTASK and ALLOTTED. Only the code for the chosen
        // position changes.
        scopeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scopeAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : scopes[position]);
                mDropDownMenu.closeMenu();

                if (position == 0) {
                    code2 = "ALL";
                }
                if (position == 1) {
                    code2 = "MYTASK";
                }
                if (position == 2) {
                    code2 = "ALLOTTED";
                }
                NotCdc(false);
            }
        });

        // Order positions 0 to 3 give DEFAULT, LASTUPDATE, EMERGENCY and EXPIRING.
        orderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                orderAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : orders[position]);
                mDropDownMenu.closeMenu();

                if (position == 0) {
                    code3 = "DEFAULT";
                }
                if (position == 1) {
                    code3 = "LASTUPDATE";
                }
                if (position == 2) {
                    code3 = "EMERGENCY";
                }
                if (position == 3) {
                    code3 = "EXPIRING";
                }
                NotCdc(false);

            }
        });

        // The content shown under the tabs is inflated on its own. It holds the loading view, the
        // refresh layout and the list, and is passed to the menu at the end.
        View view = View.inflate(this, R.layout.a_renwu_t, null);
        zLoadingView = (ZLoadingView) view.findViewById(R.id.loadview);
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.rl_listview_refresh);
        // With this activity as delegate, pulling down calls onBGARefreshLayoutBeginRefreshing and
        // pulling up calls onBGARefreshLayoutBeginLoadingMore.
        mRefreshLayout.setDelegate(this);
        // The true flag turns on the load-more footer that pull-up uses.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setIsShowLoadingMoreView(true);

        zLoadingView = (ZLoadingView) view.findViewById(R.id.loadview);
        recyclerView = (SwapRecyclerView) view.findViewById(R.id.id_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnSwipeListener(new SwapRecyclerView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {
                // Records which row was swiped last.
                pos = position;
            }
        });
        // The adapter is built on mFlowList itself, not on a copy of its rows.
        adapter = new RecyclerAdapter<>(mFlowList, this);
        //添加点击监听
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // Maps the tapped position to its task ID and checks read access before opening
                // it.
                getCanJoinIn(mFlowList.get(position).getTaskID());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // Returning true consumes the long press, so nothing else reacts to it.
                return true;
            }
        });
        recyclerView.setAdapter(adapter);


        initData();
        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view);
    }

    /**
     * First load, for page 1 with the default filters. It appends without clearing the list and
     * hides the loading view when it is answered.
     */
    private void getDate() {
        // The filters are fixed to their defaults rather than read from code1 to code3, which hold
        // the same values at startup.
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/ListSearchTask";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("TaskStatus", "ALL");
        param.addParameter("TaskSort", "ALL");
        param.addParameter("TaskOrderBy", "DEFAULT");
        param.addParameter("PageSize", mPageSize);
        param.addParameter("CurrentPage", 1);
        param.addParameter("IsAsc", isAsce);
        // The tag is taken before posting. A filter or refresh sent before the reply arrives makes
        // this load stale.
        final int request = ++mRequest;

        x.http().post(param,
                new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        if (!mIsDestroyed) {
                            // The loading view is hidden before the stale check, so it goes away
                            // even when a newer request has replaced this one.
                            zLoadingView.setVisibility(View.GONE);
                            // A filter or refresh sent since then has replaced this load.
                            if (request != mRequest) {
                                return;
                            }
                            Gson gson = new Gson();
                            RenWu_list ax = gson.fromJson(result, RenWu_list.class);
                            mFlowList.addAll(ax.getData().getMessageList());
                            // Same rule as in NotCdc: a full page leaves load-more on.
                            isLoadMore = ax.getData().getMessageList().size() >= mPageSize;
                            adapter.notifyDataSetChanged();
                        }
                    }


                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.i("6666666666666666", "错误" + ex.getMessage());
                        if (!mIsDestroyed) {
                            zLoadingView.setVisibility(View.GONE);
                            if (request == mRequest) {
                                Toast.makeText(A_DropMenuActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }


                });
        //init context view
        TextView contentView = new TextView(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setText("内容显示区域");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

    }


    /**
     * Adds five numbered strings to list, with i running from 1 to 5.
     */
    private void initData() {
        for (int i = 1; i < 6; i++) {
            list.add("第 " + i + " 项数据");
        }
    }

    /**
     * Menu item index 1 closes the open menu on the swiped row, then removes that position from
     * list and from the adapter.
     */
    private SwipeMenuView.OnMenuItemClickListener mOnSwipeItemClickListener = new SwipeMenuView.OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(int pos, SwipeMenu menu, int index) {
            if (index == 1) {
                recyclerView.smoothCloseMenu(pos);
                list.remove(pos);
                adapter.remove(pos);

            }
        }
    };


    @Override
    public SwipeMenuView create() {
        SwipeMenu menu = new SwipeMenu(this);
        SwipeMenuView menuView = new SwipeMenuView(menu);
        menuView.setOnMenuItemClickListener(mOnSwipeItemClickListener);
        return menuView;
    }

    /**
     * Scales dp by the display density and cuts off the fraction. For example, 10 dp at density
     * 2.0 gives 20 px, and 3 dp at 1.5 gives 4 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onBackPressed() {
        //退出activity前关闭菜单
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 with the current filters and direction.
        NotCdc(false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Raises the page before calling NotCdc(true), which does not reset it. For example, page
        // 1 becomes 2. Returning false tells the layout there is nothing more to load.
        if (isLoadMore) {
            CurrentPage++;
            NotCdc(true);
            LogUtil.d("加载更多！");
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result code path is treated alike: both the new-task screen (code 0) and the
        // detail screen (task ID) reload page 1 on RESULT_OK.
        if (resultCode == RESULT_OK) {
            NotCdc(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Set before super so that callbacks arriving afterwards skip every view update.
        mIsDestroyed = true;
        super.onDestroy();
    }
}
