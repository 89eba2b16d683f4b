/*
 * Shows a searchable list of people, lets the user tick one, and forwards an approval flow to that
 * person with a written opinion. onCreate binds the views, reads the flow id from the launching
 * intent and fires an initial search, and the search box's action key repeats the search with its
 * text. getdate posts the query and fills the RecyclerView adapter, and tapping a row records the
 * person in beanMap and moves the tick. The confirm button opens a dialog whose OK button calls
 * sendData for each entry in beanMap. sendData's response closes the activity, with result code
 * 120 when the server reports success.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.norlatro.android.xianghai.entity.CanRecalEntity;
import com.norlatro.android.xianghai.entity.TranspondEntity;

import java.util.HashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 转审批
 */
public class Approval_Activity extends Activity {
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
    private CanRVAdapter<TranspondEntity.DataBean> canRVAdapter;
    /**
     * Flow id from the launching intent's "id" extra, 0 when absent, sent as FlowID by sendData.
     */
    private int id;
    /**
     * CheckBox of the currently ticked row; onItemChildClick unticks it before ticking the tapped
     * row, and setView reassigns it whenever it binds a ticked row.
     */
    private CheckBox checkBox;
    /**
     * People chosen for the transfer, read by the dialog's OK button; the tap handler uses the
     * same key on every tap, so this holds at most one person, the last one tapped, and each new
     * search result empties it.
     */
    private  Map<String, TranspondEntity.DataBean> beanMap = new HashMap<>();
    /**
     * Flips on every row tap; both branches of the tap handler end with only the tapped row
     * ticked.
     */
    private Boolean flag = false;

    /**
     * Per-bind holder for a row's avatar, name and tick box; setView creates a new one each time a
     * row is bound.
     */
    class ViewHolder {
        ImageView iv;
        TextView name;
        CheckBox selected;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transpond_);
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", 0);
        // Runs the first search while the search box is still empty; the response is handled
        // later, after the adapter below has been created.
        getdate();

