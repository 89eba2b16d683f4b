/*
 * Lists messages from a paged POST endpoint, twenty per request, with pull-to-refresh and
 * load-more driven by BGARefreshLayout. onCreate makes no request. onResume loads page 1 each time
 * the screen becomes visible, including the first show and the return from a detail screen. The
 * HTTP callback replaces the list for page 1 and appends later pages, and load-more goes on while
 * the last response reports more pages. A tapped row opens one of two detail screens chosen by the
 * "code" extra.
 */
package com.norlatro.android.xianghai.A_XIaoXi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.A_ShengHe.A_ShengQing_Xq_Activity;
import com.norlatro.android.xianghai.Activity.A_Renwu_XQ_Activity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.xiaoxi_xq;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

//任务消息
public class A_XiaoXi_renwu_Activity extends Activity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout mRefreshLayout;
    private MyAdapter adapter;
    /**
     * Latest parsed response, replaced on every successful reply, including load-more pages.
     */
    xiaoxi_xq xx;
    public ListView list;
    /**
     * Next page to request. Refresh and onResume set it to 1, and load-more raises it before each
     * request.
     */
    private int page = 1;
    private String path;

    /**
     * Picks the detail screen: 3 and 8 open different screens. Any other value, including the
     * default 0, leaves taps with no effect.
     */
    public int code;

    private List<xiaoxi_xq.DataBean.MessageListBean> mDataList = new ArrayList<xiaoxi_xq.DataBean.MessageListBean>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_xiaoxi_renwu);

        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Relative endpoint path, which getdate appends to the application's base URL.
        path = getIntent().getStringExtra("url");
        code = getIntent().getIntExtra("code", 0);

        // 为BGARefreshLayout 设置代理
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_listview_refresh);
        mRefreshLayout.setDelegate(this);


        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        // 设置下拉刷新和上拉加载更多的风格
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setIsShowLoadingMoreView(true);

        list = (ListView) findViewById(R.id.listview);

        adapter = new MyAdapter(A_XiaoXi_renwu_Activity.this, mDataList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (code == 3) {
                    Intent intent = new Intent(A_XiaoXi_renwu_Activity.this, A_Renwu_XQ_Activity.class);
                    intent.putExtra("id",mDataList.get(i).getID());
                    // Started without a result. The list still reloads on return because onResume
                    // fetches page 1 again.
                    startActivity(intent);


                }
                if(code==8){

                    Intent intent = new Intent(A_XiaoXi_renwu_Activity.this, A_ShengQing_Xq_Activity.class);
                    intent.putExtra("id",mDataList.get(i).getID());
                    startActivity(intent);
                }

            }
        });
    }

    public void doResult(int action) {
        switch (action) {
            case 0:
                System.out.println("go right");
                finish();
                break;
            case 1:
                System.out.println("go left");
                break;
            default:
                break;
        }
    }


    public void getdate() {
        String url = ((application) getApplicationContext()).getUrl_wo() + path;
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        // Asks for twenty rows per request.
        param.addParameter("PageSize", 20);//待解决
        param.addParameter("CurrentPage", page);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                LogUtil.d("result = " + result);

                if (result != null) {
                    // Every returned message is kept, with no filtering by organization or
                    // department.
                    xx = gson.fromJson(result, xiaoxi_xq.class);

                    // Page 1 replaces the list, later pages append to it.
                    if (page <= 1)
                        mDataList.clear();
                    mDataList.addAll(xx.getData().getMessageList());

                    // The adapter holds this same list, so this call mainly triggers
                    // notifyDataSetChanged to redraw.
                    adapter.setdate(mDataList);
                }
                // Both indicators end after every reply, even a null body, because one callback
                // serves refresh, load-more and the onResume load.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();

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
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {


        // Reset so that the reply replaces the current rows instead of being appended.
        page = 1;
        getdate();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

        LogUtil.d("page = " + page);
        // Reads pagination from the last response; false tells the layout no further page exists,
        // as when no response has come yet.
        if (xx == null || xx.getData().getPaginationInfo().getTotalPages() <= page)
            return false;
        else {

            // Example: with TotalPages 3 and page 1, page 2 is requested. After page 3 has loaded,
            // 3 <= 3 stops further load-more.
            page++;
            getdate();
        }
        return true;

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the first load and the reload after a detail screen both happen
        // here. Any pages added by load-more drop back to page 1.
        page = 1;
        getdate();

    }

    /**
     * Adapter over the shared message list that shows only each message's title and time in
     * xiaoxi_item rows.
     */
    public class MyAdapter extends BaseAdapter {
        private List<xiaoxi_xq.DataBean.MessageListBean> list = null;
        private Context context = null;
        private LayoutInflater inflater = null;

        public MyAdapter(Context context, List<xiaoxi_xq.DataBean.MessageListBean> list) {
            this.context = context;
            this.list = list;
            //inflater的作用就是将item的布局方法加载进来！！将布局添加到对象中！！
            inflater = LayoutInflater.from(context);
        }

        public void setdate(List<xiaoxi_xq.DataBean.MessageListBean> new_list) {
            list = new_list;
            notifyDataSetChanged();

        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            return list == null ? 0 : list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Recycled rows are reused. Both text fields are set for every position, so no stale
            // text stays.
            if (view == null) {
                view = inflater.inflate(R.layout.xiaoxi_item, null);
            }
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView time = (TextView) view.findViewById(R.id.time);

            name.setText(list.get(position).getTitle());
            time.setText(list.get(position).getTime());

            return view;
        }
    }


}
