/*
 * Lists the names of the people a flow was copied to. onCreate reads the int "id" extra and passes
 * it to getdate, which posts it as ID to ListFlowCc. On success, each entry's person name goes
 * into a one-line-per-item ArrayAdapter set on list.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.TranspondEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The people a flow was copied to ("查看抄送人").
 */
public class A_chaosong_Activity extends Activity {
    /**
     * Assigned in onCreate before getdate, because the callback sets its adapter.
     */
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_chaosong);
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list = (ListView) findViewById(R.id.list);
        // A missing extra becomes 0, and that 0 is sent as the ID unchanged.
        getdate(getIntent().getIntExtra("id", 0));
    }

    public void getdate(int id) {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/ListFlowCc";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        // The flow id is sent as the form parameter ID alongside the user-token header.
        param.addParameter("ID", id);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                TranspondEntity entity = new Gson().fromJson(result, TranspondEntity.class);
                // Names keep server order. A person listed twice appears twice, and an empty data
                // list gives an empty view.
                List<String> names = new ArrayList<>();
                for (TranspondEntity.DataBean bean : entity.getData()) {
                    names.add(bean.getPersonName());
                }
                // A new adapter replaces the old one on every success.
                list.setAdapter(new ArrayAdapter<String>(A_chaosong_Activity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Logged only; the list stays empty and the user is not told.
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
}
