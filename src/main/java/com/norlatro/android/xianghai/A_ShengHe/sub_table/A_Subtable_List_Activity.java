/*
 * Shows the rows of one sub table of a flow, fetched as JSON from ListSubTableData using the
 * "FlowID" and "SubTable" extras. Rows can be reloaded by pulling down, added through
 * A_Subtable_New_Activity, or deleted through RemoveSubTableLine, and each of these ends in
 * another fetch. The last row count from a successful fetch is kept in mTableCount and returned
 * under "count" when the screen is left by the back key or the return button. The "ReadOnly" extra
 * hides the new-row button and the empty-state add box.
 */
package com.norlatro.android.xianghai.A_ShengHe.sub_table;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.norlatro.android.xianghai.entity.subtable_list;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Registered as the refresh listener, so the pull-down gesture calls onRefresh and reloads the
 * rows.
 */
public class A_Subtable_List_Activity extends Activity implements CanRefreshLayout.OnRefreshListener {

    /**
     * Filled in by the generated ViewBinder during ButterKnife.bind and null before that call.
     */
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;

    private String mFlowID = "";
    private String mFlowCode = "";
    private String mTable = "";
    private String mSubTable = "";
    private SubtableAdapter mAdapter;

    /**
     * Shown only when the fetched list is empty and the screen is not read-only.
     */
    private LinearLayout mAddBox = null;
    private boolean mReadOnly = false;

    private String mTitle = "";

