/*
 * Collects a new task's fields and posts them to SaveTask. The chosen people live in two local
 * tables: people22 for participants and people222 for share persons. Both are emptied in onCreate,
 * filled by the picker screens, and read back when the task is confirmed. Those pickers reach this
 * screen through the static views and flags, setting the row texts with gettext and
 * getSharePersonText and setting know or sharePersonKnow so a second tap lists the picks instead
 * of picking again. Confirmation checks the name and times, turns both tables into JSON lists and
 * calls save, which closes the screen with RESULT_OK on success.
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

import com.google.gson.Gson;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.RootInfo;
import com.norlatro.android.xianghai.entity.kk_o;
import com.norlatro.android.xianghai.entity.people22;
import com.norlatro.android.xianghai.entity.people222;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * New task: name, description, start and finish, participants (table people22, picked on
 * A_People_List_RenWu_Activity) and share persons (people222, A_People_List_RenWu2_Activity),
 * saved by SaveTask. The people screens show their choice here through gettext and
 * getSharePersonText.
 */
public class A_New_RenwuActivity extends Activity {
    /** Static so the people screens can write to them: the views of the latest instance. */
    private static TextView canyu, gongxiang;
    /** 0 until participants are picked; then their row opens the list of them, not the picker. */
    public static int know = 0;
    /** The same for the share persons. */
    public static int sharePersonKnow = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_new_renwu);
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final EditText there = (EditText) findViewById(R.id.there);
        final EditText mak = (EditText) findViewById(R.id.mak);
        final TextView add_fff = (TextView) findViewById(R.id.add_fff);
        final TextView add_ffff = (TextView) findViewById(R.id.add_ffff);
        canyu = (TextView) findViewById(R.id.canyu);
        gongxiang = (TextView) findViewById(R.id.gongxiang);
        // a new task starts with nobody picked
        know = 0;
        sharePersonKnow = 0;
        // One handle serves both the clearing here and the reads at confirmation time.
        final DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
        try {
            // Emptying both tables makes picks left from an earlier task, saved or abandoned,
            // never part of this one.
            db.delete(people22.class);
            db.delete(people222.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        add_fff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(add_fff);
            }
        });
        add_ffff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(add_ffff);
            }
        });
        canyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at tap time, so a picker that set know to 1 makes the next tap
                // open A_RenWu_People_Activity.
                startActivity(new Intent(A_New_RenwuActivity.this, know == 0 ? A_People_List_RenWu_Activity.class : A_RenWu_People_Activity.class));
            }
        });
        gongxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(A_New_RenwuActivity.this, sharePersonKnow == 0 ? A_People_List_RenWu2_Activity.class : A_RenWu_People2_Activity.class));
            }
        });
        Button but_sure = (Button) findViewById(R.id.but_sure);
        but_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start and finish fields hold only text written by pickTime, so they are
                // either empty or in the pattern isDateOneBigger parses.
                String start = add_fff.getText().toString();
                String finish = add_ffff.getText().toString();
                // Only the name is trimmed; a description may be empty or blank.
                if (there.getText().toString().trim().length() == 0 || start.length() == 0 || finish.length() == 0) {
                    Toast.makeText(A_New_RenwuActivity.this, "请填写任务名称和时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Finish is passed first. The comparison is strict, so a finish equal to the
                    // start is rejected just like one before it.
                    if (!isDateOneBigger(finish, start)) {
                        Toast.makeText(A_New_RenwuActivity.this, "完成时间须晚于开始时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // the people as the server keeps them: [{"id":code,"text":name}]
                    List<kk_o.DateBean> canyuList = new ArrayList<>();
                    List<people22> a = db.selector(people22.class).findAll();
                    // The null check lets an absent result count as an empty list, which
                    // serialises as [].
                    for (int i = 0; a != null && i < a.size(); i++) {
                        canyuList.add(person(a.get(i).getCode(), a.get(i).getName()));
                    }
                    List<kk_o.DateBean> gongxiangList = new ArrayList<>();
                    List<people222> b = db.selector(people222.class).findAll();
                    for (int i = 0; b != null && i < b.size(); i++) {
                        gongxiangList.add(person(b.get(i).getCode(), b.get(i).getName()));
                    }
                    // The participants go in the Supervisor parameter and the share persons in
                    // SharePerson.
                    save(there.getText().toString(), mak.getText().toString(), start, finish,
                            new Gson().toJson(canyuList), new Gson().toJson(gongxiangList));
                } catch (ParseException | DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The picked code becomes the id and the picked name the text.
     */
    private static kk_o.DateBean person(String code, String name) {
        kk_o.DateBean bean = new kk_o.DateBean();
        bean.setId(code);
        bean.setText(name);
        return bean;
    }

    /**
     * Writes the picked time as text into the given field. Earlier times cannot be picked, since
     * the range starts at the current minute and ends at the fixed upper string.
     */
    private void pickTime(final TextView view) {
        new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                view.setText(time);
            }
        }, TimeSelector.getYYYYMMDDHHmm(new Date()), "2099-12-31 00:00").show();
    }

    /**
     * Every argument becomes a form parameter under the name shown, EstimatedFinishedtDate spelled
     * as it stands. The screen stays open until a reply arrives.
     */
    public void save(String name, String desc, String start, String finish, String supervisor, String sharePerson) {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/SaveTask";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        param.addHeader("user-token", ((application) getApplicationContext()).getUser_token());
        param.addParameter("TaskName", name);
        param.addParameter("TaskDescription", desc);
        param.addParameter("EstimatedStartDate", start);
        param.addParameter("EstimatedFinishedtDate", finish);
        param.addParameter("Supervisor", supervisor);
        param.addParameter("SharePerson", sharePerson);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                RootInfo info = new Gson().fromJson(result, RootInfo.class);
                // On a false status the server's own message is shown and the screen stays open,
                // so the user can change fields and confirm again.
                if (info.isStatus()) {
                    Toast.makeText(A_New_RenwuActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(A_New_RenwuActivity.this, info.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failure gets a toast as well as the log; the entered fields are kept.
                Toast.makeText(A_New_RenwuActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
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

    /** The participants chosen, as "name", "name等N人" or "". */
    public static void gettext(String abc) {
        // The null check covers calls made before any instance of this screen has run onCreate.
        if (canyu != null) {
            canyu.setText(abc);
        }
    }

    /** The share persons chosen, in the same form. */
    public static void getSharePersonText(String abc) {
        if (gongxiang != null) {
            gongxiang.setText(abc);
        }
    }

    /** True when the first "yyyy-MM-dd HH:mm" is later than the second. */
    public static boolean isDateOneBigger(String str1, String str2) throws ParseException {
        // A new formatter on every call. Parsing throws ParseException for text not in this
        // pattern, for example an empty string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.parse(str1).after(sdf.parse(str2));
    }
}
