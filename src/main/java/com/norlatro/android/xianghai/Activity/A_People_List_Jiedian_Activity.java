/*
 * Person picker that shows nothing until the search text changes; each change posts the text as
 * StringData and shows the result through A_People2_Adapter_. Confirm walks the adapter's per-row
 * state and saves each picked row as a people3 row. After each save it passes a summary of all
 * people3 rows to A_NewJieDianActivity.gettext. It then sets A_NewJieDianActivity.know to 1 and
 * finishes, whether or not anything was picked; return_i only finishes.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.people;
import com.norlatro.android.xianghai.entity.people3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_People_List_Jiedian_Activity extends Activity {
    public ListView list;
    public EditText fefe;
    /**
     * Static for the static HowP; it is set in onCreate.
     */
    public static TextView howmuch;
    public people pe;
    /**
     * Null until the first search response arrives; confirm treats that as no picks.
     */
    A_People2_Adapter_ listItemAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_renwu_people);
        fefe = findViewById(R.id.fefe);

       list = findViewById(R.id.list);
       List<Map<String,String>> listData=new ArrayList<Map<String,String>>();
         String[] ss = new String[]{"T-M、麦蒂", "Mr.Yao","斯科拉", "巴蒂尔", "费朗西斯","T-M、麦蒂", "Mr.Yao","斯科拉", "巴蒂尔", "费朗西斯"};

        ImageView toyu = findViewById(R.id.toyu);
        toyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fefe.setText(null);
            }
        });
         LinearLayout return_i =findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            finish();

            }
        });
        howmuch  = (TextView)findViewById(R.id.haomuch);
        fefe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No fetch runs at start, so the list stays empty until the first edit of the
                // search text.
                if (fefe.getText()!=null){
                    getdate();//获取搜索数据
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
          Button but_qwq = findViewById(R.id.but_qwq);
                but_qwq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // state is keyed by row position. A row counts as picked when it has any
                        // entry, whatever the Boolean value. Before a search has loaded a list
                        // there is no adapter and nothing is picked.
                        HashMap<Integer, Boolean> state = listItemAdapter == null ? null : listItemAdapter.state;
                        for(int j =0;state != null && j<listItemAdapter.getCount();j++){
                            System.out.println("state.get("+j+")=="+state.get(j));
                            if (state.get(j) != null){
                                people.DataBean pd = (people.DataBean) listItemAdapter.getItem(j);
                                DbManager db = x.getDb(((application)getApplicationContext()).getDaoConfig());
                                try {
                                    // A new people3 row is saved for each picked row without a
                                    // lookup by code. The table is not cleared here, so earlier
                                    // rows stay and are counted in the summary.
                                    people3 pdd = new people3();
                                    pdd.setCode(pd.getPersonCode());
                                    pdd.setName(pd.getPersonName());
                                    db.save(pdd);
                                    List<people3> saved = db.selector(people3.class).findAll();
                                    // Summary built from all people3 rows: with 3 rows it reads
                                    // the first row's name followed by 等2人, and with one row just
                                    // that name.
                                    if (saved.size()>1){
                                        A_NewJieDianActivity.gettext(saved.get(0).getName()+"等"+(saved.size()-1)+"人");
                                    }else{
                                        A_NewJieDianActivity.gettext(saved.get(0).getName());
                                    }
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        // Set even when nothing was picked or saved.
                        A_NewJieDianActivity.know = 1;
                        finish();
                    }




                });
    }
    /**
     * Sends the field's text as a string, so an empty field sends an empty StringData, and no
     * paging values are sent. Only a successful response replaces the adapter; an error is logged
     * and the old list stays.
     */
    public void getdate() {
        String url = ((application)getApplicationContext()).getUrl_wo()+"/api/TSK_TaskManager/ListSearchPerson";
        final RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token =((application)getApplicationContext()).getUser_token();
        param.addHeader("user-token",token);
        param.addParameter("StringData",fefe.getText().toString());
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson =new Gson();
                pe=gson.fromJson(result,people.class);
                listItemAdapter=new A_People2_Adapter_(A_People_List_Jiedian_Activity.this,pe);
                list.setAdapter(listItemAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("6666666666666666","错误"+ex.getMessage());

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
     * Writes the count followed by 人 to the static label; for example, 4 gives "4人".
     */
    public static void HowP(int j){
        howmuch.setText(j+"人");
    }
    /**
     * For each row position with a state entry, this appends that row's friend_username to one
     * text after the "选择的项是:" prefix, then shows the text in a long toast.
     */
    View.OnClickListener listener =new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            HashMap<Integer, Boolean> state = listItemAdapter.state;
             String options = "选择的项是:";
            for(int j =0;j<listItemAdapter.getCount();j++){
                System.out.println("state.get("+j+")=="+state.get(j));
                if (state.get(j) != null){
                    HashMap<String, String> map = (HashMap<String, String>) listItemAdapter.getItem(j);
                    String username = map.get("friend_username").toString();

                    options+=("\n."+ username);
                }
             }
            Toast.makeText(getApplicationContext(), options, Toast.LENGTH_LONG).show();
        }
     };




}
