/*
 * Shows the same server list of people, but with a single pick that is shared through static
 * methods of A_JieDian_p_People_Append_Activity. Each fetch, first unfiltered and then on every
 * change of the search text, runs CopySelected so the person already held there arrives checked
 * before the adapter is built. The check callback only sets the count label to 1 or 0, and the
 * confirm button reads the adapter's checked bean and hands it over.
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

import com.google.gson.Gson;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.people;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Single-choice person picker. The pick is handed to A_JieDian_p_People_Append_Activity.setPeople
 * instead of an Intent. Confirm returns RESULT_OK and back returns RESULT_CANCELED.
 */
public class A_People_List_Jiedian3_Activity extends Activity {
    public ListView list;
    public EditText fefe;
    /**
     * Static for the static HowP; nothing here sets its text before the first check, so it shows
     * whatever the layout gives it.
     */
    public static TextView howmuch;
    public people pe;
    /**
     * Null until a fetch succeeds.
     */
    A_People_Adapter_JieDian3 listItemAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_renwu_people);
        fefe = findViewById(R.id.fefe);

       list = findViewById(R.id.list);


        // The response arrives later through the callback, so the views wired below are ready
        // before the list is shown.
        getdate2();//第一次加载全部

        ImageView toyu = findViewById(R.id.toyu);
        toyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fefe.setText(null);
            }
        });
        fefe.addTextChangedListener(new TextWatcher( ) {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each text change sends a new request, and each successful response rebuilds the
                // adapter. Only the held person is restored, so a check not yet confirmed is lost.
                if (fefe.getText()!=null){
                    getdate();//获取搜索数据
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
         LinearLayout return_i =findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();

            }
        });
        howmuch = (TextView) findViewById(R.id.haomuch);
        Button but_qwq = findViewById(R.id.but_qwq);
        but_qwq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no loaded list nothing is handed over either, yet RESULT_OK is still
                // returned.
                if (listItemAdapter != null) {
                    // getChecked may return null. In that case nothing is handed over, but the
                    // result is still RESULT_OK.
                    people.DataBean data = listItemAdapter.getChecked();
                    if (data!=null)
                    {
                        A_JieDian_p_People_Append_Activity.setPeople(data);


                    }
                }
                setResult(RESULT_OK);
                finish();
            }
        });

    }


    /**
     * Unfiltered load: StringData is null, with page 1, page size 10000, the token in the
     * user-token header and a 5000 ms connect timeout.
     */
    public void getdate2() {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/ListSearchPerson";
        final RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("StringData", null);
        param.addParameter("CurrentPage", 1);
        param.addParameter("PageSize", 10000);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                pe = gson.fromJson(result, people.class);
                // Runs before the adapter is built so the held person is already checked in pe's
                // data.
                CopySelected(pe.getData());
                // The callback only shows the count. The pick is read from the adapter on confirm,
                // so nothing is tracked here.
                listItemAdapter = new A_People_Adapter_JieDian3(A_People_List_Jiedian3_Activity.this, pe, new A_People_Adapter_JieDian3.OnSelectedChangedListenor() {
                    @Override
                    public void OnCheck(people.DataBean data) {
                        HowP(data.isChecked() ? 1 : 0);

                    }
                });
                list.setAdapter(listItemAdapter);
                Log.i("4444444444444444444", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    /**
     * With search text only StringData is sent; empty text repeats the paging values of getdate2.
     */
    public void getdate() {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/ListSearchPerson";
        final RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        if (fefe.getText() != null && fefe.getText().length() > 0) {
            param.addParameter("StringData", fefe.getText() );
        } else
        {
            param.addParameter("StringData",null);
            param.addParameter("CurrentPage", 1);
            param.addParameter("PageSize", 10000);
        }
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                pe = gson.fromJson(result, people.class);
                CopySelected(pe.getData());
                listItemAdapter = new A_People_Adapter_JieDian3(A_People_List_Jiedian3_Activity.this, pe,new A_People_Adapter_JieDian3.OnSelectedChangedListenor() {
                    @Override
                    public void OnCheck(people.DataBean data) {
                        HowP(data.isChecked() ? 1 : 0);

                    }
                });
                list.setAdapter(listItemAdapter);
                Log.i("4444444444444444444", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    /**
     * Writes the count followed by 人; the callbacks here pass only 1 or 0, giving "1人" or "0人".
     */
    public static void HowP(int j) {
        howmuch.setText(j + "人");
    }
    /**
     * Marks as checked the first bean whose code equals the held person's code; with no held
     * person nothing changes. Any exception, for example from a null person code, is swallowed,
     * leaving the marks as they stood at that point.
     */
    private void CopySelected(List<people.DataBean> list)
    {
        try {
            synchronized (A_People_List_Jiedian3_Activity.this) {
                people.DataBean data = A_JieDian_p_People_Append_Activity.getPeople();
                if (data != null) {
                    for (people.DataBean b : list) {
                        if (data.getPersonCode().contentEquals(b.getPersonCode())) {
                            b.setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e){}
    }

}
