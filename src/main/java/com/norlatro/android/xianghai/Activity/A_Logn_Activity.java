/*
 * Runs the sign-in screen: it fills the server address field from the last saved address row,
 * keeps the login button and field decorations in step with what the user types, and on tap posts
 * the account and password to the login endpoint under that address. A successful reply puts the
 * token, user code and name on the application object, saves the address and an account row to the
 * local database, then starts two follow-up posts: saveLoginInfo reports the device and Yu binds
 * the push client id. Both follow-ups read the address and token back from the application object,
 * so getdate must store those first. It then opens MainActivity and closes itself, while
 * setLoading locks the inputs for as long as the login request is pending.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravador.mixpush.MixPushEnum;
import com.bravador.mixpush.MixPushServiceHelper;
import com.bravador.mixpush.MixPushServiceListener;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.A_GongZi.A_Gt_About_Activity;
import com.norlatro.android.xianghai.A_Person.A_Person_shezhi_Activity;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.User;
import com.norlatro.android.xianghai.entity.Yuming;
import com.norlatro.android.xianghai.entity.a_shu_2;

import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_Logn_Activity extends Activity {
    /**
     * Server base address; getdate reads it when building the URL and again in onSuccess to decide
     * what to store, so edits made during the request are blocked by setLoading.
     */
    private EditText yuming;
    /**
     * Account input; isMobile decides whether the password checks in the login click apply to it.
     */
    private EditText shouji;
    /**
     * Password input; its visibility mode is switched by the check box and it is emptied by the
     * yincd icon.
     */
    private EditText et;
    private TextView yanzhengma;
    private TextView wangji;
    /**
     * Login button; its background tracks whether both input fields are non-empty.
     */
    private Button woer;
    private MaterialProgressBar progress_bar;

    /**
     * Called with true before the login post and with false in its success and error callbacks, so
     * none of the inputs or links can start a second request or change the address while one is
     * pending.
     */
    private void setLoading(boolean isLoading) {
        progress_bar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        shouji.setEnabled(!isLoading);
        et.setEnabled(!isLoading);
        yuming.setEnabled(!isLoading);
        woer.setEnabled(!isLoading);
        yanzhengma.setEnabled(!isLoading);
        wangji.setEnabled(!isLoading);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_login);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Push starts here, so that the client id is there for Yu() after sign-in. The phone's brand
        // picks the vendor push; the app has no vendor keys, so each gets null.
        MixPushServiceHelper.initPushService(Build.MANUFACTURER.toLowerCase(), this, new MixPushServiceListener() {
            @Override
            public void onLog(String msg) {
                Log.i("MixPush", msg);
            }

            @Override
            public void onReceiveClientId(MixPushEnum pushType, Context context, String clientid) {
                Log.i("MixPush", "client id: " + clientid);
            }

            @Override
            public void onReceiveMessageData(MixPushEnum pushType, Context context, String message) {
                Log.i("MixPush", "message: " + message);
            }

            @Override
            public void OnBroadcasPushDataOnAppRunning(MixPushEnum pushType, Context context, String message) {
                Log.i("MixPush", "notice opened: " + message);
            }
        }, new HashMap<String, String>());
        yuming = (EditText) findViewById(R.id.yuming);
        progress_bar = (MaterialProgressBar) findViewById(R.id.progress_bar);
        et = (EditText) findViewById(R.id.hgme);
        shouji = (EditText) findViewById(R.id.shouji);
        // A DbException from opening or querying leaves the address field as laid out in XML; if
        // that is empty, getdate falls back to the field's hint.
        DbManager db = null;
        try {
            db = x.getDb(((application) getApplicationContext()).getDaoConfig());
            List<Yuming> yumings = db.selector(Yuming.class).findAll();
            try {
                // Every successful login appends a row (see getdate), so the last row of the list
                // is used; a null or empty result gives the built-in default address.
                if (yumings == null || yumings.size() == 0) {
                    yuming.setText("http://www.server.example:9000");
                } else {
                    yuming.setText(yumings.get(yumings.size() - 1).getYuming());
                }
            } catch (NullPointerException e) {
                yuming.setText("http://www.server.example:9000");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        TextView baout = (TextView) findViewById(R.id.baout);
        final ImageView yyui = (ImageView) findViewById(R.id.yyui);
        final ImageView yincd = (ImageView) findViewById(R.id.yincd);
        woer = (Button) findViewById(R.id.woer);
        /**
         *  进入关于我们
         */
        baout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(A_Logn_Activity.this, A_Gt_About_Activity.class);
                startActivity(intent);
            }
        });
        /**
         *  删除手机信息
         */
        yyui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing via setText(null) also fires the text watcher, so the login button's
                // background updates at once.
                shouji.setText(null);
            }
        });
        /**
         *  删除密码信息
         */
        yincd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et.setText(null);
            }
        });
        /**
         *  密码信息监听事件
         */
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each watcher tests both fields because an edit to either one can complete or
                // break the pair; the button gets a_logk only when account and password are both
                // non-empty.
                if (et.getText().length() == 0 || shouji.getText().length() == 0) {
                    woer.setBackground(getResources().getDrawable(R.drawable.m_lbtt));
                }
                if (et.getText().length() != 0 && shouji.getText().length() != 0) {
                    woer.setBackground(getResources().getDrawable(R.drawable.a_logk));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        /**
         *  手机输入信息监听事件
         */
        shouji.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (shouji.getText().length() == 0 || et.getText().length() == 0) {
                    woer.setBackground(getResources().getDrawable(R.drawable.m_lbt));
                }
                if (shouji.getText().length() != 0 && et.getText().length() != 0) {
                    woer.setBackground(getResources().getDrawable(R.drawable.a_logk));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        /**
         *  检测密码框焦点
         */
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The clear icon is shown only while its own field has focus, so a tap always
                // clears the field being edited.
                if (b == true) {
                    et.setBackground(getResources().getDrawable(R.drawable.a_lgofe));
                    yincd.setVisibility(View.VISIBLE);
                } else {
                    et.setBackground(getResources().getDrawable(R.drawable.m_lbtt));
                    yincd.setVisibility(View.GONE);
                }
            }
        });
        /**
         *  检测手机框焦点
         */
        shouji.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b == true) {
                    shouji.setBackground(getResources().getDrawable(R.drawable.a_lgofe));
                    yyui.setVisibility(View.VISIBLE);
                } else {
                    shouji.setBackground(getResources().getDrawable(R.drawable.m_lbtt));
                    yyui.setVisibility(View.GONE);
                }
            }
        });
        /**
         *  点击验证码跳转
         */
        yanzhengma = (TextView) findViewById(R.id.yanzhengma);
        yanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed address goes to the next screen as the "yuming" extra; an empty
                // field stops here with a toast and, unlike getdate, does not fall back to the
                // hint.
                String yuming_string = yuming.getText().toString().trim();
                if (yuming_string.length() > 0) {
                    Intent intent = new Intent(A_Logn_Activity.this, A_Login_YanZ_Activity.class);
                    intent.putExtra("yuming", yuming_string);
                    startActivity(intent);
                } else {
                    Toast.makeText(A_Logn_Activity.this, "请先输入域名！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        /**
         *  点击忘记跳转
         */
        wangji = (TextView) findViewById(R.id.wangji);
        wangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String yuming_string = yuming.getText().toString().trim();
                if (yuming_string.length() > 0) {
                    Intent intent = new Intent(A_Logn_Activity.this, A_Login_MiMa_chongzhi_Activity.class);
                    intent.putExtra("yuming", yuming_string);
                    startActivity(intent);
                } else {
                    Toast.makeText(A_Logn_Activity.this, "请先输入域名！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        /**
         *  明文密文显示
         */
        CheckBox check = (CheckBox) findViewById(R.id.check);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //显示密码
                    et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        /**
         *  点击登录
         */
        woer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that does not match isMobile goes straight to getdate with no password
                // checks; a phone number first needs a password of at least two characters, so "a"
                // is refused and "ab" is sent.
                boolean mobile = isMobile(shouji.getText().toString());
                if (mobile != true) {
                    getdate(shouji.getText().toString(), et.getText().toString());
                } else {
                    if (et.length() == 0) {
                        Toast.makeText(A_Logn_Activity.this, "请输入密码 !", Toast.LENGTH_SHORT).show();
                    } else {
                        if (et.length() < 2) {
                            Toast.makeText(A_Logn_Activity.this, "密码错误 !", Toast.LENGTH_SHORT).show();
                        } else {
                            getdate(shouji.getText().toString(), et.getText().toString());
                        }
                    }
                }
            }
        });
    }

    public void Yu() {
        // Uses the address and token that getdate has just put on the application object, so this
        // only works when called after those setters.
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/SYS_Push/BindAlias";
        final RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addHeader("Content-Type", "application/x-www-form-urlencoded");
        String cid = MixPushServiceHelper.getClientId(getApplicationContext());
        // No request is made while the push service has no client id yet, and nothing here tries
        // again later, so the binding depends on registration finishing before login succeeds.
        if (cid != null&&cid.length()>0) {
            ((application) getApplicationContext()).setGetui_cid(cid);
            param.addParameter("Cid", (((application) getApplicationContext()).getGetui_cid()));
            param.addParameter("PushType", MixPushServiceHelper.MixPushEnumToString(MixPushServiceHelper.getClientCode(getApplicationContext())));
            // The outcome is only logged; a failed binding does not affect the login flow.
            x.http().post(param, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.i("33333333332", "绑定个推成功" + s);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.i("33333333332", "错误" + throwable.getMessage());
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    public void getdate(final String user, final String pass) {
        setLoading(true);
        String url = null;
        if (yuming.getText().toString().length() > 0) {
            url = yuming.getText().toString() + "/api/SYS_Account/Login";
        } else {
            url = yuming.getHint().toString() + "/api/SYS_Account/Login";
        }
        RequestParams param = new RequestParams(url);
        // The login post waits up to 20 seconds to connect, while the two follow-up posts use 5
        // seconds.
        param.setConnectTimeout(20000);
        param.addHeader("Content-Type", "application/x-www-form-urlencoded");
        param.addParameter("UserName", user);
        param.addParameter("Password", pass);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // the response carries the user token, so its body is not logged
                LogUtil.d("login result received");
                setLoading(false);
                DbManager db = null;
                db = x.getDb(((application) getApplicationContext()).getDaoConfig());
                String result_type = null;
                String message = null;
                // The address is stored before Status is checked, so any reply that reaches
                // onSuccess, even a rejected login, saves it and sets Url_wo; each call adds a new
                // row, and onCreate reads the last one.
                if (yuming.getText().toString().length() > 0) {
                    String yuming_string = yuming.getText().toString();
                    ((application) getApplicationContext()).setUrl_wo(yuming.getText().toString());
                    try {
                        Yuming ym = new Yuming();
                        ym.setYuming(yuming_string);
                        db.save(ym);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else {
                    ((application) getApplicationContext()).setUrl_wo(yuming.getHint().toString());
                    Yuming ym = new Yuming();
                    ym.setYuming(yuming.getHint().toString());
                    try {
                        db.save(ym);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // If the body is not JSON or lacks either key, result_type may stay null and
                    // the fallback message is shown as a toast.
                    JSONObject jsonObject = new JSONObject(s);
                    result_type = jsonObject.getString("Status");
                    message = jsonObject.getString("Message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    message = "服务器错误！";
                }
                // Only a Status equal to the exact string "false" or a missing one counts as
                // failure; any other value, such as "true", leads into the success branch.
                if (result_type == null || result_type.equals("false")) {
                    Toast.makeText(A_Logn_Activity.this, message, Toast.LENGTH_SHORT).show();
                } else {
                    Gson gson = new Gson();
                    // The token must be on the application object before saveLoginInfo and Yu run,
                    // because both read it back from there for their user-token header.
                    User uu = gson.fromJson(s, User.class);
                    ((application) getApplicationContext()).setUser_token(uu.getData().getUserToken());
                    try {
                        JSONObject js = new JSONObject(s);
                        JSONObject data = js.getJSONObject("Data");
                        String personCode = data.getString("PersonCode");
                        String name = data.getString("PersonName");
                        // This starts the device-report post before the local account row is
                        // saved; the two do not depend on each other.
                        saveLoginInfo(personCode, name);
                        // The token is stored through setYuming, and setOa takes the raw field
                        // text, which is empty when the hint address was used. Any exception here
                        // is only printed, and the login still carries on.
                        a_shu_2 az = new a_shu_2();
                        az.setUser(user);
                        // the password is not kept: nothing reads it back
                        az.setYuming(uu.getData().getUserToken());
                        az.setCode(personCode);
                        az.setOa(yuming.getText().toString());
                        az.setName(uu.getData().getUserName());
                        db.save(az);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //绑定个推
                    Yu();
                    // The body is parsed a third time to set the user code and name; this happens
                    // after both follow-up posts were started, which need only the address and
                    // token.
                    try {
                        JSONObject js = new JSONObject(s);
                        JSONObject data = js.getJSONObject("Data");
                        String personCode = data.getString("PersonCode");
                        ((application) getApplicationContext()).setUserCode(personCode);
                        ((application) getApplicationContext()).setName(uu.getData().getUserName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //跳转
                    Intent intent = new Intent(A_Logn_Activity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the sign-in screen, so Back from MainActivity does not
                    // return to it.
                    A_Logn_Activity.this.finish();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network or server errors unlock the inputs and show a generic toast; nothing is
                // saved in this case.
                setLoading(false);
                Toast.makeText(A_Logn_Activity.this, "服务器错误！", Toast.LENGTH_SHORT).show();
                Log.i("2222222", "错误" + throwable.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public void saveLoginInfo(String personCode, String PersonName) {
        // Like Yu, this relies on getdate having already set Url_wo and the token on the
        // application object.
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/SYS_Account/SaveLoginMessage";
        final RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addHeader("Content-Type", "application/x-www-form-urlencoded");
        param.addParameter("PersonCode", personCode);
        param.addParameter("PersonName", PersonName);
        param.addParameter("PlatformName", "ANDROID");
        param.addParameter("MachineType", getModel());
        param.addParameter("OsVersion", getSystemVersion());
        // ReleaseVersion is always sent as an empty string; AppVersion comes from
        // A_Person_shezhi_Activity's static helper.
        param.addParameter("ReleaseVersion", "");
        param.addParameter("AppVersion", A_Person_shezhi_Activity.getVersionName(this));

        // The reply is only logged, so a failed report leaves the login unaffected.
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("33333333332", "保存成功！" + s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("33333333332", "错误" + throwable.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static String getModel() {
        // Sent as MachineType by saveLoginInfo.
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        // Returns Build.DISPLAY, the device's build display string, which saveLoginInfo sends as
        // OsVersion.
        return Build.DISPLAY;
    }

    public static boolean isMobile(String number) {
        // Matches exactly eleven digits, the first being 1 and the second one of 3, 4, 5, 7 or 8:
        // "13800000000" passes, while "12800000000" and "1380000000" (ten digits) fail. matches()
        // needs the whole string to fit, so surrounding spaces also fail.
        String num = "[1][34578]\\d{9}";
        // Null or empty input returns false without running the pattern, so the login click then
        // sends it on without password checks.
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            return number.matches(num);
        }
    }
}
