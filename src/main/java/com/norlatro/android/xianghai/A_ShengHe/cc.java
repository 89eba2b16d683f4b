/*
 * Shows a_a_test and, on creation, posts a multipart upload through xUtils, reporting success with
 * a toast and failure in the log. getdate2 posts two null parameters to another endpoint and only
 * logs errors. The refresh and load-more callbacks load nothing and close each indicator one
 * second after it starts.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import butterknife.Bind;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.WD;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class cc extends Activity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    /**
     * ButterKnife fills this field only when bind is called on the activity; onRefresh and
     * onLoadMore use it to end their indicators.
     */
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_a_test);

        getdate();

    }


    public void getdate2() {
        String url = "http://192.168.1.9:8089/PosService.asmx/CreateBill";
        RequestParams param = new RequestParams(url);
        // Connect timeout of 5000 ms, as in getdate.
        param.setConnectTimeout(5000);

        param.addParameter("possbJson", null);
        param.addParameter("possbpJson", null);

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("aaaaaaaaaa",""+ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    //上传测试图片
    public void getdate() {
        String url = "http://api.example/api/SYS_Account/UploadFile";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);

        Gson gson = new Gson();
        List<WD> wdList = new ArrayList<>();
        WD wd = new WD();
        wd.setBd(true);
        wd.setName("cc");
        wdList.add(wd);
        gson.toJson(wdList);

        // A File body parameter makes xUtils send the post as multipart, with the file under the
        // field name Image.
        param.addBodyParameter("Image",new File("http://wenwen.soso.com/p/20090901/20090901120135-1666292770.jpg"));

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any successful response shows 成功 without reading the body.
                Toast.makeText(cc.this, "成功", Toast.LENGTH_SHORT).show();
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

    @Override
    public void onRefresh() {

        // postDelayed runs the callback on the UI thread after 1000 ms, so the spinner shows for
        // one second before refreshComplete hides it.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.refreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {

        // The load-more footer is closed after the same one-second delay.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.loadMoreComplete();
            }
        }, 1000);


    }

}
