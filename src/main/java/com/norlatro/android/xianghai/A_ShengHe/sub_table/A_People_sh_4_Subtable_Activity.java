/*
 * Runs a search-and-pick screen for one field of a sub-table form: the keyword from fefe and the
 * "type" extra are posted to ListSearchData, and the parsed results fill the list. Types Person,
 * Department and Organization use the single-choice adapter, and every other type uses the
 * multi-choice adapter. select_list is seeded from the value already saved for the "dbFieldName"
 * extra in A_Subtable_New_Activity's static maps, and it collects the checks made across searches.
 * Pressing but_qwq writes the choice back into those maps and into the TextView at the "index"
 * extra, then finishes.
 */
package com.norlatro.android.xianghai.A_ShengHe.sub_table;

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
import com.norlatro.android.xianghai.A_ShengHe.A_People_sh2_Adapter_;
import com.norlatro.android.xianghai.A_ShengHe.A_People_sh_Adapter_;
import com.norlatro.android.xianghai.A_ShengHe.People_Select_List;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.AjaxEntity;
import com.norlatro.android.xianghai.entity.sh_people;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_People_sh_4_Subtable_Activity extends Activity {
    public EditText fefe;
    public ListView list;
    /**
     * Holds the most recent parsed search response and is replaced on each successful search; both
     * adapters are built from it.
     */
    sh_people pe;

    /**
     * Keeps the checked items across several searches, so a new keyword does not drop choices made
     * earlier.
     */
    public People_Select_List select_list;

    A_People_sh_Adapter_ listItemAdapter;
    /**
     * Both adapters are rebuilt on every non-empty response, but only the one matching the type is
     * attached; the confirm handler treats a null listItemAdapter2 as "no results were ever
     * shown".
     */
    A_People_sh2_Adapter_ listItemAdapter2;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_renwu_people);
        fefe = (EditText) findViewById(R.id.fefe);
        fefe.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is included so that a hardware Enter key also starts a search;
                // returning false on an empty keyword lets the editor handle the key itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_NULL) {
                    String keytag = fefe.getText().toString().trim();
                    if (TextUtil.isEmpty(keytag)) {
                        Toast.makeText(A_People_sh_4_Subtable_Activity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    String type=getIntent().getStringExtra("type");
                    getdate(type);
                    return true;
                }
                return false;
            }
        });
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        list = (ListView) findViewById(R.id.list);
        final ImageView toyu = (ImageView) findViewById(R.id.toyu);
        // 点击清除按钮 清空搜索框
        toyu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only the text is cleared; the list keeps its last results until the next search.
                fefe.setText(null);

            }
        });
        howmuch = (TextView) findViewById(R.id.haomuch);

        // The launching intent must supply "type"; if it is missing, type is null and the equals
        // calls below throw.
        String type = getIntent().getStringExtra("type");
        final  String dbFieldName=getIntent().getStringExtra("dbFieldName");

        if (type.equals("Person") ||type.equals("Department") ||type.equals("Organization"))
        {
            // The single-choice value is stored as a JSON string (see the put in the confirm
            // handler), while multi-choice values are stored as a list of AjaxEntity under the
            // same dbFieldName key in mAJAXListMap.
            select_list = new People_Select_List(A_Subtable_New_Activity.mAJAXMap.get(dbFieldName));

        }else
        {
            select_list = new People_Select_List(A_Subtable_New_Activity.mAJAXListMap.get(dbFieldName));

        }
        final Button but_qwq = (Button) findViewById(R.id.but_qwq);

        but_qwq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String type = getIntent().getStringExtra("type");
                if (type.equals("Person") || type.equals("Department") || type.equals("Organization")) {

                    if (select_list.getData() != null) {
                        sh_people.DataBean bean = null;
                        // Scans in list order and stops at the first checked item, so only one
                        // choice is kept even if several are flagged.
                        for (int i = 0;i< select_list.getData().size(); i++)
                        {
                            sh_people.DataBean temp = select_list.getData().get(i);
                            if (temp.isBox())
                            {
                                bean = temp;
                                break;
                            }
                        }
                        String back = "";
                        AjaxEntity entity = null;
                        // With nothing checked, back stays "" and entity stays null, so the
                        // field's text and its stored value are both cleared.
                        if (bean!= null)
                        {
                            back = bean.getText();
                            entity = new AjaxEntity();
                            entity.setName(bean.getText());
                            entity.setId(bean.getId());
                        }


                        // "index" defaults to 0 and selects which field label in txTypeList is
                        // updated.
                        int index = getIntent().getIntExtra("index", 0);
                        A_Subtable_New_Activity.txTypeList.get(index).setText(back);

                        // For example, a checked item with text "Sales" and id 7 is stored as the
                        // Gson JSON of an AjaxEntity with name "Sales" and id 7; with no choice an
                        // empty string is stored.
                        A_Subtable_New_Activity.mAJAXMap.put(dbFieldName, entity==null ? "" :new Gson().toJson(entity));
                        // The launching intent is returned as the result, carrying the chosen text
                        // under "mess".
                        getIntent().putExtra("mess", back);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                    finish();
                } else {

                    // If no search ever returned rows, the stored list and label are left
                    // untouched.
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
                        // Replaces the whole stored list, so any item unchecked here is dropped
                        // from the saved value.
                        A_Subtable_New_Activity.mAJAXListMap.put(dbFieldName, listEntity);
                        // Joins the names with "、" and strips the trailing separator: checked "A"
                        // and "B" give "A、B、", which becomes "A、B"; with none checked the label
                        // becomes "".
                        StringBuffer quan = new StringBuffer();
                        for (AjaxEntity temp : listEntity) {
                            quan.append(temp.getName() + "、");
                        }

                        String temp = quan.toString();
                        if (temp.endsWith("、")) {
                            temp = temp.substring(0, temp.length() - 1);
                        }
                        int index = getIntent().getIntExtra("index", 0);
                        A_Subtable_New_Activity.txTypeList2.get(index).setText(temp);
                    }

                    finish();
                }


            }
        });
        // The first load runs with fefe still empty, so the server receives an empty searchMessage
        // for this type.
        getdate(type);
    }

    public TextView howmuch;

    public void getdate(String type) {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/ListSearchData";
        RequestParams param = new RequestParams(url);
        // Sets the connection timeout to 5 seconds (5 × 1000 ms).
        param.setConnectTimeout(5 * 1000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("searchMessage", fefe.getText().toString());
        param.addParameter("SearchType", type);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean arg1) {

                // Failures are only logged, so the list keeps whatever it showed before.
                Log.i("6666666666666666", "错误" + ex.getMessage());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                //得到结果
                Gson gson = new Gson();
                pe = gson.fromJson(result, sh_people.class);

                // Every fresh row starts unchecked before select_list.CopySelecteds is handed the
                // list, so no check flag from the response carries over on its own.
                for(int i = 0;i< pe.getData().size();i++){
                    pe.getData().get(i).setBox(false);

                }
                // An empty result leaves the previous adapter and rows on screen.
                if (pe.getData().size() != 0) {
                    select_list.CopySelecteds(pe.getData());
                    String type = getIntent().getStringExtra("type");
                    // The single-choice adapter reports each check to OnSelected, while the
                    // multi-choice one reports to OnMulSelected and also sends the running count
                    // to HowP.
                    listItemAdapter = new A_People_sh_Adapter_(A_People_sh_4_Subtable_Activity.this, type, pe, new A_People_sh_Adapter_.OnSelectedChangedListenor() {
                        @Override
                        public void OnCheck(sh_people.DataBean item) {
                            select_list.OnSelected(item);
                        }
                    });
                    listItemAdapter2 = new A_People_sh2_Adapter_(A_People_sh_4_Subtable_Activity.this, type, pe, new A_People_sh2_Adapter_.OnSelectedChangedListenor() {

                        @Override
                        public void OnSelectedChanged(int select_size) {
                            HowP(select_size);
                        }

                        @Override
                        public void OnCheck(sh_people.DataBean item) {
                            select_list.OnMulSelected(item);
                        }
                    });
                    // Uses the same type test as onCreate, so the adapter shown matches the branch
                    // the confirm button takes.
                    if (type.equals("Person") || type.equals("Department") ||type.equals("Organization")) {
                        list.setAdapter(listItemAdapter);

                    } else {
                        list.setAdapter(listItemAdapter2);

                    }
                }
                Log.i("45555555554", result);
            }
        });
    }

    /**
     * Hides the count label at zero; a size of 3 shows it as "当前已选 3 人".
     */
    public void HowP(int size) {
        howmuch.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        howmuch.setText(String.format("当前已选 %d 人", size));
    }
}
