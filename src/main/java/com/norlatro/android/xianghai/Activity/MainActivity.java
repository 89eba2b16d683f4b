/*
 * Hosts four tab pages in one layout and switches among them by visibility. The 工作 page is a plain
 * list built from GONGZUO, and a tap starts the class paired with the label. The 消息 page lists
 * message categories fetched on every onResume and opens the screen XIAOXI pairs with a category's
 * FunctionNumber. The 日程 and 我 pages hold fragments added once in onCreate; the personal-centre
 * fragment calls OnFragmentFinished to clear the loading indicator. A RESULT_OK for request code 0
 * closes the whole screen.
 */
package com.norlatro.android.xianghai.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.A_GongZi.A_GongZi_XQ_Activity;
import com.norlatro.android.xianghai.A_GongZi.A_LiuCheng_SouSuo_Activity;
import com.norlatro.android.xianghai.A_ShengHe.A_DropMenu_SH_Activity;
import com.norlatro.android.xianghai.A_ShengHe.A_ShengQing_Activity;
import com.norlatro.android.xianghai.A_XIaoXi.A_XiaoXi_Kaoqin_Activity;
import com.norlatro.android.xianghai.A_XIaoXi.A_XiaoXi_SouSuo_Activity;
import com.norlatro.android.xianghai.A_XIaoXi.A_XiaoXi_gongzi_Activity;
import com.norlatro.android.xianghai.A_XIaoXi.A_XiaoXi_renwu2_Activity;
import com.norlatro.android.xianghai.A_XIaoXi.A_XiaoXi_renwu_Activity;
import com.norlatro.android.xianghai.A_XIaoXi.A_XiaoXi_shengpi_Activity;
import com.norlatro.android.xianghai.A_XIaoXi.A_XiaoXi_shengqing_Activity;
import com.norlatro.android.xianghai.Calendar_year.Plan_allFragment;
import com.norlatro.android.xianghai.DropMemu.A_DropMenuActivity;
import com.norlatro.android.xianghai.Fragment.A_GeRenZhongxin_Fragment;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.cxiaoxi;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen sign-in opens: four tabs, 消息 (messages), 工作 (the screens nothing else opens),
 * 日程 (the calendar) and 我 (the personal centre).
 */
public class MainActivity extends FragmentActivity {

    /** The 工作 tab: one line per screen, its label and its class. */
    static final Object[][] GONGZUO = {
            {"设置新密码", A_Login_MiMa_Xin_Activity.class},
            {"考勤", A_KaoQin_Activity.class},
            {"打卡提醒", A_DaKa_TiXing_Activity.class},
            {"通讯录", A_People_List_lianxi_Activity.class},
            {"审批", A_DropMenu_SH_Activity.class},
            {"流程搜索", A_LiuCheng_SouSuo_Activity.class},
            {"发起申请", A_ShengQing_Activity.class},
            {"任务", A_DropMenuActivity.class},
            {"工资单", A_GongZi_XQ_Activity.class},
    };

    /** The 消息 tab: the screen a message category's FunctionNumber opens. */
    static final Object[][] XIAOXI = {
            {3, A_XiaoXi_renwu2_Activity.class},
            {8, A_XiaoXi_renwu_Activity.class},
            {4, A_XiaoXi_Kaoqin_Activity.class},
            {5, A_XiaoXi_gongzi_Activity.class},
            {6, A_XiaoXi_shengpi_Activity.class},
            {7, A_XiaoXi_shengqing_Activity.class},
    };

