/*
 * Runs a task search as the user types: each change of the search box trims the text and calls
 * getdate, which empties the list for empty text or else posts the query to the task search API
 * and, if the reply still matches the box, replaces the list with its tasks. mFlowList is the very
 * list the RecyclerAdapter was built over, so it is only ever cleared and refilled in place,
 * followed by a notify. Tapping a row opens A_Renwu_XQ_Activity for that task.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.gxz.library.SwipeMenuBuilder;
import com.gxz.library.bean.SwipeMenu;
import com.gxz.library.view.SwipeMenuView;
import com.norlatro.android.xianghai.Activity.A_Renwu_XQ_Activity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.RecyclerviewCehua.RecyclerAdapter;
import com.norlatro.android.xianghai.entity.RenWu_list;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Task search: the user's tasks whose name holds the typed text, as the task list shows them; a
 * row opens the task.
 */
public class A_RenWu_SouSuo_Activity extends Activity implements SwipeMenuBuilder {
    /**
     * Shared by reference with the adapter; reassigning it instead of changing it in place would
     * leave the adapter showing the old list.
     */
    private List<RenWu_list.DataBean.MessageListBean> mFlowList = new ArrayList<>();
    private RecyclerAdapter adapter;
    /**
     * The search box; the reply callback reads it again to tell whether its answer is stale.
     */
    private EditText fefe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_renwu_search);
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fefe = (EditText) findViewById(R.id.fefe);
        ImageView toyu = (ImageView) findViewById(R.id.toyu);
        toyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box fires onTextChanged with empty text, which empties the list
                // through getdate.
                fefe.setText(null);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.id_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter<>(mFlowList, this);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                Intent intent = new Intent(A_RenWu_SouSuo_Activity.this, A_Renwu_XQ_Activity.class);
                // Reads the task from mFlowList by position and passes its task id as the id
                // extra.
                intent.putExtra("id", mFlowList.get(position).getTaskID());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // Returning true consumes the long press, so it does nothing else.
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        fefe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a request; spaces around the text do not count, so "  ab "
                // searches for ab.
                getdate(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** One page of 50 matches; an empty text empties the list. */
    public void getdate(final String text) {
        if (text.length() == 0) {
            mFlowList.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        RequestParams param = new RequestParams(((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/ListSearchTask");
        param.setConnectTimeout(5000);
        // The request carries the user token the application object holds.
        param.addHeader("user-token", ((application) getApplicationContext()).getUser_token());
        param.addParameter("TaskStatus", "ALL");
        param.addParameter("TaskSort", "ALL");
        param.addParameter("TaskOrderBy", "DEFAULT");
        param.addParameter("PageSize", 50);
        param.addParameter("CurrentPage", 1);
        param.addParameter("IsAsc", false);
        param.addParameter("SearchMessage", text);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // only the answer to the text still typed counts
                if (text.equals(fefe.getText().toString().trim())) {
                    RenWu_list ax = new Gson().fromJson(result, RenWu_list.class);
                    // The whole list is replaced, not appended to, so each reply shows only its
                    // own matches.
                    mFlowList.clear();
                    mFlowList.addAll(ax.getData().getMessageList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged; the list keeps the previous results.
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

    /** The rows' swipe menu, with no items. */
    @Override
    public SwipeMenuView create() {
        return new SwipeMenuView(new SwipeMenu(this));
    }
}