    /**
     * Updated only by responses whose status is true, and reported to the caller by goBack.
     */
    private int mTableCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_subtable_list);
        // Must run before refresh is used on the next line, or refresh would still be null.
        ButterKnife.bind(this);
        refresh.setOnRefreshListener(this);
        refresh.setStyle(0, 0);
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        mFlowID = getIntent().getStringExtra("FlowID");
        mFlowCode = getIntent().getStringExtra("FlowCode");
        mTable = getIntent().getStringExtra("FlowTable");
        mSubTable = getIntent().getStringExtra("SubTable");
        mTitle = getIntent().getStringExtra("Title");
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText(mTitle);

        mReadOnly = getIntent().getBooleanExtra("ReadOnly", false);

        this.mAddBox = (LinearLayout) findViewById(R.id.add_box);
        final ImageButton add_bt = (ImageButton) findViewById(R.id.imageButton);
        // Swaps to the pressed image while the finger is down; returning false lets the click
        // listener still fire.
        add_bt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    add_bt.setImageResource(R.drawable.sub_table_add_push);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    add_bt.setImageResource(R.drawable.sub_table_add);
                }
                return false;
            }
        });
        add_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A RowId of -1 is what this screen sends when asking for a new row rather than an
                // existing one.
                showNewSubTable(mFlowID, mFlowCode, mTable, mSubTable, -1, getIntent().getStringExtra("Title"));
            }
        });

        Button new_bt = (Button) findViewById(R.id.new_table_bt);
        new_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showNewSubTable(mFlowID, mFlowCode, mTable, mSubTable, -1, getIntent().getStringExtra("Title"));
            }
        });
        new_bt.setVisibility(mReadOnly ? View.GONE: View.VISIBLE);

        this.mAdapter = new SubtableAdapter();
        final ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(this.mAdapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only when the first row sits exactly at the top; for
                // example, a first row scrolled to top -20 disables it. When the first visible
                // position is past 0, the last setting is kept.
                if(firstVisibleItem == 0) {
                    View firstVisibleItemView = list.getChildAt(0);
                    if(firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        refresh.setRefreshEnabled(true);
                    } else {
                        refresh.setRefreshEnabled(false);
                    }
                }
            }
        });

        getdate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads after any return from the new-row screen, whatever the request or result code,
        // so the list and the count track the server.
        getdate();
    }

    @Override
    public void onRefresh() {
        getdate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, and it goes through goBack so that the row
        // count is returned.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // Reuses the launching intent as the result and adds the current row count to it.
        getIntent().putExtra("count", this.mTableCount);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void getdate() {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_SubTable/ListSubTableData";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5 * 1000);
        // Sends FlowID and SubTable as a JSON body instead of form fields.
        param.setAsJsonContent(true);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("FlowID", mFlowID);
        param.addParameter("SubTable", mSubTable);

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Ends the pull-to-refresh spinner on success as well as in onError, so it never
                // stays spinning after a reply.
                refresh.refreshComplete();
                LogUtil.d("===" + s);
                try{
                    Gson gson = new Gson();
                    subtable_list data = gson.fromJson(s, subtable_list.class);
                    // A false status leaves both the count and the list as they were; parse
                    // exceptions are caught and only printed.
                    if (data.isStatus()) {
                        if (data != null && data.getData() != null) {
                            mTableCount = data.getData().size();
                        } else {
                            mTableCount = 0;
                        }
                        showSubTables(data);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Log.i("4444444444444444444", s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                refresh.refreshComplete();
                Log.i("6666666666666666", "错误" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * A non-empty row list hides the add box and replaces the adapter's rows. A null or empty list
     * clears the adapter and shows the add box unless the screen is read-only.
     */
    private void showSubTables(subtable_list subtables) {
        if (!subtables.isStatus()) {

            // The server's message is shown as a toast when the status is false.
            Toast.makeText(this, subtables.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            if (subtables.getData() != null && subtables.getData().size() > 0) {
                this.mAddBox.setVisibility(View.GONE);
                this.mAdapter.setData(subtables.getData());
            } else {
                this.mAddBox.setVisibility(mReadOnly ? View.GONE: View.VISIBLE);
                this.mAdapter.clear();
            }
        }
    }

    /**
     * Starts the editor for a result; onActivityResult reloads whatever the request code is.
     */
    private void showNewSubTable(String FlowID, String FlowCode, String tableName, String SubDbTableName, int RowId, String title) {
        Intent intent = new Intent(this, A_Subtable_New_Activity.class);
        intent.putExtra("FlowID", FlowID);
        intent.putExtra("FlowCode", FlowCode);
        intent.putExtra("TableName", tableName);
        intent.putExtra("SubDbTableName", SubDbTableName);
        intent.putExtra("RowId", RowId);
        intent.putExtra("Title", title);
        startActivityForResult(intent, 11327);
    }

    /**
     * Removes one row by its server id. A false Status shows the "Data" string as a toast;
     * success, or a reply that cannot be parsed, triggers a fresh fetch so the list matches the
     * server.
     */
    private void deleteSubTale(String FlowID, String SubDbTableName, int RowId) {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_SubTable/RemoveSubTableLine";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5 * 1000);
        param.setAsJsonContent(true);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("FlowID", FlowID);
        param.addParameter("SubTableName", SubDbTableName);
        param.addParameter("RowId", RowId);

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d("===" + s);
                try{
                    JSONObject js = new JSONObject(s);
                    boolean status = js.getBoolean("Status");
                    if (!status) {
                        String msg = js.getString("Data");

                        Toast.makeText(A_Subtable_List_Activity.this, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        getdate();
                    }
                } catch (Exception ex) {
                    getdate();
                    ex.printStackTrace();
                }
                Log.i("4444444444444444444", s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network failures are only logged, and the list is not reloaded.
                Log.i("6666666666666666", "错误" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Keeps its own list of rows, filled by copying items so that later changes to the caller's
     * list do not alter what is shown.
     */
    private class SubtableAdapter extends BaseAdapter{
        private List<subtable_list.DataBean> data = new ArrayList<subtable_list.DataBean>();

        public void setData(List<subtable_list.DataBean> list) {
            if(this.data != null) {
                synchronized(this.data) {
                    // Clears the old rows before copying the new ones, so setData replaces the
                    // list instead of appending to it.
                    data.clear();
                    for(subtable_list.DataBean item : list) {
                        this.data.add(item);
                    }
                }

                notifyDataSetChanged();
            }
        }

        public void clear() {
            synchronized(this.data) {
                this.data.clear();
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            synchronized(this.data) {
                return this.data.size();
            }
        }

        @Override
        public Object getItem(int i) {
            synchronized(this.data) {
                return this.data.get(i);
            }
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflates a new row view only when there is no recycled one to reuse.
            if (view == null) {
                view = LayoutInflater.from(A_Subtable_List_Activity.this).inflate(R.layout.subtable_item, null);
            }
            final subtable_list.DataBean item = (subtable_list.DataBean) this.getItem(i);

            Subtable_Detail_View detial_view = (Subtable_Detail_View)view.findViewById(R.id.item);
            // Numbers rows from 1: with a title of "Items", position 0 is shown as "Items-(1)".
            detial_view.setTitle(String.format("%s-(%d)", A_Subtable_List_Activity.this.mTitle, i + 1));
            detial_view.setDetial(item.getRowData());
            detial_view.setOnDeleteClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Deletes by the server id captured from the item, not by list position, so
                    // the correct row is removed even after the list changes.
                    deleteSubTale(mFlowID, mSubTable, item.getID());
                }
            });

            return view;
        }
    }
}