        atyTranspondFefe.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME_NULL covers the Enter key as well as the soft keyboard's search action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String keytag =  atyTranspondFefe.getText().toString().trim();
                    if(TextUtil.isEmpty(keytag)) {
                            Toast.makeText(Approval_Activity.this,"请输入搜索关键字",Toast.LENGTH_SHORT).show();
                    }else{
                        //请求搜索
                        getdate();
                        handled = true;
                    }
                }
                // Returning false for an empty keyword or another action leaves the event to the
                // default handling; only a started search consumes it.
                return handled;
            }
        });


        atyTranspondList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        canRVAdapter =
                new CanRVAdapter<TranspondEntity.DataBean>(atyTranspondList, R.layout.a_sh_people_item) {
                    @Override
                    protected void setView(CanHolderHelper helper, int position, TranspondEntity.DataBean item) {
                        ViewHolder holder = new ViewHolder();
                        holder.iv = (ImageView) helper.getConvertView().findViewById(R.id.jm);
                        // The avatar comes from the server's head endpoint for the row's
                        // personCode; a failed load shows the fallback drawable.
                        Glide.with(Approval_Activity.this).
                                load(((application) getApplicationContext()).getUrl_wo() +"/api/SYS_Account/GetOtherUserHead?personCode="+item.getPersonCode()).
                                error(R.drawable.a_jjklfwef).
                                into(holder.iv);

                        holder.name = (TextView) helper.getConvertView().findViewById(R.id.friend_username);
                        holder.name.setText(item.getPersonName());

                        holder.selected = (android.widget.CheckBox) helper.getConvertView().findViewById(R.id.selected);
                        // A recycled row shows its own person's state; the tapped person's box is
                        // the one the next tap clears.
                        holder.selected.setChecked(beanMap.containsValue(item));
                        if (holder.selected.isChecked()) {
                            checkBox = holder.selected;
                        }
                    }
                    @Override
                    protected void setItemListener(CanHolderHelper helper) {
                        // Only taps on the selected_ll wrapper reach onItemChildClick, which
                        // relies on that view being a LinearLayout whose first child is the
                        // CheckBox.
                        helper.setItemChildClickListener(R.id.selected_ll);
                    }
                };

        canRVAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                TranspondEntity.DataBean item = canRVAdapter.getItem(position);
                // The key is this listener's own string form, identical on every tap, so each put
                // replaces the previously chosen person.
                beanMap.put(""+this,item);
                LogUtil.d("flag = "+String.valueOf(flag));
                LogUtil.d("beanMap = "+beanMap.size());
                // First tap, with no remembered box: only the tapped box is ticked. Later taps
                // untick the remembered box, then tick and remember the tapped one, whichever way
                // flag points.
                if(flag == false){
                    if(checkBox == null) {
                        checkBox = (CheckBox) ((LinearLayout) view).getChildAt(0);
                        checkBox.setChecked(true);
                    }else{
                        checkBox.setChecked(false);
                        checkBox = (CheckBox) ((LinearLayout) view).getChildAt(0);
                        checkBox.setChecked(true);
                    }
                    flag = true;
                }else{
                    flag = false;
                    checkBox.setChecked(false);
                    checkBox = (CheckBox) ((LinearLayout) view).getChildAt(0);
                    checkBox.setChecked(true);
                }

            }
        });


    }



    /**
     * Posts the search box's text to the person search endpoint with the user's token in the
     * user-token header, asking for page 1 with 50 per page and no organisation or department
     * filter, and gives up connecting after 5000 ms.
     */
    public void getdate(){

        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/HR_PersonMessage/ListSearchPerson";
        RequestParams param = new RequestParams(url);// 创建请求对象
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("StringData", atyTranspondFefe.getText());
        param.addParameter("OrgCode", null);
        param.addParameter("DeptCode", null);
        param.addParameter("CurrentPage", 1);
        param.addParameter("PageSize", 50);

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("result = " + result);
                Gson gson = new Gson();
                TranspondEntity transpondEntity = gson.fromJson(result, TranspondEntity.class);
                // The adapter is attached on the first successful response; later searches replace
                // its list, and start with nobody chosen.
                beanMap.clear();
                atyTranspondList.setAdapter(canRVAdapter);
                canRVAdapter.setList(transpondEntity.getData());

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only printed; the list keeps whatever it showed before.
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
        // Both ids are wired by the generated binder; back closes the screen without setting a
        // result, and confirm opens the opinion dialog.
        switch (view.getId()) {
            case R.id.aty_transpond_return_i:
                finish();
                break;
            case R.id.aty_transpond_but_qwq:
                setDialog();
                break;
        }
    }

    /**
     * Builds a centred dialog holding an opinion field with cancel and OK buttons; OK requires a
     * non-empty opinion and then sends one transfer request per entry in beanMap, so with nobody
     * chosen it closes and sends nothing.
     */
    private void setDialog() {
        final Dialog mCameraDialog = new Dialog(this, R.style.CenterDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.a_lianxi_11, null);

        final EditText muii = (EditText) root.findViewById(R.id.muii);
        muii.setHint("请填写转审批意见");
        TextView t1 = (TextView) root.findViewById(R.id.button2);
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();

            }
        });

        TextView t2 = (TextView) root.findViewById(R.id.button1);
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(muii.getText().toString())){
                    Toast.makeText(Approval_Activity.this, "请填写转审批意见",Toast.LENGTH_SHORT).show();
                }else{
                    mCameraDialog.dismiss();
                    for(Map.Entry<String ,TranspondEntity.DataBean> entry:beanMap.entrySet()){
                        sendData(entry.getValue().getPersonCode(),muii.getText().toString().trim());
                    };

                }
                }
        });

        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 设置x坐标
        lp.y = 0;// 设置y坐标
        // The dialog spans the full screen width.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the root reports its natural height, which
        // then becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f;// 透明度
        dialogWindow.setAttributes(lp);
        // 显示对话框
        mCameraDialog.show();
    }


    /**
     * Posts one transfer of this flow to personCode with the opinion as Option; whatever status
     * the server returns, its message is toasted and the activity finishes, and only a true status
     * sets result code 120 for the caller.
     */
    public void sendData(String personCode, String data) {

        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/TransferApproval";
        RequestParams param = new RequestParams(url);//创建请求对象
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("NextPersonCode", personCode);
        param.addParameter("FlowID", id+"");
        param.addParameter("Option",data);

        x.http().post(param, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CanRecalEntity canRecalEntity = gson.fromJson(result, CanRecalEntity.class);
                if(canRecalEntity.isStatus()) {
                    Toast.makeText(Approval_Activity.this, "" + canRecalEntity.getMessage(), Toast.LENGTH_SHORT).show();
                    setIntent(new Intent().putExtra("fnish", true));
                    setResult(120);
                    finish();
                }else{
                    Toast.makeText(Approval_Activity.this, "" + canRecalEntity.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only printed and the activity stays open, so the user can
                // confirm again.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is torn down.
        ButterKnife.unbind(this);
    }
}
