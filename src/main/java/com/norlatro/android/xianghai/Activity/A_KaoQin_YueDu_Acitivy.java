/*
 * Shows a year-month header with previous/next buttons and a date picker, and asks the server for
 * that month's attendance summary each time the month changes. The year and month fields are the
 * shared state. The buttons and the picker change them, update the header, then call getdate2,
 * which reads them to build StartDate.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.KaoQin_YueDu;

import java.util.Calendar;

import org.feezu.liuli.timeselector.TimeSelector;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_KaoQin_YueDu_Acitivy  extends Activity {
    /**
     * month holds 1..12, not the zero-based Calendar value.
     */
    public int  month,year,day;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_kaoqin_yuedu);

        Calendar calendar = Calendar.getInstance();
        final TextView now_date = (TextView)findViewById(R.id.now_date);//当前日期
        month = calendar.get(Calendar.MONTH)+1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        year = calendar.get(Calendar.YEAR);

        LinearLayout return_i = (LinearLayout) this.findViewById(R.id.return_i);//返回上一级
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A_KaoQin_YueDu_Acitivy.this.finish();
            }
        });

        LinearLayout rili_left = (LinearLayout) this.findViewById(R.id.rili_left);//左按钮
        rili_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // January steps back to December of the previous year.
                if(month == 1)
                {
                    month = 12;
                    year = year-1;
                }
                else
                    month = month-1;
                // The header pads one-digit months, e.g. 3 shows as "-03"; the request uses the
                // unpadded value.
                if(month>=10)
                    now_date.setText(year+"-"+month);
                else
                    now_date.setText(year+"-0"+month);
                getdate2();
            }
        });
        LinearLayout rili_right = (LinearLayout) this.findViewById(R.id.rili_right);//右按钮
        rili_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // December steps forward to January of the next year.
                if(month == 12)
                {
                    year = year+1;
                    month = 1;
                }
                else
                    month=month+1;
                if(month>=10)
                    now_date.setText(year+"-"+month);
                else
                    now_date.setText(year+"-0"+month);
                getdate2();

            }
        });

        if(month>=10)
            now_date.setText(year+"-"+month);
        else
            now_date.setText(year+"-0"+month);

        now_date.setOnClickListener(new View.OnClickListener() {//当前日期点击事件
            @Override
            public void onClick(View v) {
                TimeSelector timeSelector = new TimeSelector(A_KaoQin_YueDu_Acitivy.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        String time2=time.replace("00:00","");
                        time2.substring(0,4);//时间
                        time2.substring(5,7);//时间
                        // The year is read from the first four characters and the month from
                        // characters 5 and 6, so the picked text must begin with a four-digit
                        // year, one separator and a two-digit month. The day is ignored, and a
                        // non-numeric slice throws NumberFormatException.
                        year=Integer.parseInt(time2.substring(0,4));
                        month=Integer.parseInt(time2.substring(5,7));

                        if(month>=10)
                            now_date.setText(year+"-"+(month));
                        else
                            now_date.setText(year+"-0"+(month));
                        getdate2();


                    }
                }, "2018-01-1 00:00", "2099-12-31 00:00");
                // YMD mode picks only a date, so the time part of the value stays fixed.
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.show();
            }
        });
        // Runs with the month current at creation; paging or picking a month asks again for that month.
        getdate2();


    }
    /**
     * Sends a form-encoded POST with the user-token header. StartDate is built from the current
     * year and month without padding, e.g. month 3 gives "year-3".
     */
    public void getdate2(){
        String url_wo = ((application)getApplicationContext()).getUrl_wo() + "/api/AttendanceMonthly/GetAttendanceMonthlyList";
        RequestParams param = new RequestParams(url_wo);
        param.setConnectTimeout(5000);

        String token = ((application)getApplicationContext()).getUser_token();

        param.addHeader("Content-Type", "application/x-www-form-urlencoded");

        param.addHeader("user-token", token);
        String time = year+"-"+month;
        param.addParameter("StartDate", time);


        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {


                Gson gson = new Gson();
                KaoQin_YueDu reply = gson.fromJson(s, KaoQin_YueDu.class);
                // Shows only the first list entry's monthly absence value; a month without one shows nothing.
                if (reply.getData().getList() != null && reply.getData().getList().size() > 0)
                    Toast.makeText(A_KaoQin_YueDu_Acitivy.this, reply.getData().getList().get(0).getAbsenteeismTimeByMonth(),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failures are only logged; the header already shows the new month, with no data
                // for it.
                Log.i("6666666666666666","错误"+throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