    /**
     * Shared by the message adapter and the click handler; replaced as a whole on each successful
     * fetch.
     */
    private final List<cxiaoxi.DataBean> fenlei = new ArrayList<cxiaoxi.DataBean>();
    private BaseAdapter fenleiAdapter;
    private A_GeRenZhongxin_Fragment geren;
    /**
     * The pages and tabs arrays are index-aligned: show(i) makes pages[i] visible and colours
     * tabs[i], so both lists must keep the same order.
     */
    private View[] pages;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pages = new View[]{findViewById(R.id.xiaoxi), findViewById(R.id.gongzuo), findViewById(R.id.richeng), findViewById(R.id.wo)};
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_xiaoxi), (TextView) findViewById(R.id.tab_gongzuo),
                (TextView) findViewById(R.id.tab_richeng), (TextView) findViewById(R.id.tab_wo)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show(index);
                }
            });
        }
        String[] labels = new String[GONGZUO.length];
        for (int i = 0; i < GONGZUO.length; i++) {
            labels[i] = (String) GONGZUO[i][0];
        }
        ListView gongzuo = (ListView) findViewById(R.id.gongzuo);
        gongzuo.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
        gongzuo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes GONGZUO directly because the labels array was built from it in
                // the same order.
                startActivity(new Intent(MainActivity.this, (Class<?>) GONGZUO[position][1]));
            }
        });
        findViewById(R.id.xiaoxi_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, A_XiaoXi_SouSuo_Activity.class));
            }
        });
        ListView xiaoxi = (ListView) findViewById(R.id.xiaoxi_list);
        fenleiAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return fenlei.size();
            }

            @Override
            public Object getItem(int i) {
                return fenlei.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Reuses a recycled row when there is one; every field is set below, so no old
                // category's values remain.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.xiaoxi_fenlei, viewGroup, false);
                }
                cxiaoxi.DataBean bean = fenlei.get(i);
                ((TextView) view.findViewById(R.id.name)).setText(bean.getInformationTypeName());
                ((TextView) view.findViewById(R.id.jieshao)).setText(bean.getIntroduction());
                ((TextView) view.findViewById(R.id.riqi)).setText(bean.getLastDate());
                TextView weidu = (TextView) view.findViewById(R.id.weidu);
                weidu.setText(String.valueOf(bean.getUnreadCount()));
                // The unread badge shows only for counts above 0; the text is still set at 0, so a
                // recycled badge never keeps an old number.
                weidu.setVisibility(bean.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                return view;
            }
        };
        xiaoxi.setAdapter(fenleiAdapter);
        xiaoxi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cxiaoxi.DataBean bean = fenlei.get(position);
                for (Object[] row : XIAOXI) {
                    // Unboxes the stored Integer, so values are compared. Each matching row starts
                    // its screen, so a number listed twice would open two.
                    if ((Integer) row[0] == bean.getFunctionNumber()) {
                        Intent intent = new Intent(MainActivity.this, (Class<?>) row[1]);
                        intent.putExtra("url", bean.getGetDetailUrl());
                        // The chosen screen gets the category's detail URL, its function number
                        // and its ID.
                        intent.putExtra("code", bean.getFunctionNumber());
                        intent.putExtra("id", bean.getID());
                        startActivity(intent);
                    }
                }
            }
        });
        geren = new A_GeRenZhongxin_Fragment();
        // Both fragments go in with a single commit. show(0) then hides their pages until the user
        // picks their tabs.
        getSupportFragmentManager().beginTransaction().add(R.id.richeng, new Plan_allFragment()).add(R.id.wo_fragment, geren).commit();
        // The 消息 page starts selected.
        show(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the counts change while a category's messages are open
        getXiaoxi();
    }

    private void getXiaoxi() {
        application app = (application) getApplicationContext();
        // No connect timeout is set here, unlike the task screens, so the library default applies.
        RequestParams param = new RequestParams(app.getUrl_wo() + "/api/SYS_Information/ListInformationType");
        param.addHeader("user-token", app.getUser_token());
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cxiaoxi data = new Gson().fromJson(result, cxiaoxi.class);
                // Only a reply with a true status replaces the list; a false status or an error
                // leaves the previous categories on screen.
                if (data.isStatus()) {
                    fenlei.clear();
                    fenlei.addAll(data.getData());
                    fenleiAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("MainActivity", "消息 " + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void show(int index) {
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            // The selected tab is drawn in blue and the rest in grey, with opaque ARGB values.
            tabs[i].setTextColor(i == index ? 0xFF1976D2 : 0xFF757575);
        }
    }

    /**
     * Called by the personal centre each time one of its requests has finished; once both have,
     * its loading indicator goes.
     */
    public void OnFragmentFinished() {
        // Only the fragment's GetFinish decides; a call made before both of its requests are done
        // leaves the indicator showing.
        if (geren.GetFinish()) {
            findViewById(R.id.jiazai).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // settings, started by the personal centre, signed out
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
