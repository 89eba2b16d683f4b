/*
 * Shows a pay slip for one chosen year and month. It starts at the current month and can be
 * changed with a date picker or with the previous and next month arrows. The public year and month
 * fields hold the shared choice. Each handler updates them and then rewrites two labels: now_date
 * as the year, a dash and a two-digit month, and yyxx as a heading built from the year and month.
 * The return_i control finishes the activity, and the fankui label opens A_GongZi_FK_Activity.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatro.android.xianghai.R;

import java.util.Calendar;

import org.feezu.liuli.timeselector.TimeSelector;

public class A_GongZi_XQ_Activity extends Activity {

    /**
     * The month of the current choice, kept from 1 to 12 by the wrap-around in the arrow handlers;
     * every click handler below reads and writes year and month.
     */
    public int month;
    public int day;
    public int year;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_gongzi_xq);

        LinearLayout return_i = findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView fankui = findViewById(R.id.fankui);
        fankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(A_GongZi_XQ_Activity.this,A_GongZi_FK_Activity.class);
                startActivity(intent);
            }
        });

        Calendar calendar = Calendar.getInstance();

        final TextView now_date = findViewById(R.id.now_date);

        final TextView yyxx = findViewById(R.id.yyxx);

        // Calendar.MONTH counts from zero, so one is added: January gives 0 and is stored as 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        year = calendar.get(Calendar.YEAR);
        // Months below 10 get a leading zero in now_date only, so 3 shows as "-03" while 11 shows
        // as "-11"; the heading uses the plain number in both branches.
        if (month >= 10){
            now_date.setText(year+"-"+month);
            yyxx.setText(year+"年"+month+"月工资单");
        }else {
            now_date.setText(year+"-"+"0"+month);
            yyxx.setText(year+"年"+month+"月工资单");
        }


        now_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker only allows values from the start of 2018 to the end of 2099, and its
                // handler stores the chosen year and month and refreshes both labels.
                TimeSelector timeSelector = new TimeSelector(A_GongZi_XQ_Activity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // After the time part is dropped, characters 0 to 3 are read as the year
                        // and 5 to 6 as the month, so the picker result must start with a
                        // four-digit year and a two-digit month; the chosen day is ignored.
                        time = time.replace("00:00","");

                        year = Integer.parseInt(time.substring(0,4));
                        month = Integer.parseInt(time.substring(5,7));


                        if (month >= 10){
                            now_date.setText(year+"-"+month);
                            yyxx.setText(year+"年"+month+"月工资单");
                        }else {
                            now_date.setText(year+"-"+"0"+month);
                            yyxx.setText(year+"年"+month+"月工资单");
                        }
                    }
                }, "2018-1-1 00:00", "2099-12-31 00:00");

                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.show();
            }
        });


        LinearLayout rili_left = findViewById(R.id.rili_left);
        rili_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back from month 1 wraps to month 12 of the previous year.
                if (month == 1){
                    month = 12;
                    year = year - 1;
                }else {
                    month = month - 1;
                }

                if (month >= 10){
                    now_date.setText(year+"-"+month);
                    yyxx.setText(year+"年"+month+"月工资单");
                }else {
                    now_date.setText(year+"-"+"0"+month);
                    yyxx.setText(year+"年"+month+"月工资单");
                }


            }
        });


        LinearLayout rili_right = findViewById(R.id.rili_right);
        rili_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going forward from month 12 wraps to month 1 of the next year.
                if (month == 12){
                    year = year + 1;
                    month = 1;
                }else {
                    month = month + 1;
                }

                if (month >= 10){
                    now_date.setText(year+"-"+month);
                    yyxx.setText(year+"年"+month+"月工资单");
                }else {
                    now_date.setText(year+"-"+"0"+month);
                    yyxx.setText(year+"年"+month+"月工资单");
                }

            }
        });

    }
}
