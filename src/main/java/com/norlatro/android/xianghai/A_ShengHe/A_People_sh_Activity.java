/*
 * Lets the user search the server for people, departments or organizations, pick one or several,
 * and write the choice back into A_Qingjia_New_Activity. onCreate reads the "type" and
 * "dbFieldName" extras and builds select_list from that activity's static mAJAXMap for the
 * single-choice types Person, Department and Organization, or from mAJAXListMap for any other
 * type. It then runs getdate. getdate posts the keyword and type, clears every returned flag,
 * hands the items to select_list.CopySelecteds and installs the single-choice or multi-choice
 * adapter. The confirm button writes the result into the caller's static maps and text views, so
 * those must already hold entries for the given field and index.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.AjaxEntity;
import com.norlatro.android.xianghai.entity.a_sq_depar;
import com.norlatro.android.xianghai.entity.a_sq_organ;
import com.norlatro.android.xianghai.entity.a_sq_pe;
import com.norlatro.android.xianghai.entity.sh_people;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_People_sh_Activity extends Activity {
    /**
     * Latest search response, replaced on each non-empty successful search and used by both
     * adapters as their data.
     */
    sh_people pe;
    public ListView list;
    A_People_sh_Adapter_ listItemAdapter;
    A_People_sh2_Adapter_ listItemAdapter2;
    public EditText fefe;
    /**
     * Receives every tap through the adapters' OnCheck callbacks and is read by the confirm button
     * when building the result.
     */
    public People_Select_List select_list;
    /**
     * Shows the multi-choice count; it changes only through HowP.
     */
    public TextView howmuch;
    @Override//选择人员
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_renwu_people);
        fefe = (EditText) findViewById(R.id.fefe);
        list = (ListView) findViewById(R.id.list);
        ImageView toyu= (ImageView) findViewById(R.id.toyu);
        toyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empties the field; the current list stays until the next search.
                fefe.setText(null);
            }
        });
        fefe.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME_ACTION_UNSPECIFIED is accepted too, so a plain Enter key that reports no
                // action also starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    //处理事件
                    String keytag = fefe.getText().toString().trim();
                    // A blank keyword shows a prompt and returns false, leaving the key event
                    // unconsumed.
                    if (TextUtil.isEmpty(keytag)) {
                        Toast.makeText(A_People_sh_Activity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                    } else {
                        String type = getIntent().getStringExtra("type");
                        getdate(type);
                        handled = true;
                    }
                }
                return handled;

            }
        });
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        howmuch= (TextView) findViewById(R.id.haomuch);
        final String type = getIntent().getStringExtra("type");
        final String dbFieldName = getIntent().getStringExtra("dbFieldName");
        // Requires the "type" extra; these three values mean a single choice stored as one JSON
        // string, and any other value means a list of entities.
        if (type.equals("Person") || type.equals("Department") || type.equals("Organization")) {
            select_list = new People_Select_List(A_Qingjia_New_Activity.mAJAXMap.get(dbFieldName));
        } else {
            select_list = new People_Select_List(A_Qingjia_New_Activity.mAJAXListMap.get(dbFieldName));
        }
