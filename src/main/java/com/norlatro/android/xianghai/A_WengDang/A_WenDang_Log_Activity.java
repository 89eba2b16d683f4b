/*
 * Shows the log entries of one document, picked by the id and type passed in the intent, in a
 * pull-to-refresh list. The first time the window gains focus a refresh starts on its own after
 * 200 ms. Each refresh waits another 1000 ms and then posts the id and type to the server's
 * CheckDocLog endpoint. The answer is parsed with Gson into wendang_log_list: on success its
 * entries replace the adapter's contents, otherwise the server's message is shown as a toast. The
 * refresh layout, the adapter and the intent values are shared by these steps.
 */
package com.norlatro.android.xianghai.A_WengDang;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_WenDang_Log_Activity extends Activity implements CanRefreshLayout.OnRefreshListener{
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    private WenDangLogAdapter mAdapter = null;
    /**
     * Stays -1 when the intent has no id extra, and is then sent as is.
     */
    private int mId = -1;
    /**
     * Replaced in onCreate by the intent's type extra, which is null when that extra is absent.
     */
    private String mType = "File";
    /**
     * Set once the first automatic refresh is posted, so later focus changes do not reload the
     * list.
     */
    private boolean focused = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_wendang_log);
        // Must come after setContentView, because it fills refresh, which every later step uses.
        ButterKnife.bind(this);
        /**
         * 获取intent传输的数据
         */
        mId = getIntent().getIntExtra("id",-1);
        mType = getIntent().getStringExtra("type");

        /**
         * 返回按钮操作
          */
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 下拉刷新控件设置
         */
        refresh.setOnRefreshListener(this);
        refresh.setStyle(0, 0);
        mAdapter = new WenDangLogAdapter();
        final ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(mAdapter);
        /**
         * 通过滑动监听 动态设置 刷新控件 是否可以滑动
         */
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only while the first row sits at the very top, or
                // the list has no row, so a downward drag elsewhere scrolls the list. When a later
                // row is first, the previous state is kept.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = list.getChildAt(0);
                    // No child at position 0 means the list is empty, so pulling is allowed.
                    if (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0) {
                        refresh.setRefreshEnabled(true);
                    } else {
                        refresh.setRefreshEnabled(false);
                    }
                }
            }
        });
    }
    /**
     * 触发下拉刷新控件自动刷新
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && refresh != null && !focused) {
            refresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh.autoRefresh();
                }
            }, 200);
            focused = true;
        }
    }
    @Override
    public void onRefresh() {
        // This only delays the request. The request itself runs asynchronously in xUtils, and its
        // callbacks end the spinner.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                getdate();
            }
        }, 1000);
    }

    /**
     * 获取数据函数     */
    private void getdate() {
        // The base address and the token come from the app's application class, so
        // getApplicationContext must return that class or the cast fails.
        String url = ((application)getApplicationContext()).getUrl_wo()+"/api/DOC_Document/CheckDocLog";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);  //设置连接超时时间
        param.setAsJsonContent(true);   //设置post请求json类型数据 注意此处post直接发送数据即可
        String token = ((application)getApplicationContext()).getUser_token(); //获取user—token用户标记
        param.addHeader("user-token",token);

        //添加数值
        param.addParameter("ID",mId);
        param.addParameter("Type",mType);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Stopped before parsing, so the spinner ends even if the answer cannot be read.
                refresh.refreshComplete();
                try {
                    Gson gson = new Gson();
                    wendang_log_list lists = gson.fromJson(result, wendang_log_list.class);
                    if(lists.isStatus()){
                        // Clearing first makes each refresh replace the list instead of adding to
                        // it. notifyDataSetChanged then redraws the list.
                        mAdapter.clear();
                        mAdapter.add(lists.getData());
                        mAdapter.notifyDataSetChanged();//重载数据
                     }else{
                        // On a false status the rows from the last good load stay visible.
                        Toast.makeText(A_WenDang_Log_Activity.this,lists.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only stops the spinner. No message is shown and the old rows
                // stay.
                refresh.refreshComplete();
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
     * Gson model of the answer. The capitalised field names match the JSON keys Status, Message
     * and Data.
     */
    public class wendang_log_list{

        private boolean Status;
        private String Message;
        private List<DataBean> Data;

        public boolean isStatus() {
            return Status;
        }

        public void setStatus(boolean Status) {
            this.Status = Status;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public List<DataBean> getData() {
            return Data;
        }

        public void setData(List<DataBean> Data) {
            this.Data = Data;
        }

        /**
         * One log entry. Its three strings are shown as received, without any formatting.
         */
        public class DataBean {

            private String Creator;
            private String CreationTime;
            private String LimitDefineName;

            public String getCreator() {
                return Creator;
            }

            public void setCreator(String Creator) {
                this.Creator = Creator;
            }

            public String getCreationTime() {
                return CreationTime;
            }

            public void setCreationTime(String CreationTime) {
                this.CreationTime = CreationTime;
            }

            public String getLimitDefineName() {
                return LimitDefineName;
            }

            public void setLimitDefineName(String LimitDefineName) {
                this.LimitDefineName = LimitDefineName;
            }
        }
    }

    //文档动态数据
    private class WenDangLogAdapter extends BaseAdapter{
        /**
         * Changed only through clear and add from the request callback, and read by the ListView.
         * Each access locks this list.
         */
        private List<wendang_log_list.DataBean> mItems = new ArrayList<>();

        public void clear(){
            synchronized (mItems){
                mItems.clear();
            }
        }
        public void add(List<wendang_log_list.DataBean> lst){
            synchronized (mItems){
                // A document without log entries may come without a list.
                if (lst != null) {
                    mItems.addAll(lst);
                }
            }
        }
        @Override
        public int getCount() {
            synchronized (mItems){
                return mItems.size();
            }
        }

        @Override
        public Object getItem(int position) {
            synchronized (mItems){
                // An index outside the list throws, so positions must come from the current
                // getCount.
                return mItems.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                // Inflated only when no recycled row is given. A reused row gets all three texts
                // set again below, so no old text remains.
                convertView = LayoutInflater.from(A_WenDang_Log_Activity.this).inflate(R.layout.item_wendang_log,null);
            }
            wendang_log_list.DataBean item = (wendang_log_list.DataBean) getItem(position);

            //设置姓名
            TextView tv_name = (TextView) convertView.findViewById(R.id.log_name);
            // Creator goes to the name column, CreationTime to the time column and LimitDefineName
            // to the action column.
            tv_name.setText(item.getCreator());

            //设置时间
            TextView tv_time = (TextView) convertView.findViewById(R.id.log_time);
            tv_time.setText(item.getCreationTime());

            //设置操作
            TextView tv_action = (TextView) convertView.findViewById(R.id.log_action);
            tv_action.setText(item.getLimitDefineName());
            return convertView;
        }
    }

}
