/*
 * Screen for creating one task node: it validates the name, description and time fields, saves a
 * JieDian to the local xUtils database and shows a closing dialog. On save, the people3 rows in
 * the database are turned into a list of id/name pairs, stored as JSON in the node's people field,
 * and then deleted. The dialog from showdialogs always ends the activity after a short delay. The
 * static image field and know flag are shared with other screens: gettext writes into image, and
 * know picks which people screen opens. getdate posts a node to the server and also ends by
 * calling showdialogs.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder2;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.DatePicker.CustomDatePicker;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.JieDian;
import com.norlatro.android.xianghai.entity.people3;
import com.norlatro.android.xianghai.entity.ss_fu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.feezu.liuli.timeselector.TimeSelector;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

@Deprecated
public class A_NewJieDianActivity extends Activity {
    private CustomDatePicker customDatePicker1, customDatePicker2;
    private TextView currentDate, currentTime;
    /**
     * Static so that the static gettext can reach it without an instance; it holds the view of the
     * instance whose onCreate ran most recently.
     */
    private static TextView image;
    /**
     * Read when the people field is tapped: 0 opens A_People_List_Jiedian_Activity and any other
     * value opens A_JieDian_People_Activity. It is public and static, so code outside this class
     * can switch the target.
     */
    public static int know = 0;
    /**
     * Kept as a field so the button listeners and the delayed Runnable created in showdialogs can
     * cancel the same dialog instance.
     */
    private NiftyDialogBuilder2 dialogBuilders;
    private Effectstype effect;

    /**
     * Wires every view: the back row finishes, the confirm button saves, the people field opens a
     * picker screen, and the time field opens a TimeSelector. initDatePicker runs before the time
     * listener is set, so currentTime already holds today's date.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_new_jiedian);
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final EditText there = (EditText) findViewById(R.id.there);
        final EditText mak = (EditText) findViewById(R.id.mak);
        currentTime = (TextView) findViewById(R.id.add_fff);
        Button but_sure = (Button) findViewById(R.id.but_sure);
        but_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields must be non-empty. currentTime is pre-filled by initDatePicker,
                // so in practice the name and description fields decide this check.
                if (there.getText().length() == 0 || mak.getText().length() == 0 || currentTime.getText().length() == 0) {
                    Toast.makeText(A_NewJieDianActivity.this, "请填写任务资料", Toast.LENGTH_LONG).show();
                } else {
                    ((application) getApplicationContext()).setIscoold(1);
                    DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
                    try {

                        List<JieDian> jd = db.selector(JieDian.class).findAll();
                        Gson gson = new Gson();
                        List<people3> afs = db.selector(people3.class).findAll();
                        List<ss_fu> ck = new ArrayList<>();
                        // Copies each people3 into an ss_fu, with code becoming id and name kept.
                        // The JSON of this reduced list, not of afs, is what goes into the node's
                        // people field.
                        for (int i = 0; i < afs.size(); i++) {
                            ss_fu abc = new ss_fu();
                            abc.setId(afs.get(i).getCode());
                            abc.setName(afs.get(i).getName());
                            ck.add(abc);
                        }
                        String pp = gson.toJson(afs);
                        String cf = gson.toJson(ck);
                        JieDian first = new JieDian();
                        first.setName(there.getText().toString());
                        first.setPeople(cf);
                        first.setMiaoshu(mak.getText().toString());
                        first.setTime(currentTime.getText().toString());
                        // The share flag is stored as the string "true", not as a boolean.
                        first.setShare("true");
                        // The order is save, show the dialog, then clear the people3 table, so the
                        // next node starts with nobody selected. If save throws, the delete is
                        // skipped and the selection remains; the exception is only printed.
                        db.save(first);
                        jd = db.selector(JieDian.class).findAll();
                        showdialogs();
                        db.delete(people3.class);
                    } catch (org.xutils.ex.DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // image is assigned before any listener can fire. gettext relies on this, and calling it
        // before onCreate would dereference null.
        image = (TextView) findViewById(R.id.add_ffff);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (A_NewJieDianActivity.know == 0) {
                    Intent intent = new Intent(A_NewJieDianActivity.this, A_People_List_Jiedian_Activity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(A_NewJieDianActivity.this, A_JieDian_People_Activity.class);
                    startActivity(intent);
                }
            }
        });
        initDatePicker();
        currentTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the selector's start as "year-month-day HH:mm". Single-digit months and
                // days are not zero-padded.
                Calendar calendar = Calendar.getInstance();
                int month = calendar.get(Calendar.MONTH) + 1;//月（注意不加一获取的是0月）
                int day = calendar.get(Calendar.DAY_OF_MONTH);//日
                int year = calendar.get(Calendar.YEAR);//年

                // The selectable range runs from the current minute up to "2099-12-31 00:00". A
                // choice replaces the date-only default with a full date and time.
                TimeSelector timeSelector = new TimeSelector(A_NewJieDianActivity.this, new TimeSelector.ResultHandler() {

                    @Override
                    public void handle(String time) {
                        currentTime.setText(time);
                    }

                }, year + "-" + month + "-" + day + " " + TimeSelector.getHHmm(new Date()), "2099-12-31 00:00");
                timeSelector.show();
            }
        });
    }

    /**
     * Sends one node to the SaveTaskNode endpoint of the server base URL. The user token from the
     * application goes in the "user-token" header. The node's name and time are sent, and IsShared
     * is always true.
     */
    public void getdate(JieDian jd) {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/SaveTaskNode";
        RequestParams param = new RequestParams(url);
        // Limits only the connection phase to 5000 ms; it puts no bound on the whole request.
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("NodeName", jd.getName());
        param.addParameter("EstimatedFinishedDate", jd.getTime());
        param.addParameter("IsShared", true);
        param.addParameter("ExecutorPersonList","[{“id”:”CODE1”,”text”:”张三”},{“id”:”CODE2”,”text”:”李四”}]");
        param.addParameter("ExecutorEstimatedFinishedDate", null);
        param.addParameter("ExecutorTaskDescription", null);
        Log.i("qqqqqqqqqqqqqqqqqqqqqqq", "eee");
        // The post is asynchronous, so getdate returns before any callback runs.
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Success reuses the same dialog that closes the activity; errors are only logged
                // and the screen stays open.
                showdialogs();
                Log.i("qqqqqqqqqqqqqqqqqqqqqqq", "eee" + result);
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

    /**
     * Removes the placeholder background so the given text shows in its place. It acts on the view
     * of the last created instance.
     */
    public static void gettext(String abc) {
        image.setBackground(null);
        image.setText(abc);
    }

    /**
     * Shows a flip-animated dialog with a custom layout and two buttons that both just cancel it.
     * Whatever the user does, the activity then closes on a timer.
     */
    public void showdialogs() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String time = hour + ":" + minute;
        dialogBuilders = NiftyDialogBuilder2.getInstance(this, "gg", "", "", "");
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
                .setCustomView(R.layout.main_null, BMapManager.getContext())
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

        // The Handler is bound to the calling thread's looper. After 1500 ms it cancels the dialog
        // and finishes, even if a button already cancelled it.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                dialogBuilders.cancel();
                finish();
            }
        };
        handler.postDelayed(r, 1500);

    }


    /**
     * Pre-fills the time field and builds customDatePicker2, whose result handler also writes into
     * currentTime.
     */
    private void initDatePicker() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        String now = sdf.format(new Date());
        // The format puts the date before a single space, so element 0 of the split is just the
        // "yyyy-MM-dd" part.
        currentTime.setText(now.split(" ")[0]);

        // Bounded from "2010-01-01 00:00" to the current minute, so this picker offers only times
        // up to now. That is the reverse of the TimeSelector range used on click.
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                currentTime.setText(time);
            }
        }, "2010-01-01 00:00", now);


        // Turns on the hour and minute columns and makes the scroll columns wrap around.
        customDatePicker2.showSpecificTime(true); // 显示时和分
        customDatePicker2.setIsLoop(true);
    }
}
