/*
 * Shows the progress of the flow whose id A_ShengQing_Xq_Activity holds in its static id field.
 * getdate posts that id to ListFlowNode and hands the returned nodes to MyAdapter. Each row shows
 * the node name, marked when it is the active node, then one line per opinion entry with name,
 * time, outcome and opinion. The id is read when the view is created, so the activity must set it
 * first.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.liucheng_jd;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * "申请进度": the nodes of the flow shown by A_ShengQing_Xq_Activity, each with the opinions given
 * there.
 */
public class A_shengqing_neirong_Fragment extends Fragment {

    /**
     * Public and assigned in onCreateView, before getdate's callback sets its adapter.
     */
    public ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a_shengqing_jd, container, false);
        list = (ListView) view.findViewById(R.id.jd_list);
        // Reads the activity's static id at view creation, so a later change to it is not seen
        // until the view is rebuilt.
        getdate(A_ShengQing_Xq_Activity.id);
        return view;
    }

    public void getdate(int id) {
        String url = ((application) getActivity().getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/ListFlowNode";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getActivity().getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("ID", id);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                liucheng_jd jd = new Gson().fromJson(result, liucheng_jd.class);
                // Each success replaces the adapter, using the host activity as the inflater
                // context.
                list.setAdapter(new MyAdapter(getActivity(), jd.getData()));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    class MyAdapter extends BaseAdapter {
        private List<liucheng_jd.DataBean> list;
        private LayoutInflater inflater;

        /**
         * Keeps the node list as given and does not copy it.
         */
        public MyAdapter(Context context, List<liucheng_jd.DataBean> list) {
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // A response without data gives zero rows instead of throwing.
            return list == null ? 0 : list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and does not reuse convertView.
            View view = inflater.inflate(R.layout.a_shengqing_jd_item, parent, false);
            liucheng_jd.DataBean bean = list.get(position);
            ((TextView) view.findViewById(R.id.jd_name)).setText(bean.getFlowNodeName() + (bean.isIsActiveNode() ? "（当前）" : ""));
            StringBuilder text = new StringBuilder();
            // Nodes without opinion entries show an empty text.
            if (bean.getFlowApproveOpinionPersons() != null) {
                for (liucheng_jd.DataBean.FlowApproveOpinionPersonsBean p : bean.getFlowApproveOpinionPersons()) {
                    // Later rules override earlier ones. ApproveResult null gives "", true gives
                    // "批准" and false gives "驳回". A true TransferApproval replaces that with "转审批",
                    // and any non-null SubmitNodeResult replaces both. Example: approved,
                    // transferred and no submit result gives "转审批". Boolean.TRUE.equals treats a
                    // null flag as false.
                    String what = p.getApproveResult() == null ? "" : p.getApproveResult() ? "批准" : "驳回";
                    if (Boolean.TRUE.equals(p.getTransferApproval())) {
                        what = "转审批";
                    }
                    if (p.getSubmitNodeResult() != null) {
                        what = p.getSubmitNodeResult();
                    }
                    // Each line reads "name  time  outcome：opinion" and ends with a newline; the
                    // later trim removes the last one. A null name, time or opinion is appended as
                    // the text "null" by StringBuilder.
                    text.append(p.getPersonName()).append("  ").append(p.getOptionTime()).append("  ").append(what)
                            .append("：").append(p.getApproveOpinion()).append("\n");
                }
            }
            ((TextView) view.findViewById(R.id.jd_text)).setText(text.toString().trim());
            return view;
        }
    }
}
