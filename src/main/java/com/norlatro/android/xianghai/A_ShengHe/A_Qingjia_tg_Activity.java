/*
 * Shows the creator's name, post, department and creation time of one leave-request flow message
 * fetched by id, plus a title made from the creator's name and "的请假". onCreate sets the
 * a_qingjia_tg layout, wires the back button, binds the text views and only then calls getdate3
 * with the "id" extra, so every view exists before the response arrives. The request and the
 * parsing match those of the a_qingjia_jj screen.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.liucheng_tou;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_Qingjia_tg_Activity extends Activity {
    private TextView name;
    private TextView job;
    private TextView bum;
    private TextView time;
    private TextView fuckname;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_qingjia_tg);
        // Tapping the back area closes the screen without waiting for the request.
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fuckname = (TextView) findViewById(R.id.fuckname);
        name = (TextView) findViewById(R.id.name);
        job = (TextView) findViewById(R.id.job);
        bum = (TextView) findViewById(R.id.bum);
        time = (TextView) findViewById(R.id.time);
        // A missing "id" extra gives 0, and the request is still sent with that value.
        int id = getIntent().getIntExtra("id", 0);
        getdate3(id);
    }
    /**
     * Posts the ID with the user-token header and a 5 second connect timeout to
     * GetFlowMessageByID.
     */
    public void getdate3(int id){
        String url=((application) getApplicationContext()).getUrl_wo()
                + "/api/BPM_FlowMessage/GetFlowMessageByID";
        RequestParams param=new RequestParams(url);
        param.setConnectTimeout(5000);
        String token=((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token",token);
        param.addParameter("ID",id);
        Log.i("qqqqqqqqqqqqqqqqqqqqqqq","eee");
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("xxxxxxxxxxxxxxxx","eee"+result);
                Gson gson=new Gson();
                // The reply is parsed into liucheng_tou, and each field below is read from its
                // data part, which must be present.
                liucheng_tou lt=  gson.fromJson(result,liucheng_tou.class);
                name.setText(lt.getData().getCreatorPersonName());
                job.setText(lt.getData().getCreatorPostName());
                bum.setText(lt.getData().getCreatorDepartmentName());
                time.setText(lt.getData().getCreationTime());
                // A creator named X gives the title "X的请假".
                fuckname.setText(lt.getData().getCreatorPersonName()+"的请假");
                Log.i("vvvvvvvvvvvvvvvv","eee"+result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only logged, and the views keep their layout text.
                Log.i("2222222","错误"+ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
