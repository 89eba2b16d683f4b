/*
 * Shows as a grid the flows the server lists for the signed-in user whose sort name equals mess,
 * and opens the application form for a tapped flow. onCreateView builds the grid and its adapter,
 * then getdate posts to GetUserFlowList. The callback replaces flows with the matching entries and
 * notifies the adapter, which reads flows on every call. setMess has to run before the response
 * arrives, because the filter compares against mess at that moment.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.A_ShengHe.A_Qingjia_New_Activity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.LiuCheng;
import com.norlatro.android.xianghai.entity.a_sq_depar;
import com.norlatro.android.xianghai.entity.a_sq_organ;
import com.norlatro.android.xianghai.entity.a_sq_pe;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * One page of the new-application catalogue: the flows of one category (mess) as a grid; a flow
 * opens its form.
 */
public class a_liuc_Fragment extends Fragment {
    /**
     * Category filter: only flows whose FlowSortName equals this are kept. If it is still null,
     * nothing matches because equals(null) is false, and the grid stays empty.
     */
    private String mess;
    /**
     * Shared by the click handler and MyAdapter. Each successful fetch swaps in a new list rather
     * than editing this one, so both must read it through the field and never keep their own
     * reference.
     */
    private List<LiuCheng.DataBean> flows = new ArrayList<>();
    private MyAdapter adapter;

    public void setMess(String mess) {
        this.mess = mess;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a_shenqing_3, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        // The adapter is created before getdate runs so that the callback's notifyDataSetChanged
        // always has a target.
        adapter = new MyAdapter();
        gridView.setAdapter(adapter);
        LinearLayout hongcha = (LinearLayout) view.findViewById(R.id.hongcha);
        hongcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the host activity itself, not only this page.
                getActivity().finish();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), A_Qingjia_New_Activity.class);
                // position indexes the same flows list the adapter draws from, so the extras
                // belong to the tapped cell.
                intent.putExtra("id", flows.get(position).getFlowCode());
                intent.putExtra("name", flows.get(position).getFlowName());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                // On every tap, the rows of a_sq_pe, a_sq_depar and a_sq_organ are deleted from
                // the app's xUtils database. A DbException is only printed, and the form has
                // already been started.
                DbManager db = x.getDb(((application) getActivity().getApplicationContext()).getDaoConfig());
                try {
                    db.delete(a_sq_pe.class);
                    db.delete(a_sq_depar.class);
                    db.delete(a_sq_organ.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        getdate();
        return view;
    }

    public void getdate() {
        // The address is the application's getUrl_wo base plus the API path. The user-token header
        // identifies the caller, and the connect timeout is 10 seconds.
        String url = ((application) getActivity().getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/GetUserFlowList";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(10000);
        param.addHeader("user-token", ((application) getActivity().getApplicationContext()).getUser_token());
        x.http().post(param, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LiuCheng lc = new Gson().fromJson(result, LiuCheng.class);
                // Starts from a fresh list so that flows from an earlier response are never mixed
                // in. Then it keeps, in server order, only beans whose sort name matches mess.
                flows = new ArrayList<>();
                for (LiuCheng.DataBean bean : lc.getData()) {
                    if (bean.getFlowSortName().equals(mess)) {
                        flows.add(bean);
                    }
                }
                // The grid redraws only here, after flows holds the filtered result.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                // Failures are only logged, so the grid keeps what it showed before, which on
                // first load is nothing.
                Log.i("2222222", "错误" + ex.getMessage());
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
     * Every method reads the fragment's current flows field, so a swapped list shows after
     * notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return flows.size();
        }

        @Override
        public Object getItem(int position) {
            return flows.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions and carry no meaning.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one; otherwise it inflates a_item_grid
            // with no parent.
            View view = convertView == null ? LayoutInflater.from(getActivity()).inflate(R.layout.a_item_grid, null) : convertView;
            TextView biaoti = (TextView) view.findViewById(R.id.cqjkl);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            biaoti.setText(flows.get(position).getFlowName());
            // Glide is tied to the fragment so that loads follow its lifecycle. A missing or
            // failing icon URL shows a_jjklfwef instead.
            Glide.with(a_liuc_Fragment.this)
                    .load(flows.get(position).getAppIconUrl())
                    .error(R.drawable.a_jjklfwef)
                    .into(image);
            return view;
        }
    }
}
