/*
 * Runs an SMS-code login screen: the user enters a phone number, asks for a code, then sends the
 * number and code to a server whose base address comes from the "yuming" intent extra. Asking for
 * a code starts a Timer whose background thread posts a falling count to a main-thread Handler,
 * which shows the seconds and, at zero, swaps the waiting label for a resend button. When the
 * server accepts the code, the user's details go to the application object, the base address is
 * saved to the database, a login record is posted, and MainActivity replaces this screen. A right
 * fling closes the screen.
 */
package com.norlatro.android.xianghai.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.A_Person.A_Person_shezhi_Activity;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.User;
import com.norlatro.android.xianghai.entity.Yuming;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_Login_YanZ_Activity extends Activity {
	/**
	 * Shows the seconds left in the countdown; it is visible only while a countdown runs.
	 */
	public TextView tv1;
	/**
	 * but1 sends the first code request, but2 is the waiting label shown during a countdown, and
	 * but3 resends once the countdown ends.
	 */
	public TextView but1, but2, but3;
	/**
	 * Only one countdown runs at a time, because the button that creates a Timer is hidden until
	 * the handler cancels the previous one.
	 */
	public Timer timer;

	/**
	 * Base address read in onCreate; getdate and getdate2 add endpoint paths to it, and a
	 * successful login stores it on the application and in the database.
	 */
	private String yuming;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		yuming = getIntent().getStringExtra("yuming");

		setContentView(R.layout.a_yanma_dv);

		tv1 = (TextView) findViewById(R.id.text);
		but1 = (TextView) findViewById(R.id.yici);
		but2 = (TextView) findViewById(R.id.zaici);
		but3 = (TextView) findViewById(R.id.but3);

		//获取手势探测器
		gestureDetector = new GestureDetector(A_Login_YanZ_Activity.this,
				onGestureListener);

		LinearLayout return_i = findViewById(R.id.return_i);
		return_i.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				A_Login_YanZ_Activity.this.finish();
			}
		});

		// 手机号
		EditText shouji = (EditText) findViewById(R.id.shouji);
		// 验证码
		EditText yanz = (EditText) findViewById(R.id.yanz);

		Button buts = (Button) findViewById(R.id.buts);

		// Both watchers use the same rule, so the button's look matches the pair whichever field
		// changed: a_logk only when both fields hold text, a_chongzhi otherwise. The button stays
		// clickable either way, and its click handler does the real checks.
		shouji.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// 输入内容为0
				if (shouji.getText().length() == 0
						|| yanz.getText().length() == 0) {
					buts.setBackground(getResources().getDrawable(
							R.drawable.a_chongzhi));
				}
				// 输入框有内容
				if (shouji.getText().length() != 0
						&& yanz.getText().length() != 0) {
					buts.setBackground(getResources().getDrawable(
							R.drawable.a_logk));
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		yanz.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// 输入内容为0
				if (yanz.getText().length() == 0
						|| shouji.getText().length() == 0) {
					buts.setBackground(getResources().getDrawable(
							R.drawable.a_chongzhi));
				}
				// 输入框有内容
				if (yanz.getText().length() != 0
						&& shouji.getText().length() != 0) {
					buts.setBackground(getResources().getDrawable(
							R.drawable.a_logk));
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 手机号
		shouji.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 判断是否获取到焦点
				if (hasFocus) {
					// 获取到焦点
					shouji.setBackground(getResources().getDrawable(
							R.drawable.a_jfek));
				} else {
					// 未获取到焦点
					shouji.setBackground(getResources().getDrawable(
							R.drawable.a_mik));
				}
			}
		});
		// 验证码
		yanz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 判断是否获取到焦点
				if (hasFocus) {
					// 获取到焦点
					yanz.setBackground(getResources().getDrawable(
							R.drawable.a_jfek));
				} else {
					// 未获取到焦点
					yanz.setBackground(getResources().getDrawable(
							R.drawable.a_mik));
				}
			}
		});

		// Checks run in order: the phone format first, then whether a code was typed, and only
		// then the verification request; for example "12000000000" is rejected because its second
		// digit is not 3, 4, 5, 7 or 8.
		buts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isMobile(shouji.getText().toString()) == false) {
					Toast.makeText(A_Login_YanZ_Activity.this,
							"请输入正确的手机号码 !", Toast.LENGTH_SHORT).show();
				} else if (yanz.length() == 0) {
					Toast.makeText(A_Login_YanZ_Activity.this, "请输入验证码 !",
							Toast.LENGTH_SHORT).show();
				} else {
					getdate2(shouji.getText().toString(), yanz.getText()
							.toString());
				}

			}
		});

		// The handler is built on the main thread in onCreate, so handleMessage may touch views
		// even though the Timer sends messages from its own thread.
		@SuppressLint("HandlerLeak")
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// A value of what above zero is shown as seconds left; the first message at or
				// below zero ends the countdown and stops the timer, so after 60 ticks (60 down to
				// 1) the 61st message, with what of 0, shows the resend button.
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
				if (isMobile(shouji.getText().toString()) == false) {
					Toast.makeText(A_Login_YanZ_Activity.this,
							"请输入正确的手机号码 !", Toast.LENGTH_SHORT)
							.show();
				} else {
					getdate(shouji.getText().toString());
					// The send button is hidden and the label and counter are shown at once,
					// before the first tick comes in.
					but1.setVisibility(View.GONE);
					but2.setVisibility(View.VISIBLE);
					tv1.setVisibility(View.VISIBLE);

					timer = new Timer();
					// The first tick comes after 100 ms here and after 1000 ms on resend, and
					// after that one comes every 1000 ms.
					timer.schedule(new TimerTask() {
						// Each task has its own counter, so every countdown starts again at 60;
						// i-- sends the current value and then lowers it.
						int i = 60;

						@Override
						public void run() {
							Log.i("yao", Thread.currentThread().getName());
							Message message = new Message();
							message.what = i--;
							handler.sendMessage(message);
						}
					}, 100, 1000);
				}
			}
		});

		but3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isMobile(shouji.getText().toString()) == false) {
					Toast.makeText(A_Login_YanZ_Activity.this,
							"请输入正确的手机号码 !", Toast.LENGTH_SHORT)
							.show();
				} else {
					getdate(shouji.getText().toString());
					but3.setVisibility(View.GONE);
					but2.setVisibility(View.VISIBLE);
					tv1.setVisibility(View.VISIBLE);

					timer = new Timer();
					timer.schedule(new TimerTask() {
						int i = 60;

						@Override
						public void run() {
							Log.i("yao", Thread.currentThread().getName());
							Message message = new Message();
							message.what = i--;
							handler.sendMessage(message);
						}
					}, 1000, 1000);
				}
			}
		});

	}

	/**
	 * 滑动监听
	 **/
	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							   float velocityY) {
			// Only the horizontal distance decides the action: more than 100 px to the right
			// closes the screen, more than 100 px to the left is only logged, and vertical
			// movement is ignored.
			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();

			Log.w("tag", "x>" + x);
			Log.w("tag", "y>" + y);
			Log.w("tag", "velocityX>" + velocityX);
			Log.w("tag", "velocityY>" + velocityY);

			// 向右
			if (x > 100) {
				doResult(ACTION_RIGHT);
				Log.w("tag", "RIGHT>" + x);
			}
			// 向左
			if (x < -100) {
				Log.w("tag", "LEFT>" + x);
				doResult(ACTION_LEFT);
			}
			// Returning true consumes every fling, even one too short to trigger an action.
			return true;
		}
	};
	/**
	 * gestureDetector 手势探测器
	 **/
	private GestureDetector gestureDetector;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector claims an event, it is passed to the detector again and child views
		// never receive it; otherwise normal dispatch runs, which calls onTouchEvent when no view
		// consumes the event.
		if (gestureDetector.onTouchEvent(ev)) {
			return gestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 向右滑动
	 */
	private static final int ACTION_RIGHT = 0;
	/**
	 * 向左滑动
	 */
	private static final int ACTION_LEFT = 1;

	/**
	 * Only ACTION_RIGHT has an effect, which is closing the screen; other values do nothing beyond
	 * printing.
	 */
	public void doResult(int action) {
		switch (action) {
			case ACTION_RIGHT:
				System.out.println("go right");
				finish();
				break;
			case ACTION_LEFT:
				System.out.println("go left");
				break;
		}
	}

	/**
	 * 获取验证码
	 */

	public void getdate(String tel) {
		// The phone number goes as form field TEL; the server's Message text is shown as a toast.
		// A parse failure or network error is only logged, and the countdown started by the caller
		// keeps running.
		String url = yuming + "/api/sys_account/GetVCodeLoginVerifyCode";
		RequestParams params = new RequestParams(url);
		params.setConnectTimeout(5 * 1000);
		params.addHeader("Content-Type",
				"application/x-www-form-urlencoded");
		params.addParameter("TEL", tel);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String data) {
				JSONObject jsondata;
				try {
					jsondata = new JSONObject(data);
					String message = jsondata.getString("Message");


					Toast.makeText(A_Login_YanZ_Activity.this, message,
							Toast.LENGTH_SHORT).show();

				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				Log.i("2222222", "错误" + throwable.getMessage());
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
	 * 验证验证码
	 */

	public void getdate2(String tel, String Verifycode) {
		// Only the string "false" in "Status" counts as rejection, and a reply without it is a server
		// error. Any other value takes the success path, which parses the whole reply again as User.
		String url = yuming + "/api/sys_account/VerifyCodeLogin";
		RequestParams params = new RequestParams(url);
		params.setConnectTimeout(5 * 1000);
		params.addHeader("Content-Type",
				"application/x-www-form-urlencoded");
		params.addParameter("TEL", tel);
		params.addParameter("VerifyCode", Verifycode);

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String data) {
				JSONObject jsonObject;

				String result_type = null;
				try {
					jsonObject = new JSONObject(data);
					result_type = jsonObject.getString("Status");

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(A_Login_YanZ_Activity.this, "服务器错误！",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (result_type.equals("false")) {
					Toast.makeText(A_Login_YanZ_Activity.this, "验证码错误 !",
							Toast.LENGTH_SHORT).show();
				} else {
					// 获取个户的基本信息
					Gson gson = new Gson();
					// Gson reads the same reply text into User, and the fields below come from its
					// getData() part.
					User user = gson.fromJson(data,
							User.class);
					// 利用全局变量来保存token

					((application) getApplicationContext()).setUser_token(user.getData().getUserToken());
                   Log.i("qqqq" , "aaaaaaaa");

					// 将登录成功的地址保存至数据库
					DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
					((application) getApplicationContext()).setUrl_wo(yuming);
					try {
						Yuming yuming2 = new Yuming();
						yuming2.setYuming(yuming);
						db.save(yuming2);
					} catch (DbException e) {
						e.printStackTrace();
					}
					((application) getApplicationContext()).setUserCode(user.getData().getPersonCode());
					((application) getApplicationContext()).setName(user.getData().getUserName());
					// saveLoginInfo reads the token and base address stored on the application
					// just above, so it must come after those calls; a database save failure is
					// only printed and the login goes on.
					saveLoginInfo(user.getData()
							.getPersonCode(), user.getData()
							.getPersonName());

					// 跳转页面
					Intent intent = new Intent(
							A_Login_YanZ_Activity.this,
							MainActivity.class);
					startActivity(intent);

					// Closing this screen keeps Back from returning to the login screen after
					// MainActivity opens.
					A_Login_YanZ_Activity.this.finish();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {

				Log.i("2222222", "错误" + throwable.getMessage());
			}

			@Override
			public void onCancelled(CancelledException e) {

			}

			@Override
			public void onFinished() {

			}
		});

	}

	@SuppressWarnings("deprecation")
	public void saveLoginInfo(String personCode, String PersonName) {

		// The base address comes from the application object rather than from the yuming field, so
		// the login must have stored it first.
		String url = ((application) getApplicationContext()).getUrl_wo() + "/api/SYS_Account/SaveLoginMessage"; //url

		RequestParams params = new RequestParams(url);
		params.setConnectTimeout(5 * 1000);

		String token = ((application)getApplicationContext()).getUser_token();


		params.addHeader("user-token", token); // 用户令牌
		params.addHeader("Content-Type", "application/x-www-form-urlencoded");

		params.addParameter("PersonCode", personCode);
		params.addParameter("PersonName", PersonName);

		// The platform is always "ANDROID" and ReleaseVersion is always an empty string; the model
		// and build strings come from the static helpers below.
		params.addParameter("PlatformName", "ANDROID");   // 平台
		params.addParameter("MachineType", getModel()); // 机型
		params.addParameter("OsVersion", getSystemVersion());
		params.addParameter("ReleaseVersion", "");
		params.addParameter("AppVersion", A_Person_shezhi_Activity.getVersionName(this)); // app版本号

		// The reply is only logged, and because the post runs asynchronously, navigation to
		// MainActivity does not wait for it.
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String data) {

				Log.i("33333333332", "保存成功！" + data);

			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				Log.i("33333333332", "错误" + throwable.getMessage());
			}

			@Override
			public void onCancelled(CancelledException e) {

			}

			@Override
			public void onFinished() {

			}
		});

	}
	//-------------------------------------------------------------------
	/**
	 * 获取手机型号
	 */
	public static String getModel() {
		// The device model string taken from android.os.Build, sent as MachineType.
		return android.os.Build.MODEL;
	}

	/**
	 * 获取系统版本号
	 */
	public static String getSystemVersion() {
		// Build.DISPLAY is the build ID string meant for display to the user, and it is sent as
		// OsVersion.
		return android.os.Build.DISPLAY;

	}
	//-------------------------------------------------------------------
	/**
	 * 判断手机正确格式
	 */
	public static boolean isMobile(String contactway) {
		// matches() must cover the whole string, so the input must be exactly 11 digits: a leading
		// 1, then one of 3, 4, 5, 7 or 8, then nine more digits. "13800000000" passes, while
		// "16800000000" or a 12-digit string fails, and null or empty returns false before
		// matching.
		String regex = "[1][34578]\\d{9}";
		if (TextUtils.isEmpty(contactway))
			return false;
		else
			return contactway.matches(regex);
	}

}
