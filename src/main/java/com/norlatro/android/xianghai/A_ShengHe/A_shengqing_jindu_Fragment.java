/*
 * Shows the detail of one approval flow, whose id arrives in the fragment's arguments.
 * onCreateView reads the id and calls getdate, which posts it to the server, parses the reply with
 * Gson and hands the entries to MyAdapter for the ListView. When MyAdapter binds the attachment
 * entry, it builds a horizontal RecyclerView backed by a new UriAdapter2 and calls getdate2, which
 * fetches the flow's file list for the same stored id. Tapping an image opens ShowImageActivity.
 * Tapping an office file downloads it and swaps in a ShowFileFragment; the shared flag and
 * showFileFragment fields let the host query and hide that viewer later.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.ScriptGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity.ShowImageActivity;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.Fragment.ShowFileFragment;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.FileListEntity;
import com.norlatro.android.xianghai.entity.liucheng_xq;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

//审批流程id
@SuppressLint("ValidFragment")
public class A_shengqing_jindu_Fragment extends Fragment {

    public ListView list;
    /**
     * Static, so every instance of this fragment writes the same field; each successful getdate
     * replaces it with a new adapter.
     */
    static MyAdapter adapter;

    public LinearLayout home;
    /**
     * Set from the arguments in onCreateView; getdate2 reads this field rather than a parameter,
     * so it must be set before any attachment entry is bound.
     */
    private int id;
    /**
     * Assigned when an office file finishes downloading; hidePlayingFragment hides this instance.
     */
    private ShowFileFragment showFileFragment;
    /**
     * True from the moment the viewer transaction is built until hidePlayingFragment runs; exposed
     * through isShowFile.
     */
    private Boolean flag = false;

    /**
     * The framework recreates the fragment through this one; the flow id comes back with the
     * arguments.
     */
    public A_shengqing_jindu_Fragment() {
    }

    /**
     * The flow id is kept in the fragment's arguments. This non-default constructor is why the
     * ValidFragment lint check is suppressed.
     */
    public A_shengqing_jindu_Fragment(int id) {
        // The key "id" must match the getInt call in onCreateView.
        Bundle args = new Bundle();
        args.putInt("id", id);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.a_shengqing_nr, container, false);
        home =(LinearLayout)view.findViewById(R.id.home);

        list = (ListView)view.findViewById(R.id.fuckyou);
        // Needs the arguments set by the int constructor; if they are absent getArguments()
        // returns null, and a missing key yields Bundle's default of 0.
        id = getArguments().getInt("id");
        // The request is asynchronous, so the view is returned with an empty list that fills in
        // only when onSuccess sets the adapter.
        getdate(id);
        return view;
    }

    /**
     * Posts the flow id with the user token as a header, then turns the parsed entries into a
     * fresh MyAdapter on success.
     */
    public void getdate(int id){

        String url= ((application)this.getActivity().getApplicationContext()).getUrl_wo()+"/api/BPM_FlowMessage/GetFlowDetailById";
        RequestParams param=new RequestParams(url);
        // Connect timeout in milliseconds: 5 * 1000 = 5000.
        param.setConnectTimeout(5*1000);
        String token= ((application)getActivity().getApplicationContext()).getUser_token();
        param.addHeader("user-token",token);
        param.addParameter("ID", id);

        Log.i("qqqqqqqqqqqqqqqqqqqqqqq","eee");
        x.http().post(param,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();

                // getData() may come back null; MyAdapter's init treats a null list as empty, so
                // the ListView shows no rows.
                liucheng_xq xq= gson.fromJson(result,liucheng_xq.class);

                adapter = new MyAdapter(getActivity(),xq.getData());
                list.setAdapter(adapter);


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Failures are only logged, so the list keeps whatever adapter it had, or none on
                // the first load.
                Log.i("2222222","错误"+ex.getMessage());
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
     * Fetches the attachment list for the stored id and fills mAdapter2 with one download URL per
     * file, paired with that file's metadata.
     */
    public void getdate2(final RecyclerView recyclerView, final UriAdapter2 mAdapter2){

        String url= ((application)this.getActivity().getApplicationContext()).getUrl_wo()+"/api/BPM_FlowMessage/ListFlowFile";
        RequestParams param=new RequestParams(url);
        param.setConnectTimeout(5*1000);
        String token= ((application)getActivity().getApplicationContext()).getUser_token();
        param.addHeader("user-token",token);
        param.addParameter("ID", id);

        x.http().post(param, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                LogUtil.d("result2 = "+result);
                Gson gson = new Gson();
                FileListEntity entity = gson.fromJson(result, FileListEntity.class);
                // With null or empty data setData is never called, so the adapter keeps mUris null
                // and reports zero items.
                if (entity.getData() != null && entity.getData().size() > 0) {
                    ArrayList<String> uris = new ArrayList<>();
                    // Only the files of the first data entry are used, and index i stays aligned
                    // across both lists; for example, files with FileID 7 and 9 become
                    // …/DownloadFile?ID=7 and …?ID=9 at positions 0 and 1.
                    for (int i=0; i< entity.getData().get(0).getFiles().size(); i++){
                        uris.add(     ((application)getActivity().getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/DownloadFile?ID=" + entity.getData().get(0).getFiles().get(i).getFileID());
                        LogUtil.d("position = " + uris.get(i));
                    }
                    // Both lists go in together because UriAdapter2 counts by the URIs but binds
                    // from the metadata at the same position.
                    mAdapter2.setData(uris, entity.getData().get(0).getFiles());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Log.i("2222222","错误"+ex.getMessage());
                ex.printStackTrace();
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
     * Backs the detail ListView with a filtered copy of the flow entries and renders each entry
     * according to its kind.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * Guarded by synchronizing on itself; the field is never reassigned, so the lock object
         * stays the same for the adapter's lifetime.
         */
        private List<liucheng_xq.DataBean> list =new ArrayList<>();
        private Context context = null;
        private LayoutInflater inflater = null;

        public MyAdapter(Context context,List<liucheng_xq.DataBean> list) {
            init(list);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the content through the same filter the constructor uses, then asks the
         * ListView to redraw.
         */
        public void setdate(List<liucheng_xq.DataBean> abc) {
            init(abc);
            notifyDataSetChanged();
        }

        /**
         * Clears and refills in input order, dropping sub-table entries whose SubTableData is null
         * or empty; for example, [A plain, B sub-table with 0 tables, C sub-table with 2] becomes
         * [A, C].
         */
        private void init(List<liucheng_xq.DataBean> list) {
            synchronized(this.list) {
                this.list.clear();
                if (list != null) {
                    for (liucheng_xq.DataBean dataBean : list) {
                        if (dataBean.isIsSubTable()) {
                            if (dataBean.getSubTableData() != null && dataBean.getSubTableData().size() > 0) {
                                this.list.add(dataBean);
                            }
                        } else {
                            this.list.add(dataBean);
                        }
                    }
                }
            }
        }


        /**
         * The count is taken after filtering, so dropped sub-table entries never get a position.
         */
        public int getCount() {
            synchronized(list) {
                return list.size();
            }

        }

        public Object getItem(int position) {
            synchronized(list) {
                return list.get(position);
            }

        }

        /**
         * The position doubles as the id, so ids are not tied to entries across setdate calls.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Ignores convertView and inflates a new row on every call, then fills it one of three
         * ways: sub-table blocks, the attachment strip, or a label and value pair.
         */
        public View getView(int position ,View convertView, ViewGroup parent) {

            final View view = inflater.inflate(R.layout.fuck_4, null);
            LinearLayout eeyy = (LinearLayout) view.findViewById(R.id.eeyy);
            TextView t1 = (TextView) view.findViewById(R.id.text);
            TextView t2 = (TextView) view.findViewById(R.id.text2);
            liucheng_xq.DataBean bean = (liucheng_xq.DataBean)getItem(position);
            // For a sub-table entry the label is blanked and each sub-table adds a heading line
            // followed by one "name : value" line per row, all appended to eeyy.
            if (bean.isIsSubTable()) {
                t1.setText("");
                LogUtil.d("count1 = " + eeyy.getChildCount());
                    //解决链视图移动时没清除内容
                if (eeyy.getChildCount() == 1) {
                    if (bean.getSubTableData() != null){
                        for (int j = 0; j < bean.getSubTableData().size(); j++) {

                            LayoutInflater mi = LayoutInflater.from(getActivity());
                            LinearLayout lt = (LinearLayout) mi.inflate(R.layout.fuck_44, null);
                            lt.setOrientation(LinearLayout.HORIZONTAL);
                            TextView tt = (TextView) lt.findViewById(R.id.tt);
                            // Headings are numbered from 1: a DisplayText of "Items" with two
                            // sub-tables gives "Items-1" and "Items-2".
                            tt.setText(String.format("%s-%d", bean.getDisplayText(), j+1));

                            eeyy.addView(lt);

                            List<liucheng_xq.DataBean.SubTableDataBean.RowDataBean> rows = bean.getSubTableData().get(j).getRowData();
                            // A sub-table with null RowData still gets its heading but no row
                            // lines.
                            if (rows != null) {
                                for (int i = 0; i < rows.size(); i++) {
                                    liucheng_xq.DataBean.SubTableDataBean.RowDataBean rowBean = rows.get(i);

                                    LayoutInflater mLayountInflater = LayoutInflater.from(getActivity());
                                    LinearLayout linearlayout = (LinearLayout) mLayountInflater.inflate(R.layout.fuck_444, null);
                                    linearlayout.setOrientation(LinearLayout.HORIZONTAL);

                                    TextView text = (TextView) linearlayout
                                            .findViewById(R.id.text);
                                    text.setText(rowBean.getDisplayName() + " : ");

                                    TextView text2 = (TextView) linearlayout
                                            .findViewById(R.id.text2);
                                    text2.setText(rowBean.getDisplayValue());


                                    eeyy.addView(linearlayout);

                                }
                            }
                        }
                    }
                }
                LogUtil.d("count2 = " + eeyy.getChildCount());
            }
            else if ("附件".equals(bean.getDisplayText())) {
                LayoutInflater mLayountInflater = LayoutInflater.from(getActivity());
                LinearLayout linearlayout = (LinearLayout) mLayountInflater.inflate(R.layout.fuck_3, null);

                ImageView imageView = (ImageView)linearlayout.findViewById(R.id.fuji);
                imageView.setVisibility(View.GONE);

                RecyclerView recyclerView = (RecyclerView) linearlayout.findViewById(R.id.recycler_view2);
                // Each bind creates a new adapter and calls getdate2 again, so the file list is
                // fetched anew every time this row is drawn.
                UriAdapter2 mAdapter2 = new UriAdapter2();
                recyclerView.setAdapter(mAdapter2);
                // Horizontal layout, so the attachment thumbnails scroll sideways within the
                // single list row.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

                getdate2(recyclerView, mAdapter2);

                eeyy.addView(linearlayout);

                // The text pair is hidden so that only the file strip shows in this row.
                t1.setVisibility(View.GONE);
                t2.setVisibility(View.GONE);


            }
            else {
                // A plain entry shows its DisplayText and DisplayValue side by side.
                t1.setVisibility(View.VISIBLE);
                t2.setVisibility(View.VISIBLE);
                t1.setText(bean.getDisplayText());
                t2.setText(bean.getDisplayValue());
            }

            LogUtil.d("position = "+position);

            return view;
        }

        /**
         * A variant of getView: each heading is the DisplayText plus the sub-table's ID and a
         * colon, and the plain label gets a " : " suffix. It indexes list directly, not through
         * getItem's lock, and skips the null checks that getView makes.
         */
        public View getView222(int position, View convertView, ViewGroup parent) {
            final View view = inflater.inflate(R.layout.fuck_4, null);
            LinearLayout eeyy = (LinearLayout) view.findViewById(R.id.eeyy);
            TextView t1 = (TextView) view.findViewById(R.id.text);
            TextView t2 = (TextView) view.findViewById(R.id.text2);


            if (list.get(position).isIsSubTable() == true) {
                t1.setText(list.get(position).getDisplayText()+"");
                LogUtil.d("count1 = " + eeyy.getChildCount());
                //解决链视图移动时没清除内容
                if (eeyy.getChildCount() == 1) {

                    liucheng_xq.DataBean bean = list.get(position);
                    for (int j = 0; j < list.get(position).getSubTableData().size(); j++) {

                        LayoutInflater mi = LayoutInflater.from(getActivity());
                        LinearLayout lt = (LinearLayout) mi.inflate(R.layout.fuck_44, null);
                        lt.setOrientation(LinearLayout.HORIZONTAL);
                        TextView tt = (TextView) lt.findViewById(R.id.tt);
                        tt.setText(list.get(position).getDisplayText() + list.get(position).getSubTableData().get(j).getID() + ":");

                        eeyy.addView(lt);

                        for (int i = 0; i < list.get(position).getSubTableData().get(j).getRowData().size(); i++) {

                            LayoutInflater mLayountInflater = LayoutInflater.from(getActivity());
                            LinearLayout linearlayout = (LinearLayout) mLayountInflater.inflate(R.layout.fuck_444, null);
                            linearlayout.setOrientation(LinearLayout.HORIZONTAL);

                            TextView text = (TextView) linearlayout
                                    .findViewById(R.id.text);
                            text.setText(list.get(position).getSubTableData().get(j).getRowData().get(i).getDisplayName() + " : ");

                            TextView text2 = (TextView) linearlayout
                                    .findViewById(R.id.text2);
                            text2.setText(list.get(position).getSubTableData().get(j).getRowData().get(i).getDisplayValue());


                            eeyy.addView(linearlayout);


                        }

                    }
                }
                LogUtil.d("count2 = " + eeyy.getChildCount());
            }
           else if ("附件".equals(list.get(position).getDisplayText())) {
                LayoutInflater mLayountInflater = LayoutInflater.from(getActivity());
                LinearLayout linearlayout = (LinearLayout) mLayountInflater.inflate(R.layout.fuck_3, null);

                ImageView imageView = (ImageView)linearlayout.findViewById(R.id.fuji);
                imageView.setVisibility(View.GONE);

                RecyclerView recyclerView = (RecyclerView) linearlayout.findViewById(R.id.recycler_view2);
                UriAdapter2 mAdapter2 = new UriAdapter2();
                recyclerView.setAdapter(mAdapter2);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

                getdate2(recyclerView, mAdapter2);

                eeyy.addView(linearlayout);

                t1.setVisibility(View.GONE);
                t2.setVisibility(View.GONE);


            }
                else {
                    t1.setVisibility(View.VISIBLE);
                    t2.setVisibility(View.VISIBLE);
                t1.setText(list.get(position).getDisplayText()+" : ");
                t2.setText(list.get(position).getDisplayValue());
            }

            LogUtil.d("position = "+position);

            return view;
        }
    }

    /**
     * Shows one thumbnail per attached file. mUris and data are parallel lists: getItemCount uses
     * mUris while onBindViewHolder reads data at the same position, so setData must receive
     * equal-length lists in matching order, as getdate2 builds them.
     */
    public class UriAdapter2 extends RecyclerView.Adapter<UriAdapter2.UriViewHolder2>{
        private Context con;
        private List<String> mUris;
        List<FileListEntity.DataBean.FilesBean> data;
        private ScriptGroup.Future ma;

        /**
         * Keeps the given list references as they are and refreshes all items at once.
         */
        void setData(List<String> uris, List<FileListEntity.DataBean.FilesBean> data){
            mUris = uris;
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public UriViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UriViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media, parent, false));
        }
        @Override
        public void onBindViewHolder(UriViewHolder2 holder, final int position) {
            final FileListEntity.DataBean.FilesBean bean = data.get(position);
            // The delete control is hidden because this strip only displays files.
            holder.llDelete.setVisibility(View.GONE);
            // Images load from their download URL, office files get a type icon and open after
            // download, and any other file has nothing loaded or attached here.
            if (bean.isIsImage()) {
                // If the download URL fails to load, Glide shows the error drawable instead.
                Glide.with(holder.itemView.getContext()).load(mUris.get(position)).error(R.drawable.a_jfenqwf).into(holder.ivPicture);
                holder.ivPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ShowImageActivity.class);
                        // The download URL, not a local file, is passed as the "image" extra.
                        intent.putExtra("image", mUris.get(position));
                        startActivity(intent);
                    }
                });
            } else if (bean.isIsOffice()) {
                // Loads a local drawable chosen by suffix instead of the remote file.
                Glide.with(holder.itemView.getContext()).load(showResourceId(bean)).error(R.drawable.a_jfenqwf).into(holder.ivPicture);
                holder.ivPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The file is saved under external storage when it is mounted, otherwise
                        // under the parent of the data directory.
                        final String root;
                        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                            root = Environment.getExternalStorageDirectory().getPath();
                        }else {
                            root = Environment.getDataDirectory().getParent();
                        }
                        RequestParams requestParams = new RequestParams(mUris.get(position));
                        // localFileName strips any directory part of the server's name; a null
                        // name turns into the text "null" through string concatenation.
                        requestParams.setSaveFilePath(root + File.separator + localFileName(bean.getFileName()));
                        x.http().get(requestParams, new Callback.ProgressCallback<File>() {


                            @Override
                            public void onSuccess(File result) {
                                LogUtil.d("下载成功");
                                // The viewer replaces the activity's root content with a slide-up
                                // animation; commitAllowingStateLoss lets the commit go ahead even
                                // after the activity's state has been saved.
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.setCustomAnimations(R.anim.fragment_slide_up, 0);
                                showFileFragment = new ShowFileFragment(A_shengqing_jindu_Fragment.this,result.getAbsolutePath());
                                // Add Fragment to the Activity.
                                ft.replace(android.R.id.content, showFileFragment);
                                // Set before the commit so that isShowFile already reports true
                                // while the transaction is pending.
                                flag = true;
                                ft.commitAllowingStateLoss();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                // A failed download is only logged; flag and showFileFragment keep
                                // their previous values.
                                LogUtil.d("下载失败！" + ex.getMessage());
                                ex.printStackTrace();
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
                });

            }
        }

        @Override
        public int getItemCount() {
            // Zero until getdate2 delivers a non-empty list through setData.
            return mUris == null ? 0 : mUris.size();
        }

        private String localFileName(String name) {
            // Backslashes become slashes so that File.getName also strips Windows-style paths:
            // "C:\docs\plan.docx" gives "plan.docx", and null stays null.
            return name == null ? null : new File(name.replace('\\', '/')).getName();
        }

        /**
         * Picks an icon from the upper-case suffix with case-sensitive matches, so "docx" falls to
         * a default. Within this adapter it is only called for office files, so the image and
         * other branches are not reached from onBindViewHolder.
         */
        private int showResourceId(FileListEntity.DataBean.FilesBean bean) {
            int resId;
            if (bean.isIsImage()) {
                switch (bean.getSuffix()) {
                    case "JPG":
                    case "JPEG":
                    // The default shares the JPG case, so any other image suffix, such as "BMP",
                    // gets the JPG icon.
                    default:
                        resId = R.drawable.wd_jpg;
                        break;
                    case "PNG":
                        resId =  R.drawable.wd_png;
                        break;
                    case "GIF":
                        resId =  R.drawable.wd_gif;
                        break;
                }
            } else if (bean.isIsOffice()) {
                switch (bean.getSuffix()) {
                    case "DOCX":
                    case "DOC":
                        resId =  R.drawable.wd_doc;
                        break;
                    case "PPTX":
                    case "PPT":
                        resId =  R.drawable.wd_ppt;
                        break;
                    case "XLSX":
                    case "XLS":
                        resId = R.drawable.wd_xls;
                        break;
                    // Office suffixes outside the Word, PowerPoint and Excel groups fall back to
                    // the generic file icon.
                    default:
                        resId = R.drawable.wd_file;
                        break;
                }
            } else {
                switch (bean.getSuffix()) {
                    case "DLL":
                        resId =  R.drawable.wd_dll;
                        break;
                    case "EXE":
                        resId =  R.drawable.wd_exe;
                        break;
                    case "HTM":
                    case "HTML":
                        resId =  R.drawable.wd_html;
                        break;
                    case "AVI":
                        resId =  R.drawable.wd_avi;
                        break;
                    case "MPG":
                        resId =  R.drawable.wd_mpg;
                        break;
                    case "MKV":
                        resId =  R.drawable.wd_mkv;
                        break;
                    case "MP3":
                        resId =  R.drawable.wd_mp3;
                        break;
                    case "MP4":
                        resId =  R.drawable.wd_mp4;
                        break;
                    case "PSD":
                        resId =  R.drawable.wd_psd;
                        break;
                    case "RMVB":
                        resId =  R.drawable.wd_rmvb;
                        break;
                    case "SWF":
                        resId =  R.drawable.wd_swf;
                        break;
                    case "TXT":
                        resId =  R.drawable.wd_txt;
                        break;
                    case "WAV":
                        resId =  R.drawable.wd_wav;
                        break;
                    case "ZIP":
                    case "RAR":
                        resId =  R.drawable.wd_zip;
                        break;
                    // Suffixes not listed here, such as "PDF", also get the generic file icon.
                    default:
                        resId = R.drawable.wd_file;
                        break;
                }
            }
            return resId;
        }


        /**
         * Caches the thumbnail and delete-control views that onBindViewHolder sets on each bind.
         */
        class UriViewHolder2 extends RecyclerView.ViewHolder {

            ImageView ivPicture;
            LinearLayout llDelete;
            TextView tvDuration;

            UriViewHolder2(View contentView) {
                super(contentView);
                ivPicture = (ImageView)contentView.findViewById(R.id.ivPicture);
                llDelete = (LinearLayout)contentView.findViewById(R.id.llDelete);
                tvDuration = (TextView)contentView.findViewById(R.id.tvDuration);
            }
        }
    }

    /**
     * True between a successful office download and the next hidePlayingFragment, letting the host
     * decide whether to close the viewer first.
     */
    public Boolean isShowFile() {
        return flag;
    }

    /**
     * Hides the viewer, with a slide-down animation, rather than removing it, and clears flag.
     * showFileFragment must already be set, which only happens after a successful download.
     */
    public void hidePlayingFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(0, R.anim.fragment_slide_down);
        ft.hide(showFileFragment);
        ft.commitAllowingStateLoss();
        flag = false;
    }
}
