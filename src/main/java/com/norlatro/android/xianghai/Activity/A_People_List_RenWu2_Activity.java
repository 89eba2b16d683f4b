/*
 * Lets the user pick people from a server search and stores the picks in the local people222 table
 * through the xUtils database. On start, People222_Select_List loads the stored rows as checked
 * beans, the header count is set from them, and getdate2 requests the first page of people. Each
 * response is merged with the selection by CopySelecteds and wrapped in a new A_People5_Adapter_
 * whose check callback updates the selection and the count. Typing in the search box calls getdate
 * on every change, which replaces the adapter the same way, and the confirm button rewrites the
 * table from the selection.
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
import com.norlatro.android.xianghai.entity.people222;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_People_List_RenWu2_Activity extends Activity {
    /**
     * Static so the static HowP can reach it; it holds the view from the most recently created
     * instance.
     */
    public static TextView howmuch;
    /**
     * Stays null until a request succeeds, and the confirm button does nothing before then.
     */
    A_People5_Adapter_ listItemAdapter;
    public people pe;
    public ListView list;
    public EditText fefe;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_renwu_people);

        howmuch = (TextView) findViewById(R.id.haomuch);
        fefe = (EditText)findViewById(R.id.fefe);
         list = (ListView)findViewById(R.id.list);
        List<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
        String []name = new String[]{"T-M、麦蒂","Mr.Yao","斯科拉","巴蒂尔","费朗西斯",
                "T-M、麦蒂","Mr.Yao","斯科拉","巴蒂尔","费朗西斯"};


        // Must be built before HowP and getdate2 run, since both read it; with three stored rows
        // the header shows "3人" before the network answers.
        _Select_List = new People222_Select_List();
        HowP(_Select_List.getData().size());

        getdate2();


        ImageView toyu = (ImageView)findViewById(R.id.toyu);
        toyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, so the unfiltered list is requested
                // again.
                fefe.setText(null);
            }
        });

        fefe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke posts a new request, and the list ends up showing whichever
                // response arrives last.
                if (fefe.getText() != null) {
                    getdate();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });




        LinearLayout return_i = (LinearLayout)findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                A_People_List_RenWu2_Activity.this.finish();
            }
        });



        Button but_qwq = (Button)findViewById(R.id.but_qwq);
        but_qwq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listItemAdapter == null) return;
                // The table is written anew from the selection, so people unchecked here leave it,
                // and with nobody left the summary is emptied.
                try {
                    x.getDb(((application) getApplicationContext()).getDaoConfig()).delete(people222.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (_Select_List.getData().size() == 0)
                    A_New_RenwuActivity.getSharePersonText("");
                int i=0;
                // The selection is kept across searches, so people ticked in earlier result lists
                // are saved too.
                for (i=0;i<_Select_List.getData().size();i++)
                {
                    people.DataBean item = _Select_List.getData().get(i);
                    try {
                        DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
                        // Matches by person code, so nobody is stored twice.
                        people222 pdd = db.selector(people222.class).where("code", "=", item.getPersonCode()).findFirst();
                        if (pdd == null) {
                            pdd = new people222();
                            pdd.setCode(item.getPersonCode());
                            pdd.setName(item.getPersonName());
                            pdd.setDepartmentName(item.getDepartmentName());
                            pdd.setPostName(item.getPostName());
                            db.save(pdd);
                            // The table is re-read after each save, so the summary set in the last
                            // pass wins: with three people saved it is the first returned row's
                            // name followed by "等3人", and with one it is just that name.
                            List<people222> saved = db.selector(people222.class).findAll();
                            if (saved!=null && saved.size()>1)
                            {
                                A_New_RenwuActivity.getSharePersonText(saved.get(0).getName()+"等"+saved.size()+"人");
                            }
                            else A_New_RenwuActivity.getSharePersonText(saved.get(0).getName());
                            // Set only when a row is actually saved, so an empty selection leaves
                            // it unchanged.
                            A_New_RenwuActivity.sharePersonKnow =1;
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                finish();
            }
        });

    }

    /**
     * Requests page 1 with up to 50 people and no search text, sending the stored user token as
     * the "user-token" header. On success the response is parsed into pe, stored choices are
     * merged into it, and a fresh adapter is set on the list; on error the message is only logged,
     * so the list stays as it was.
     */
    public  void getdate2(){
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/ListSearchPerson";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("StringData", null);
        param.addParameter("CurrentPage", 1);
        param.addParameter("PageSize", 50);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                pe = gson.fromJson(result, people.class);

                // Runs before the adapter is built so that rows already chosen show as checked.
                _Select_List.CopySelecteds(pe.getData());
                listItemAdapter = new A_People5_Adapter_(A_People_List_RenWu2_Activity.this, pe, new A_People5_Adapter_.OnSelectedChangedListenor() {
                    @Override
                    public void OnCheck(people.DataBean item) {
                       // Keeps the selection and the header count in step with each tick or
                       // untick.
                       _Select_List.OnMulSelected(item);
                       HowP(_Select_List.getData().size());
                    }
                });
                list.setAdapter(listItemAdapter);
                Log.i("4444444444444444444",result);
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
     * Outlives each adapter, which is rebuilt on every response, so choices survive new searches.
     */
    private People222_Select_List _Select_List;

    /**
     * Non-static inner class so it can call getApplicationContext. Person code is the identity
     * GetDataBean matches on, and through it OnMulSelected and CopySelecteds.
     */
    private class People222_Select_List
    {
        /**
         * Most changes lock on this list, but getData hands it out directly.
         */
        private List<people.DataBean> mList =new ArrayList<>();
        public People222_Select_List()
        {
            // Each stored row becomes a checked bean. Any failure, including findAll giving null,
            // is swallowed and leaves the list with whatever was added before it.
            try {
                DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
                List<people222> list = db.selector(people222.class).findAll();
                for(people222 item : list)
                {
                    synchronized (mList) {
                        people.DataBean bean = new people.DataBean();
                        bean.setPersonCode(item.getCode());
                        bean.setPersonName(item.getName());
                        bean.setDepartmentName(item.getDepartmentName());
                        bean.setPostName(item.getPostName());
                        bean.setChecked(true);
                        mList.add(bean);
                    }
                }
            }catch (Exception ex) {
            }
        }

        /**
         * Returns the live list, so callers see later changes in its size.
         */
        public List<people.DataBean> getData() {
            return  mList;
        }

        /**
         * Finds the stored bean with the same person code by a linear scan and returns that stored
         * instance, not the argument. It returns null when none matches or when a null code makes
         * the comparison throw.
         */
        public people.DataBean GetDataBean(people.DataBean bean)
        {
            try {
                synchronized (mList) {
                    for (people.DataBean item : mList) {
                        if (item.getPersonCode().contentEquals(bean.getPersonCode())) {
                            return item;
                        }
                    }
                }
            } catch(Exception ex)
            {
            }
            return null;
        }

        /**
         * Four cases: unknown and checked adds the given bean; unknown and unchecked does nothing;
         * known and checked marks the stored copy; known and unchecked removes it. Ticking P1 and
         * then unticking it takes the size from 0 to 1 and back to 0.
         */
        public void OnMulSelected(people.DataBean bean)
        {
            people.DataBean temp = GetDataBean(bean);
            if (temp == null)
            {
                if (bean.isChecked()) {
                    synchronized (mList) {
                        mList.add(bean);
                    }
                }
            }else
            {
                if (bean.isChecked())
                {
                    temp.setChecked(true);
                }else{
                    synchronized (mList) {
                        mList.remove(temp);
                    }
                }
            }
        }

        /**
         * Single-choice variant: empties the list and keeps only this bean, and only if it is
         * checked.
         */
        public void OnSelected(people.DataBean bean){
            try {
                synchronized (mList) {
                    mList.clear();
                    if (bean.isChecked()) {
                        mList.add(bean);
                    }
                }
            }catch (Exception ex)
            {
            }
        }

        /**
         * Merges both ways for people already chosen: the response bean takes the stored checked
         * flag, and the stored bean takes the server's names and codes. A person loaded from the
         * table with only code, name, department and post thus gains the department code,
         * organization and post code once a response includes that code. Beans not in the
         * selection keep the checked value parsed from the response.
         */
        public void CopySelecteds(List<people.DataBean> list)
        {
            for (people.DataBean bean: list)
            {
                people.DataBean temp = GetDataBean(bean);
                if (temp !=null)
                {
                    bean.setChecked(temp.isChecked());
                    temp.setPostName(bean.getPostName());
                    temp.setDepartmentName(bean.getDepartmentName());
                    temp.setPersonName(bean.getPersonName());
                    temp.setDepartmentCode(bean.getDepartmentCode());
                    temp.setOrganizatonCode(bean.getOrganizatonCode());
                    temp.setOrganizatonName(bean.getOrganizatonName());
                    temp.setPostCode(bean.getPostCode());
                }
            }
        }

    }



    /**
     * With search text only StringData is sent, without paging values; with an empty box it sends
     * the same parameters as getdate2. Success and error handling match getdate2.
     */
    public  void getdate(){
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/TSK_TaskManager/ListSearchPerson";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        if (fefe.getText()!=null && fefe.getText().length()>0) {
            param.addParameter("StringData", fefe.getText());

        } else {
            param.addParameter("StringData", null);
            param.addParameter("CurrentPage", 1);
            param.addParameter("PageSize", 50);
        }

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                pe = gson.fromJson(result, people.class);

                _Select_List.CopySelecteds(pe.getData());
                listItemAdapter = new A_People5_Adapter_(A_People_List_RenWu2_Activity.this, pe, new A_People5_Adapter_.OnSelectedChangedListenor() {
                    @Override
                    public void OnCheck(people.DataBean item) {
                        _Select_List.OnMulSelected(item);
                        HowP(_Select_List.getData().size());
                    }
                });
                list.setAdapter(listItemAdapter);
                Log.i("4444444444444444444",result);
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
     * Needs howmuch set by onCreate; a selection of 2 shows "2人".
     */
    public static void HowP(int h) {
        howmuch.setText(h + "人");
    }

}
