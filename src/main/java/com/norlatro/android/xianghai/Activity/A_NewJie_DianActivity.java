/*
 * Lets the user build a list of task nodes for the task whose ID comes in the launching intent,
 * then uploads them to the server one at a time. The list starts with one blank node and is shown
 * through an adapter that calls back here when a node's people are to be chosen. People are passed
 * through a local database table: this screen fills it before opening a selection screen and reads
 * it back when that screen returns with result code 101. Submitting checks every node, then posts
 * the nodes in order, each success starting the next request, and the screen finishes with
 * RESULT_OK once the index passes the last node.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder2;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity_RenWu.CustomLinearLayoutManager;
import com.norlatro.android.xianghai.Activity_RenWu.OnChoicePeopleCall;
import com.norlatro.android.xianghai.Activity_RenWu.renyuan;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.JieDianNew;
import com.norlatro.android.xianghai.entity.peoplejiedian2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.a_new_jiediancreate)
public class A_NewJie_DianActivity extends Activity implements OnChoicePeopleCall {
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.tvAdd)
    TextView tvAdd;
    @ViewInject(R.id.layBack)
    LinearLayout layBack;
    @ViewInject(R.id.tvSubmit)
    TextView tvSubmit;

    private A_NewJieDian_Adapter adapter;
    private Context context;
    /**
     * Node list handed to the adapter in onCreate; validation and upload read it, and Position
     * indexes into it.
     */
    private List<JieDianNew> datas = new LinkedList<>();
    private NiftyDialogBuilder2 dialogBuilders;
    private Effectstype effect;
    /**
     * Defaults to 0 when the intent has no such extra; it is sent as TaskMainID with every node.
     */
    private int TaskID;
    /**
     * The begin and end times only pass through to the adapter, and either may be null if the
     * intent lacks it.
     */
    private String beginTime;
    private String endTime;
    /** The nodes already saved: a submit after a failed one goes on from there. */
    private int saved = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context=this;
        TaskID = getIntent().getIntExtra("TaskID", 0);
        beginTime = getIntent().getStringExtra("beginTime");
        endTime = getIntent().getStringExtra("endTime");
        // Seeds the list with one empty node so the screen opens with a row to fill in.
        JieDianNew jieDianNew=new JieDianNew();
        datas.add(jieDianNew);
        adapter=new A_NewJieDian_Adapter(this,datas,this, beginTime,  endTime);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

    }

    /**
     * Click handler bound by xUtils injection to the back, add and submit views.
     */
    @Event({R.id.layBack,R.id.tvAdd,R.id.tvSubmit})
    private void getEvent(View v) {

        switch (v.getId()) {
            case R.id.layBack:
                finish();
                break;
            case R.id.tvAdd:
                try {
                    addNewJieDian();
                } catch (Exception e) {
                    Log.e("ddd", e.getMessage());
                }
                break;
            case R.id.tvSubmit:
                // Disabled before validation to block a second submit while uploads run; each
                // failure path turns it back on, and full success finishes the screen instead.
                tvSubmit.setEnabled(false);
                filterData();
                break;
        }
    }

    /**
     * Stops at the first incomplete node with a 1-based toast: a second node with no description
     * shows 请先完善节点2的信息. The start date is not checked. Only when all nodes pass does the upload
     * start, and it starts from saved rather than 0.
     */
    private void filterData() {
        int len=datas.size();
        for (int i = 0; i <len ; i++) {
            JieDianNew jieDianNew=datas.get(i);
            if( TextUtil.isEmpty(jieDianNew.getNodeName())||TextUtil.isEmpty(jieDianNew.getExecutorTaskDescription())||TextUtil.isEmpty(jieDianNew.getEstimatedFinishedDate())){
                Toast.makeText(context, "请先完善节点"+(i+1)+"的信息", Toast.LENGTH_SHORT).show();
                tvSubmit.setEnabled(true);
                return;
            }
            if(jieDianNew.getPeoples()==null||jieDianNew.getPeoples().size()==0){
                Toast.makeText(context, "请先选择节点"+(i+1)+"的责任人", Toast.LENGTH_SHORT).show();
                tvSubmit.setEnabled(true);
                return;
            }
        }
        saveNode(datas,saved);
    }

    /**
     * Posts nodes[position] and, on success, calls itself with position + 1, so requests run one
     * at a time in list order. With 3 nodes, position 3 makes 3 - 1 < 3 true, and the screen ends
     * with RESULT_OK.
     */
    public  void saveNode( final   List<JieDianNew> nodes,int position){
        LogUtil.d("position = " +position);
        if(nodes.size()-1<position){
            setResult(RESULT_OK);
            finish();
        }else{
            // The base URL and the token come from the application object, so both must be set
            // before submitting.
            String url = ((application)getApplicationContext()).getUrl_wo()+"/api/TSK_TaskManager/SaveTaskNode";
            RequestParams param = new RequestParams(url);
            param.setConnectTimeout(5*1000);
            String token = ((application)getApplicationContext()).getUser_token();
            param.addHeader("user-token", token);
            String executorPersonList= null;
            try {
                List<renyuan> temp = new ArrayList<>();
                // Only the code and name of each chosen person go to the server, serialized by
                // Gson into a JSON array string.
                for (peoplejiedian2 peoplejiedian2:   nodes.get(position).getPeoples()){
                    temp.add(new renyuan(peoplejiedian2.getCode(),peoplejiedian2.getName()));
                }
                Gson gson = new Gson();
                executorPersonList = gson.toJson(temp);
            }catch (Exception e){e.printStackTrace();}
            LogUtil.d("name = " + nodes.get(position).getNodeName());
            param.addParameter("TaskMainID", TaskID);
            param.addParameter("NodeName", nodes.get(position).getNodeName());
            param.addParameter("EstimatedStartDate", nodes.get(position).getEstimatedStartDate());
            param.addParameter("EstimatedFinishedDate", nodes.get(position).getEstimatedFinishedDate());
            param.addParameter("IsShared", nodes.get(position).isShared());
            param.addParameter("ExecutorPersonList", executorPersonList);
            // The executor's finish date is the node's own estimated finish date.
            param.addParameter("ExecutorEstimatedFinishedDate", nodes.get(position).getEstimatedFinishedDate());
            param.addParameter("ExecutorTaskDescription", nodes.get(position).getExecutorTaskDescription());
            // Copy of the index for the callback, which runs after this method has returned.
            final int temppos=position;
            x.http().post(param, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                        // A node the server refuses ends the chain as a failed request does, with
                        // its message.
                        try {
                            JSONObject js = new JSONObject(result);
                            if (!js.getBoolean("Status")) {
                                Toast.makeText(A_NewJie_DianActivity.this, js.getString("Message"), Toast.LENGTH_SHORT).show();
                                tvSubmit.setEnabled(true);
                                return;
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON, or has no Status field, ends up here
                            // and is then treated as accepted.
                            e.printStackTrace();
                        }
                        // The next index is recorded before continuing, so a later failure resumes
                        // after this node. With three nodes, if index 2 fails, saved is 2 and the
                        // next submit posts only that node.
                        saved = temppos + 1;
                        saveNode(nodes,temppos+1);
                    // Shown once for each accepted node, after the next request has been started
                    // or the screen has been told to finish.
                    Toast.makeText(A_NewJie_DianActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Re-enabling lets the user submit again, and that pass starts from the first unsaved node.
                    tvSubmit.setEnabled(true);
                    Log.i("2222222","错误"+ex.getMessage());
                                                 }
                @Override
                public void onCancelled(CancelledException cex) {}
                @Override
                public void onFinished() {}
            });
        }
    }




    /**
     * Shows a decorated dialog whose two buttons only close it; the screen still ends with result
     * code 101 after the delay, whether or not the dialog was dismissed.
     */
    public void showdialogs() {
        Calendar calendar = Calendar.getInstance();
        String s = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);


        dialogBuilders = NiftyDialogBuilder2.getInstance(this,"ff", "", "", "");
                effect = Effectstype.Flipv;

                dialogBuilders
                    .withTitle("")
                    .withTitleColor("#FFFFFF")
                    .withDividerColor("#11000000")
                    .withMessageColor("#FFFFFFFF")
                    .withMessage("")
                    .withDialogColor("#FFE74C3C")
                    .withIcon(R.drawable.icon)
                    .isCancelableOnTouchOutside(true)
                    .withDuration(700)
                    .withEffect(effect)
                    .withButton1Text("我知道了")
                    .setCustomView(R.layout.main_null, BMapManager.getContext() )
                    .withButton2Text("取消")
                    .setButton1Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilders.cancel();
                        }
                    })
                    .setButton2Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilders.cancel();
                        }
                    })
                    .show();
        final Handler handler  = new Handler();
        // Close the dialog and this screen automatically after a short delay
        final Runnable runnable = new Runnable() {
            public void run() {
                dialogBuilders.cancel();
                setResult(101);
                finish();
            }
        };
            handler.postDelayed(runnable,1500);

    }

    /**
     * The blank node goes through the adapter's addData rather than straight into datas.
     */
    private void addNewJieDian() {
        JieDianNew jieDianNew=new JieDianNew();

        adapter.addData(jieDianNew);
    }
    /**
     * Index of the node whose people are being chosen; set by onChoicePeopleCall and read when the
     * selection screen returns, so a second call before that result would redirect it.
     */
    private int Position=0;
    @Override
    public void onChoicePeopleCall(int position) {
        this.Position=position;
        if ((datas.get(position).getPeoples() != null) && (datas.get(position).getPeoples().size() != 0)) {

            // Copy the node's current people into the local table for the selection screen
            List<peoplejiedian2> listt=datas.get(position).getPeoples();
            DbManager db = x.getDb(((application)getApplicationContext()).getDaoConfig());

            try {
                // Clearing before copying keeps rows left from another node out of this selection.
                db.delete(peoplejiedian2.class);
                for (peoplejiedian2 jiedian:listt){
                    // Fresh objects carry four fields each (code, name, department, post) into the
                    // table.
                    peoplejiedian2 pdd= new peoplejiedian2();
                    pdd.setCode(jiedian.getCode());
                    pdd.setName(jiedian.getName());
                    pdd.setDepartmentName(jiedian.getDepartmentName());
                    pdd.setPostName(jiedian.getPostName());
                    db.save(pdd);
                }

            } catch (DbException e) {
               e.printStackTrace();
            }



            // A node that already has people opens the screen for editing that list; an empty node
            // opens the people list instead, and both use request code 100.
            Intent intent = new Intent(context, A_JieDian2_People_Activity.class);
            startActivityForResult(intent, 100);
        } else {
            DbManager db = x.getDb(((application)getApplicationContext()).getDaoConfig());
        try {
            db.delete(peoplejiedian2.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            Intent intent = new Intent(context, A_People_List_Jiedian2_Activity.class);
            startActivityForResult(intent, 100);
}
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 is handled, and the request code is not checked. The table is read,
        // assigned to the node at Position, and then emptied for the next selection.
        if(resultCode==101){
            DbManager db = x.getDb(((application)getApplicationContext()).getDaoConfig());
            try {
                List<peoplejiedian2> newsPeos = db.selector(peoplejiedian2.class).findAll();
                // The table is the node's people as chosen: an empty one leaves the node with nobody.
                if(newsPeos!=null){
                    datas.get(Position).setPeoples(newsPeos);
                }
                adapter.notifyDataSetChanged();
                db.delete(peoplejiedian2.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
