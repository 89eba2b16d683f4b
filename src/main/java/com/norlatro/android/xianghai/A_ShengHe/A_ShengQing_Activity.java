/*
 * Shows the user the list of flows they can start, grouped into swipeable category tabs. On
 * creation it wires the back button and posts an authenticated request. The JSON reply fills the
 * shared fields user and mDataList, builds one a_liuc_Fragment per category, and only then sets up
 * the pager adapter and the MagicIndicator tab strip. addView can also inflate a grid of flow
 * icons into the caq container. Tapping an icon there opens A_Qingjia_New_Activity for that flow
 * and clears three local tables.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.A_GongZi.a_liuc_Fragment;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.LiuCheng;
import com.norlatro.android.xianghai.entity.a_sq_depar;
import com.norlatro.android.xianghai.entity.a_sq_organ;
import com.norlatro.android.xianghai.entity.a_sq_pe;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The pager, its adapter and the title strip stay empty until getdate's success callback runs,
 * because every one of them is built from the server reply.
 */
public class A_ShengQing_Activity extends FragmentActivity {
    /**
     * Distinct category names in first-seen order. Each entry is one tab title and one fragment,
     * so tab index and page index always match.
     */
    private List<String> mDataList;
    /**
     * Holds the same fragments, in the same order, that MyAdapter22 serves to the pager.
     */
    private ArrayList<Fragment> fragmentList;
    private MyAdapter22 myAdapter;
    private ViewPager mViewPager;
    /**
     * The parsed reply from the last successful request. It is written only in onSuccess.
     */
    LiuCheng user;
    /**
     * Container that addView appends inflated grid panels to.
     */
    private LinearLayout caq;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_shenqing);

        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        // The request is asynchronous, so onCreate returns before the pager has an adapter; the
        // rest of the setup happens in onSuccess.
        getdate();

        LinearLayout return_i=(LinearLayout)findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                A_ShengQing_Activity.this.finish();
            }
        });

        // caq is only read by addView.
        caq=(LinearLayout)findViewById(R.id.caq);
    }

    private static final String[] CHANNELS = new String[]{"软件问题", "公司管理"};


    /**
     * Must run after mDataList is filled, because getCount and getTitleView read it directly.
     * Calling it earlier would throw a NullPointerException.
     */
    private void initMagicIndicator8() {
        MagicIndicator mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator8);

        CommonNavigator mCommonNavigator = new CommonNavigator(A_ShengQing_Activity.this);
        mCommonNavigator.setSkimOver(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView clipPagerTitleView = new SimplePagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextColor(Color.parseColor("#0A0A0A"));
                clipPagerTitleView.setNormalColor(Color.parseColor("#0A0A0A"));
                clipPagerTitleView.setSelectedColor(Color.parseColor("#37A1F7"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to the same index, which works because
                        // tabs and pages share mDataList's order.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#40c4ff"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Binds the pager to the indicator so that swiping also moves the selected title and
        // underline.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Only lc's data list is used. size just decides whether a panel is inflated, and the panel
     * shows every item in lc regardless of size.
     */
    private void addView(int size,final LiuCheng lc) {
        LayoutInflater mLayountInflater = LayoutInflater.from(this);

        RelativeLayout linearlayout = null;

        if (size>0) {
            linearlayout = (RelativeLayout) mLayountInflater.inflate(R.layout.a_shenqing_3, null);
            GridView gridView=(GridView) linearlayout.findViewById(R.id.gridview);
            // The grid shows each flow in lc as a title with an icon, drawn by MyAdapter.getView.
            MyAdapter adapter=new MyAdapter(this,lc.getData());
            gridView.setAdapter(adapter);

            // The hongcha view closes the whole activity, not just the panel.
            LinearLayout hongcha=(LinearLayout) linearlayout.findViewById(R.id.hongcha);
            hongcha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
                                                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


                                                    Intent intent = new Intent(A_ShengQing_Activity.this, A_Qingjia_New_Activity.class);//Intent对象
                                                    // Sends the tapped item's flow code as the "id"
                                                    // extra. position indexes lc's data list, which is
                                                    // the list the grid adapter shows.
                                                    intent.putExtra("id", lc.getData().get(position).getFlowCode());//传递数据

                                                    A_ShengQing_Activity.this.startActivity(intent);
                                                    A_ShengQing_Activity.this.overridePendingTransition(R.anim.activity_open, 0);//跳轉

                                                    // Clears the a_sq_pe, a_sq_depar and a_sq_organ
                                                    // tables right after asking for the new screen. This
                                                    // runs on the UI thread, and a DbException is only
                                                    // printed, so the launch goes ahead even if clearing
                                                    // fails.
                                                    DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
                                                    try {
                                                        db.delete(a_sq_pe.class);
                                                        db.delete(a_sq_depar.class);
                                                        db.delete(a_sq_organ.class);
                                                    } catch (DbException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }
            );
        }
        caq.addView(linearlayout);
    }



    /**
     * Posts to the base URL from the application object plus a fixed path, with no body
     * parameters. The session token goes in the "user-token" header.
     */
    public void getdate(){
        String url=((application) getApplicationContext()).getUrl_wo()+"/api/BPM_FlowMessage/GetUserFlowList";
        RequestParams param= new RequestParams(url);//连接超时
        // Connect timeout in milliseconds, so 10 seconds.
        param.setConnectTimeout(10000);
        String token=((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token",token);
        Log.i("qqqqqqqqqqqqqqqqqqqqqqq","eee");
        x.http().post(param,new org.xutils.common.Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {// 解析result

                LogUtil.d("result = " + result);
                Gson gson=new Gson();
                // Expects a reply that carries a non-null data list, since the loops below call
                // getData().size() without a check.
                user=gson.fromJson(result,LiuCheng.class);

                mDataList =new ArrayList<>();
                // Keeps each flow's category name once, in first-seen order. For names [A, B, A]:
                // when i=0, A is added, the inner loop then finds it and sets type=1, so it is not
                // added a second time. When i=1, B is not found and is added. When i=2, A is found
                // and skipped. The result is [A, B]. An empty data list leaves no tabs.
                for (int i=0;i<user.getData().size();i++){
                    int type=0;
                    if (i==0){
                        mDataList.add(user.getData().get(i).getFlowSortName());}
                        for (int j=0;j<mDataList.size();j++){
                            if (mDataList.get(j).equals(user.getData().get(i).getFlowSortName())){
                                type=1;
                            }
                        }
                    if (type==0){mDataList.add(user.getData().get(i).getFlowSortName());}
                }
                // Keeps every category page alive when it is offscreen, so a fragment is never
                // torn down while the user swipes.
                mViewPager.setOffscreenPageLimit(mDataList.size());
                fragmentList=new ArrayList<>();

                for (int i=0;i<mDataList.size();i++){
                    a_liuc_Fragment alls =new a_liuc_Fragment();
                    // Each fragment only receives its category name.
                    alls.setMess(mDataList.get(i));
                    fragmentList.add(alls);
                }


                myAdapter=new MyAdapter22(getSupportFragmentManager(),fragmentList);
                mViewPager.setAdapter(myAdapter);

                mViewPager.setCurrentItem(0);

                // The registered listener has empty methods, so page changes trigger nothing extra
                // here.
                mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

                initMagicIndicator8();


            }
            @Override
            public void onError(Throwable ex, boolean b) {// 请求失败的回调
                // On failure the message is only logged, and the screen keeps an empty pager with
                // no tab strip.
                Log.i("2222222","错误"+ex.getMessage());

            }
            @Override
            public void onCancelled(CancelledException cex) {// 取消的回调

            }
            @Override
            public void onFinished() {// 请求结束的回调

            }
        });

    }




    /**
     * Grid adapter over the flow items. A null list counts as zero cells.
     */
    class MyAdapter extends BaseAdapter {  //自定义的适配器

        private List<LiuCheng.DataBean> list = null;

        private Context context = null;

        private LayoutInflater inflater = null;

        public MyAdapter(Context context, List<LiuCheng.DataBean> caq) {

            this.list = caq;

            this.context = context;

            inflater = LayoutInflater.from(context);

        }



        /**
         * Swaps in a new list and tells the grid to redraw.
         */
        public void setdate(List<LiuCheng.DataBean> data){
            this.list=data;
            notifyDataSetChanged();//记得更新数据

        }

        @Override

        public int getCount() {

            return (list == null) ? 0 : list.size();

        }



        @Override

        public Object getItem(int position) {

            return (list == null) ? 0 : list.get(position);

        }



        @Override

        public long getItemId(int position) {

            return position;

        }



        @Override

        public View getView(int position, View convertView, ViewGroup parent) {

            View view;

            // Reuses a recycled cell when the grid offers one and inflates a new one only
            // otherwise.
            if (convertView == null) {

                view = inflater.inflate(R.layout.a_item_grid, null);

            } else {

                view = convertView;

            }

            TextView biaoti = (TextView) view.findViewById(R.id.cqjkl);
            ImageView image = (ImageView) view.findViewById(R.id.image);

            biaoti.setText(list.get(position).getFlowName());
            // Loads the flow's icon from its URL and shows the fixed fallback drawable if loading
            // fails.
            Glide.with(A_ShengQing_Activity.this)
                    .load(list.get(position).getAppIconUrl())
                    .error(R.drawable.a_jjklfwef)
                    .into(image);

            return view;

        }
    }




    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * This method will be invoked when the current page is scrolled
         *
         * @param position             Position index of the first page currently being displayed.
         *                             Page position+1 will be visible if positionOffset is nonzero.
         * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
         * @param positionOffsetPixels Value in pixels indicating the offset from position.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * This method will be invoked when a new page becomes selected.
         *
         * @param position Position index of the new selected page.
         */
        @Override
        public void onPageSelected(int position) {
        }

        /**
         * Called when the scroll state changes. Useful for discovering when the user
         * begins dragging, when the pager is automatically settling to the current page,
         * or when it is fully stopped/idle.
         *
         * @param state The new scroll state.
         * @see ViewPager#SCROLL_STATE_IDLE
         * @see ViewPager#SCROLL_STATE_DRAGGING
         * @see ViewPager#SCROLL_STATE_SETTLING
         */
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    /**
     * Serves the fragments of fragmentList by index, so the page count equals the number of
     * distinct categories.
     */
    public  class MyAdapter22 extends FragmentPagerAdapter {


        ArrayList<Fragment> list;
        public MyAdapter22(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged is called, so it rebuilds its pages instead of keeping old
            // ones.
            return POSITION_NONE;
        }

    }
}
