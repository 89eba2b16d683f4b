/*
 * Shows one task's nodes and keeps them current. onCreate reads the task id, wires the list to a
 * RenWuJieDianAdapter and calls getdate. getdate posts the id to GetTaskDetail and puts the task
 * name in the title and the task's nodes in the adapter. Tapping a node opens
 * A_JieDian_XQ_Activity for a result, and a qualifying result runs getdate again, so the list
 * always reflects the server.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity_RenWu.RenWuJieDianAdapter;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.RenWu_xq;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * All nodes of the task of the "id" extra; a node opens its detail.
 */
public class A_JieDian_list__Activity extends Activity {
    private RenWuJieDianAdapter adapter;
    /**
     * Read once in onCreate; 0 when the intent has no "id" extra, and then 0 is what every fetch
     * sends as TaskID.
     */
    private int mTaskId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_jiedian_list);
        mTaskId = getIntent().getIntExtra("id", 0);
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new RenWuJieDianAdapter(this);
        listView.setAdapter(adapter);
        // tvRWJD stands in for the list while the adapter has no rows: before the first reply, and
        // when the task has no nodes.
        listView.setEmptyView(findViewById(R.id.tvRWJD));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(A_JieDian_list__Activity.this, A_JieDian_XQ_Activity.class);
                // The adapter's row object goes across whole as the "info" extra; the cast assumes
                // setItems was given TaskNodesBean items, as getdate does.
                intent.putExtra("info", (RenWu_xq.TaskNodesBean) adapter.getItem(position));
                // Request code 10 is not checked on return; onActivityResult looks only at the
                // result code.
                startActivityForResult(intent, 10);
            }
        });
        getdate();
    }

    /**
     * Asynchronous: the post returns at once and onSuccess runs later, so a second call while one
     * is pending gives two replies, each replacing the list in turn.
     */
    public void getdate() {
        RequestParams param = new RequestParams(((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/GetTaskDetail");
        param.setConnectTimeout(5000);
        param.addHeader("user-token", ((application) getApplicationContext()).getUser_token());
        param.addParameter("TaskID", mTaskId);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                RenWu_xq xq = new Gson().fromJson(result, RenWu_xq.class);
                // A reply without data changes nothing, so the title and the rows already shown
                // stay.
                if (xq.getData() != null) {
                    ((TextView) findViewById(R.id.title)).setText(xq.getData().getTaskName());
                    adapter.setItems(xq.getData().getTaskNodes());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request is only logged; the screen keeps whatever it last showed.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a node changed: show them anew
        if (resultCode == RESULT_OK || resultCode == 110) {
            // Any other result, such as leaving the detail with back, keeps the current rows
            // without a new request.
            getdate();
        }
    }
}
