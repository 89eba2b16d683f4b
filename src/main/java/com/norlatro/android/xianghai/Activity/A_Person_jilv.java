/*
 * Lists login-log entries, showing each entry's device name, login time and location. onCreate
 * binds the views, starts the ListLoginLog request and installs an empty MyAdapter; on success the
 * parsed entries are handed to the adapter, which redraws. The adapter must be set before a
 * response is handled, since onSuccess calls setdate on it. Failures are only logged, which leaves
 * the list empty.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canadapter.CanRVAdapter;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.A_Person;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_Person_jilv extends Activity {

    @Bind(R.id.return_i)
    LinearLayout returnI;
    @Bind(R.id.a_person_listview)
    ListView listView;

    private MyAdapter adapter;
    private CanRVAdapter<A_Person.DataBean> canRVAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_person_jilv);
        ButterKnife.bind(this);
        getData();
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Wired through the generated binder, which wraps it in a debouncing listener.
     */
    @OnClick(R.id.return_i)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sends only the token header and no body parameters; the response is parsed as A_Person, and
     * its data list replaces the adapter's rows.
     */
    public void getData(){
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/SYS_CompanyMessage/ListLoginLog";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d(result);
                Gson gson = new Gson();
                A_Person a_person = gson.fromJson(result, A_Person.class);
                //适配到list上
                adapter.setdate(a_person.getData());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("2222222", "错误" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Holds the current log list by reference; getCount reports 0 while it is null, so the list
     * stays empty until the first response.
     */
    class MyAdapter extends BaseAdapter {

        private List<A_Person.DataBean> list = null;

        /**
         * Replaces the list and notifies the ListView so it redraws; passing null empties it.
         */
        public void setdate(List<A_Person.DataBean> logs) {
            list = logs;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? 0 : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows and inflates only when none is offered; the three text views
            // are looked up again on each call.
            if (convertView == null) {
                convertView = View.inflate(A_Person_jilv.this, R.layout.item_a_person, null);
            }

            TextView deviceName = (TextView) convertView.findViewById(R.id.person_DeviceName);
            TextView time = (TextView) convertView.findViewById(R.id.person_time);
            TextView address = (TextView) convertView.findViewById(R.id.person_address);

            // Only reached for positions below getCount, so list is non-null here.
            A_Person.DataBean bean = list.get(position);
            deviceName.setText(bean.getDeviceName());
            time.setText(bean.getLoginTime());
            address.setText(bean.getLoginLocation());
            return convertView;
        }
    }
}
