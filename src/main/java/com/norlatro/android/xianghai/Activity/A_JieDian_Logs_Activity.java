/*
 * Fetches the change log of one task node from the server and lists who changed the node's start
 * date, when they did it, the old and new dates, and the reason. onCreate reads the node ID from
 * the launching Intent, binds a LogAdapter and posts the request once. The response arrives
 * asynchronously in onSuccess, is parsed with Gson into JieDianLog, and its Data items are copied
 * into the adapter. A network failure shows a short toast, while a response that cannot be parsed
 * leaves the list empty with no message.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_JieDian_Logs_Activity extends Activity {
    private int mTaskNodeID = -1;
    private String mTaskNodeName = "";
    private LogAdapter mAdapter = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_jiedian_log_list);
        Intent intent = getIntent();
        // A missing TaskNodeID extra yields 0, not the field's initial -1, and that 0 is the ID
        // sent with the request.
        mTaskNodeID = intent.getIntExtra("TaskNodeID", 0);
        mTaskNodeName= intent.getStringExtra("TaskNodeName");

        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ListView list = (ListView) findViewById(R.id.list);
        this.mAdapter = new LogAdapter();
        list.setAdapter(this.mAdapter);
        getData(mTaskNodeID);
    }


    /**
     * Sends node_id as the ID parameter to GetNodelog under the application's base URL. The
     * request content is marked as JSON, the user token goes in the user-token header, and the
     * connect timeout is 5000 ms.
     */
    private void getData(int node_id)
    {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/GetNodelog";
        RequestParams param = new RequestParams(url);
        param.setAsJsonContent(true);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("ID",node_id);

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any exception thrown while parsing or filling the adapter is swallowed here, so
                // a malformed body produces neither a toast nor any rows.
                try {
                    Gson json = new Gson();
                    JieDianLog bean = json.fromJson(result, JieDianLog.class);
                    // A response whose Data is null, for instance one without a Data key, leaves
                    // the current rows untouched.
                    if (bean.getData() != null)
                    {
                        A_JieDian_Logs_Activity.this.mAdapter.setData(bean.getData());
                        A_JieDian_Logs_Activity.this.mAdapter.notifyDataSetChanged();
                    }
                }
                catch(Exception e)
                {

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(A_JieDian_Logs_Activity.this,"获取日志失败",Toast.LENGTH_SHORT).show();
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
     * One log entry. Gson fills it by field name, so the capitalized names must match the JSON
     * keys exactly (for example ModifyReason). The dates are kept as the server's strings and are
     * not parsed.
     */
    public class JieDianLogItem
    {
        private String ModifierName;
        private String CreationTime;
        private String NewStartDate;
        private String OldStartDate;
        private String ModifyReason;
        private int NodeID;

        public int getNodeID() {
            return NodeID;
        }

        public void setNodeID(int nodeID) {
            NodeID = nodeID;
        }

        public String getModifierName() {
            return ModifierName;
        }

        public void setModifierName(String modifierName) {
            ModifierName = modifierName;
        }

        public String getCreationTime() {
            return CreationTime;
        }

        public void setCreationTime(String creationTime) {
            CreationTime = creationTime;
        }

        public String getNewStartDate() {
            return NewStartDate;
        }

        public void setNewStartDate(String newStartDate) {
            NewStartDate = newStartDate;
        }

        public String getOldStartDate() {
            return OldStartDate;
        }

        public void setOldStartDate(String oldStartDate) {
            OldStartDate = oldStartDate;
        }

        public String getModifyReason() {
            return ModifyReason;
        }

        public void setModifyReason(String modifyReason) {
            ModifyReason = modifyReason;
        }
    }
    /**
     * Response envelope holding Status, Message and the Data list; this screen reads only Data.
     */
    public class JieDianLog
    {
        private boolean Status;

        public boolean isStatus() {
            return Status;
        }

        public void setStatus(boolean status) {
            Status = status;
        }

        private String Message;
        private List<JieDianLogItem> Data;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public List<JieDianLogItem> getData() {
            return Data;
        }

        public void setData(List<JieDianLogItem> data) {
            Data = data;
        }
    }
    private class LogAdapter extends BaseAdapter
    {

        /**
         * Created once and never replaced; setData and clear change its contents in place while
         * holding its lock.
         */
        private List<JieDianLogItem> data = new ArrayList<JieDianLogItem>();
        /**
         * Replaces all rows with a copy of the items in list, so later changes to the caller's
         * list do not affect the adapter. list must not be null, which onSuccess checks before
         * calling.
         */
        public void setData(List<JieDianLogItem> list)
        {

            if (data != null)
            {
                // The clear and the refill happen under one lock, and getCount and getItem take
                // the same lock, so a reader sees either the old rows or the new ones, never a
                // half-filled list.
                synchronized (data) {
                    data.clear();
                    for(JieDianLogItem item : list) {
                        data.add(item);
                    }
                }
                notifyDataSetChanged();
            }
        }
        public void clear()
        {
            synchronized (data)
            {
                data.clear();
            }
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            synchronized (data) {
                return data.size();
            }
        }

        @Override
        public Object getItem(int position) {
            synchronized (data) {
                return data.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            if (null == view) {
                view =  LayoutInflater.from(A_JieDian_Logs_Activity.this).inflate(R.layout.a_jiedian_log_item,null);
            }
            // Views are recycled, so every field below is set for each row to avoid showing a
            // previous row's values.
            JieDianLogItem item = (JieDianLogItem)getItem(i);
            TextView user = (TextView) view.findViewById(R.id.user);
            user.setText(item.getModifierName());
            TextView time = (TextView)view.findViewById(R.id.time);
            time.setText(item.getCreationTime());
            TextView old_time = (TextView)view.findViewById(R.id.old_time);
            old_time.setText(item.getOldStartDate());
            TextView new_time = (TextView)view.findViewById(R.id.new_time);
            new_time.setText(item.getNewStartDate());
            TextView reason = (TextView)view.findViewById(R.id.reason);
            reason.setText(item.getModifyReason());
            // alternate row background
            if (i%2 == 0)
            {
                view.setBackgroundColor(Color.WHITE);
            }
            else
            {
                // Odd rows get a light grey at alpha 100 of 255; for example, rows 0, 1 and 2 come
                // out white, grey and white.
                view.setBackgroundColor(Color.argb(100,242,242,242));
            }
            return view;
        }
    }
}
