package com.norlatro.android.xianghai.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatro.android.xianghai.A_GongZi.A_GongZi_XQ_Activity;
import com.norlatro.android.xianghai.A_GongZi.A_LiuCheng_SouSuo_Activity;
import com.norlatro.android.xianghai.A_ShengHe.A_DropMenu_SH_Activity;
import com.norlatro.android.xianghai.A_ShengHe.A_ShengQing_Activity;
import com.norlatro.android.xianghai.Calendar_year.Plan_allFragment;
import com.norlatro.android.xianghai.DropMemu.A_DropMenuActivity;
import com.norlatro.android.xianghai.Fragment.A_GeRenZhongxin_Fragment;
import com.norlatro.android.xianghai.R;

/**
 * The screen sign-in opens: four tabs, 消息 (messages), 工作 (the screens nothing else opens),
 * 日程 (the calendar) and 我 (the personal centre).
 */
public class MainActivity extends FragmentActivity {

    /** The 工作 tab: one line per screen, its label and its class. */
    static final Object[][] GONGZUO = {
            {"设置新密码", A_Login_MiMa_Xin_Activity.class},
            {"考勤", A_KaoQin_Activity.class},
            {"打卡提醒", A_DaKa_TiXing_Activity.class},
            {"通讯录", A_People_List_lianxi_Activity.class},
            {"审批", A_DropMenu_SH_Activity.class},
            {"流程搜索", A_LiuCheng_SouSuo_Activity.class},
            {"发起申请", A_ShengQing_Activity.class},
            {"任务", A_DropMenuActivity.class},
            {"工资单", A_GongZi_XQ_Activity.class},
    };

    private A_GeRenZhongxin_Fragment geren;
    private View[] pages;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pages = new View[]{findViewById(R.id.xiaoxi), findViewById(R.id.gongzuo), findViewById(R.id.richeng), findViewById(R.id.wo)};
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_xiaoxi), (TextView) findViewById(R.id.tab_gongzuo),
                (TextView) findViewById(R.id.tab_richeng), (TextView) findViewById(R.id.tab_wo)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show(index);
                }
            });
        }
        String[] labels = new String[GONGZUO.length];
        for (int i = 0; i < GONGZUO.length; i++) {
            labels[i] = (String) GONGZUO[i][0];
        }
        ListView gongzuo = (ListView) findViewById(R.id.gongzuo);
        gongzuo.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
        gongzuo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MainActivity.this, (Class<?>) GONGZUO[position][1]));
            }
        });
        geren = new A_GeRenZhongxin_Fragment();
        getSupportFragmentManager().beginTransaction().add(R.id.richeng, new Plan_allFragment()).add(R.id.wo_fragment, geren).commit();
        show(0);
    }

    private void show(int index) {
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(i == index ? 0xFF1976D2 : 0xFF757575);
        }
    }

    /**
     * Called by the personal centre each time one of its requests has finished; once both have,
     * its loading indicator goes.
     */
    public void OnFragmentFinished() {
        if (geren.GetFinish()) {
            findViewById(R.id.jiazai).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // settings, started by the personal centre, signed out
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
