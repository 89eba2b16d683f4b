/*
 * Drives a password-reset screen: the user requests an SMS verification code for a phone number,
 * types the code and a new password, and submits them to the server. A base address passed in the
 * "yuming" extra, when non-empty, replaces the application's default address for the two account
 * calls. Each code request starts a 60-second countdown run by a Timer, whose ticks reach the UI
 * through a Handler. A successful change triggers a logout request, after which stored local data
 * is cleared and the login screen replaces the whole task.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.User;
import com.norlatro.android.xianghai.entity.a_shu_2;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_Login_MiMa_chongzhi_Activity extends Activity {

    /**
     * tv1 shows the countdown number, but1 makes the first code request, but2 is shown while
     * counting, and but3 makes a new request after the count ends.
     */
    public TextView tv1;
    public TextView but1;
    public TextView but2;
    private TextView pwd;
    public TextView but3;
    /**
     * Holds the countdown timer that is currently running. Each start replaces it, and the handler
     * cancels whichever timer is stored here when the count reaches zero.
     */
    public Timer timer;
    /**
     * Optional base address from the launching intent, read once in onCreate and used by getdate
     * and getdate2.
     */
    private String yuming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_wangji_mima);

        TextView title = (TextView) this.findViewById(R.id.title);

        yuming = getIntent().getStringExtra("yuming");

        // Only a missing base address changes the title; when one is given, the layout's title
        // stays.
        if (yuming != null && yuming.length() > 0) {

        } else {
            title.setText("修改密码");
        }


        tv1 = (TextView) this.findViewById(R.id.text);
        but1 = (TextView) this.findViewById(R.id.yici);
        but2 = (TextView) this.findViewById(R.id.zaici);
        pwd = (TextView) this.findViewById(R.id.pwd);
        but3 = (TextView) this.findViewById(R.id.but3);
        //return
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final EditText shouji = (EditText) findViewById(R.id.shouji);//输手机号
        final EditText yanz = (EditText) findViewById(R.id.yanz);//输验证码
        final Button ilv = (Button) findViewById(R.id.ilv);//下一步
        //点击事件
        ilv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order and stop at the first failure: phone format via isMobile on
                // the untrimmed text, then a non-empty code, then a non-blank new password. Only
                // after all three pass are the trimmed values sent.
                if (!isMobile(shouji.getText().toString())) {
                    Toast.makeText(A_Login_MiMa_chongzhi_Activity.this, "请输入正确的手机号码 !", Toast.LENGTH_SHORT).show();

                } else if (yanz.length() == 0) {
                    Toast.makeText(A_Login_MiMa_chongzhi_Activity.this, "请输入验证码 !", Toast.LENGTH_SHORT).show();

                } else if (pwd.getText().toString().trim().length() <= 0) {
                    Toast.makeText(A_Login_MiMa_chongzhi_Activity.this, "请输入新密码 !", Toast.LENGTH_SHORT).show();

                } else {
                    getdate2(shouji.getText().toString().trim(), yanz.getText().toString().trim(), pwd.getText().toString().trim());

                }
            }
        });


        //判断按钮变颜色
        shouji.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both watchers apply the same rule, so the button switches drawable only when the
                // phone and code fields are both non-empty, whichever one was edited last.
                if (shouji.getText().length() == 0 || yanz.getText().length() == 0) {
                    ilv.setBackground(getResources().getDrawable(R.drawable.a_chongzhi));
                }
                if (shouji.getText().length() != 0 && yanz.getText().length() != 0) {
                    ilv.setBackground(getResources().getDrawable(R.drawable.a_logk));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //判断按钮变颜色

        yanz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (yanz.getText().length() == 0 || shouji.getText().length() == 0) {
                    ilv.setBackground(getResources().getDrawable(R.drawable.a_chongzhi));
                }
                if (yanz.getText().length() != 0 && shouji.getText().length() != 0) {
                    ilv.setBackground(getResources().getDrawable(R.drawable.a_logk));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        //改变输入框颜色
        shouji.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    shouji.setBackground(getResources().getDrawable(R.drawable.a_jfek));
                } else {
                    shouji.setBackground(getResources().getDrawable(R.drawable.a_mik));
                }
            }
        });

        //改变输入框颜色
        yanz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    yanz.setBackground(getResources().getDrawable(R.drawable.a_jfek));
                } else {
                    yanz.setBackground(getResources().getDrawable(R.drawable.a_mik));
                }
            }
        });

        // The handler is created on the main thread, so handleMessage runs there even though the
        // Timer posts from its own thread; views are therefore touched here and not in the
        // TimerTask. what carries the seconds left. At zero the counting label hides, the resend
        // button appears and the stored timer stops.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what > 0) {
                    tv1.setText(msg.what + "");
                } else {
                    but2.setVisibility(View.GONE);
                    but3.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.GONE);
                    timer.cancel();

                }
            }
        };


        but1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //获取验证码
                if (shouji.getText().toString().trim().length() != 11) {
                    Toast.makeText(A_Login_MiMa_chongzhi_Activity.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                } else {
                    getdate(shouji.getText().toString().trim());
                    but1.setVisibility(View.GONE);
                    but2.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);

                    // The task's i starts at 60 and is posted before it is decremented. After a
                    // 100 ms delay, messages go 60, 59 … 1 one second apart, and the 61st tick
                    // posts 0, which ends the countdown about 60 seconds in.
                    timer = new Timer();

                    timer.schedule(new TimerTask() {
                        int i = 60;

                        @Override
                        public void run() {
                            Log.i("yao", Thread.currentThread().getName());
                            Message msg = new Message();
                            msg.what = (i--);
                            handler.sendMessage(msg);
                        }
                    }, 100, 1000);
                }
            }
        });

        //再次发送
        but3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getdate(shouji.getText().toString().trim());
                but3.setVisibility(View.GONE);
                but2.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.VISIBLE);
                timer = new Timer();
                // Same countdown as the first request, except that the first tick comes after a
                // full second.
                timer.schedule(new TimerTask() {
                    int i = 60;

                    @Override
                    public void run() {
                        Log.i("yao", Thread.currentThread().getName());
                        Message msg = new Message();
                        msg.what = (i--);
                        handler.sendMessage(msg);
                    }
                }, 1000, 1000);
            }


        });

    }

    /**
     * Accepts exactly 11 digits that start with 1, with 3, 4, 5, 7 or 8 as the second digit.
     * String.matches needs the whole text to fit, so "13812345678" passes while "12812345678" or a
     * 12-digit number fails. Null or empty input returns false before the regex runs.
     */
    public static boolean isMobile(String number) {

        String num = "[1][34578]\\d{9}";

        if (TextUtils.isEmpty(number)) {

            return false;

        } else {

            return number.matches(num);

        }

    }


    //联网修改密码
    public void getdate2(String tel, String code, String pwd) {

        // The intent's base address, when present, replaces the application's default; only the
        // path is fixed.
        String url;
        if (yuming != null && yuming.length() > 0) {
            url = yuming + "/api/sys_account/ChangePwd";
        } else {
            url = ((application) getApplicationContext()).getUrl_wo() + "/api/sys_account/ChangePwd";
        }
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        param.addHeader("Content-Type", "application/x-www-form-urlencoded");
        param.addParameter("TEL", tel);
        param.addParameter("VerifyCode", code);
        // The new password typed on this screen is sent under the OldPassword parameter name.
        param.addParameter("OldPassword", pwd);

        x.http().post(param, new Callback.CommonCallback<String>() {

            @Override

            public void onSuccess(String result) {

                Log.i("2222222", "onSuccess" + result);

                String result_type = null;
                String message = null;

                // getString throws when a key is missing. A reply that isn't JSON, or that lacks
                // Status, therefore leaves result_type null and shows the generic server-error
                // text.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    result_type = jsonObject.getString("Status");
                    message = jsonObject.getString("Message");

                } catch (JSONException e) {

                    e.printStackTrace();
                    message = "服务器错误！";

                }

                // Status is compared as text, so any value other than "false" counts as success; a
                // reply without it is a failure.
                if (result_type == null || result_type.equals("false")) {
                    Toast.makeText(A_Login_MiMa_chongzhi_Activity.this, message, Toast.LENGTH_SHORT).show();
                } else {
                    Gson gson = new Gson();

                    User user = gson.fromJson(result, User.class);

                    Toast.makeText(A_Login_MiMa_chongzhi_Activity.this, "密码修改成功 !", Toast.LENGTH_SHORT).show();

                    // After a change, the session is ended through the logout call instead of by
                    // going straight to the login screen.
                    OutLogin();

                }
            }

            @Override

            public void onError(Throwable ex, boolean isOnCallback) {

                // Network failures are only logged, and no toast appears.
                Log.i("2222222", "错误" + ex.getMessage());

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });

    }


    //联网获取验证码
    public void getdate(String tel) {

        String url;
        if (yuming != null && yuming.length() > 0) {
            url = yuming + "/api/sys_account/GetChangePwdVerifyCode";
        } else {
            url = ((application) getApplicationContext()).getUrl_wo() + "/api/sys_account/GetChangePwdVerifyCode";
        }
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);

        Log.i("2222222", "url = " + url);

        param.addHeader("Content-Type", "application/x-www-form-urlencoded");
        param.addParameter("TEL", tel);
        x.http().post(param, new Callback.CommonCallback<String>() {

            @Override

            public void onSuccess(String result) {

                // Whatever Message the server returns is shown, whether the code was sent or
                // refused. The countdown was already started by the click handler, whatever this
                // reply says.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("Message");
                    Toast.makeText(A_Login_MiMa_chongzhi_Activity.this, message, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {

                    e.printStackTrace();

                }

            }

            @Override

            public void onError(Throwable ex, boolean isOnCallback) {

                Log.i("2222222", "错误" + ex.getMessage());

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
     * Always uses the application's default address, even when yuming was supplied, and sends the
     * stored token in the user-token header.
     */
    public void OutLogin() {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/SYS_Account/Logout";

        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        x.http().post(param, new Callback.CommonCallback<String>() {

            @Override

            public void onSuccess(String result) {
                // Success and error both go on to toLoginAct, so the local session is cleared
                // whatever the server answers. A cancelled request does neither.
                toLoginAct();
            }

            @Override

            public void onError(Throwable ex, boolean isOnCallback) {
                toLoginAct();
                Log.i("2222222", "错误" + ex.getMessage());

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });
    }


    private void toLoginAct() {
        // Deletes every stored a_shu_2 row. A database error is only printed, and navigation still
        // goes ahead.
        DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());

        try {
            db.delete(a_shu_2.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The result is set before finish(), so a caller that started this screen for a result
        // receives RESULT_OK with the original intent.
        setResult(RESULT_OK, getIntent());

        Intent intent = new Intent(A_Login_MiMa_chongzhi_Activity.this, A_Logn_Activity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so Back cannot return to
        // screens from the logged-in session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


}
