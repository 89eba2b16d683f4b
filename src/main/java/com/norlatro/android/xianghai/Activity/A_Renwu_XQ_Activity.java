/*
 * Shows one task, identified by the id intent extra, with its creator, dates, supervisors and
 * nodes. getdate posts to the GetTaskDetail endpoint and fills the header views and the node
 * adapter. It also replaces the local fuck_jiedian table with one row per node. getdateT posts to
 * GetTaskMain but only logs the reply. The menu on hehe either exports the task to the calendar or
 * opens the screen that adds a node. Results from child screens either reload the detail or close
 * this screen.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity_RenWu.ListViewInScrollView;
import com.norlatro.android.xianghai.Activity_RenWu.RenWuJieDianAdapter;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.RenWu_xq;
import com.norlatro.android.xianghai.entity.fuck_jiedian;
import com.norlatro.android.xianghai.entity.kk_o;
import com.norlatro.android.xianghai.utils.EventReminderUtils;

import me.wangyuwei.flipshare.FlipShareView;
import me.wangyuwei.flipshare.ShareItem;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_Renwu_XQ_Activity extends Activity
{
	public TextView TaskName;
	
    private TextView ctime;
    private ListViewInScrollView listView;
    private RenWuJieDianAdapter adapter;
	RelativeLayout there;
	private PopupWindow mPopupWindow;
	public TextView add_fff;
	public TextView add_ffff;
	/**
	 * The supervisor JSON wrapped as an object, built in getdate. The there click handler forwards
	 * it as the icac extra.
	 */
	String supervisorsJson;
	public TextView name;
	public TextView name2;
	public TextView name3;
	public TextView time2;
	public TextView time3;
    public LinearLayout linea1;
	public LinearLayout linea2;
    public ImageView image;
    private TextView image_fa;
	private RenWu_xq xq;
	private Context context;
	TextView tvRWJD;
	/**
	 * Task id from the intent, with 0 when the extra is absent. It is reused for reloading, for
	 * the all-nodes list and for adding a node.
	 */
	private int mTaskId = 0;
	/**
	 * Set in onDestroy and checked at the top of getdate's onSuccess, so a reply arriving after
	 * the screen is gone does not touch its views.
	 */
	private boolean mIsDestroyed = false;  // 是否销毁
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_renwu_xq);
		context = this;
		mTaskId = getIntent().getIntExtra("id", 0);
		// Can run before the views are looked up, because its callback only logs and touches no
		// view.
		getdateT(mTaskId);
		listView = (ListViewInScrollView) findViewById(R.id.listView);
		adapter = new RenWuJieDianAdapter(context);
		listView.setAdapter(adapter);

		tvRWJD = (TextView) findViewById(R.id.tvRWJD);
		there = (RelativeLayout) findViewById(R.id.there);
		image = (ImageView) findViewById(R.id.image);
		image_fa = (TextView) findViewById(R.id.image_fa);
		ctime = (TextView) findViewById(R.id.ctime);
		name = (TextView) findViewById(R.id.name);
		TaskName = (TextView) findViewById(R.id.TaskName);
		add_fff = (TextView) findViewById(R.id.add_fff);
		add_ffff = (TextView) findViewById(R.id.add_ffff);
		//第一栏
		name2 = (TextView) findViewById(R.id.name2);
		time2 = (TextView) findViewById(R.id.time2);
		//第二栏
		name3 = (TextView) findViewById(R.id.name3);
		time3 = (TextView) findViewById(R.id.time3);
        linea1 = (LinearLayout) findViewById(R.id.linea1);
		linea2 = (LinearLayout) findViewById(R.id.linea2);
		// Has to come after every findViewById above and after the adapter is set, because the
		// reply callback writes into these views and into the adapter.
		getdate(mTaskId);



		there.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(A_Renwu_XQ_Activity.this, A_renwu_p_Activity.class);
				// supervisorsJson is set only after a detail reply that has a supervisor. Until then the
				// intent carries no "icac" extra.
				if (supervisorsJson != null)
				{
					intent.putExtra("icac", supervisorsJson);
				}
				startActivity(intent);
			}
		});
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(A_Renwu_XQ_Activity.this, A_JieDian_XQ_Activity.class);
                 // The node at the tapped row is passed as info, and the row index as id. It is
                 // started for a result, so an OK reply reloads the task in onActivityResult.
                 final RenWu_xq.TaskNodesBean taskNodesBean = (RenWu_xq.TaskNodesBean) adapter.getItem(position);
            	intent.putExtra("info",taskNodesBean);
			     intent.putExtra("id",position);
                startActivityForResult(intent, 10);
            }

        });
         // Opens the first node from the adapter. This needs at least one node loaded, and both
         // shortcuts are hidden when the reply has an empty node list. Plain startActivity is used
         // here, so no result comes back from this path.
         linea1.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(A_Renwu_XQ_Activity.this, A_JieDian_XQ_Activity.class);
                 intent.putExtra("info", (RenWu_xq.TaskNodesBean) adapter.getItem(0));
                 intent.putExtra("id",0);
                 startActivity(intent);
             }
         });
        linea2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(A_Renwu_XQ_Activity.this, A_JieDian_XQ_Activity.class);
                intent.putExtra("info", (RenWu_xq.TaskNodesBean) adapter.getItem(1));
                intent.putExtra("id",1);
                startActivity(intent);
            }
        });
		//查看全部任务
		Button quanbu_j = (Button) findViewById(R.id.quanbu_j);
		quanbu_j.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(A_Renwu_XQ_Activity.this, A_JieDian_list__Activity.class);
				intent.putExtra("id", mTaskId);
				startActivity(intent);
			}
		});
		//返回
		LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
		return_i.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		final LinearLayout hehe = (LinearLayout) findViewById(R.id.hehe);
		hehe.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Builds a two-item menu anchored to hehe: item 0 exports to the calendar, item 1
				// adds a node. The background color string has zero alpha, so the backdrop is
				// transparent.
				FlipShareView share=new FlipShareView.Builder(A_Renwu_XQ_Activity.this,hehe)
						//设置文字
						.addItem(new ShareItem("导出至日历",Color.WHITE, Color.BLACK))
						.addItem(new ShareItem("添加节点",Color.WHITE, Color.BLACK))
						//设置背景颜色
						.setBackgroundColor(Color.parseColor("#00000000"))
						//设置item动画持续时间
						.setItemDuration(400)
						//设置背景动画style
						.setAnimType(0)
						//创建对象
						.create();
				share.setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
					@Override
					public void onItemClick(int position) {
						// Adding a node passes the task id and the start and end dates currently
						// shown. It uses request code 10, like node details, so a returned OK
						// reloads the task.
						if (position == 1) {
							Intent intent = new Intent(A_Renwu_XQ_Activity.this, A_NewJie_DianActivity.class);
							intent.putExtra("TaskID", mTaskId);
							intent.putExtra("beginTime", add_fff.getText().toString());
							intent.putExtra("endTime", add_ffff.getText().toString());
							startActivityForResult(intent, 10);
							return;
						}
						// Any other item exports to the calendar. The task name is used as both
						// title and description, and the displayed start and end texts are turned
						// into times by EventReminderUtils.getDateLong. Before the detail arrives,
						// these views hold whatever the layout sets.
						String taskname = TaskName.getText().toString().trim();
						LogUtil.d("taskname = " + taskname);
						String start = add_fff.getText().toString().trim();
						String end = add_ffff.getText().toString().trim();
						EventReminderUtils.addCalendarEvent(A_Renwu_XQ_Activity.this,taskname,taskname,EventReminderUtils.getDateLong(start),EventReminderUtils.getDateLong(end));
					}

					@Override
					public void dismiss() {

					}
				});
			}
		});


	}
	
	
	/**
	 * Posts the task id with the user-token header and a 5000 ms connect timeout. It only logs the
	 * reply or the error message; nothing on screen or in the database changes.
	 */
	public void getdateT(int id)
	{
		String url = ((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/GetTaskMain";
		RequestParams param = new RequestParams(url);
		param.setConnectTimeout(5000);
		String token = ((application) getApplicationContext()).getUser_token();
		param.addHeader("user-token",token);
		param.addParameter("TaskID", id);
		x.http().post(param, new Callback.CommonCallback<String>()
		{

			@Override
			public void onSuccess(String result)
			{
				Log.i("4444444444444444444", result);
			}
			
			@Override
			public void onCancelled(CancelledException cex)
			{
				
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback)
			{
				Log.e("6666666666666666", "错误"+ex.getMessage());
			}
			
			@Override
			public void onFinished()
			{
				
			}
		});
	}


    /**
     * Fetches the task detail, using the same header, timeout and TaskID parameter as getdateT. On
     * success it fills the views, supervisors and nodes. Errors are only logged, so the screen
     * keeps its earlier or default contents. onActivityResult calls it again after a child screen
     * returns OK.
     */
    public void getdate(int id)
    {

        String url = ((application)getApplicationContext()).getUrl_wo()+"/api/TSK_TaskManager/GetTaskDetail";

            RequestParams param = new RequestParams(url);
            param.setConnectTimeout(5000);
            String token = ((application) getApplicationContext()).getUser_token();
            param.addHeader("user-token",token);
			param.addParameter("TaskID",id);
            x.http().post(param, new Callback.CommonCallback<String>()
            {

                @Override
                public void onSuccess(String result)
                {

            		if (mIsDestroyed)
            		{
            			return;
            		}
            		
                    Gson gson = new Gson();
					// The whole reply is parsed into RenWu_xq. Every step below reads through
					// getData, so a reply without data fails here and not in later steps.
					xq = gson.fromJson(result, RenWu_xq.class);


					name.setText(xq.getData().getCreatorPersonName());

					TaskName.setText(xq.getData().getTaskName());
					add_fff.setText(xq.getData().getEstimatedStartDate());
					add_ffff.setText(xq.getData().getEstimatedFinishedtDate());
					ctime.setText(xq.getData().getCreationTime());
					Glide.with(context).load(((application)context.getApplicationContext()).getUrl_wo()+"/api/SYS_Account/GetOtherUserHead?personCode="
						+ xq.getData().getCreatorPersonCode()).into(image);

                    if(xq.getData().getSupervisor()!=null) {
                        String supervisors=xq.getData().getSupervisor();
                            supervisors.substring(1,supervisors.length()-1);
                        // The supervisor string is used as raw JSON and wrapped under a date key
                        // so Gson can read it as kk_o. For example, an array of two entries
                        // becomes an object whose date field holds that array.
                        supervisorsJson="{\"date\":"+supervisors+"}";
                        kk_o ko = gson.fromJson(supervisorsJson, kk_o.class);
                        Log.i("11111", supervisorsJson);
                        String quan = "";

                        // Each supervisor contributes its name, or its text when the name is
                        // empty, followed by 、. Two supervisors named A and B give A、B、 before
                        // trimming.
                        for (int i = 0; i < ko.getDate().size(); i++) {
                            if(TextUtils.isEmpty(ko.getDate().get(i).getName())) {
                                quan = quan + ko.getDate().get(i).getText() + "、";
                            }else{
                                quan = quan + ko.getDate().get(i).getName() + "、";
                            }
                        }
                        // The trailing 、 is dropped, turning A、B、 into A、B. With no supervisors,
                        // the empty string is shown as it is.
                        if (quan.endsWith("、")) {
                            quan = quan.substring(0, quan.length() - 1);
                            image_fa.setText(quan);
                        } else  {
                            image_fa.setText(quan);
                        }

                    }else{
                        image_fa.setText("");
                    }
                    DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());

                    try
                    {
                        // The node table is dropped on every successful reply, so after saving it
                        // holds only this task's nodes. A failed drop is only printed, and saving
                        // still goes ahead.
                        db.dropTable(fuck_jiedian.class);

                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    if(xq.getData().getTaskNodes()!=null){
                        if(xq.getData().getTaskNodes().size()>0){
                            adapter.setItems(xq.getData().getTaskNodes());
                            tvRWJD.setText("任务节点");
                            try
                            {
                                for (int i = 0; i < xq.getData().getTaskNodes().size(); i++)
                                {
                                    RenWu_xq.TaskNodesBean node = xq.getData().getTaskNodes().get(i);

                                    // One row per node, copying the task's creator and name plus
                                    // the node's name, dates, description and id.
                                    fuck_jiedian row = new fuck_jiedian();
									row.setName(xq.getData().getCreatorPersonName());
									row.setRenwuName(xq.getData().getTaskName());
									row.setJiedianName(node.getNodeName());
									row.setStarttime(node.getEstimatedStartDate());
									row.setEndTime(node.getEstimatedFinishedDate());
									// The node id is stored through setShare.
									row.setShare(node.getTaskNodeID());
									row.setTaskDescription(node.getTaskDescription());
									db.save(row);
                                }




                            } catch (DbException e)
                            {
                                e.printStackTrace();
                            }
							
                        }else{
                            tvRWJD.setText("暂无任务节点");
                            // The two shortcut rows are hidden only for an empty node list. A
                            // missing list changes just the heading text.
                            linea1.setVisibility(View.GONE);
                            linea2.setVisibility(View.GONE);
                        }
                    }else{
                        tvRWJD.setText("暂无任务节点");
                    }



                }

                @Override
                public void onCancelled(CancelledException cex)
                {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback)
                {

                    Log.i("6666666666666666", "错误"+ex.getMessage());
                }

                @Override
                public void onFinished()
                {

                }
            });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK and 110 are both passed to this screen's caller as OK. OK then reloads the detail,
        // and 110 closes this screen as well. The request code is not checked.
        if (resultCode == Activity.RESULT_OK || resultCode == 110) setResult(RESULT_OK);
        if(resultCode == Activity.RESULT_OK){
            getdate(mTaskId);

        }else if (resultCode == 110){
        	finish();
		}

    }

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Set after the base call. Any later getdate reply returns before touching views.
		mIsDestroyed = true;
	}
}
