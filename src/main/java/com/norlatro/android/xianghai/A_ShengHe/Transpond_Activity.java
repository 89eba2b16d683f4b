/*
 * Lets the user pick people from a server-side search and submit them as copy recipients of a
 * flow. onCreate binds the views, reads the flow id from the intent, starts a search with getdate
 * and wires up the search field and the list. getdate posts the keyword and fills the RecyclerView
 * through canRVAdapter. Row taps toggle two shared maps: beanMap holds the chosen people and
 * mISCheck holds each row's checked state, which setView reads when redrawing. The submit button
 * turns beanMap into a JSON array, which sendData posts with the flow id before closing the screen
 * on success.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canadapter.CanRVAdapter;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.SendEntity;
import com.norlatro.android.xianghai.entity.TranspondEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 人员选择
 */
public class Transpond_Activity extends Activity {
    @Bind(R.id.aty_transpond_return_i)
    LinearLayout atyTranspondReturnI;
    @Bind(R.id.aty_transpond_fefe)
    EditText atyTranspondFefe;
    @Bind(R.id.aty_transpond_toyu)
    ImageView atyTranspondToyu;
    @Bind(R.id.aty_transpond_whyou)
    RelativeLayout atyTranspondWhyou;
    @Bind(R.id.aty_transpond_list)
    RecyclerView atyTranspondList;
    @Bind(R.id.aty_transpond_haomuch)
    TextView atyTranspondHaomuch;
    @Bind(R.id.aty_transpond_but_qwq)
    Button atyTranspondButQwq;
    @Bind(R.id.aty_transpond_feaw)
    LinearLayout atyTranspondFeaw;

    /**
     * Built in onCreate but attached to the list only in getdate's success callback, so the list
     * stays empty until the first search returns.
     */
    private CanRVAdapter<TranspondEntity.DataBean> canRVAdapter;//adapter

    /**
     * Chosen people, keyed by the bean's string form followed by its row position. A second tap on
     * the same row finds that key and removes it, and the values feed the submitted list.
     */
    private Map<String, TranspondEntity.DataBean> beanMap = new HashMap<>();
    /**
     * Maps row position to its checked flag. getdate sets every row of a new result to false, and
     * setView reads the flag on each rebind so recycled rows show the right state.
     */
    private Map<Integer, Boolean> mISCheck = new HashMap();

