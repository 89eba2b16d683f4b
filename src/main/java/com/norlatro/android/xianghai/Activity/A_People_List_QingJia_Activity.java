/*
 * Shows a fixed, locally built list of names in a list view through A_People3_Adapter_, with a
 * back control that closes the screen and a confirm button that passes a list of three drawable
 * ids to A_Qingjia_New_Activity.uu and then closes. The static HowP writes a count into the header
 * text view that onCreate looks up, so it works only once that view has been assigned.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.android.xianghai.A_ShengHe.A_Qingjia_New_Activity;
import com.norlatro.android.xianghai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class A_People_List_QingJia_Activity extends Activity {

    public static TextView howmuch;
    A_People3_Adapter_ listItemAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_renwu_people);
        final ListView list = (ListView)findViewById(R.id.list);
        ArrayList<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
        String []name = new String[]{"T-M、麦蒂","Mr.Yao","斯科拉","巴蒂尔","费朗西斯",
                "T-M、麦蒂","Mr.Yao","斯科拉","巴蒂尔","费朗西斯"};
        // Nine maps are built from the first nine names, each holding the name under
        // "friend_username" and starting with "selected" as false.
        for (int i = 0; i < 9; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("friend_username",name[i]);
            map.put("selected", false);
            listData.add(map);
        }
        listItemAdapter = new A_People3_Adapter_(this, listData);
        list.setAdapter(listItemAdapter);
        LinearLayout return_i = (LinearLayout)findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                A_People_List_QingJia_Activity.this.finish();
            }
        });
        howmuch = (TextView) findViewById(R.id.haomuch);

        Button but_qwq = (Button)findViewById(R.id.but_qwq);
        but_qwq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new list is built on each press and holds the same drawable id three times.
                List<Integer> images = new ArrayList<Integer>();

                    images.add(R.drawable.a_jkml);
                    images.add(R.drawable.a_jkml);
                    images.add(R.drawable.a_jkml);

                A_Qingjia_New_Activity.uu(images);
                finish();
            }
        });
    }

    /**
     * Builds a toast naming every row whose position has any entry in the adapter's state map, so
     * a stored false still counts as chosen.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            HashMap<Integer, Boolean> state = listItemAdapter.state;
            String options = "选择的项是:";
            for (int j = 0; j < listItemAdapter.getCount(); j++) {
                System.out.println("state.get(" + j + ")==" + state.get(j));
                if (state.get(j) != null) {
                    String username = ((HashMap<String, Object>)
                            listItemAdapter.getItem(j)).get("friend_username")
                            .toString();
                    options += "\n." + username;

                }

            }
            Toast.makeText(getApplicationContext(), options, Toast.LENGTH_LONG)
                    .show();
        }
    };

    /**
     * Static, so other code can update the count, but it throws a NullPointerException if called
     * before onCreate has set howmuch; for h = 4 the text becomes "4人".
     */
    public static void HowP(int h) {
        howmuch.setText(h + "人");
    }

}
