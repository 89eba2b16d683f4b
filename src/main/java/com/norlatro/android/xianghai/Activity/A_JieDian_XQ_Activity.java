/*
 * Shows one task node, passed in as the parcelable "info" extra, and lets the logged-in user act
 * on it: start it, close it, complete it with a note and pictures, change its people or start
 * time, view its change log, or export it to the calendar. onCreate wires the views, setInfo fills
 * them from info, and getDeatil then fetches the whole task again and swaps in the node whose ID
 * equals mNodeId before calling setInfo again. setInfo derives mIsDuty and mIsCanEdit by matching
 * the executors list against the user code, and these flags decide which buttons show and which
 * menu actions are refused. Each server call is an xUtils POST with a user-token header; a
 * successful start, complete or close finishes the screen with a result code, and doFinish returns
 * RESULT_OK only after a people or time edit came back OK.
 */
package com.norlatro.android.xianghai.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.renderscript.ScriptGroup;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norlatro.android.xianghai.Activity_RenWu.JieDianReplysAdapter;
import com.norlatro.android.xianghai.Activity_RenWu.ListViewInScrollView;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.RenWu_xq;
import com.norlatro.android.xianghai.entity.UU_p;
import com.norlatro.android.xianghai.utils.EventReminderUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.wangyuwei.flipshare.FlipShareView;
import me.wangyuwei.flipshare.ShareItem;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class A_JieDian_XQ_Activity extends Activity {

    /**
     * Set in onDestroy. The success callback of getDeatil checks it, so a response that arrives
     * late does not refill the views of a destroyed screen.
     */
    private boolean mIsDestroyed = false;
    /**
     * Becomes true when the people or time editor returns RESULT_OK. doFinish turns it into the
     * result code the caller sees.
     */
    private boolean mHasChanged = false;

    public TextView name;

    Button tic;

    public ImageView image;

    private TextView tvReplays;
    /**
     * The node on screen. getDeatil replaces it with a fresh copy from the server, so later reads
     * must go through this field and not through values saved earlier.
     */
    private RenWu_xq.TaskNodesBean info;
    private Context context;
    private ListViewInScrollView listView;
    private JieDianReplysAdapter adapter;
    public String ExecutorID;
    private TextView detail;
    public TextView cTime;
    public TextView tvPeoples;
    public TextView bTime;
    public TextView eTime;
    private int mTaskId;//任务ID
    private int mNodeId;//节点ID
    /**
     * Set by setInfo when the user code equals the code of any entry in the executors list. The
     * start and change-time menu actions are refused while it is true.
     */
    private boolean mIsDuty = false;//是否负责人
    /**
     * True only when the user's own executor entry exists and is not finished. It decides whether
     * the complete button tic is shown.
     */
    private boolean mIsCanEdit = false;//是否可完成节点
    public TextView renwuname;
    public String ExecutorPersonCode;
    Switch switchCompat;
    public TextView tvIsShare;
    public String CreateCode;

    /**
     * Request codes that onActivityResult uses to tell the picture picker, the people editor and
     * the time editor apart.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int REQUEST_CODE_PEOPLE = 24;
    private static final int REQUEST_CODE_TIME = 25;
    /**
     * mFileUris and mFilePath are filled together from the same picker result and shortened by the
     * same index in UriAdapter2 and after an upload, so entry i of each is the same picture. Keep
     * them in step.
     */
    private List<Uri> mFileUris = new ArrayList<>();
    private List<String> mFilePath = new ArrayList<>();
    /**
     * The uploads of the complete dialog that have not come back yet, whether one of them failed,
     * and what runs once they are all back (dismiss and send the reply).
     */
    private int mUploadsLeft;
    private boolean mUploadFailed;
    private Runnable mAfterUploads;
    RecyclerView recyclerView2;
    public UriAdapter2 mAdapter2;

    /**
     * When the extra is missing the screen shows a toast and finishes without wiring any view.
     * Otherwise it wires the views, fills them from the extra at once, and then asks the server
     * for fresh data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_jiedian_xq);


        context = this;

        info = getIntent().getParcelableExtra("info");

        if (info == null) {
            Toast.makeText(context, "信息异常", Toast.LENGTH_SHORT).show();
            finish();
        } else {


            LinearLayout return_i = (LinearLayout) this.findViewById(R.id.return_i);
            return_i.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doFinish();
                }
            });

            // The share switch is only set from info.isIsShared() in setInfo. No change listener
            // is attached to it.
            switchCompat = (Switch) findViewById(R.id.switchCompat);
            tvIsShare = (TextView) findViewById(R.id.tvIsShare);

            name = (TextView) findViewById(R.id.name);
            renwuname = (TextView) findViewById(R.id.renname);
            detail = (TextView) findViewById(R.id.detail);//描述

            cTime = (TextView) findViewById(R.id.ctime);//创建时间
            bTime = (TextView) findViewById(R.id.add_ffs);//开始时间

            eTime = (TextView) findViewById(R.id.add_fff);//完成时间
            tvPeoples = (TextView) findViewById(R.id.tvPeoples);//参与人

            tvReplays = (TextView) findViewById(R.id.tvReplays);
            image = (ImageView) findViewById(R.id.image);
            listView = (ListViewInScrollView) findViewById(R.id.listView);
            adapter = new JieDianReplysAdapter(context);
            listView.setAdapter(adapter);

            switchCompat.setEnabled(true);
            switchCompat.setFocusable(true);

            name.setText("");

            // The flip menu lists its four items in the order they are added, so positions 0 to 3
            // in onItemClick mean start now, export to calendar, view change log and change start
            // time.
            final ImageView hehe = (ImageView) findViewById(R.id.hehe);
            hehe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info == null) {
                        Toast.makeText(A_JieDian_XQ_Activity.this, "信息异常", Toast.LENGTH_SHORT).show();
                    } else {
                        // A grey item is only coloured grey and can still be tapped. The same
                        // conditions are checked again in onItemClick, which refuses the action
                        // with a toast.
                        FlipShareView share = new FlipShareView.Builder(A_JieDian_XQ_Activity.this, hehe)
                                .addItem(new ShareItem("立即开始", (info.isIsRunning() || mIsDuty) ? Color.GRAY : Color.WHITE, Color.BLACK))
                                .addItem(new ShareItem("导出至日历", Color.WHITE, Color.BLACK))
                                .addItem(new ShareItem("查看修改日志", Color.WHITE, Color.BLACK))
                                .addItem(new ShareItem("修改开始时间", (info.isIsRunning() || info.isIsForcedToClose() || mIsDuty) ? Color.GRAY : Color.WHITE, Color.BLACK))
                                .setBackgroundColor(Color.parseColor("#00000000"))
                                .setItemDuration(400)//ms
                                .setAnimType(0)//0:阶梯 1:流星
                                .create();
                        share.setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Start now: a running node, or a user who is an executor
                                // (mIsDuty), gets a toast. Anyone else gets a confirmation dialog
                                // whose confirm button calls startTaskNode.
                                if (position == 0) {
                                    if (info.isIsRunning())
                                        Toast.makeText(A_JieDian_XQ_Activity.this, "进行中的节点无法修改", Toast.LENGTH_SHORT).show();
                                    else if (mIsDuty)
                                        Toast.makeText(A_JieDian_XQ_Activity.this, "无权操作", Toast.LENGTH_SHORT).show();
                                    else {
                                        AlertDialog dialog = new AlertDialog.Builder(A_JieDian_XQ_Activity.this)
                                                .setTitle("确认立即开始该节点")
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        startTaskNode(mNodeId);
                                                    }
                                                })
                                                .create();
                                        dialog.show();
                                    }
                                } else if (position == 1) {
                                    // The event takes the node name shown in renwuname as both its
                                    // title and its description. Its time is the text of eTime,
                                    // which setInfo fills with the estimated finish date, parsed
                                    // by getDateLong.
                                    String taskname = renwuname.getText().toString().trim();
                                    String start = eTime.getText().toString().trim();
                                    EventReminderUtils.addCalendarEvent(A_JieDian_XQ_Activity.this, taskname, taskname,
                                            EventReminderUtils.getDateLong(start), null);
                                } else if (position == 2) {
                                    // Opens the log screen for this node, passing its ID and name.
                                    Intent intent = new Intent(A_JieDian_XQ_Activity.this, A_JieDian_Logs_Activity.class);
                                    intent.putExtra("TaskNodeID", mNodeId);
                                    intent.putExtra("TaskNodeName", info.getNodeName());
                                    startActivity(intent);
                                } else if (position == 3) {
                                    // Checks run in order: running, then forced closed, then
                                    // mIsDuty, so a running closed node reports running. When all
                                    // pass, the time editor opens for a result, and an OK result
                                    // makes onActivityResult refresh the node.
                                    if (info.isIsRunning())
                                        Toast.makeText(A_JieDian_XQ_Activity.this, "进行中的节点无法修改", Toast.LENGTH_SHORT).show();
                                    else if (info.isIsForcedToClose())
                                        Toast.makeText(A_JieDian_XQ_Activity.this, "已关闭的节点无法修改", Toast.LENGTH_SHORT).show();
                                    else if (mIsDuty)
                                        Toast.makeText(A_JieDian_XQ_Activity.this, "无权操作", Toast.LENGTH_SHORT).show();
                                    else {
                                        Intent intent = new Intent(A_JieDian_XQ_Activity.this, A_JieDian_Time_XG_Activity.class);
                                        intent.putExtra("TaskNodeID", mNodeId);
                                        intent.putExtra("TaskNodeName", info.getNodeName());
                                        intent.putExtra("StartTime", info.getEstimatedStartDate());
                                        startActivityForResult(intent, REQUEST_CODE_TIME);
                                    }
                                }
                            }

                            @Override
                            public void dismiss() {
                            }
                        });
                    }
                }
            });

            // Opens the people editor for a result. Editable is false for a node that was forced
            // to close, and an OK result triggers the same refresh as a time edit.
            RelativeLayout reml = (RelativeLayout) findViewById(R.id.reml);
            reml.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info == null)
                        Toast.makeText(A_JieDian_XQ_Activity.this, "信息异常", Toast.LENGTH_SHORT).show();
                    else {
                        Intent intent = new Intent(A_JieDian_XQ_Activity.this, A_JieDian_p_Activity.class);
                        intent.putExtra("TaskNodeID", mNodeId);
                        intent.putExtra("TaskNodeName", info.getNodeName());
                        intent.putExtra("TaskNodeEstimatedFinishedDate", info.getEstimatedFinishedDate());
                        intent.putExtra("Editable", !info.isIsForcedToClose());
                        startActivityForResult(intent, REQUEST_CODE_PEOPLE);
                    }
                }
            });
            // Hidden here; setInfo decides whether it shows.
            tic = (Button) findViewById(R.id.tic);
            tic.setVisibility(View.GONE);


            // setInfo has to run first because it sets mNodeId, which the callback of getDeatil
            // uses to find this node in the fetched task.
            setInfo();
            getDeatil(info.getTaskMainID());
        }
    }

    /**
     * Runs once from onCreate and again after each refresh. It writes every view and replaces the
     * click listeners, so running it again does not add a second listener.
     */
    private void setInfo() {
        mTaskId = info.getTaskMainID();
        mNodeId = info.getTaskNodeID();

        cTime.setText("创建时间：" + info.getCreationTime());
        switchCompat.setChecked(info.isIsShared());
        renwuname.setText(info.getNodeName());
        detail.setText(info.getTaskDescription());
        bTime.setText(info.getEstimatedStartDate());
        eTime.setText(info.getEstimatedFinishedDate());
        CreateCode = info.getCreatorPersonCode();

        // The flags are reset so that a refreshed node without the user in it drops the role left
        // from the last pass.
        mIsDuty = false;
        mIsCanEdit = false;
        if (info.getTaskExecutors() != null && info.getTaskExecutors().size() > 0) {
            // Only the first executor whose code equals the user code counts. For example, with
            // executors A (finished) and the user (not finished), mIsDuty and mIsCanEdit both
            // become true.
            for (RenWu_xq.TaskExecutorsBean t : info.getTaskExecutors()) {
                if (t.getExecutorPersonCode() != null && t.getExecutorPersonCode().equals(((application) getApplicationContext()).getUserCode())) {
                    mIsDuty = true;
                    if (t.isFinished())
                        mIsCanEdit = false;
                    else
                        mIsCanEdit = true;
                    break;
                }
            }
        } else
            mIsDuty = false;

        // Loads the creator's avatar from the server, with the creator's person code as a query
        // parameter.
        Glide
                .with(this)
                .load(((application) context.getApplicationContext()).getUrl_wo() + "/api/SYS_Account/GetOtherUserHead?personCode=" + info.getCreatorPersonCode())
                .into(image);
        // With three executors X, Y and Z the label becomes "X等", with one it is just X, and with
        // none or a null list it reads "暂无执行者".
        if (info.getTaskExecutors() != null && info.getTaskExecutors().size() > 1)
            tvPeoples.setText(info.getTaskExecutors().get(0).getExecutorPersonName() + "等");
        else if (info.getTaskExecutors() != null && info.getTaskExecutors().size() == 1)
            tvPeoples.setText(info.getTaskExecutors().get(0).getExecutorPersonName());
        else
            tvPeoples.setText("暂无执行者");
        // Only executors with at least one reply are given to the reply list, and the heading
        // shows only if any exist. With a null or empty executors list, neither the heading nor
        // the list is touched.
        if (info.getTaskExecutors() != null && info.getTaskExecutors().size() > 0) {
            List<RenWu_xq.TaskExecutorsBean> tt = new ArrayList<>();
            for (RenWu_xq.TaskExecutorsBean t : info.getTaskExecutors()) {
                if (t.getTaskReplys() != null && t.getTaskReplys().size() > 0) {
                    tt.add(t);
                }
            }
            LogUtil.d("listSize = " + tt.size());
            if (tt.size() > 0) {
                tvReplays.setVisibility(View.VISIBLE);
                adapter.setItems(tt);
            } else
                tvReplays.setVisibility(View.GONE);
        }
        // The close button stays visible only for the creator who is not also an executor. setInfo
        // only ever hides it, so its visible state comes from the layout.
        Button quanbu_j = (Button) findViewById(R.id.quanbu_j);
        if (!info.getCreatorPersonCode().equals(((application) getApplicationContext()).getUserCode()) || mIsDuty)
            quanbu_j.setVisibility(View.GONE);
        quanbu_j.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click checks the creator code again before opening the close dialog.
                if (CreateCode.equals(((application) getApplicationContext()).getUserCode()))
                    setDialog();
                else
                    Toast.makeText(A_JieDian_XQ_Activity.this, "您没权限关闭该节点 !", Toast.LENGTH_SHORT).show();
            }
        });

        // The click on tic opens the complete dialog (setDialog2).
        tic.setVisibility(mIsCanEdit ? View.VISIBLE : View.GONE);
        tic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialog2();
            }
        });
        // A closed or finished node hides both buttons, overriding the choices made above.
        if (info.isIsForcedToClose() || info.isIsFinished()) {
            tic.setVisibility(View.GONE);
            quanbu_j.setVisibility(View.GONE);
        }
    }


    /**
     * Posts the task ID as a JSON body. On success it looks through the task's nodes for mNodeId,
     * replaces info and redraws. No match, or a parse failure, leaves the screen as it was,
     * because the exception is swallowed. A network error only shows a toast.
     */
    private void getDeatil(int TaskID) {
        String url_wo = ((application) getApplicationContext()).getUrl_wo();
        String url = url_wo + "/api/TSK_TaskManager/GetTaskDetail";
        RequestParams param = new RequestParams(url);
        param.setAsJsonContent(true);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("TaskID", TaskID);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!mIsDestroyed) {
                    try {
                        Gson gson = new Gson();
                        RenWu_xq renWu_xq = gson.fromJson(result, RenWu_xq.class);
                        List<RenWu_xq.TaskNodesBean> taskNodes = renWu_xq.getData().getTaskNodes();
                        for (RenWu_xq.TaskNodesBean bean : taskNodes) {
                            if (bean.getTaskNodeID() == mNodeId) {
                                info = bean;
                                setInfo();
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(A_JieDian_XQ_Activity.this, "刷新数据失败", Toast.LENGTH_SHORT).show();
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
     * Builds the complete dialog: a note field, a horizontal row of picked pictures, a pick
     * button, and cancel and confirm buttons. Each call makes a new adapter in the mAdapter2
     * field, and onActivityResult feeds picked pictures to that adapter, so they go to the latest
     * dialog.
     */
    private void setDialog2() {
        final Dialog mCameraDialog = new Dialog(this, R.style.CenterDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.a_lianxi_done, null);

        final EditText muii = (EditText) root.findViewById(R.id.muii);
        muii.setHint("填写说明描述");
        recyclerView2 = (RecyclerView) root.findViewById(R.id.recycler_view2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView2.setLayoutManager(linearLayoutManager);
        // Until setData is called the adapter's list is null, and getItemCount returns 0.
        mAdapter2 = new UriAdapter2();
        recyclerView2.setAdapter(mAdapter2);
        // a new dialog starts with no pictures: those of a dialog closed before are not sent
        mFileUris.clear();
        mFilePath.clear();

        ImageView fuji = (ImageView) root.findViewById(R.id.fuji);
        fuji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for write-storage permission first. The picker opens only when it is
                // granted, and a refusal or error does nothing.
                RxPermissions rxPermissions = new RxPermissions(A_JieDian_XQ_Activity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
//                                        选取文件，fileProvider修改为实际包名+".fileProvider"
                                    Matisse.from(A_JieDian_XQ_Activity.this)
                                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                            .countable(true)
                                            .capture(true)
                                            .theme(R.style.Zhihu)
                                            .captureStrategy(new CaptureStrategy(true, "com.norlatro.android.xianghai.fileprovider"))
                                            .maxSelectable(10)
                                            .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.alert_width))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new PicassoEngine())
                                            .forResult(REQUEST_CODE_CHOOSE);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });


        // Cancel only dismisses the dialog. The picture lists are kept until the next setDialog2
        // clears them.
        TextView t1 = (TextView) root.findViewById(R.id.button2);
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });
        TextView t2 = (TextView) root.findViewById(R.id.button1);
        t2.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Each picture goes up in its own request. The reply is sent once every upload has
                // come back and none failed; after a failure the dialog stays open with the
                // pictures not sent. Unlike the close reason, the note may be empty.
                LogUtil.d("size1 = " + mFilePath.size());
                // The counter is set to the full count before any upload starts. With 3 pictures
                // it starts at 3, each onFinished lowers it by one, and the third brings it to 0
                // and runs mAfterUploads if nothing failed.
                mUploadsLeft = mFilePath.size();
                mUploadFailed = false;
                for (int q = 0; q < mFilePath.size(); q++) {
                    uploadFile(mFilePath.get(q));
                }
                // xUtils delivers these callbacks on the main thread, so they run after this
                // handler returns and find mAfterUploads already set.
                mAfterUploads = new Runnable() {
                    @Override
                    public void run() {
                        mCameraDialog.dismiss();
                        completeNode(muii.getText().toString());
                    }
                };
                // With no pictures no callback will ever run, so the reply is sent right away.
                if (mUploadsLeft == 0)
                    mAfterUploads.run();
                }

        });
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // A measure spec of 0 is UNSPECIFIED, so the root reports its natural height, and the
        // dialog window is given that height and the full screen width.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Builds the close dialog. An empty reason shows a toast and keeps the dialog open; a
     * non-empty reason dismisses it and calls closeNode.
     */
    private void setDialog() {
        final Dialog mCameraDialog = new Dialog(this, R.style.CenterDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.a_lianxi_11, null);

        final EditText muii = (EditText) root.findViewById(R.id.muii);
        muii.setHint("填写关闭原因");

        TextView t1 = (TextView) root.findViewById(R.id.button2);
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });
        TextView t2 = (TextView) root.findViewById(R.id.button1);
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(muii.getText().toString()))
                    Toast.makeText(context, "请填写理由", Toast.LENGTH_SHORT).show();
                else {
                    mCameraDialog.dismiss();
                    closeNode(muii.getText().toString());
                }
            }
        });
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /*任务参与人列表*/
    public void getdat3(String msg) {
        String url_wo = ((application) getApplicationContext()).getUrl_wo();
        String url = url_wo + "/api/TSK_TaskManager/ListTaskExecutor";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("TaskNodeID", mNodeId);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                UU_p up = gson.fromJson(result, UU_p.class);
                int type = 0;
                for (int i = 0; i < up.getData().size(); i++) {
                    if (up.getData().get(i).getExecutorPersonCode().equals(((application) getApplicationContext()).getUserCode())) {
                        type = 1;
                    }
                }
                if (type == 0) {
                    Toast.makeText(A_JieDian_XQ_Activity.this, "你不能完成该节点 !", Toast.LENGTH_SHORT).show();
                }
                Log.i("4444444444444444444", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("6666666666666666", "错误" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /*上传文件*/
    public void uploadFile(final String path) {
        // Finds the user's executor ID with the same lookup as completeNode; it stays 0 when no
        // entry matches. The picture is then sent as a multipart body with that ID and the file
        // under "uploadfile".
        int edi = 0;
        for (RenWu_xq.TaskExecutorsBean executor : info.getTaskExecutors()) {
            if (!TextUtils.isEmpty(executor.getExecutorPersonCode())) {
                if (executor.getExecutorPersonCode().equals(((application) getApplicationContext()).getUserCode())) {
                    edi = executor.getExecutorID();
                    break;
                }
            }
        }
        String url_wo = ((application) getApplicationContext()).getUrl_wo();
        String url = url_wo + "/api/TSK_TaskManager/UploadTaskFile";//上传文件
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);

        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("ExecutorID", edi+""));
        list.add(new KeyValue("uploadfile",new File(path)));
        MultipartBody body = new MultipartBody(list, "UTF-8");

        param.setRequestBody(body);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("2222222", "qqqqqqqqqqq" + result);
                // a sent picture leaves the dialog, so sending again after a failure sends only the rest
                int i = mFilePath.indexOf(path);
                if (i >= 0) {
                    mFilePath.remove(i);
                    mFileUris.remove(i);
                    mAdapter2.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Marks the batch as failed. onFinished still follows, lowers the counter and then
                // holds back the reply.
                mUploadFailed = true;
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                Log.i("2222222", "错误" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success and after error alike. After a failure the counter
                // still reaches 0 but nothing runs; pressing confirm again resets the counter and
                // flag and uploads only the pictures still listed.
                if (--mUploadsLeft == 0 && !mUploadFailed)
                    mAfterUploads.run();
            }
        });
    }

    /*完成节点*/
    public void completeNode(String meg) {
        // Same lookup as in uploadFile(): the current user's executor ID, or 0 when no entry matches.
        int edi = 0;
        for (RenWu_xq.TaskExecutorsBean executor : info.getTaskExecutors()) {
            if (!TextUtils.isEmpty(executor.getExecutorPersonCode())) {
                if (executor.getExecutorPersonCode().equals(((application) getApplicationContext()).getUserCode())) {
                    edi = executor.getExecutorID();
                    break;
                }
            }
        }

        String url_wo = ((application) getApplicationContext()).getUrl_wo();
        String url = url_wo + "/api/TSK_TaskManager/SaveTaskReply";//完成节点
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        // On success the screen finishes with result code 110, the same code closeNode uses. On
        // error a toast shows and the screen stays open.
        param.addParameter("ExecutorID", edi);
        param.addParameter("TaskReplyMessage", meg);

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Toast.makeText(A_JieDian_XQ_Activity.this, "完成节点成功 !", Toast.LENGTH_LONG).show();
                setResult(110);
                finish();
                Log.i("4444444444444444444", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(A_JieDian_XQ_Activity.this, "操作错误", Toast.LENGTH_SHORT).show();
                Log.i("6666666666666666", "错误" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /*能点击的完成按钮*/
    public void istreu() {
        // Sends the same executor-list request as getdat3. It can only hide tic when the user code
        // is not in the list; it never shows it.
        String url_wo = ((application) getApplicationContext()).getUrl_wo();
        String url = url_wo + "/api/TSK_TaskManager/ListTaskExecutor";//获取节点执行者列表，当前用户不在其中时隐藏完成按钮
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("TaskNodeID", mNodeId);

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                UU_p up = gson.fromJson(result, UU_p.class);
                int type = 0;
                for (int i = 0; i < up.getData().size(); i++) {
                    if (up.getData().get(i).getExecutorPersonCode().equals(((application) getApplicationContext()).getUserCode())) {
                        type = 1;


                    }
                }
                if (type == 0) {
                    tic.setVisibility(View.GONE);
                }
                Log.i("4444444444444444444", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("6666666666666666", "错误" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /*关闭节点*/
    public void closeNode(String meg) {
        // Sends the node ID and the reason given in setDialog. On success the screen finishes with
        // result code 110.
        String url_wo = ((application) getApplicationContext()).getUrl_wo();
        String url = url_wo + "/api/TSK_TaskManager/CloseNode";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("NodeID", mNodeId);
        param.addParameter("CloseReason", meg);

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(A_JieDian_XQ_Activity.this, "关闭节点成功 !", Toast.LENGTH_LONG).show();
                //关闭成功后 要跳回到任务界面
                setResult(110);
                finish();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(A_JieDian_XQ_Activity.this, "操作失败", Toast.LENGTH_SHORT).show();
                Log.i("6666666666666666", "错误" + ex.getMessage());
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
     * A cancelled pick adds nothing. An OK from the people or time editor marks the screen changed
     * and fetches the task again, so the new data is drawn by setInfo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE:
                if (resultCode == RESULT_OK) {
                    // Uris and paths from one pick come in the same order, so appending both keeps
                    // entry i of each on the same picture. setData is given mFileUris itself, not
                    // a copy.
                    mFileUris.addAll(Matisse.obtainResult(data));
                    mFilePath.addAll(Matisse.obtainPathResult(data));
                    mAdapter2.setData(mFileUris);
                }
                break;
            default:
                break;
        }
        if ((requestCode == REQUEST_CODE_PEOPLE || requestCode == REQUEST_CODE_TIME) && resultCode == RESULT_OK) {
            mHasChanged = true;
            getDeatil(mTaskId);
        }
    }

    /**
     * Only sets the flag that getDeatil's callback checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroyed = true;
    }

    /**
     * 适配器
     */
    public class UriAdapter2 extends RecyclerView.Adapter<UriAdapter2.UriViewHolder2> {

        private List<Uri> mUris;
        private ScriptGroup.Future ma;
        private Context con;

        void setData(List<Uri> uris) {
            mUris = uris;
            notifyDataSetChanged();
        }

        @Override
        public UriViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UriViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media, parent, false));
        }

        @Override
        public void onBindViewHolder(final UriViewHolder2 holder, final int position) {
            // Glide loads each picture from its uri string.
            Glide.with(holder.itemView.getContext()).load(mUris.get(position).toString()).
                    into(holder.ivPicture);

            holder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time can be stale. For example, after deleting
                    // a from [a, b, c], b's holder may still carry 1 while b is now at 0;
                    // getAdapterPosition returns the current index, or NO_POSITION while the item
                    // is being removed.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        mUris.remove(index);
                        mFilePath.remove(index);
                        notifyItemRemoved(index);
                        // Rebinds every item from the removed index to the end, so later rows pick
                        // up their new positions.
                        notifyItemRangeChanged(index, mUris.size());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mUris == null ? 0 : mUris.size();
        }

        class UriViewHolder2 extends RecyclerView.ViewHolder {
            ImageView ivPicture;
            LinearLayout llDelete;
            TextView tvDuration;

            UriViewHolder2(View contentView) {
                super(contentView);
                ivPicture = (ImageView) contentView.findViewById(R.id.ivPicture);
                llDelete = (LinearLayout) contentView.findViewById(R.id.llDelete);
                tvDuration = (TextView) contentView.findViewById(R.id.tvDuration);
            }
        }
    }

    /**
     * Back goes through doFinish, so the caller gets the same result as when the return button is
     * used.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The caller sees RESULT_OK only if a people or time edit succeeded while this screen was
     * open.
     */
    private void doFinish() {
        setResult(mHasChanged ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /**
     * Posts the node ID as a JSON body. A true "Status" shows a toast and finishes with RESULT_OK.
     * A false one shows the raw response text, and a body that cannot be parsed is ignored.
     */
    private void startTaskNode(int NodeID) {
        String url_wo = ((application) getApplicationContext()).getUrl_wo();
        String url = url_wo + "/api/TSK_TaskManager/EditStatusOfNode";

        RequestParams param = new RequestParams(url);
        param.setAsJsonContent(true);
        param.setConnectTimeout(5000);
        param.addParameter("ID", NodeID);

        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("Status")) {
                        Toast.makeText(A_JieDian_XQ_Activity.this, "节点开启!", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(A_JieDian_XQ_Activity.this, result, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(A_JieDian_XQ_Activity.this, "操作失败", Toast.LENGTH_SHORT).show();
                Log.i("6666666666666666", "错误" + ex.getMessage());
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