    /**
     * Flow id from the launching intent, 0 when the extra is missing; sendData sends it as FlowID.
     */
    private int id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transpond_);
        ButterKnife.bind(this);

        id = getIntent().getIntExtra("id", 0);

        // Runs a first search with whatever the field holds, before any keyword is typed.
        getdate();


        atyTranspondFefe.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action or IME_NULL, as from an Enter key, starts a
                // search. Returning false for other actions leaves them to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_NULL) {
                    return false;
                }
                String keytag = atyTranspondFefe.getText().toString().trim();
                // A blank or whitespace-only keyword shows a prompt and sends no query.
                if (TextUtil.isEmpty(keytag)) {
                    Toast.makeText(Transpond_Activity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    //进行你需要的搜索操作
                    getdate();
                    return true;
                }
            }
        });


        atyTranspondList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        canRVAdapter = new CanRVAdapter<TranspondEntity.DataBean>(atyTranspondList, R.layout.a_sh_people_item) {
            @Override
            protected void setView(CanHolderHelper holder, final int position, final TranspondEntity.DataBean model) {
                ViewHolder viewHolder = new ViewHolder();

                viewHolder.imageView = (ImageView) holder.getConvertView().findViewById(R.id.jm);
                // The avatar URL is the app's base URL plus the person's code, and Glide shows
                // a_jjklfwef if loading fails.
                Glide.with(Transpond_Activity.this).load(((application) getApplicationContext()).getUrl_wo() + "/api/SYS_Account/GetOtherUserHead?personCode=" + model.getPersonCode())
                        .error(R.drawable.a_jjklfwef)
                        .into(viewHolder.imageView);

                viewHolder.name = (TextView) holder.getConvertView().findViewById(R.id.friend_username);
                viewHolder.name.setText(model.getPersonName());

                viewHolder.selected = (CheckBox) holder.getConvertView().findViewById(R.id.selected);
                // mISCheck.get unboxes to boolean, so every shown position needs an entry; getdate
                // puts one in for each row before setting the list.
                if (mISCheck.get(position)) {
                    viewHolder.selected.setChecked(true);
                } else {
                    viewHolder.selected.setChecked(false);
                }
            }

            @Override
            protected void setItemListener(CanHolderHelper helper) {
                // Clicks are taken on the selected_ll child view and reach onItemChildClick below,
                // rather than on the whole row.
                helper.setItemChildClickListener(R.id.selected_ll);
            }
        };


        canRVAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                TranspondEntity.DataBean bean = canRVAdapter.getItem(position);

                // Toggles the row: an existing key means the row was chosen, so it is removed and
                // unchecked; otherwise it is added and checked. For example, tapping row 2 twice
                // first puts and then removes the key made of the bean plus "2".
                if (beanMap.containsKey("" + bean + position)) {
                    beanMap.remove("" + bean + position);
                    LogUtil.d("remove = " + bean.getPersonName());
                    LinearLayout general = (LinearLayout) view;

                    // The clicked view is selected_ll cast to LinearLayout, with its CheckBox
                    // expected as first child. The box is set directly, so the row updates without
                    // a rebind.
                    CheckBox checkBox = (CheckBox) general.getChildAt(0);
                    checkBox.setChecked(false);
                    mISCheck.put(position, false);
                } else {
                    beanMap.put("" + bean + position, bean);
                    LogUtil.d("put = " + bean.getPersonName());
                    mISCheck.put(position, true);
                    LinearLayout general = (LinearLayout) view;

                    CheckBox checkBox = (CheckBox) general.getChildAt(0);
                    checkBox.setChecked(true);
                }

            }
        });

    }

    //获取人员数据
    public void getdate() {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/HR_PersonMessage/ListSearchPerson";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);

        // The connect timeout is 5000 ms, and the user-token header carries the session token from
        // the application object.
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);

        // The keyword goes as the field's Editable; OrgCode and DeptCode are sent as null, and
        // only page 1, of at most 50 people, is requested.
        param.addParameter("StringData", atyTranspondFefe.getText());//搜索的名字
        param.addParameter("OrgCode", null);
        param.addParameter("DeptCode", null);
        param.addParameter("CurrentPage", 1);
        param.addParameter("PageSize", 50);

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("result = " + result);
                Gson gson = new Gson();
                // Gson maps the JSON body onto TranspondEntity, and getData must be non-null for
                // the loop below.
                TranspondEntity entity = gson.fromJson(result, TranspondEntity.class);//获取

                // Clears every row's check and the chosen people for the new result, so a search
                // starts with nothing ticked.
                beanMap.clear();
                for (int i = 0; i < entity.getData().size(); i++) {
                    mISCheck.put(i, false);
                }
                // Setting the adapter and then the list on each result replaces the previous rows.
                atyTranspondList.setAdapter(canRVAdapter);
                canRVAdapter.setList(entity.getData());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @OnClick({R.id.aty_transpond_return_i, R.id.aty_transpond_but_qwq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aty_transpond_return_i:
                finish();
                break;
            case R.id.aty_transpond_but_qwq:
                //把选中的人员转成 JSON 提交
                ArrayList<SendEntity.DBean> list = new ArrayList<>();
                // Iteration follows HashMap order, not on-screen order; each chosen person becomes
                // a DBean with id personCode and text personName.
                Set<Map.Entry<String, TranspondEntity.DataBean>> set = beanMap.entrySet();
                for (Map.Entry<String, TranspondEntity.DataBean> entry : set) {
                    SendEntity.DBean bean = new SendEntity.DBean();
                    bean.setId(entry.getValue().getPersonCode());
                    bean.setText(entry.getValue().getPersonName());
                    list.add(bean);
                }

                Gson gson = new Gson();
                // Gives one DBean object per chosen person; with nothing chosen the string is [].
                String data = gson.toJson(list);

                sendData(data);//发送数据抄送

                LogUtil.d("data = " + data);
                break;
        }
    }

    /**
     * Posts the recipients JSON and the flow id, as a string, to the SumbitCc endpoint with the
     * same token header as getdate.
     */
    public void sendData(String data) {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/SumbitCc";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);

        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);

        param.addParameter("CcPersons", data);//抄送人员
        param.addParameter("FlowID", "" + id);

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("result = " + result);

                // The screen closes on any successful response without checking the body; on error
                // it stays open and the selection is kept.
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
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
     * Holds the avatar, name and checkbox of one row during a single bind.
     */
    class ViewHolder {
        TextView name;
        ImageView imageView;
        CheckBox selected;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views once the activity is destroyed; the view fields must not be
        // used after this.
        ButterKnife.unbind(this);
    }

}
