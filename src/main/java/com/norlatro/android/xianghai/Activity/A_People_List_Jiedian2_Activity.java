/*
 * Lets the user pick several people from a server list and keeps the picks in the local
 * peoplejiedian2 table. On start, the current picks are read from that table into _Select_List,
 * and then the full list is fetched. Every change of the search text fetches again, with the text
 * as the filter. Each fetched list goes through CopySelecteds so earlier picks show as checked,
 * and the adapter's check callback updates _Select_List and the count label. Confirm replaces the
 * table's contents with _Select_List, sets result code 101 and finishes; until a list has loaded
 * it does nothing.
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
import com.norlatro.android.xianghai.entity.peoplejiedian2;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_People_List_Jiedian2_Activity extends Activity {
    public ListView list;
    public EditText fefe;
    /**
     * Static so that the static HowP can reach it; each onCreate overwrites it with that
     * instance's view.
     */
    public static TextView howmuch;
    /**
     * Latest parsed server response; each successful fetch replaces it, along with the adapter
     * built from it.
     */
    public people pe;
    /**
     * Null until the first fetch succeeds; the confirm button tests it to know that a list was
     * shown.
     */
    A_People_Adapter_JieDian listItemAdapter;
    /**
     * Current selection, which is never cleared by a fetch, so picks survive a new search that no
     * longer lists them.
     */
    private peoplejiedian2_Select_List _Select_List;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_renwu_people);
        fefe = findViewById(R.id.fefe);

        list = findViewById(R.id.list);
        // Built before any fetch so that CopySelecteds in the callbacks can mark stored picks; its
        // constructor reads the database through the application context.
        _Select_List = new peoplejiedian2_Select_List();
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
                // Each keystroke sends its own request, and each successful response replaces the
                // adapter and list contents.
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
                finish();
            }
        });
        howmuch = (TextView) findViewById(R.id.haomuch);
        // Shows the count of stored picks before the list arrives; for example, three saved rows
        // show "3人".
        HowP(_Select_List.getData().size());
        Button but_qwq = findViewById(R.id.but_qwq);
        but_qwq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a loaded list the click is ignored and the activity stays open.
                if (listItemAdapter != null) {
                    try {
                        // The table is written anew from the selection, so people unchecked here
                        // leave it.
                        x.getDb(((application) getApplicationContext()).getDaoConfig()).delete(peoplejiedian2.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // Iterates the selection rather than the rows shown, so picks hidden by the
                    // current search filter are saved too.
                    for (int j = 0; j < _Select_List.getData().size(); j++) {
                        try {
                            people.DataBean pd = _Select_List.getData().get(j);
                            DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());

                            // The lookup by code keeps one row per person.
                            peoplejiedian2 pdd = db.selector(peoplejiedian2.class)
                                    .where("code", "=", pd.getPersonCode()).findFirst();
                            // Only code, name, department name and post name are stored; the other
                            // fields refreshed by CopySelecteds are not kept.
                            if (pdd == null) {
                                pdd = new peoplejiedian2();
                                pdd.setCode(pd.getPersonCode());
                                pdd.setName(pd.getPersonName());
                                pdd.setDepartmentName(pd.getDepartmentName());
                                pdd.setPostName(pd.getPostName());
                                db.save(pdd);
                            }

                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    // Result code 101 is set only on this path; leaving through return_i keeps the
                    // default RESULT_CANCELED.
                    setResult(101);
                    finish();
                }
            }
        });

    }


    /**
     * Loads the unfiltered list: StringData is null, with page 1 and page size 10000, so one
     * request returns up to 10000 people. The application's token goes in the user-token header,
     * and the connection waits up to 5000 ms.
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
                // Must run before the adapter is built, so stored picks arrive already checked in
                // pe's data.
                _Select_List.CopySelecteds(pe.getData());
                listItemAdapter = new A_People_Adapter_JieDian(A_People_List_Jiedian2_Activity.this, pe, new A_People_Adapter_JieDian.OnSelectedChangedListenor() {
                    @Override
                    public void OnCheck(people.DataBean data) {
                        // The listener receives the bean whose check changed; the selection adds,
                        // refreshes or drops it, and the label then shows the new size.
                        _Select_List.OnMulSelected(data);
                        HowP(_Select_List.getData().size());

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
     * Search request: with text, only StringData is sent and no paging values; with empty text it
     * matches getdate2. The success path is the same as in getdate2.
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
                _Select_List.CopySelecteds(pe.getData());
                listItemAdapter = new A_People_Adapter_JieDian(A_People_List_Jiedian2_Activity.this, pe,new A_People_Adapter_JieDian.OnSelectedChangedListenor() {
                    @Override
                    public void OnCheck(people.DataBean data) {
                        _Select_List.OnMulSelected(data);
                        HowP(_Select_List.getData().size());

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
     * Writes the count followed by 人, so 2 gives "2人"; it needs howmuch, which is set only in
     * onCreate.
     */
    public static void HowP(int j) {
        howmuch.setText(j + "人");
    }

    /**
     * Selection kept by person code; it is an inner class because it uses the activity's
     * application context.
     */
    private class peoplejiedian2_Select_List {
        private List<people.DataBean> mList = new ArrayList<>();

        /**
         * Every stored row becomes a checked bean. Any exception, such as a database error, is
         * swallowed and leaves the list empty or partly filled.
         */
        public peoplejiedian2_Select_List() {
            try {
                DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
                List<peoplejiedian2> list = db.selector(peoplejiedian2.class).findAll();
                for (peoplejiedian2 d : list) {
                    synchronized (mList) {
                        people.DataBean b = new people.DataBean();
                        b.setPersonCode(d.getCode());
                        b.setPersonName(d.getName());
                        b.setDepartmentName(d.getDepartmentName());
                        b.setPostName(d.getPostName());
                        b.setChecked(true);
                        mList.add(b);
                    }
                }

            } catch (Exception e) {

            }
        }

        public List<people.DataBean> getData() {
            return this.mList;
        }

        /**
         * Linear search by person code that returns the stored bean with the same code, or null.
         * Exceptions, for example from a null code, are swallowed and give null when no match was
         * found before them.
         */
        public people.DataBean GetDataBean(people.DataBean b) {
            people.DataBean _item = null;
            try {
                synchronized (mList) {
                    for (people.DataBean item : mList) {
                        if (item.getPersonCode().contentEquals(b.getPersonCode())) {
                            _item = item;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
            return _item;
        }

        /**
         * The cases are: unknown and checked, b itself is added; known and checked, the stored
         * bean is marked checked; known and unchecked, it is removed; unknown and unchecked,
         * nothing changes. For example, checking person A twice leaves one entry, because the
         * second call finds the first.
         */
        public void OnMulSelected(people.DataBean b) {
            people.DataBean _item = GetDataBean(b);
            if (_item == null) {
                if (b.isChecked()) {
                    synchronized (mList) {
                        mList.add(b);
                    }
                }
            } else {
                if (b.isChecked()) {
                    _item.setChecked(true);
                } else {
                    synchronized (mList) {
                        mList.remove(_item);
                    }
                }
            }
        }

        /**
         * Single-choice variant that drops all picks and keeps only b, if it is checked.
         */
        public void OnSelected(people.DataBean b) {
            try {
                synchronized (mList) {
                    mList.clear();
                    if (b.isChecked()) {
                        mList.add(b);
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * For each fetched bean matching a pick by code, this copies the pick's check state onto
         * the fetched bean so the adapter shows it. It also copies the fetched details onto the
         * pick, so a later save uses current names.
         */
        public void CopySelecteds(List<people.DataBean> list) {
            for (people.DataBean b : list) {
                people.DataBean _item = GetDataBean(b);
                if (_item != null) {
                    b.setChecked(_item.isChecked());
                    _item.setPostName(b.getPostName());
                    _item.setDepartmentName(b.getDepartmentName());
                    _item.setPersonName(b.getPersonName());
                    _item.setDepartmentCode(b.getDepartmentCode());
                    _item.setOrganizatonCode(b.getOrganizatonCode());
                    _item.setOrganizatonName(b.getOrganizatonName());
                    _item.setPostCode(b.getPostCode());
                }
            }
        }


    }
}
