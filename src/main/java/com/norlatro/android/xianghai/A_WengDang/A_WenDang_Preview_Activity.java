/*
 * Downloads one document, chosen by the file id and name in the intent, to the root of external
 * storage, and shows it in a TbsReaderView placed inside show_file_view. The pull-to-refresh
 * layout drives the download. The first window focus starts a refresh after 200 ms, and each
 * refresh waits 1000 ms, starts the download and then turns pulling off. Before any request is
 * made, the save path is checked to stay inside the storage root. After a successful download the
 * file's extension decides whether the reader opens it, and onDestroy stops the reader and unbinds
 * the views.
 */
package com.norlatro.android.xianghai.A_WengDang;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tencent.smtt.sdk.TbsReaderView;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;

import java.io.File;
import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_WenDang_Preview_Activity extends Activity implements CanRefreshLayout.OnRefreshListener, TbsReaderView.ReaderCallback {


    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    /**
     * Created in onCreate and used only after a successful download, so openFile can rely on it
     * being set.
     */
    private TbsReaderView mTbsReader;

    private int mFileId = -1;
    /**
     * Used both as the title and as the saved file's name under the storage root.
     */
    private String mFileName = "";
    private boolean focused = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_wendang_preview);
        ButterKnife.bind(this);
        /**
         * 获取intent传输的数据
         */
        mFileName = getIntent().getStringExtra("file_name");
        mFileId = getIntent().getIntExtra("file_id",-1);

        /**
         * 标题栏设置
         */
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(mFileName);
        /**
         * 返回按钮操作
         */
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout show = (LinearLayout) findViewById(R.id.show_file_view);
        // The activity is its own reader callback, and onCallBackAction ignores every action.
        mTbsReader = new TbsReaderView(this,this);
        show.addView(mTbsReader,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        /**
         * 下拉刷新控件设置
         */
        refresh.setOnRefreshListener(this);
        refresh.setStyle(0, 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && refresh != null && !focused) {
            refresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refresh == null) {
                        return;
                    }
                    refresh.autoRefresh();
                }
            }, 200);
            focused = true;
        }
    }
    @Override
    public void onRefresh() {
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refresh == null) {
                    return;
                }
                getdate();
                // Pulling is turned off once a download has started, and autoRefresh runs only on
                // the first focus, so each opening of the screen fetches the file a single time.
                refresh.setRefreshEnabled(false);
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbinding, refresh is null; onWindowFocusChanged, the posted refresh tasks and the
        // download's callbacks check for that.
        ButterKnife.unbind(this);
        if(mTbsReader != null){
            mTbsReader.onStop();
        }
    }

    /**
     * 获取数据函数     */
    private void getdate() {
        String url = ((application)getApplicationContext()).getUrl_wo()+"/api/DOC_Document/DownloadFileOWA";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);  //设置连接超时时间
        // With JSON content off, the ID goes as a normal parameter of the GET request.
        param.setAsJsonContent(false);   //不以json类型发送数据
        String token = ((application)getApplicationContext()).getUser_token(); //获取user—token用户标记
        param.addHeader("user-token",token);

        //添加数值
        param.addParameter("ID",mFileId);

        //设置保存路径以及保存名称
        String dirName = Environment.getExternalStorageDirectory().getPath() + File.separator;

        // For example, with the root /sdcard/ a name of ../x.doc resolves to /x.doc, which lies
        // outside the root, so it is refused here. The spinner stops, a failure toast appears and
        // no request is sent.
        if (!isInsideDir(new File(dirName), new File(dirName + mFileName))) {
            refresh.refreshComplete();
            Toast.makeText(A_WenDang_Preview_Activity.this,"下载失败",Toast.LENGTH_SHORT).show();
            return;
        }

        // xUtils writes the response body to this path and passes that File to onSuccess.
        param.setSaveFilePath(dirName + mFileName);
        x.http().get(param, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File file) {
                if (refresh == null) {
                    return;
                }
                refresh.refreshComplete();
                LogUtil.d("下载成功");
                openFile(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (refresh == null) {
                    return;
                }
                refresh.refreshComplete();
                Toast.makeText(A_WenDang_Preview_Activity.this,"下载失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }
    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // Adding the separator keeps a sibling from matching: with base /data/a, a file in
            // /data/ab starts with /data/a but not with /data/a/. Canonical paths also resolve ..
            // parts and symbolic links first.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the directory.
            return false;
        }
    }

    /**
     * 打开本地文件
     * @param filePath
     */
    private void openFile(String filePath){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("filePath",filePath);
            // The reader gets a folder named temp under the storage root as its working path.
            bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator
                    + "temp");

            // preOpen is given only the extension. When it returns false the file is not opened
            // and no message is shown, and any exception here is swallowed too.
            boolean bool = mTbsReader.preOpen(getFileType(filePath),false);
            if(bool){
                mTbsReader.openFile(bundle);
            }
        } catch (Exception e){

        }
    }

    /**
     * 获取文件类型
     * @param paramString
     * @return
     */
    private String getFileType(String paramString){
        String str = "";

        if(TextUtils.isEmpty(paramString)){
            return str;
        }

        // Gives "" for empty input, when there is no dot, or when the path ends with one.
        // Otherwise it gives the text after the last dot.
        int index = paramString.lastIndexOf('.');
        if(index <= -1){
            return str;
        }
        // For /sdcard/report.docx this gives docx, and for a.tar.gz only gz.
        str = paramString.substring(index + 1);
        return str;
    }
    /**
     * Reader actions arrive here but are not handled.
     */
    @Override
    public void onCallBackAction(Integer actionType, Object param1, Object param2) {
    }
}