//        点击确定
        Button but_qwq = (Button) findViewById(R.id.but_qwq);
        but_qwq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String type = getIntent().getStringExtra("type");
                if (type.equals("Person") || type.equals("Department") || type.equals("Organization")) {
                    String back="";
                    AjaxEntity entity = null;
                    if (select_list.getData() != null) {
                        try {
                            // All three name tables are emptied before saving, so after a confirm
                            // at most one name is stored across persons, departments and
                            // organizations.
                            DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
                            db.delete(a_sq_pe.class);
                            db.delete(a_sq_depar.class);
                            db.delete(a_sq_organ.class);
                            sh_people.DataBean bean=null;
                            // Only the first ticked item in select_list's data is used.
                            for (int i = 0; i < select_list.getData().size(); i++) {
                                sh_people.DataBean temp = select_list.getData().get(i);
                                if (temp.isBox()) {
                                    bean = temp;
                                    break;
                                }
                            }

                            // With nothing ticked, no row is saved, the caller's text becomes an
                            // empty string and the map entry becomes "".
                            if (bean != null) {
                                if (type.equals("Person")) {
                                    a_sq_pe ap = new a_sq_pe();
                                    ap.setName(bean.getText());
                                    db.save(ap);
                                }
                                if (type.equals("Department")) {
                                    a_sq_depar ap = new a_sq_depar();
                                    ap.setName(bean.getText());
                                    db.save(ap);
                                }
                                if (type.equals("Organization")) {
                                    a_sq_organ ap = new a_sq_organ();
                                    ap.setName(bean.getText());
                                    db.save(ap);
                                }
                                back=bean.getText();
                                entity = new AjaxEntity();
                                entity.setName(bean.getText());
                                entity.setId(bean.getId());
                            }

                            // The "index" extra picks which row of the caller's form is updated;
                            // it defaults to 0.
                            int index = getIntent().getIntExtra("index", 0);//触发listviewItem的index
                            A_Qingjia_New_Activity.txTypeList.get(index).setText(back);
                            // Stores the chosen name and id as a JSON string under dbFieldName.
                            A_Qingjia_New_Activity.mAJAXMap.put(dbFieldName, entity == null ? "" : new Gson().toJson(entity));
                            // The returned intent carries the chosen name under "mess".
                            getIntent().putExtra("mess",back);
                            setResult(RESULT_OK,getIntent());
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    // Closes even when select_list has no data, in which case nothing is written
                    // back.
                    finish();

                } else {
                    // listItemAdapter2 exists only after a non-empty successful search, so
                    // confirming before that writes nothing and just closes.
                    if (listItemAdapter2 != null) {
                        List<AjaxEntity> listEntity = new ArrayList<AjaxEntity>();
                        if (select_list.getData() != null) {
                            for (int i = 0; i < select_list.getData().size(); i++) {
                                sh_people.DataBean band = select_list.getData().get(i);
                                if (band.isBox()) {
                                    AjaxEntity entity = new AjaxEntity();
                                    entity.setName(band.getText());
                                    entity.setId(band.getId());
                                    listEntity.add(entity);
                                }
                            }
                        }

                        // Replaces the whole list for this field with the currently ticked items.
                        A_Qingjia_New_Activity.mAJAXListMap.put(dbFieldName, listEntity);
                        // Names are joined with "、" and the trailing separator is removed; for
                        // example, A and B give "A、B", and an empty list gives "".
                        StringBuffer quan = new StringBuffer();
                        for (AjaxEntity temp : listEntity) {
                            quan.append(temp.getName() + "、");
                        }

                        String temp = quan.toString();
                        if (temp.endsWith("、")) {
                            temp = temp.substring(0, temp.length() - 1);
                        }
                        int index=getIntent().getIntExtra("index", 0);//触发listviewItem的index
                        A_Qingjia_New_Activity.txTypeList2.get(index).setText(temp);
                    }
                    finish();
                }
            }
        });
        // First search runs at once with whatever the search field holds at start.
        getdate(type);
    }
    /**
     * Posts searchMessage (the field text) and SearchType with the user-token header and a 5
     * second connect timeout; the reply is parsed into sh_people.
     */
    public void getdate(String type){
        String url=((application) getApplicationContext()).getUrl_wo()
                + "/api/BPM_FlowMessage/ListSearchData";
        RequestParams param=new RequestParams(url);
        param.setConnectTimeout(5000);
        String token=((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token",token);
        param.addParameter("searchMessage",fefe.getText().toString());
        param.addParameter("SearchType",type);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                pe = gson.fromJson(result, sh_people.class);
                // Every flag is cleared first, so ticks come only from select_list.CopySelecteds
                // just below.
                for(int i=0;i<pe.getData().size();i++){
                    pe.getData().get(i).setBox(false);
                }
                // An empty result keeps the previous adapter and list on screen.
                if (pe.getData().size() > 0) {
                    select_list.CopySelecteds(pe.getData());
                    String type = getIntent().getStringExtra("type");
                    // Both adapters are rebuilt on the same data after each search, but only the
                    // one matching the type is attached.
                    listItemAdapter = new A_People_sh_Adapter_(A_People_sh_Activity.this, type, pe, new A_People_sh_Adapter_.OnSelectedChangedListenor() {
                        @Override
                        public void OnCheck(sh_people.DataBean item) {
                            select_list.OnSelected(item);//单选
                        }
                    });
                    listItemAdapter2 = new A_People_sh2_Adapter_(A_People_sh_Activity.this, type, pe, new A_People_sh2_Adapter_.OnSelectedChangedListenor() {
                        @Override
                        public void OnSelectedChanged(int select_size) {
                           // Only the multi-choice adapter reports counts, so the counter changes
                           // only for list types.
                           HowP(select_size);
                        }

                        @Override
                        public void OnCheck(sh_people.DataBean item) {

                            select_list.OnMulSelected(item);//多选
                        }
                    });
                    if (type.equals("Person") || type.equals("Department") || type.equals("Organization")) {
                        list.setAdapter(listItemAdapter);
                    } else {
                        list.setAdapter(listItemAdapter2);
                    }

                }
                Log.i("45555555554",result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only logged, and the list on screen stays unchanged.
                Log.i("6666666666666666","错误"+ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Hides the counter when the count is 0; a count of 2 shows "当前已选 2 人".
     */
    public void HowP(int size) {
        howmuch.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        howmuch.setText(String.format("当前已选 %d 人", size));
    }
}
