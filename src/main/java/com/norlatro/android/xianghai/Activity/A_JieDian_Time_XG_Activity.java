/*
 * Edits a task node's start time. The node name and current start time come from the extras.
 * Tapping the time opens a TimeSelector bounded by now and the end of 2099, and the picked value
 * replaces the text. Confirm requires a non-blank reason, then save posts ID, StartDate and
 * ModifyReason. A true Status closes the screen, and otherwise the server's Message is toasted.
 * Back returns RESULT_CANCELED.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

import com.norlatro.android.xianghai.R;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * A node's new start time with the reason for it (extras "TaskNodeID", "TaskNodeName",
 * "StartTime"); RESULT_OK once the server took it.
 */
public class A_JieDian_Time_XG_Activity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_jiedian_time_xg);
        // A missing extra gives 0, which save would send as the ID. It is final so the confirm
        // listener can capture it.
        final int mTaskNodeID = getIntent().getIntExtra("TaskNodeID", 0);
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set explicitly so the caller can tell a plain back from a saved change.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("TaskNodeName"));
        final TextView add_ffs = (TextView) findViewById(R.id.add_ffs);
        // If no time is picked, this start time is sent back exactly as the caller passed it, in
        // whatever format that was.
        add_ffs.setText(getIntent().getStringExtra("StartTime"));
        add_ffs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimeSelector(A_JieDian_Time_XG_Activity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        add_ffs.setText(time);
                    }
                }, TimeSelector.getYYYYMMDDHHmm(new Date()), "2099-12-31 00:00").show();
            }
        });
        final EditText reason = (EditText) findViewById(R.id.reason);
        Button sure_but = (Button) findViewById(R.id.sure_but);
        sure_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trim only decides whether the reason is blank; the text is sent untrimmed.
                if (reason.getText().toString().trim().length() == 0) {
                    Toast.makeText(A_JieDian_Time_XG_Activity.this, "请填写修改原因", Toast.LENGTH_SHORT).show();
                } else {
                    save(mTaskNodeID, add_ffs.getText().toString(), reason.getText().toString());
                }
            }
        });
    }

    /**
     * Runs only after the reason check has passed. The start is the label's text, whether or not
     * the user picked a new time.
     */
    private void save(int id, String start, String reason) {
        RequestParams param = new RequestParams(((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/EditNodeStartDate");
        param.setConnectTimeout(5000);
        param.addHeader("user-token", ((application) getApplicationContext()).getUser_token());
        param.addParameter("ID", id);
        param.addParameter("StartDate", start);
        param.addParameter("ModifyReason", reason);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The success path requires Status to be a boolean true. A reply without
                    // Status, or one that isn't JSON, throws into the empty catch, and the screen
                    // just stays open.
                    if (jsonObject.getBoolean("Status")) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // When Status is false, the server's Message is shown and the screen stays
                        // open for another try.
                        Toast.makeText(A_JieDian_Time_XG_Activity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure the user gets a toast and the screen stays open, so confirm
                // can be pressed again.
                Toast.makeText(A_JieDian_Time_XG_Activity.this, "修改失败", Toast.LENGTH_SHORT).show();
                Log.i("6666666666666666", "错误" + ex.getMessage());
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
