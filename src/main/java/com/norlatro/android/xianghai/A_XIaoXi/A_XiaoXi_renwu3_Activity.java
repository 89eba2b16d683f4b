/*
 * Shows a list of messages fetched page by page over POST, keeping only messages whose creator
 * organization and department codes match the codes passed in the launching Intent. onCreate reads
 * the extras, sets up the BGARefreshLayout delegate and the list, then loads page 1.
 * Pull-to-refresh resets to page 1, and load-more asks for the next page while the last response
 * reports more pages. The fields page, xx and mDataList are shared by these callbacks and the HTTP
 * callback, which replaces or extends mDataList and ends both refresh indicators. A tapped row
 * opens a detail screen for a result, and returning from it reloads the list.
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
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

//工作消息
public class A_XiaoXi_renwu3_Activity extends Activity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout mRefreshLayout;
    private MyAdapter adapter;
    xiaoxi_xq xx;
    public ListView list;
    private int page = 1;
    private String path;
    /**
     * Becomes true once any detail screen opened from this list has returned. The return button
     * and Back then finish with RESULT_OK, so the caller can tell that a detail was viewed.
     */
    private boolean hasShowXQ = false;

    private String organizationCode;
    private String departmentCode;
    /**
     * Chooses the detail screen for a tapped row: 3 and 8 each open a different screen. Any other
     * value, including the default 0 when the extra is absent, makes taps do nothing.
     */
    public int code;

    /**
     * Backing list shared with the adapter, which holds the same reference. Rows change by
     * changing this list and notifying the adapter.
     */
    private List<xiaoxi_xq.DataBean.MessageListBean> mDataList = new ArrayList<xiaoxi_xq.DataBean.MessageListBean>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_xiaoxi_renwu);

        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasShowXQ)
                    setResult(RESULT_OK);
                finish();
            }
        });

        path = getIntent().getStringExtra("url");
        code = getIntent().getIntExtra("code", 0);
        // A null or empty organization or department code does not turn that filter off. It keeps
        // only messages with no creator code of that kind, as the loop in getdate shows.
        organizationCode = getIntent().getStringExtra("organization_code");
        departmentCode = getIntent().getStringExtra("department_code");
        String title = getIntent().getStringExtra("title");

        TextView tv = (TextView) findViewById(R.id.title_tv);
        tv.setText(title);

        // 为BGARefreshLayout 设置代理
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_listview_refresh);
        mRefreshLayout.setDelegate(this);


        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        // 设置下拉刷新和上拉加载更多的风格
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setIsShowLoadingMoreView(true);

        list = (ListView) findViewById(R.id.listview);

        adapter = new MyAdapter(A_XiaoXi_renwu3_Activity.this, mDataList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (code == 3) {
                    Intent intent = new Intent(A_XiaoXi_renwu3_Activity.this, A_Renwu_XQ_Activity.class);
                    intent.putExtra("id", mDataList.get(i).getID());
                    // Started for a result with request code 123 so that onActivityResult runs on
                    // return. That handler ignores the request code and the result, and always
                    // reloads.
                    startActivityForResult(intent, 123);


                }
                if (code == 8) {

                    Intent intent = new Intent(A_XiaoXi_renwu3_Activity.this, A_ShengQing_Xq_Activity.class);
                    intent.putExtra("id", mDataList.get(i).getID());
                    startActivityForResult(intent, 123);
                }

            }
        });


        // The first page is loaded once here, without starting the refresh header.
        getdate();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set on every return whatever the resultCode, so backing out of the detail screen
        // unchanged also counts.
        hasShowXQ = true;
        // Starting the refresh calls onBGARefreshLayoutBeginRefreshing through the delegate. That
        // resets to page 1 and reloads, so changes made in the detail screen show up.
        mRefreshLayout.beginRefreshing();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here so that the RESULT_OK set after a detail visit is delivered. Only
        // other keys reach super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//是否触发按键为back键
            if (hasShowXQ)
                setResult(RESULT_OK);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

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
        // The request URL is the application's base URL plus the relative path from the "url"
        // extra, and the user token goes in a header.
        String url = ((application) getApplicationContext()).getUrl_wo() + path;
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("PageSize", 10000);//待解决
        // page is read when the request is built, so load-more must raise it before calling
        // getdate.
        param.addParameter("CurrentPage", page);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                LogUtil.d("result = " + result);

                if (result != null) {
                    // Kept so that load-more can read the total page count of the latest response.
                    xx = gson.fromJson(result, xiaoxi_xq.class);


                    List<xiaoxi_xq.DataBean.MessageListBean> temps = new ArrayList<xiaoxi_xq.DataBean.MessageListBean>();
                    // Filtering happens on the client, so a page may add fewer rows than the
                    // server sent. An item is kept only when its creator organization code and its
                    // creator department code both match the extras, with null and empty treated
                    // alike. Example: with organization "A" and no department, an item with
                    // organization "A" and an empty department is kept, and one with organization
                    // "A" and department "D1" is dropped.
                    for (xiaoxi_xq.DataBean.MessageListBean item : xx.getData().getMessageList()) {
                        try {
                            if (organizationCode == null || organizationCode.length() < 1) {
                                if (item.getCreatorOrganizationCode() == null || item.getCreatorOrganizationCode().length() < 1) {
                                    if (departmentCode == null || departmentCode.length() < 1) {
                                        if (item.getCreatorDepartmentCode() == null || item.getCreatorDepartmentCode().length() < 1) {
                                            temps.add(item);
                                        }
                                    } else {
                                        if (departmentCode.contentEquals(item.getCreatorDepartmentCode())) {
                                            temps.add(item);
                                        }
                                    }
                                }
                            } else {
                                // If the extra is set but the item's code is null,
                                // String.contentEquals throws a NullPointerException. The catch
                                // below turns that into skipping the item.
                                if (organizationCode.contentEquals(item.getCreatorOrganizationCode())) {
                                    if (departmentCode == null || departmentCode.length() < 1) {
                                        if (item.getCreatorDepartmentCode() == null || item.getCreatorDepartmentCode().length() < 1) {
                                            temps.add(item);
                                        }
                                    } else {
                                        if (departmentCode.contentEquals(item.getCreatorDepartmentCode())) {
                                            temps.add(item);
                                        }
                                    }
                                }
                            }
                        } catch (Exception io) {
                            continue;
                        }
                    }
                    // Page 1 replaces the rows and later pages append. The check reads page when
                    // the response arrives, not when the request was sent.
                    if (page <= 1)
                        mDataList.clear();

                    mDataList.addAll(temps);
                    adapter.setdate(mDataList);
                }
                // Both indicators are ended after every reply, even a null body, because one
                // callback serves the initial load, refresh and load-more.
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


        // Reset before the request so that onSuccess clears the old rows instead of appending.
        page = 1;
        getdate();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

        LogUtil.d("page = " + page);
        // Uses pagination from the last response; returning false tells the layout there is
        // nothing more to load, as when no response has come yet.
        if (xx == null || xx.getData().getPaginationInfo().getTotalPages() <= page)
            return false;
        else {

            // Example: with TotalPages 3 and page 2, page becomes 3 and page 3 is requested. At
            // the next load-more, 3 <= 3 returns false.
            page++;
            getdate();
        }
        return true;

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Adapter over the shared message list. Each xiaoxi_item row shows the message title, the time
     * and a head image loaded from a URL.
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
            // Recycled rows are reused as they are, and every field is set again below, so old
            // content is overwritten.
            if (view == null) {
                view = inflater.inflate(R.layout.xiaoxi_item, null);
            }
            xiaoxi_xq.DataBean.MessageListBean bean = list.get(position);
            ImageView head = (ImageView) view.findViewById(R.id.head_icon);
            // The image URL is the request base URL plus the item's relative head path. Glide,
            // bound to the activity, loads it into the row.
            Glide.with(A_XiaoXi_renwu3_Activity.this).load(((application) getApplicationContext()).getUrl_wo() + bean.getUserHead()).into(head);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView time = (TextView) view.findViewById(R.id.time);

            name.setText(bean.getTitle());
            time.setText(bean.getTime());

            return view;
        }
    }


}
