/*
 * Lists the people assigned to one task node and lets them be extended. getdate posts the node id
 * to ListTaskExecutor and hands the parsed UU_p to the inner MyAdapter, which draws each person's
 * name, requested finish time and avatar. The add row, shown only for editable nodes, opens
 * A_JieDian_p_People_Append_Activity with this screen's extras. When that screen reports
 * RESULT_OK, this one marks its own result as OK and fetches the list again.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.UU_p;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The executors of the node of the "TaskNodeID" extra, each with the finish time asked of them;
 * an "Editable" node takes more (A_JieDian_p_People_Append_Activity). RESULT_OK once one was added.
 */
public class A_JieDian_p_Activity extends Activity {
    /**
     * Created in onCreate before the first getdate, so the network callback always has an adapter
     * to fill.
     */
    private MyAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_renwu_p);
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = (ListView) findViewById(R.id.fuckyou);
        adapter = new MyAdapter(this);
        list.setAdapter(adapter);
        // With no "TaskNodeID" extra, node 0 is requested.
        getdate(getIntent().getIntExtra("TaskNodeID", 0));
        LinearLayout zeng_ = (LinearLayout) findViewById(R.id.zeng_);
        // Hidden unless the caller passed Editable true; a missing extra counts as false, so by
        // default no one can be added.
        zeng_.setVisibility(getIntent().getBooleanExtra("Editable", false) ? View.VISIBLE : View.GONE);
        zeng_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the node's "TaskNodeID", "TaskNodeName" and "TaskNodeEstimatedFinishedDate"
                startActivityForResult(new Intent(A_JieDian_p_Activity.this, A_JieDian_p_People_Append_Activity.class).putExtras(getIntent()), 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Set before reloading so it survives any later back press; whoever started this
            // screen then learns that the node's people changed.
            setResult(RESULT_OK);
            getdate(getIntent().getIntExtra("TaskNodeID", 0));
        }
    }

    /**
     * Replaces the whole adapter content with each reply; an error only logs, leaving the rows
     * already shown.
     */
    public void getdate(int id) {
        RequestParams param = new RequestParams(((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/ListTaskExecutor");
        param.setConnectTimeout(5000);
        param.addHeader("user-token", ((application) getApplicationContext()).getUser_token());
        param.addParameter("TaskNodeID", id);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The parsed reply is passed whole, even when its data list is null; getCount then
                // reports 0 rows.
                adapter.setdate(new Gson().fromJson(result, UU_p.class));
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

    class MyAdapter extends BaseAdapter {
        /**
         * Null until the first reply; getCount treats null, and a reply with null data, as empty.
         */
        private UU_p list = null;
        private final LayoutInflater inflater;

        MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setdate(UU_p response) {
            list = response;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null || list.getData() == null ? 0 : list.getData().size();
        }

        @Override
        public Object getItem(int position) {
            // Only called for positions below getCount, so list and its data are non-null here.
            return list.getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list offers one, so every field below must be set
            // each time to overwrite the old person's values.
            View view = convertView == null ? inflater.inflate(R.layout.a_jiedian_dian, null) : convertView;
            UU_p.DataBean bean = list.getData().get(position);
            ((TextView) view.findViewById(R.id.friend_username)).setText(bean.getExecutorPersonName());
            ((TextView) view.findViewById(R.id.time)).setText("预计完成 " + bean.getEstimatedFinishedDate());
            // The avatar comes from GetOtherUserHead keyed by the person's code; a failed load
            // shows the a_jjklfwef drawable instead of a blank.
            Glide.with(A_JieDian_p_Activity.this)
                    .load(((application) getApplicationContext()).getUrl_wo() + "/api/SYS_Account/GetOtherUserHead?personCode=" + bean.getExecutorPersonCode())
                    .error(R.drawable.a_jjklfwef).into((ImageView) view.findViewById(R.id.image));
            return view;
        }
    }
}
