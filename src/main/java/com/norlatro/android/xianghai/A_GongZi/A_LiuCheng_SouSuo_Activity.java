package com.norlatro.android.xianghai.A_GongZi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.A_ShengHe.A_ShengQing_Xq_Activity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.ExpandableListView.Group;
import com.norlatro.android.xianghai.ExpandableListView.Group2;
import com.norlatro.android.xianghai.ExpandableListView.Group3;
import com.norlatro.android.xianghai.ExpandableListView.IphoneTreeView;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.liucheng2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_LiuCheng_SouSuo_Activity extends FragmentActivity {

    private static final String[] CHANNELS = new String[]{"全部", "审批", "任务", "联系人"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    /**
     * This screen's own views, so a reply to an earlier screen's search never fills them.
     */
    private IphoneTreeView mIphoneTreeView;
    private List<Group2> listGroup;


    /**
     * Holds the last accepted reply; the group's children and the child-click handler both read
     * it, so onSuccess replaces it together with the adapter's data.
     */
    public liucheng2 flows;
    private A_LiuCheng_Sousuo_Adapter mExpAdapter;

    public EditText fefe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_xiaoxi_sousuo);

        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // initView must run before the adapter is built, because both need mIphoneTreeView.
        initView();

        mExpAdapter = new A_LiuCheng_Sousuo_Adapter(this, mIphoneTreeView);
        mIphoneTreeView.setAdapter(mExpAdapter);

        fefe = (EditText) findViewById(R.id.fefe);
        ImageView toyu = (ImageView) findViewById(R.id.toyu);
        toyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fefe.setText(null);
            }
        });
        fefe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the tree without clearing its data, so typing again shows old
                // rows until the new reply arrives.
                if (fefe.getText().length() > 0) {
                    getdate();
                } else {
                    mIphoneTreeView.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void getdate() {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/ListFlow";
        RequestParams param = new RequestParams(url);
        // The connect timeout is 5 seconds, shorter than the one on the other search screen.
        param.setConnectTimeout(5000);//设置 超时
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("FlowTypeCode", null);
        param.addParameter("FlowSore", "TODO");
        param.addParameter("PageSize", 50);
        param.addParameter("CurrentPage", 1);
        // Kept final so onSuccess can compare it with the box's text when the reply arrives.
        final String keyword = fefe.getText().toString();
        param.addParameter("SearchMessage", keyword);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The box has changed since: the reply is for text no longer there.
                if (!keyword.contentEquals(fefe.getText())) {
                    return;
                }
                Gson gson = new Gson();
                flows = gson.fromJson(result, liucheng2.class);
                Group3 group2 = new Group3();
                group2.setGroupName("企业新闻");
                Spannable string = new SpannableString("在钓鱼岛海域监控日舰的他们,曾创多个海军史之最");
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#37A1F7")), 1, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Children come from flows, which every response shown replaces.
                group2.setChildList(flows);
                final List<Group3> listGroup = new ArrayList<>();
                // All results go into a single group, so group 0 is the only one to expand.
                listGroup.add(group2);
                // The tree is shown and group 0 expanded before setDate hands the adapter the new
                // group list.
                mIphoneTreeView.setVisibility(View.VISIBLE);
                mIphoneTreeView.expandGroup(0);
                mExpAdapter.setDate(listGroup);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    public void setdate(List<Group> list, int i) {
        // Shows the tree and expands its first group when i is 11, and hides the tree for any
        // other value.
        if (i == 11) {
            mIphoneTreeView.setVisibility(View.VISIBLE);
            mIphoneTreeView.expandGroup(0);
        } else {
            mIphoneTreeView.setVisibility(View.GONE);
        }

    }

    private void initView() {
        mIphoneTreeView = (IphoneTreeView) findViewById(R.id.iphone_tree_view);

        // Inflated against the tree for its layout params but not attached, because setHeaderView
        // takes the view.
        View headerView = LayoutInflater.from(this).inflate(R.layout.a_renwu_sousuo, mIphoneTreeView, false);
        mIphoneTreeView.setHeaderView(headerView);
        // The default group arrow and the dividers are removed.
        mIphoneTreeView.setGroupIndicator(null);
        mIphoneTreeView.setDivider(null);

        //监听扩展项点击时间
        mIphoneTreeView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(A_LiuCheng_SouSuo_Activity.this, A_ShengQing_Xq_Activity.class);
                // childPosition indexes the flow list in flows, the same data given to the group's
                // children.
                intent.putExtra("id", flows.getData().getFlowList().get(childPosition).getID());
                startActivity(intent);
                // Returning true marks the child click as handled.
                return true;
            }
        });
    }
}
