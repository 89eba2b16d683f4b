/*
 * Shows a local file in a TBS reader view placed inside the fragment's frame layout, with an image
 * that acts as a back button. The creating fragment passes the file path and itself; they are kept
 * as arguments and as the target fragment, so onCreate can restore them after the framework
 * re-creates this fragment. Each onResume builds a fresh reader for the path, and onDestroy stops
 * the last reader built. A back tap calls hidePlayingFragment on the target fragment and disables
 * the image for 300 ms.
 */
package com.norlatro.android.xianghai.Fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.TbsReaderView;
import com.norlatro.android.xianghai.A_ShengHe.A_shengqing_jindu_Fragment;
import com.norlatro.android.xianghai.R;

import java.io.File;

import org.xutils.common.util.LogUtil;

/**
 * Description  : 打开文件页面
 */

public class ShowFileFragment extends Fragment {

    /**
     * Full path of the file to show. It is set by the two-argument constructor and read again from
     * the arguments in onCreate.
     */
    private String absolutePath;
    private A_shengqing_jindu_Fragment a_shengqing_jindu_fragment;
    @Bind(R.id.frg_show_file_fl)
    FrameLayout frgShowFileFl;
    @Bind(R.id.frg_show_file_iv)
    ImageView frgShowFileIv;
    private TbsReaderView readerView;

    /**
     * The framework rebuilds the fragment with this one; onCreate takes the path from the
     * arguments and the parent from the target fragment.
     */
    public ShowFileFragment() {
    }

    /**
     * Puts the path into the arguments Bundle and registers the caller as target fragment with
     * request code 0, because fields set here are lost when the framework re-creates the fragment.
     */
    public ShowFileFragment(A_shengqing_jindu_Fragment a_shengqing_jindu_fragment, String absolutePath) {
        this.absolutePath = absolutePath;
        this.a_shengqing_jindu_fragment = a_shengqing_jindu_fragment;
        Bundle arguments = new Bundle();
        arguments.putString("absolutePath", absolutePath);
        setArguments(arguments);
        setTargetFragment(a_shengqing_jindu_fragment, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments Bundle that the two-argument constructor sets.
        absolutePath = getArguments().getString("absolutePath");
        // The cast relies on the target being the A_shengqing_jindu_Fragment that the constructor
        // registered.
        a_shengqing_jindu_fragment = (A_shengqing_jindu_Fragment) getTargetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * @description : 绑定View
         */
        View view = inflater.inflate(R.layout.fragment_show_file, container, false);
        // Binding here fills frgShowFileFl and frgShowFileIv before onResume calls openFile, which
        // adds the reader to frgShowFileFl.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /**
         * @description :  ButterKnife Unbinder解绑
         */
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.frg_show_file_iv)
    public void onViewClicked() {
        onBackPressed();
    }

    private void onBackPressed() {
        /**
         * @description : 返回上一页
         */
        a_shengqing_jindu_fragment.hidePlayingFragment();
        // Disabling the image blocks repeat taps while the page is hidden. The no-argument Handler
        // belongs to the thread handling the click, which is the UI thread, so the re-enable after
        // 300 ms runs there too.
        frgShowFileIv.setEnabled(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                frgShowFileIv.setEnabled(true);
            }
        }, 300);
    }

    @Override
    public void onResume() {
        /**
         * @description :  打开文件
         */
        super.onResume();

        //创建TbsReaderView对象
        openFile(absolutePath);
    }

    /**
     * This runs on every onResume. Each call stops and removes the reader of the call before,
     * then builds a new TbsReaderView and adds it to the frame layout.
     */
    private void openFile(String path) {
        /**
         * @param : path文件完整路径
         * @description : 调用 TBS 打开文件
         */

        LogUtil.d("打开文件 = " + path);
        if (readerView != null) {
            readerView.onStop();
            frgShowFileFl.removeView(readerView);
        }
        // The callback ignores every action the reader reports.
        readerView = new TbsReaderView(getContext(), new TbsReaderView.ReaderCallback() {

            @Override
            public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {
            }

        });

        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        String path_temp;
        // The reader's scratch folder is "temp" under external storage when that storage is
        // mounted, and otherwise under the parent of the data directory. For example, a mounted
        // /storage/emulated/0 gives /storage/emulated/0/temp.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path_temp = Environment.getExternalStorageDirectory().getPath();
        } else {
            path_temp = Environment.getDataDirectory().getParent();
        }
        bundle.putString("tempPath", path_temp + File.separator + "temp");

        // preOpen gets the extension from getFileType. The file is opened only when preOpen
        // returns true, but the reader view is added to the layout either way.
        boolean result = readerView.preOpen(getFileType(path), false);
        if (result) {
            readerView.openFile(bundle);
        }

        frgShowFileFl.addView(readerView);
    }

    /**
     * Returns the text after the last dot, or an empty string for an empty path or a path with no
     * dot. For example, "/a/report.docx" gives "docx", and "/a/name." gives "".
     */
    private String getFileType(String paramString) {
        /**
         * @param :  paramString 文件路径名称
         * @return :文件后缀
         * @description :  获取文件后缀
         */
        String str = "";

        if (TextUtils.isEmpty(paramString)) {
            return str;
        }

        int i = paramString.lastIndexOf('.');
        // lastIndexOf returns -1 only when there is no dot, so this test covers just that case.
        if (i <= -1) {
            return str;
        }

        str = paramString.substring(i + 1);

        return str;
    }

    /**
     * readerView is first set on the first onResume. This stops the reader that openFile built
     * last.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        //销毁TbsReaderView对象
        readerView.onStop();
    }

}
