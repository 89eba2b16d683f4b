/*
 * Collects a person, a finish time and a task description for one task node, then posts them to
 * the server as that node's executor. The node ID, name and estimated finish date come in through
 * the launching Intent. The chosen person lives in the static mPeople, which is set only through
 * the static setPeople; setPeople also writes the static tvPeople view. On submit the inputs are
 * checked in this order: person, finish time, description, then a finish time not later than the
 * node date. AppendPeople then sends a JSON POST, and a true Status ends the screen with
 * RESULT_OK, while the back area ends it with RESULT_CANCELED.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.people;

import java.util.Calendar;
import java.util.Date;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//项目节点指派人员添加人员
public class A_JieDian_p_People_Append_Activity extends Activity {

    /**
     * Shared selection that the submit handler reads; null means no person is chosen yet, and
     * onCreate resets it so an earlier screen's choice does not carry over.
     */
    public static people.DataBean mPeople = null;

    /**
     * Keeps -1 only until onCreate; after that a missing Intent extra gives 0.
     */
    private int mTaskNodeID = -1;

    private String mTaskNodeName = "";

    /**
     * A null or empty value skips the check that the finish time is not later than the node date.
     */
    private String mTaskNodeEstimatedFinishedDate = "";

    /**
     * Static so the static setPeople can reach it; it points at the view of the most recently
     * created instance.
     */
    private static TextView tvPeople = null;//界面上的人员选择框
    private TextView tvFinishTime = null;
    private EditText edPeopleDesc = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_jiedian_append_people);

        Intent intent = getIntent();
        mTaskNodeID = intent.getIntExtra("TaskNodeID",0);
        mTaskNodeName = intent.getStringExtra("TaskNodeName");
        // May be null when the extra is absent; the submit check tests for null before using it.
        mTaskNodeEstimatedFinishedDate = intent.getStringExtra("TaskNodeEstimatedFinishedDate");

        LinearLayout return_i = (LinearLayout) this.findViewById(R.id.return_i);//返回上一级
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A_JieDian_p_People_Append_Activity.this.setResult(RESULT_CANCELED);
                A_JieDian_p_People_Append_Activity.this.finish();
            }
        });

        tvFinishTime = (TextView) this.findViewById(R.id.add_ftime);//选择完成时间
        tvFinishTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts at the current date and time in an unpadded form, e.g. month 3
                // and day 5 give "year-3-5 HH:mm", and it has a fixed upper bound.
                Calendar c=Calendar.getInstance();
                // Calendar.MONTH is zero-based, so adding 1 gives 1..12 for the text.
                int month = c.get(Calendar.MONTH)+1;
                int day = c.get(Calendar.DAY_OF_MONTH);
                int year = c.get(Calendar.YEAR);
                TimeSelector timeSelector = new TimeSelector(A_JieDian_p_People_Append_Activity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The picked text is stored unchanged and is later sent as
                        // EstimatedFinishedDate.
                        tvFinishTime.setText(time);
                    }
                }, year+"-"+month+"-"+day+" "+TimeSelector.getHHmm(new Date()), "2099-12-31 00:00");
                timeSelector.show();
            }
        });

        tvPeople = (TextView) this.findViewById(R.id.image_add);//选择人员
        tvPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(A_JieDian_p_People_Append_Activity.this,A_People_List_Jiedian3_Activity.class); //跳转到人员选择窗口
                // Request code 100 is not handled in onActivityResult; the selection comes back
                // through setPeople.
                A_JieDian_p_People_Append_Activity.this.startActivityForResult(intent,100);
            }
        });

        // mPeople is static, so it is cleared here to drop a person chosen on an earlier instance
        // of this screen.
        mPeople = null;
        tvPeople.setText("");

        edPeopleDesc = (EditText) this.findViewById(R.id.people_desc);

        Button submit = (Button) this.findViewById(R.id.sure_but);//确认按钮
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each check shows a toast and returns on failure, so only the first missing input
                // is reported.
                if(A_JieDian_p_People_Append_Activity.mPeople==null){

                    Toast.makeText(A_JieDian_p_People_Append_Activity.this, "请选择要添加的人员", Toast.LENGTH_SHORT).show();

                    return;
                }

                String person_name = A_JieDian_p_People_Append_Activity.mPeople.getPersonName();
                String person_code = A_JieDian_p_People_Append_Activity.mPeople.getPersonCode();

                String finish_date = tvFinishTime.getText().toString();
                String desc = edPeopleDesc.getText().toString();

                // getText().toString() does not return null here, so the length test is what
                // catches a time that was never picked.
                if(finish_date==null||finish_date.length()<=0){

                    Toast.makeText(A_JieDian_p_People_Append_Activity.this, "请选择完成时间", Toast.LENGTH_SHORT).show();

                    return;
                }

                if(desc==null||desc.length()<=0){

                    Toast.makeText(A_JieDian_p_People_Append_Activity.this, "请填写任务说明", Toast.LENGTH_SHORT).show();

                    return;
                }

                //判断预计完成时间不得晚于节点完成时间
                if(mTaskNodeEstimatedFinishedDate!=null && mTaskNodeEstimatedFinishedDate.length()>0){
                    // Any exception from the comparison, such as an unparsable date, is caught and
                    // ignored, and the submit then goes ahead without this check.
                    try{
                        // A true result from isDateOneBigger for the picked time against the node
                        // date stops the submit.
                        if(A_New_RenwuActivity.isDateOneBigger(finish_date,mTaskNodeEstimatedFinishedDate)){
                            Toast.makeText(A_JieDian_p_People_Append_Activity.this, "预计完成时间不得晚于节点完成时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }catch (Exception e){

                    }

                }

                AppendPeople(mTaskNodeID, mTaskNodeName, person_code,person_name, finish_date,desc);
            }});
    }

    /**
     * Sends a single executor per call: the URL is the application's base plus the SaveExecutor
     * path, the user-token header is added, six fields go in the body, and the connect timeout is
     * 5000 ms.
     */
    private void AppendPeople(int taskNodeID, String taskNodeName, String executorPersonCode, String executorPersonName, String estimatedFinishedDate, String taskDescription){//提交最终数据（可指派的只有一人）

        String url_rw = ((application)getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/SaveExecutor";

        RequestParams param = new RequestParams(url_rw);
        // The parameters are sent as a JSON body, not as form fields.
        param.setAsJsonContent(true);
        param.setConnectTimeout(5000);

        String token = ((application)getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);

        param.addParameter("TaskNodeID", taskNodeID);
        param.addParameter("TaskNodeName", taskNodeName);
        param.addParameter("ExecutorPersonCode", executorPersonCode);
        param.addParameter("ExecutorPersonName", executorPersonName);
        param.addParameter("EstimatedFinishedDate", estimatedFinishedDate);
        param.addParameter("TaskDescription", taskDescription);

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try{
                    // The reply must be JSON with a boolean Status; a parse error or a missing key
                    // is caught, and the screen stays open with no message.
                    JSONObject jsonObj = new JSONObject(s);  //创建一个JSON对象

                    boolean Status = jsonObj.getBoolean("Status");
                    if(Status){

                        A_JieDian_p_People_Append_Activity.this.setResult(RESULT_OK);
                        A_JieDian_p_People_Append_Activity.this.finish();

                    }else{

                        // On a false Status the raw response text is shown, and the screen stays
                        // open.
                        Toast.makeText(A_JieDian_p_People_Append_Activity.this, s, Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){

                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("6666666666666666","错误"+throwable.getMessage());
                // Network errors and timeouts show the exception message, and the screen stays
                // open.
                Toast.makeText(A_JieDian_p_People_Append_Activity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * tvPeople must already be set by onCreate, otherwise setText throws NullPointerException. A
     * null person restores the empty text and the add drawable; a non-null person shows the name
     * and removes the background.
     */
    public static void setPeople(people.DataBean people1) {

        mPeople = people1;
        if(mPeople==null){

            tvPeople.setText("");
            tvPeople.setBackgroundResource( R.drawable.a_addmfe);

        }else{

            tvPeople.setText(mPeople.getPersonName());
            tvPeople.setBackground(null);

        }
    }

    /**
     * Returns the shared selection, or null when no person is chosen.
     */
    public static people.DataBean getPeople() {
        return mPeople;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result through; this class acts on none of the request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
