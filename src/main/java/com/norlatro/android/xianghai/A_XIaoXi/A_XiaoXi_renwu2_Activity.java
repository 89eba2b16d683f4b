/*
 * Shows a server-supplied list of messages, either as one flat list or grouped by the sender's
 * organization and department, with pull-to-refresh and load-more. The Intent supplies the request
 * path and a code. getdate posts the current page, parses the reply, merges it into both backing
 * lists and calls showGroup to pick the adapter, the item click target and the toggle button's
 * state. Tapping a group opens a narrower message list. Tapping a flat item opens a detail screen
 * chosen by the code. Returning from either child screen triggers a refresh. On leaving, the
 * caller gets RESULT_OK only if such a return has happened.
 */
package com.norlatro.android.xianghai.A_XIaoXi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.A_ShengHe.A_ShengQing_Xq_Activity;
import com.norlatro.android.xianghai.Activity.A_Renwu_XQ_Activity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.xiaoxi_xq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own refresh delegate, so the layout's pull and load-more gestures call back into
 * this activity to fetch pages.
 */
public class A_XiaoXi_renwu2_Activity extends Activity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    public ListView list;//通过findviewByid找到页面中的ListView
    private BGARefreshLayout mRefreshLayout;
    private MyAdapter adapter;
    private MyAdapter2 adapter2;
    /**
     * Request path appended to the application's base URL. It is also passed on unchanged to the
     * grouped sub-list screen.
     */
    private String path;

    /**
     * Selects the detail screen for flat-list taps: 3 and 8 each open a different screen, and any
     * other value makes a tap do nothing.
     */
    public int code;
    /**
     * Last parsed response; load-more reads its total page count.
     */
    xiaoxi_xq xx;
    /**
     * Becomes true once a child screen returns in a way that triggers a refresh, and from then on
     * decides that the caller receives RESULT_OK instead of RESULT_CANCELED.
     */
    private boolean hasShowXQ = false;


    /**
     * 1-based page number sent as CurrentPage. A refresh resets it to 1, and load-more raises it.
     */
    private int page = 1;
    /**
     * Current display mode; true means the grouped adapter is attached.
     */
    private boolean isShowGroup = true;
    private Button group_bt = null;

    /**
     * Flat backing list. It is shared by reference with the flat adapter and grows across pages
     * until a page-1 load clears it.
     */
    private List<xiaoxi_xq.DataBean.MessageListBean> mDataList = new ArrayList<>();

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_xiaoxi_renwu2);
        LinearLayout return_i = findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the result before finish so the caller learns whether anything was
                // refreshed here; the back key does the same.
                A_XiaoXi_renwu2_Activity.this.setResult(hasShowXQ ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        });
        // A missing "code" extra defaults to 0, which matches neither detail branch, so flat-list
        // taps would then open nothing.
        path = this.getIntent().getStringExtra("url");
        code = this.getIntent().getIntExtra("code", 0);
        mRefreshLayout = findViewById(R.id.rl_listview_refresh);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Without this the layout never shows its footer, and load-more would not reach the
        // delegate.
        mRefreshLayout.setIsShowLoadingMoreView(true);
        list = findViewById(R.id.listview);
        group_bt = findViewById(R.id.group_bt);

        // Both adapters are built before the first fetch, because onSuccess writes into them. The
        // grouped adapter gets mDataList2, which is assigned in its field initializer before
        // onCreate runs.
        adapter = new MyAdapter(this, mDataList);
        adapter2 = new MyAdapter2(this, mDataList2);


        // The toggle stays hidden until the first response shows that there is more than one group
        // to switch between.
        group_bt.setVisibility(View.GONE);
        group_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroup(!isShowGroup, true);
            }
        });

        // First load, with page still 1, so both lists are cleared before the data is filled in.
        getdate();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 321) {//从A_XiaoXi_renwu3_Activity返回，返回有结果刷新结果
            if (resultCode == RESULT_OK) {
                //刚离开该界面的时候刷新一下列表
                hasShowXQ = true;
                mRefreshLayout.beginRefreshing();
            }
        } else if (requestCode == 123) {//从详情页返回后刷新列表
            hasShowXQ = true;
            mRefreshLayout.beginRefreshing();
        }
    }

    /**
     * Back is consumed here (returns true) after setting the result. Every other key falls through
     * to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {//整个Activity只监听返回按键
                this.setResult(hasShowXQ ? RESULT_OK : RESULT_CANCELED);
                finish();
                res = true;
            }
            break;
            default: {
                res = super.onKeyDown(keyCode, event);
            }
        }

        return res;
    }

    /*
     * 切换显示的方式，true 显示分组的列表模式，false 显示全部的列表模式
     * */
    private void showGroup(boolean show_group, boolean show_buttom) {
        // Swaps adapter and click listener together, so a tap position always indexes the list the
        // visible adapter shows.
        if (show_group) {
            group_bt.setText("显示全部");
            list.setAdapter(adapter2);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Uses the codes stored on the group entry, which come from the first
                        // message that created that group.
                        ItemInfo info = mDataList2.get(position);
                        Intent intent1 = new Intent(A_XiaoXi_renwu2_Activity.this, A_XiaoXi_renwu3_Activity.class);
                        intent1.putExtra("url", path);
                        intent1.putExtra("code", code);
                        intent1.putExtra("organization_code", info.OrganizationCode);
                        intent1.putExtra("department_code", info.DepartmentCode);
                        intent1.putExtra("title", info.Key);
                        // Request 321 comes back through onActivityResult, which refreshes only
                        // when the child returns RESULT_OK.
                        startActivityForResult(intent1, 321);
                    } catch (Exception e) {

                    }
                }
            });
            adapter2.notifyDataSetChanged();
        } else {
            group_bt.setText("分组显示");
            list.setAdapter(adapter);

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Both branches open with request 123, which refreshes on return whatever
                        // the result.
                        if (code == 3)
                        {
                            Intent intent1 = new Intent(A_XiaoXi_renwu2_Activity.this, A_Renwu_XQ_Activity.class);
                            intent1.putExtra("id", mDataList.get(position).getID());
                            startActivityForResult(intent1, 123);
                        }
                        if (code == 8)
                        {
                            Intent intent1 = new Intent(A_XiaoXi_renwu2_Activity.this, A_ShengQing_Xq_Activity.class);
                            intent1.putExtra("id", mDataList.get(position).getID());
                            startActivityForResult(intent1, 123);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            adapter.notifyDataSetChanged();
        }
        // Stored after the swap, so the toggle button's next press flips from the mode now shown.
        isShowGroup = show_group;

        // The button is visible only when the caller passes true; onSuccess passes false when
        // there is at most one group.
        group_bt.setVisibility(show_buttom ? View.VISIBLE : View.GONE);
    }

    /**
     * Action 0 closes the screen. Action 1 only logs.
     */
    public void doResult(int action) {
        switch (action) {
            case 1://向左滑动
                System.out.println("go left");
                break;
            case 0://向右滑动
                System.out.println("go right");
                finish();
                break;
        }

    }


    /**
     * Posts one page and handles the reply asynchronously. Success and failure both end the
     * refresh and load-more animations.
     */
    public void getdate() {

        // The base URL and the token both come from the application object, so both must be set
        // before this screen opens.
        String url2 = ((application) this.getApplicationContext()).getUrl_wo() + path;
        RequestParams param = new RequestParams(url2);
        param.setConnectTimeout(5 * 1000);//设置连接超时时间
        String token = ((application) this.getApplicationContext()).getUser_token();

        param.addHeader("user-token", token);
        // With a page size of 10000, one request usually returns everything, so load-more normally
        // stops after page 1.
        param.addParameter("PageSize", 10000);
        param.addParameter("CurrentPage", page);
        x.http().post(param, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();

                LogUtil.d("result = " + result);
                // A null body skips all list updates but still ends the spinners below.
                if (result != null) {

                    xx = gson.fromJson(result, xiaoxi_xq.class);
                    // Clearing only on the first page lets later pages append. The groups are
                    // cleared here too, because their adapter only merges.
                    if(page <= 1) {
                        mDataList.clear();
                        mDataList2.clear();
                    }
                    // The flat list gets the whole accumulated mDataList, the groups only this page.
                    mDataList.addAll(xx.getData().getMessageList());
                    adapter.setdate(mDataList);
                    // The grouped adapter merges this page into the groups already in mDataList2.
                    // For example, two pages that each carry one message from the same sender
                    // raise that group's count to 2.
                    adapter2.setdate(xx.getData().getMessageList());
                    boolean new_show = isShowGroup;
                    boolean new_show_btn = true;
                    // The mode is chosen automatically only on the first response. For example,
                    // three distinct groups give grouped mode with the button shown, and a single
                    // group gives flat mode with the button hidden. After that the user's choice
                    // is kept and only the button's visibility changes.
                    if (adapter2.getCount() <= 1) {
                        new_show_btn = false;
                        if (!hasShowed) {
                            new_show = false;
                            hasShowed = true;
                        }
                    } else {
                        if (!hasShowed) {
                            new_show = true;
                            hasShowed = true;
                        }
                    }
                    // Also reattaches the adapter. Setting a ListView's adapter resets its scroll
                    // position.
                    showGroup(new_show, new_show_btn);
                }
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                return;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("2222222", "错误" + ex.getMessage());
                ex.printStackTrace();
                // The page that failed is asked for again by the next load-more.
                if (page > 1)
                    page--;
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();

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
     * Flat list adapter. It shows each message's title, time and sender avatar.
     */
    public class MyAdapter extends BaseAdapter {
        private Context context = null;
        private List<xiaoxi_xq.DataBean.MessageListBean> list = null;
        private LayoutInflater inflater = null;

        public MyAdapter(Context context, List<xiaoxi_xq.DataBean.MessageListBean> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the list reference it is given, so passing mDataList again just redraws the shared
         * list.
         */
        public void setdate(List<xiaoxi_xq.DataBean.MessageListBean> new_list) {
            list = new_list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? 0 : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // Rows tagged 1 are flat-layout rows. Any other recycled row is inflated again, so a
            // row left from the grouped layout is never filled as a flat row.
            if (view == null) {
                view = inflater.inflate(R.layout.xiaoxi_item, null);
            } else {
                Object tag = view.getTag();
                if (tag == null || ((Integer) tag) != 1) {
                    view = inflater.inflate(R.layout.xiaoxi_item, null);
                }
            }
            xiaoxi_xq.DataBean.MessageListBean info = list.get(position);
            ImageView head_icon = (ImageView) view.findViewById(R.id.head_icon);
            // The avatar path from the message is appended to the same base URL used for requests.
            Glide.with(A_XiaoXi_renwu2_Activity.this).load(((application) A_XiaoXi_renwu2_Activity.this.getApplicationContext()).getUrl_wo() + info.getUserHead()).into(head_icon);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView time = (TextView) view.findViewById(R.id.time);
            name.setText(info.getTitle());
            time.setText(info.getTime());
            // Marks the row so the recycling check above can recognise it.
            view.setTag(1);

            return view;
        }
    }


    /**
     * One group in the grouped view, keyed by the "organization-department" name, with the number
     * of messages that fall in it.
     */
    private class ItemInfo implements Comparable<ItemInfo> {
        public String Key;
        public String OrganizationCode;
        public String DepartmentCode;
        public int Count;

        public ItemInfo(String key, String organization_code, String department_code) {
            this.Key = key;
            // Starts at 1 because an entry is only created for the first message with its key.
            this.Count = 1;
            this.OrganizationCode = organization_code;
            this.DepartmentCode = department_code;
        }

        @Override
        public int compareTo(ItemInfo itemInfo) {
            // Compares the argument against this, so sorting orders keys in descending order.
            return itemInfo.Key.compareTo(this.Key);
        }
    }

    /**
     * Backing list for the grouped view. It is shared by reference with the grouped adapter, which
     * adds to it in place.
     */
    private List<ItemInfo> mDataList2 = new ArrayList<>();

    /**
     * Makes the automatic choice of mode in onSuccess happen only once per screen.
     */
    private boolean hasShowed = false;

    /**
     * Grouped list adapter. It builds and sorts the group entries itself from raw messages.
     */
    public class MyAdapter2 extends BaseAdapter {
        private Context context = null;
        private List<ItemInfo> list = null;
        private LayoutInflater inflater = null;

        public MyAdapter2(Context context, List<ItemInfo> list) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.list = list;
        }

        /**
         * Merges messages into the existing groups instead of replacing them. For example,
         * messages from A-B, A-B and C-D give two entries with counts 2 and 1, sorted as C-D
         * first.
         */
        public void setdate(List<xiaoxi_xq.DataBean.MessageListBean> new_list) {
            synchronized (list) {

                if (new_list != null) {
                    for (xiaoxi_xq.DataBean.MessageListBean item : new_list) {
                        String organization_name = item.getCreatorOrganizationName();
                        // Blank or missing names fall back to a placeholder, so such messages
                        // still land in a shared group.
                        if (organization_name == null || organization_name.length() <= 0) {
                            organization_name = "未知组织";
                        }
                        String department_name = item.getCreatorDepartmentName();
                        if (department_name == null || department_name.length() <= 0) {
                            department_name = "未知部门";
                        }
                        // Groups are keyed by names, not codes. Two messages with the same names
                        // but different codes therefore share one entry.
                        String final_name = String.format("%s-%s", organization_name, department_name);
                        boolean existed = false;
                        // A linear search, so merging costs roughly messages × groups.
                        for (ItemInfo f : list) {
                            if (f.Key.contentEquals(final_name)) {
                                existed = true;
                                f.Count++;
                                break;
                            }
                        }
                        if (!existed) {
                            list.add(new ItemInfo(final_name, item.getCreatorOrganizationCode(), item.getCreatorDepartmentCode()));
                        }
                    }
                }
                // Sorting happens after every merge, so positions, and what a tap opens, follow
                // the descending key order.
                Collections.sort(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            synchronized (list) {
                return list == null ? 0 : list.size();
            }
        }

        @Override
        public Object getItem(int position) {
            synchronized (list) {
                return list == null ? 0 : list.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            synchronized (list) {

                return position;
            }
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            if (view == null) {
                view = inflater.inflate(R.layout.xiaoxi_item2, null);
            } else {
                Object tag = view.getTag();
                if (tag == null || ((Integer) tag) != 2) {
                    view = inflater.inflate(R.layout.xiaoxi_item2, null);
                }
            }
            // Goes through getItem, so it reads the same list under the same lock as the count.
            ItemInfo itemInfo = (ItemInfo) getItem(position);
            TextView name = (TextView) view.findViewById(R.id.title);
            name.setText(itemInfo.Key);
            TextView count = (TextView) view.findViewById(R.id.weidu);
            // Shows the number of messages counted for this group.
            count.setText(String.format("%d", itemInfo.Count));
            view.setTag(2);

            return view;
        }
    }

    /**
     * Pull-to-refresh restarts at page 1, which makes getdate clear and rebuild both lists.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        page = 1;
        getdate();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        LogUtil.d("page = " + page);
        // xx holds the last successful response, null before the first. Another page is fetched only
        // while the reported total pages exceed the current page. Returning false tells the layout
        // there is nothing more to load.
        if (xx != null && xx.getData().getPaginationInfo().getTotalPages() > page) {
            page++;
            getdate();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
