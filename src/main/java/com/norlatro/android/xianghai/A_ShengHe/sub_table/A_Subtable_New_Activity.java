/*
 * Builds and submits an entry form for one sub-table row. getFields fetches the field list from
 * the server, and showFields inflates one input row per field according to its type code, followed
 * by a confirm button. Values are gathered in per-kind maps, and validators keep at most one
 * pending message per field in mHintMap. Confirm toasts the first pending message in field order;
 * otherwise it uploads the picked pictures, and once all of them succeed saveFields posts the maps
 * as flattened by fieldsToString. The picture picker, person picker and nested sub-table screens
 * report back through onActivityResult, routed by request code.
 */
package com.norlatro.android.xianghai.A_ShengHe.sub_table;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.renderscript.ScriptGroup;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cyvavo.multselector.Link2Pricker;
import com.cyvavo.multselector.Link3Pricker;
import com.cyvavo.multselector.OnLinkSelectListner;
import com.cyvavo.multselector.adapter.AbstractWheelAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norlatro.android.xianghai.A_ShengHe.A_Qingjia_New_Activity;
import com.norlatro.android.xianghai.Activity.GifSizeFilter;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.AjaxEntity;
import com.norlatro.android.xianghai.entity.LinkageEntity;
import com.norlatro.android.xianghai.entity.a_fin;
import com.norlatro.android.xianghai.entity.liucheng_linkage;
import com.norlatro.android.xianghai.entity.subtable_from;
import com.norlatro.android.xianghai.entity.td;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

/**
 * 子表的新增
 * 新增窗口
 */
public class A_Subtable_New_Activity extends Activity {

    // 全局请求码
    public static final int NEW_SUBTABLE_ACTIVITY = 0x2c3f;
    // 图片选择响应码
    private static final int REQUEST_CODE_CHOOSE = 1123;
    // 参与与/抄送人响应码
    private static final int REQUEST_CODE_AA = 110;

    /**
     * Maps the db field name of each single Person, Department or Organization field to its stored
     * value. For an editable field with a value, the stored value is the JSON of the first
     * selected entry; fieldsToString parses that JSON as AjaxEntity and sends its name. The field
     * is static, so it outlives an instance, and both onCreate and onDestroy empty it.
     */
    public static HashMap<String, String> mAJAXMap = new HashMap<>();
    /**
     * Text views of the single person-type fields, in the order they were built. Each view's tag
     * is its index in this list. The index travels to the picker and comes back as the "index"
     * extra, and onActivityResult uses it to choose which view receives the "mess" text.
     */
    public static List<TextView> txTypeList = new ArrayList<>();
    /**
     * Text views of the multi person-type fields, in build order. Each view's tag holds its index
     * here, and that index is passed to the picker screen as the "index" extra.
     */
    public static List<TextView> txTypeList2 = new ArrayList<>();
    /**
     * For each db field name, a list of AjaxEntity. fieldsToString joins the names in the list
     * with "、". It is static and is cleared together with the other static collections.
     */
    public static HashMap<String, List<AjaxEntity>> mAJAXListMap = new HashMap<>();

    /**
     * Filled from the "FlowID" intent extra. getFlowID exposes it, and it is sent with every save,
     * upload and nested sub-table launch.
     */
    protected String mFlowID = "";
    /**
     * Filled from the "FlowCode" intent extra and read through getFlowCode, so a subclass can
     * override the value used in requests.
     */
    protected String mFlowCode = "";
    protected String mTableName = "";
    /**
     * Sub-table name from the intent. It is sent as SubDbTableName when fields are fetched and the
     * row is saved, and as FlowTable when linkage values are fetched.
     */
    protected String mSubDbTableName = "";
    /**
     * Row id from the "RowId" extra, or -1 when the extra is absent. saveFields sends it as RowID.
     */
    protected int mRowId = -1;
    /**
     * Maps a db field name to the view whose text is read at save time. This covers the EditText
     * of text-like fields and the tappable label of Date, Time and DateTime fields. Read-only
     * fields are included, so their shown values are sent as well.
     */
    protected HashMap<String, TextView> mTextlMap = new HashMap<>(); // 输入类的值
    /**
     * Read by fieldsToString exactly like mTextlMap: trimmed text, URL-filtered.
     */
    protected HashMap<String, TextView> mHtmlMap = new HashMap<>(); // TextView的值
    /**
     * Selected option text per radio field. It is seeded with the first option when the group is
     * built, so a radio field always has a value to send.
     */
    protected HashMap<String, String> mRadioMap = new HashMap<>(); // Radio的值
    /**
     * Trimmed chosen text per Select or MultiSelect field, written by their text watchers.
     */
    protected HashMap<String, String> mDrowMap = new HashMap<>(); // 下拉框的值
    /**
     * Holds the pending validation messages. The key is the field's index followed by its display
     * text, so field 3 labelled "Qty" uses "3Qty". The confirm button rebuilds these keys in the
     * same way, and any entry left here blocks the save.
     */
    protected HashMap<String, String> mHintMap = new HashMap<>(); // 提醒值
    /**
     * Db field names of read-only person-type fields. fieldsToString sends their mAJAXMap value as
     * it is stored, instead of parsing it as AjaxEntity.
     */
    protected ArrayList mIsReadList = new ArrayList<>(); // 只读字段
    /**
     * Picked picture URIs, kept index-aligned with pathStringList. The thumbnail adapter displays
     * this same list object.
     */
    protected ArrayList<Uri> pathList = new ArrayList<>(); // 图片路径
    /**
     * File paths of the picked pictures, one per entry in pathList. uploadFile sends each of them,
     * and the number of paths is the count that mUploaded has to reach.
     */
    protected ArrayList<String> pathStringList = new ArrayList<>(); // 图片路径
    protected int mUploaded; // 本次保存已上传成功的图片数
    /**
     * Db field name of the File field, sent as FieldID with every upload. It is assigned while the
     * form is built, so if there are several File fields the last one built is used.
     */
    protected String mDbFieldName;
    /**
     * Linkage response cached after the first successful fetch. Every linkage field in the form
     * reuses it, and a failed or refused fetch leaves it null so that the next tap fetches again.
     */
    protected liucheng_linkage lkData = null; // 联动缓存

    /**
     * Maps a linkage field name to its chosen nodes, tagged with levels "1", "2" and "3".
     * showWheel2 and showWheel3 fill it, and fieldsToString serialises it.
     */
    protected HashMap<String, List<LinkageEntity>> mLinkMap = new HashMap<>(); // 联动值
    /**
     * Thumbnail adapter created when a File field is built. onActivityResult hands it the grown
     * picture list after each pick.
     */
    protected UriAdapter2 mAdapter2;
    /**
     * Label of the sub-table field that was tapped last. When the nested list returns with request
     * code 13288, the returned row count is written into this label.
     */
    protected TextView mSubTableText; // 正在录入的子表


    /**
     * Sets the layout, wires the back arrow to the exit confirmation, copies the launch extras
     * into fields, sets the title and starts loading the fields asynchronously.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_subtable_new);

        // The shared collections are static and may still hold entries from an earlier instance,
        // so they are emptied before any field registers into them. Otherwise old views and values
        // would be indexed or sent.
        mAJAXMap.clear();
        txTypeList.clear();
        txTypeList2.clear();
        mAJAXListMap.clear();

        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTipDialog();
            }
        });

        // The extras are read before getFields, because the request and the later save use
        // mFlowCode and mSubDbTableName.
        Intent intent = getIntent();
        mFlowID = intent.getStringExtra("FlowID");
        mFlowCode = intent.getStringExtra("FlowCode");
        mTableName = intent.getStringExtra("TableName");
        mSubDbTableName = intent.getStringExtra("SubDbTableName");
        mRowId = intent.getIntExtra("RowId", -1);

        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText("新增 - " + intent.getStringExtra("Title"));

        // Builds nothing on its own. The form rows only appear when the server response arrives
        // and showFields runs.
        getFields();
    }

    // 处理返回值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results by request code and acts only on RESULT_OK. Picture picks are appended,
        // the person picker's text goes to the view at the returned index, and the nested
        // sub-table reports its row count.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) { // 处理图片
            // New picks are appended instead of replacing earlier ones, so several openings of the
            // picker add up. Both lists grow together, which keeps each URI at the same index as
            // its path.
            pathList.addAll(Matisse.obtainResult(data));
            pathStringList.addAll(Matisse.obtainPathResult(data));
            mAdapter2.setData(pathList);
        } else if (requestCode == REQUEST_CODE_AA && resultCode == RESULT_OK) { // 处理参与抄送人
            // A missing "index" extra falls back to 0, the first single person-type field.
            int index = data.getIntExtra("index", 0);
            txTypeList.get(index).setText(data.getStringExtra("mess"));
        } else if (requestCode == 13288 && resultCode == RESULT_OK) { // 子表的行数
            // The count is formatted into the row-count text, so a count of 2 gives "已录入2行数据". The
            // SubTable_Test required watcher compares against the zero-row form of this exact
            // text.
            mSubTableText.setText(String.format("已录入%d行数据", data.getIntExtra("count", 0)));
        }
    }

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is intercepted; auto-repeats from a held key fall through
        // to the default handling. Returning true consumes the press, so the activity closes only
        // through the dialog's exit button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setTipDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The static collections are emptied here as well, so views of a destroyed form are not kept
     * referenced after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAJAXMap.clear();
        txTypeList.clear();
        txTypeList2.clear();
        mAJAXListMap.clear();
    }

    /**
     * 获取表单模板模型列表
     */
    protected void getFields() {
        // Posts FlowCode and SubDbTableName as JSON with a five-second connect timeout and the
        // user's token header. The response is parsed into subtable_from and handed to showFields.
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_SubTable/ListSubTableField";
        RequestParams param = new RequestParams(url);
        param.setAsJsonContent(true);
        param.setConnectTimeout(5 * 1000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("FlowCode", getFlowCode());
        param.addParameter("SubDbTableName", mSubDbTableName);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("===" + result);
                // A response that fails to parse, or an exception that escapes showFields, is only
                // printed, and the form then stays without field rows.
                try {
                    Gson gson = new Gson();
                    subtable_from fields = gson.fromJson(result, subtable_from.class);
                    showFields(fields);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("4444444444444444444", result);
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                // A network failure is only logged, so the form stays empty with no message to the
                // user.
                Log.i("6666666666666666", "错误" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 设置当前退出提示
     */
    private void setTipDialog() {
        // Shows the exit confirmation. One button just dismisses it; the other finishes the
        // activity and then dismisses the dialog.
        final Dialog mCameraDialog = new Dialog(this, R.style.CenterDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.a_back, null);
        // 设置标题
        TextView title = (TextView) root.findViewById(R.id.title);
        title.setText("确认是否退出当前表单?");
        // 设置按钮信息
        TextView t1 = (TextView) root.findViewById(R.id.button2);
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });
        TextView t2 = (TextView) root.findViewById(R.id.qux);
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() is called before dismiss(), so the dialog closes together with the
                // activity it belongs to.
                A_Subtable_New_Activity.this.finish();
                mCameraDialog.dismiss();
            }
        });
        // 设置显示参数
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The dialog spans the full screen width. Its height comes from measuring the root with a
        // zero spec, which Android reads as unspecified, so the root reports the height its
        // content wants.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        // 显示窗口
        mCameraDialog.show();
    }


    /**
     * 保存信息
     */
    protected void saveFields(String flowid, String flowCode) {
        // Posts the row as JSON with FlowID, FlowCode, RowID, SubDbTableName and FormData, the
        // last being the flattened string from fieldsToString. The sizes of each value map are
        // logged first.
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_SubTable/SaveSubTableForm";
        RequestParams param = new RequestParams(url);
        param.setAsJsonContent(true);
        param.setConnectTimeout(5 * 1000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        LogUtil.d("mTextlMap = " + mTextlMap.size());
        LogUtil.d("mHtmlMap  = " + mHtmlMap.size());
        LogUtil.d("mRadioMap = " + mRadioMap.size());
        LogUtil.d("mDrowMap = " + mDrowMap.size());
        LogUtil.d("mAJAXMap = " + mAJAXMap.size());
        LogUtil.d("mAJAXListMap = " + mAJAXListMap.size());
        LogUtil.d("mLinkMap = " + mLinkMap.size());
        param.addParameter("FlowID", flowid);
        param.addParameter("FlowCode", flowCode);
        param.addParameter("RowID", mRowId);
        param.addParameter("SubDbTableName", mSubDbTableName);
        param.addParameter("FormData", fieldsToString());

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 检查是否出现了错误
                try {
                    // A Status of false shows the server's Message and keeps the form open for
                    // correction. A Status of true closes the form. A response that cannot be read
                    // as JSON with these keys also closes the form.
                    JSONObject js = new JSONObject(result);
                    boolean status = js.getBoolean("Status");
                    if (!status) {
                        String msg = js.getString("Message");
                        Toast.makeText(A_Subtable_New_Activity.this.getActivit(), msg, Toast.LENGTH_SHORT).show();
                    } else {
                        A_Subtable_New_Activity.this.finish();
                    }
                } catch (Exception e) {
                    A_Subtable_New_Activity.this.finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged. The form stays open, and pressing confirm again
                // repeats the whole upload and save sequence.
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
     * 将特殊字符替换成%
     */
    public static String FilterUrlChar(String str) {
        // Null or empty input returns "". Otherwise the text is URL-encoded as UTF-8 and the
        // encoded colon and comma are turned back, in both hex cases. For example, "a b:c,d&e"
        // encodes to "a+b%3Ac%2Cd%26e" and is returned as "a+b:c,d%26e".
        if (str != null && str.length() > 0) {
            String newStr;
            try {
                newStr = URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Used only if UTF-8 encoding throws. In that case just the four characters that
                // would break a key=value&... string are escaped, and all other characters are
                // left unchanged.
                newStr = str.replace("+", "%2B").
                        replace("&", "%26").
                        replace("=", "%3D").
                        replace("?", "%3F");
            }
            return newStr.replace("%3A", ":").replace("%3a", ":")
                    .replace("%2C", ",").replace("%2c", ",");
        } else
            return "";
    }

    /**
     * Accessors used throughout instead of the fields directly, so a subclass can change which
     * flow values the requests use.
     */
    protected String getFlowCode() {
        return mFlowCode;
    }

    protected String getFlowID() {
        return mFlowID;
    }

    protected String getTableName() {
        return mTableName;
    }

    /**
     * Returns this activity. Anonymous listeners and subclasses use it as their Context and as the
     * Activity for pickers and permissions.
     */
    protected Activity getActivit() {
        return this;
    }

    /**
     * Builds one row per returned field. Each field's branch inflates a layout, sets the label,
     * registers the view or value in the matching map, seeds the required message and wires
     * listeners, and only then adds the row to the container. Each field is handled inside its own
     * try, so one failing field is logged and skipped while the rest of the form still builds. The
     * confirm button is added after the loop.
     */
    protected void showFields(final subtable_from fields) {

        LinearLayout cthere = this.getFieldsLinearLayout(R.id.cthere);
        int yd = 0;
        for (int i = 0; i < fields.getData().size(); i++) {
            try {

                // The loop index is copied into a final local so the listeners can build the same
                // mHintMap key that the confirm button later looks for.
                final int field_index = i;
                final subtable_from.DataBean dataBean = fields.getData().get(i);

                // The type code chooses the branch. The ifs are separate rather than chained, but
                // every branch compares against distinct codes, so each field builds at most one
                // row, and a code that matches no branch builds nothing.
                String aa = dataBean.getFieldTypeCode();
//                多行文本的输入:Text多行文本域:TextArea,uint,int,浮点数框：Float，URL：Url,
                if (aa.equals("EMail") || aa.equals("Text") || aa.equals("Float") || aa.equals("uint") || aa.equals("int") || aa.equals("Url") || aa.equals("TextArea") || aa.equals("HtmlText") || aa.equals("IDNumber") || aa.equals("IPV4") || aa.equals("IPV6")) {
                    LayoutInflater mLayountInflater = LayoutInflater.from(getActivit());
                    // Every text-like type shares this layout: a label, a hint marker and an
                    // EditText. The type code only changes the keyboard, the placeholder and the
                    // validation rules.
                    LinearLayout linearlayout = (LinearLayout) mLayountInflater.inflate(R.layout.fuck_1, null);
                    linearlayout.setOrientation(LinearLayout.VERTICAL);
                    TextView text = (TextView) linearlayout.findViewById(R.id.hqf);
                    final TextView hint = (TextView) linearlayout.findViewById(R.id.hit);
                    text.setText(dataBean.getDisplayText());
                    EditText ed = (EditText) linearlayout.findViewById(R.id.text);

                    // 浮点数，整数，进行范围提醒
                    if ((aa.equals("Float") || aa.equals("uint") || aa.equals("int")) && !dataBean.isIsReadOnly()) {
                        // 填写输入法
                        ed.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        // 开始设置值
                        subtable_from.DataBean.ExpandAttributesBean min = dataBean.getBendFormExpandAttributes("min");
                        // Range and length limits are read from the expand attributes and shown as
                        // the placeholder. With min "10" and max "100" the placeholder reads
                        // "输入值范围10-100"; with only one bound set, the one-sided wording is used;
                        // with neither set, no placeholder is added.
                        subtable_from.DataBean.ExpandAttributesBean max = dataBean.getBendFormExpandAttributes("max");
                        if (min != null && min.getExpandAttributeValue() != null && min.getExpandAttributeValue().length() > 0 &&
                                max != null && max.getExpandAttributeValue() != null && max.getExpandAttributeValue().length() > 0) {
                            ed.setHint(String.format("输入值范围%s-%s", min.getExpandAttributeValue(), max.getExpandAttributeValue()));
                        } else if (min != null && min.getExpandAttributeValue() != null && min.getExpandAttributeValue().length() > 0) {
                            ed.setHint(String.format("输入最小值%s", min.getExpandAttributeValue()));
                        } else if (max != null && max.getExpandAttributeValue() != null && max.getExpandAttributeValue().length() > 0) {
                            ed.setHint(String.format("输入最大值%s", max.getExpandAttributeValue()));
                        }
                    }
                    // 文本，进行长度范围检测
                    if ((aa.equals("Text") || aa.equals("TextArea") || aa.equals("HtmlText")) && !dataBean.isIsReadOnly()) {
                        // 开始设置值
                        subtable_from.DataBean.ExpandAttributesBean minlength = dataBean.getBendFormExpandAttributes("minlength");
                        subtable_from.DataBean.ExpandAttributesBean maxlength = dataBean.getBendFormExpandAttributes("maxlength");
                        // The length placeholder follows the same rule as the numeric range. With
                        // minlength "2" and maxlength "20" it reads "长度范围2-20".
                        if (minlength != null && minlength.getExpandAttributeValue() != null && minlength.getExpandAttributeValue().length() > 0 &&
                                maxlength != null && maxlength.getExpandAttributeValue() != null && maxlength.getExpandAttributeValue().length() > 0) {
                            ed.setHint(String.format("长度范围%s-%s", minlength.getExpandAttributeValue(), maxlength.getExpandAttributeValue()));
                        } else if (minlength != null && minlength.getExpandAttributeValue() != null && minlength.getExpandAttributeValue().length() > 0) {
                            ed.setHint(String.format("最小长度%s", minlength.getExpandAttributeValue()));
                        } else if (maxlength != null && maxlength.getExpandAttributeValue() != null && maxlength.getExpandAttributeValue().length() > 0) {
                            ed.setHint(String.format("最大长度%s", maxlength.getExpandAttributeValue()));
                        }
                    }

                    // The EditText is registered before the prefill and read-only handling, so its
                    // text is sent even when editing is disabled.
                    mTextlMap.put(dataBean.getDbFieldName(), ed);
                    // A prefilled value is JSON parsed with Gson as td, and its D text is shown.
                    // The field is then locked, whatever its read-only flag says.
                    if (dataBean.getFieldValue() != null) {
                        ed.setFocusable(false);
                        ed.setEnabled(false);
                        String cid = dataBean.getFieldValue();
                        Gson gson1 = new Gson();
                        td tt = gson1.fromJson(cid, td.class);
                        ed.setText(tt.getD());
                        yd++;
                    }

                    if (dataBean.isIsReadOnly()) {
                        ed.setEnabled(false);
                    }
                    // Editable fields get an initial required check and a watcher. Read-only
                    // fields get neither, so they never block the save.
                    if (!dataBean.isIsReadOnly()) {
                        // 开始检验控件检验
                        // 步骤一：检验是否是必输入项目
                        for (int p = 0; p < dataBean.getExpandAttribute().size(); p++) {
                            // The first "required" attribute whose value is "true" shows the
                            // marker and puts the message at once, so an untouched required field
                            // already blocks confirm.
                            subtable_from.DataBean.ExpandAttributesBean bean = dataBean.getExpandAttribute().get(p);
                            if (bean.getExpandAttributeCode().equals("required")) {
                                if (bean.getExpandAttributeValue().equals("true")) {
                                    hint.setVisibility(View.VISIBLE);
                                    mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填！");
                                    break;
                                }
                            }
                        }

                        // 开始检验监听器
                        ed.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            // Recomputes this field's message on every edit. The attributes are
                            // walked in order, and each check either removes the key or puts its
                            // message and breaks, so the first failing check's message is kept.
                            // With required, min "10" and max "100", an empty box keeps the
                            // required message, "50" clears it, and "500" leaves the upper-limit
                            // message.
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // 获取当前控件的设置值
                                boolean is_required = false;
                                for (int p = 0; p < dataBean.getExpandAttribute().size(); p++) {
                                    subtable_from.DataBean.ExpandAttributesBean bean = dataBean.getExpandAttribute().get(p);
                                    // 检测是否是:必填项目
                                    if (bean.getExpandAttributeCode().equals("required")) {
                                        if (bean.getExpandAttributeValue().equals("true")) {
                                            is_required = true;
                                            // Empty text on a required field restores the required
                                            // message and stops the walk, so no range or length
                                            // check runs.
                                            if (s.toString() == null || s.toString().length() <= 0) {
                                                mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填！");
                                                break;
                                            } else {
                                                mHintMap.remove(field_index + dataBean.getDisplayText());
                                            }
                                        }
                                    }

                                    // Range and length checks run for non-empty text, or once a
                                    // required attribute has been seen. Text that is empty when
                                    // neither applies simply clears the field's message.
                                    if ((s.toString() != null && s.toString().length() > 0) || is_required) {
                                        // 检测数值范围与长度是否合法
                                        if (bean.getExpandAttributeCode().equals("min") && !bean.getExpandAttributeValue().equals("") && bean.getExpandAttributeValue().length() > 0) {
                                            // Input and bound are both parsed as double. Example:
                                            // "5" against a min of "10" sets the too-low message.
                                            // A lone decimal point is no number and fails either bound.
                                            if (!s.toString().equals(".") && Double.parseDouble(s.toString()) >= Double.parseDouble(bean.getExpandAttributeValue())) {
                                                mHintMap.remove(field_index + dataBean.getDisplayText());
                                            } else {
                                                mHintMap.put(field_index + dataBean.getDisplayText(), String.format("%s 数值低于%s的下限！", dataBean.getDisplayText(), bean.getExpandAttributeValue()));
                                                break;
                                            }
                                        }
                                        // A max check is tested independently of min. minlength
                                        // and maxlength are else-branches of this same chain, so
                                        // each attribute matches at most one of these three.
                                        if (bean.getExpandAttributeCode().equals("max") && !bean.getExpandAttributeValue().equals("") && bean.getExpandAttributeValue().length() > 0) {
                                            if (!s.toString().equals(".") && Double.parseDouble(s.toString()) <= Double.parseDouble(bean.getExpandAttributeValue())) {
                                                mHintMap.remove(field_index + dataBean.getDisplayText());
                                            } else {
                                                mHintMap.put(field_index + dataBean.getDisplayText(), String.format("%s 数值大于%s的上限", dataBean.getDisplayText(), bean.getExpandAttributeValue()));
                                                break;
                                            }
                                        } else if (bean.getExpandAttributeCode().equals("minlength") && !bean.getExpandAttributeValue().equals("") && bean.getExpandAttributeValue().length() > 0) {
                                            // Lengths are counted on trimmed text. With maxlength
                                            // "5", "abcdef" has length 6 and gets the too-long
                                            // message, while " abc " counts as 3.
                                            if (s.toString().trim().length() >= Integer.parseInt(bean.getExpandAttributeValue())) {
                                                mHintMap.remove(field_index + dataBean.getDisplayText());
                                            } else {
                                                mHintMap.put(field_index + dataBean.getDisplayText(), String.format("%s 低于%s的最小长度！", dataBean.getDisplayText(), bean.getExpandAttributeValue()));
                                                break;
                                            }
                                        } else if (bean.getExpandAttributeCode().equals("maxlength") && !bean.getExpandAttributeValue().equals("") && bean.getExpandAttributeValue().length() > 0) {
                                            if (s.toString().trim().length() <= Integer.parseInt(bean.getExpandAttributeValue())) {
                                                mHintMap.remove(field_index + dataBean.getDisplayText());
                                            } else {
                                                mHintMap.put(field_index + dataBean.getDisplayText(), String.format("%s 超过%s的最大长度！", dataBean.getDisplayText(), bean.getExpandAttributeValue()));
                                                break;
                                            }
                                        }
                                    } else {
                                        // 如果当前控件内容为空，则移除值
                                        mHintMap.remove(field_index + dataBean.getDisplayText());
                                    }

                                }

                                // Format checks run after the attribute walk and set or clear the
                                // same key. They are delegated to A_Qingjia_New_Activity's static
                                // checkers. An empty box clears the key.
                                if (s.toString() != null && s.toString().length() > 0) {
                                    // 开始检测内容格式是否正确
                                    if (aa.equals("IDNumber")) {
                                        boolean matches = A_Qingjia_New_Activity.isIDCard(s.toString());
                                        if (!matches) {
                                            mHintMap.put(field_index + dataBean.getDisplayText(), "身份证格式错误！");
                                        } else {
                                            mHintMap.remove(field_index + dataBean.getDisplayText());
                                        }
                                    } else if (aa.equals("EMail")) {
                                        boolean matches = A_Qingjia_New_Activity.isEmail(s.toString());
                                        if (!matches) {
                                            mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 邮件格式错误！");
                                        } else {
                                            mHintMap.remove(field_index + dataBean.getDisplayText());
                                        }
                                    } else if (aa.equals("Url")) {
                                        boolean matches = A_Qingjia_New_Activity.isURL(s.toString());
                                        if (!matches) {
                                            mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 链接格式错误！");
                                        } else {
                                            mHintMap.remove(field_index + dataBean.getDisplayText());
                                        }
                                    } else if (aa.equals("IPV4")) {
                                        boolean matches = A_Qingjia_New_Activity.isIPv4(s.toString());
                                        if (!matches) {
                                            mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " IPV4格式错误！");
                                        } else {
                                            mHintMap.remove(field_index + dataBean.getDisplayText());
                                        }
                                    } else if (aa.equals("IPV6")) {
                                        boolean matches = A_Qingjia_New_Activity.isIPv6(s.toString());
                                        if (!matches) {
                                            mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " IPV6格式错误！");
                                        } else {
                                            mHintMap.remove(field_index + dataBean.getDisplayText());
                                        }
                                    }
                                } else {
                                    // 如果当前控件内容为空，则移除值
                                    mHintMap.remove(field_index + dataBean.getDisplayText());
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }

                    // The row is added only after all wiring is done. If any earlier step throws,
                    // this field gets no row, though entries already put into the maps stay.
                    cthere.addView(linearlayout);
                }


//日期，时间，日期时间：Date:日期:Time时间，DateTime：日期时间（年月日）
                if (aa.equals("Date")) {

                    // A Date row shows a tappable label instead of an EditText. The label is
                    // registered in mTextlMap, so its text is sent like a text field.
                    LayoutInflater lf = LayoutInflater.from(getActivit());
                    LinearLayout io = (LinearLayout) lf.inflate(R.layout.fuck_date, null);
                    final TextView qingjia = (TextView) io.findViewById(R.id.qingjia);
                    TextView text = (TextView) io.findViewById(R.id.text);
                    final TextView hint = (TextView) io.findViewById(R.id.hit);
                    text.setText(dataBean.getDisplayText());

                    mTextlMap.put(dataBean.getDbFieldName(), qingjia);
                    qingjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //显示时间选择器
                            TimeSelector.isno = 2;
                            // The picker opens with the current moment as its start and a fixed
                            // end. Results are laid out like the end bound, sixteen characters of
                            // date then time, and only the first ten characters, the date part,
                            // are kept.
                            TimeSelector timeSelector = new TimeSelector(A_Subtable_New_Activity.this.getActivit(), new TimeSelector.ResultHandler() {
                                @Override
                                public void handle(String time) {
                                    String cla = time.substring(0, 10);
                                    qingjia.setText(cla);
                                }
                            }, TimeSelector.getYYYYMMDDHHmm(new Date()), "2099-12-31 00:00");
                            timeSelector.show();
                        }
                    });


                    // The required flag is taken from the first expand attribute by position
                    // rather than by code. When it is "true", the message is put, and the watcher
                    // removes it as soon as a date is written.
                    if (dataBean.getExpandAttribute().get(0).getExpandAttributeValue().equals("true")) {
                        mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填!");
                        hint.setVisibility(View.VISIBLE);

                        qingjia.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s.toString().length() > 0) {
                                    mHintMap.remove(field_index + dataBean.getDisplayText());
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }

                    // A prefilled value is parsed as td and its D text is shown. The picker never
                    // clears the label, so the required message does not come back afterwards.
                    if (dataBean.getFieldValue() != null) {
                        String cid = dataBean.getFieldValue();
                        Gson gson1 = new Gson();
                        td tt = gson1.fromJson(cid, td.class);
                        qingjia.setText(tt.getD());
                    }
                    // Disabling the label stops taps, so the picker cannot open for a read-only
                    // field.
                    if (fields.getData().get(i).isIsReadOnly()) {
                        qingjia.setEnabled(false);
                    }
                    cthere.addView(io);
                }
                if (aa.equals("Time")) {
                    // A Time row works like Date, but with a different picker mode. No hint view
                    // is fetched here, so a required Time field stores its message without showing
                    // the marker.
                    LayoutInflater lf = LayoutInflater.from(getActivit());
                    LinearLayout io = (LinearLayout) lf.inflate(R.layout.fuck_date, null);
                    final TextView qingjia = (TextView) io.findViewById(R.id.qingjia);
                    TextView text = (TextView) io.findViewById(R.id.text);
                    text.setText(dataBean.getDisplayText());
                    mTextlMap.put(dataBean.getDbFieldName(), qingjia);
                    qingjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TimeSelector.isno = 1;
                            TimeSelector timeSelector = new TimeSelector(A_Subtable_New_Activity.this.getActivit(), new TimeSelector.ResultHandler() {
                                @Override
                                public void handle(String time) {
                                    // Drops the first eleven characters, the date and the
                                    // separating space, so only the hour and minute part remains.
                                    String cla = time.substring(11);
                                    qingjia.setText(cla);
                                }
                            }, TimeSelector.getYYYYMMDDHHmm(new Date()), "2099-12-31 00:00");
                            timeSelector.show();
                        }
                    });

                    if (dataBean.getExpandAttribute().get(0).getExpandAttributeValue().equals("true")) {
                        mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填!");
                        qingjia.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s.toString().length() > 0) {
                                    mHintMap.remove(field_index + dataBean.getDisplayText());
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }

                    if (dataBean.getFieldValue() != null) {
                        String cid = dataBean.getFieldValue();
                        Gson gson1 = new Gson();
                        td tt = gson1.fromJson(cid, td.class);
                        qingjia.setText(tt.getD());
                    }
                    if (dataBean.isIsReadOnly()) {
                        qingjia.setEnabled(false);
                    }
                    cthere.addView(io);
                }
                if (aa.equals("DateTime")) {
                    // A DateTime row works like Date, but keeps the picker's whole result string
                    // in the label.
                    final LayoutInflater lf = LayoutInflater.from(getActivit());
                    LinearLayout io = (LinearLayout) lf.inflate(R.layout.fuck_date, null);
                    final TextView qingjia = (TextView) io.findViewById(R.id.qingjia);
                    TextView text = (TextView) io.findViewById(R.id.text);
                    final TextView hint = (TextView) io.findViewById(R.id.hit);
                    text.setText(dataBean.getDisplayText());
                    mTextlMap.put(dataBean.getDbFieldName(), qingjia);
                    qingjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //显示时间选择器
                            TimeSelector.isno = 0;
                            TimeSelector timeSelector = new TimeSelector(A_Subtable_New_Activity.this.getActivit(), new TimeSelector.ResultHandler() {
                                @Override
                                public void handle(String time) {
                                    qingjia.setText(time);
                                }
                            }, TimeSelector.getYYYYMMDDHHmm(new Date()), "2099-12-31 00:00");
                            timeSelector.show();
                        }
                    });

                    if (dataBean.getExpandAttribute().get(0).getExpandAttributeValue().equals("true")) {
                        mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填!");
                        hint.setVisibility(View.VISIBLE);

                        qingjia.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s.toString().length() > 0) {
                                    mHintMap.remove(field_index + dataBean.getDisplayText());
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }

                    if (dataBean.getFieldValue() != null) {
                        String cid = dataBean.getFieldValue();
                        Gson gson1 = new Gson();
                        td tt = gson1.fromJson(cid, td.class);
                        qingjia.setText(tt.getD());
                    }
                    if (dataBean.isIsReadOnly()) {
                        qingjia.setEnabled(false);
                    }
                    cthere.addView(io);
                }

//单选：Radio
                if (aa.equals("Radio")) {

                    // The radio group is built in code and appended under the label from the
                    // inflated layout.
                    LayoutInflater lf = LayoutInflater.from(getActivit());
                    LinearLayout io = (LinearLayout) lf.inflate(R.layout.fuck_2, null);
                    io.setOrientation(LinearLayout.VERTICAL);
                    TextView text = (TextView) io.findViewById(R.id.text);
                    text.setText(dataBean.getDisplayText());

                    RadioGroup abc = new RadioGroup(getActivit());
                    abc.setOrientation(RadioGroup.HORIZONTAL);
                    abc.setPadding(-12, 8, 0, 0);

                    for (int z = 0; z < dataBean.getExpandAttribute().size(); z++) {
                        if (dataBean.getExpandAttribute().get(z).getExpandAttributeCode().equals("select-list")) {
                            // Options come from the "select-list" attribute. Line breaks become
                            // spaces and the text is split on spaces, so "A\r\nB\r\nC" yields
                            // three buttons, A, B and C. An option containing a space would be
                            // split into two buttons.
                            String mess = dataBean.getExpandAttribute().get(z).getExpandAttributeValue().replaceAll("\r\n", " ");
                            LogUtil.d("mess = " + mess);
                            String[] sa = mess.split(" ");
                            for (int j = 0; j < sa.length; j++) {

                                RadioButton btn = new RadioButton(getActivit());
                                btn.setTextSize(10);
                                btn.setText(sa[j]);
                                abc.addView(btn);
                                // The first button is checked and its text stored straight away.
                                // This relies on the button having an id once it is added to the
                                // group, because check() selects by id.
                                if (j == 0) {
                                    abc.clearCheck();
                                    abc.check(btn.getId());
                                    mRadioMap.put(dataBean.getDbFieldName(), sa[j]);
                                }
                            }
                        }
                    }


                    abc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            // Reads the checked button's text, trimmed, and overwrites the stored
                            // value for this field.
                            RadioButton btn = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                            String string = btn.getText().toString().trim();
                            LogUtil.d("但选值 = " + string);
                            mRadioMap.put(dataBean.getDbFieldName(), string);
                        }
                    });
                    io.addView(abc);
                    cthere.addView(io);
                }

//附件：File
                if (aa.equals("File")) {
                    // A File row shows picked pictures in a four-column grid. The field's db name
                    // is recorded for the uploads, and the picture icon opens the picker.
                    LayoutInflater lnf = LayoutInflater.from(getActivit());
                    LinearLayout set = (LinearLayout) lnf.inflate(R.layout.fuck_3, null);
                    set.setOrientation(LinearLayout.VERTICAL);

                    mDbFieldName = dataBean.getDbFieldName();

                    RecyclerView recyclerView2 = (RecyclerView) set.findViewById(R.id.recycler_view2);
                    recyclerView2.setLayoutManager(new GridLayoutManager(getActivit(), 4, GridLayoutManager.VERTICAL, false));
                    mAdapter2 = new UriAdapter2();
                    recyclerView2.setAdapter(mAdapter2);

                    TextView text = (TextView) set.findViewById(R.id.text);
                    text.setText(dataBean.getDisplayText());

                    ImageView fuji = (ImageView) set.findViewById(R.id.fuji);
                    fuji.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Storage permission is requested first. Only a grant opens Matisse; a
                            // refusal does nothing visible.
                            RxPermissions rxPermissions = new RxPermissions(getActivit());
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Boolean aBoolean) {

                                            if (aBoolean) {
                                                // Opens Matisse for JPEG and PNG with camera capture
                                                // through the app's file provider and up to ten
                                                // selections per opening. The result comes back
                                                // under REQUEST_CODE_CHOOSE, and earlier picks are
                                                // kept because onActivityResult appends.
                                                Matisse.from(getActivit())
                                                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                                        .countable(true)
                                                        .capture(true)
                                                        .theme(R.style.Zhihu)
                                                        .captureStrategy(
                                                                new CaptureStrategy(true, "com.norlatro.android.xianghai.fileprovider"))
                                                        .maxSelectable(10)
                                                        .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                                                        .gridExpectedSize(
                                                                getResources().getDimensionPixelSize(R.dimen.alert_width))
                                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                        .thumbnailScale(0.85f)
                                                        .imageEngine(new PicassoEngine())
                                                        .forResult(REQUEST_CODE_CHOOSE);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    });
                    cthere.addView(set);
                }

//下拉框：Select
                if (aa.equals("Select")) {
                    // A Select row takes its options from the third expand attribute by position,
                    // split like the radio list, and its required flag from the first. Tapping
                    // opens the single-choice bottom dialog.
                    LayoutInflater lnf = LayoutInflater.from(getActivit());
                    LinearLayout set = (LinearLayout) lnf.inflate(R.layout.fuck_5, null);
                    set.setOrientation(LinearLayout.VERTICAL);
                    final TextView ty = (TextView) set.findViewById(R.id.type);
                    final TextView hint = (TextView) set.findViewById(R.id.hint);
                    String mess = dataBean.getExpandAttribute().get(2).getExpandAttributeValue().replaceAll("\r\n", " ");
                    final String[] sa = mess.split(" ");
                    ty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSelectorDialog(ty, sa);
                        }
                    });
                    final String dbFieldName = dataBean.getDbFieldName();

                    if (dataBean.getExpandAttribute().get(0).getExpandAttributeValue().equals("true") && !dataBean.isIsReadOnly()) {
                        mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填!");
                        hint.setVisibility(View.VISIBLE);
                    }

                    // Only non-empty text is stored. Choosing an option both clears the required
                    // message and records the trimmed text in mDrowMap under the field's db name.
                    ty.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s.toString().length() > 0) {
                                mHintMap.remove(field_index + dataBean.getDisplayText());
                                mDrowMap.put(dbFieldName, s.toString().trim());
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    TextView yok = (TextView) set.findViewById(R.id.yok);
                    yok.setText(dataBean.getDisplayText());
                    cthere.addView(set);
                }

//多选框：MultiSelect
                if (aa.equals("MultiSelect")) {
                    // A MultiSelect row takes its options from the second expand attribute by
                    // position and has no required handling. Tapping opens the checkbox dialog.
                    LayoutInflater lnf = LayoutInflater.from(getActivit());
                    LinearLayout set = (LinearLayout) lnf.inflate(R.layout.fuck_5, null);
                    set.setOrientation(LinearLayout.VERTICAL);
                    String mess = dataBean.getExpandAttribute().get(1).getExpandAttributeValue().replaceAll("\r\n", " ");
                    final String[] sa = mess.split(" ");
                    final TextView tb = (TextView) set.findViewById(R.id.type);
                    tb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showMultiSelectorDialog(tb, sa);
                        }
                    });
                    final String dbFieldName = dataBean.getDbFieldName();
                    tb.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Stores on every change, including an empty string once all boxes are
                            // unchecked, so the field is always sent after the first interaction.
                            mDrowMap.put(dbFieldName, s.toString().trim());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });


                    TextView yok = (TextView) set.findViewById(R.id.yok);
                    yok.setText(dataBean.getDisplayText());
                    cthere.addView(set);
                }

//人员框、部门框，组织机构框：Person人员框、Department部门框、Organization组织机构
                if (aa.equals("Person") || aa.equals("Department") || aa.equals("Organization")) {

                    // Single Person, Department or Organization row. The display view joins
                    // txTypeList, and the raw field value, possibly null, is stored in mAJAXMap
                    // under the db name.
                    LayoutInflater lnf = LayoutInflater.from(getActivit());
                    LinearLayout set = (LinearLayout) lnf.inflate(R.layout.fuck_7, null);
                    set.setOrientation(LinearLayout.VERTICAL);
                    TextView text = (TextView) set.findViewById(R.id.text);
                    TextView hint = (TextView) set.findViewById(R.id.hit);
                    text.setText(dataBean.getDisplayText());

                    final TextView txType = (TextView) set.findViewById(R.id.type);
                    txTypeList.add(txType);
                    final String dbFieldName = dataBean.getDbFieldName();
                    mAJAXMap.put(dbFieldName, dataBean.getFieldValue());
                    if (dataBean.isIsReadOnly()) {
                        mIsReadList.add(dbFieldName);
                    }
                    if (dataBean.getFieldValue() != null) {
                        String cid = dataBean.getFieldValue();
                        Gson gson1 = new Gson();
                        a_fin tt = gson1.fromJson(cid, a_fin.class);
                        // An editable prefilled field keeps the JSON of its first entry so that
                        // fieldsToString can parse out a name. A read-only one keeps the raw
                        // value, and its name in mIsReadList makes fieldsToString send it
                        // unparsed. Either way the first entry's text is shown.
                        if (!dataBean.isIsReadOnly()) mAJAXMap.put(dbFieldName, gson1.toJson(tt.getD().get(0)));
                        txTypeList.get(txTypeList.size() - 1).setText(tt.getD().get(0).getText());
                        yd++;
                    }

                    // The tag is the view's position in txTypeList. It is read back on tap as the
                    // index sent to the picker, which returns it with the result.
                    txType.setTag(txTypeList.size() - 1);
                    // 如果是非只读的状态，需要指定相关的监听事件
                    if (!dataBean.isIsReadOnly()) {
                        // Only editable fields open the picker. It is started for REQUEST_CODE_AA
                        // with the type code, the view index and the db name, and onActivityResult
                        // writes its "mess" text into the view at that index.
                        txType.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int index = Integer.parseInt(String.valueOf(view.getTag()));
                                Intent intent = new Intent(A_Subtable_New_Activity.this.getActivit(), A_People_sh_4_Subtable_Activity.class);
                                intent.putExtra("type", aa);
                                intent.putExtra("index", index);
                                intent.putExtra("dbFieldName", dbFieldName);
                                startActivityForResult(intent, REQUEST_CODE_AA);
                            }
                        });
                        txType.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }

                    // The required message is cleared by any non-empty text, such as the picker's
                    // answer written in onActivityResult.
                    if (dataBean.getExpandAttribute().get(0).getExpandAttributeValue().equals("true") && !dataBean.isIsReadOnly()) {
                        mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填!");
                        hint.setVisibility(View.VISIBLE);
                        txType.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s.toString().length() > 0) {
                                    mHintMap.remove(field_index + dataBean.getDisplayText());
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }

                    cthere.addView(set);
                }

//多选人员框、多选部门框，多选组织机构框：MultiPerson多选人员框、MultiDepartment多选部门框、MultiOrganization多选组织机构框
                if (aa.equals("MultiPerson") || aa.equals("MultiDepartment") || aa.equals("MultiOrganization")) {
                    // Multi Person, Department or Organization row. Its view joins txTypeList2
                    // with its index as tag, and a prefilled value is shown as td's D text.
                    LayoutInflater lnf = LayoutInflater.from(getActivit());
                    LinearLayout set = (LinearLayout) lnf.inflate(R.layout.fuck_7, null);
                    set.setOrientation(LinearLayout.VERTICAL);
                    TextView text = (TextView) set.findViewById(R.id.text);
                    text.setText(dataBean.getDisplayText());
                    final TextView hint = (TextView) set.findViewById(R.id.hit);
                    final TextView tyt = (TextView) set.findViewById(R.id.type);
                    txTypeList2.add(tyt);
                    tyt.setTag(txTypeList2.size() - 1);
                    final String dbFieldName = dataBean.getDbFieldName();
                    tyt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    if (dataBean.getFieldValue() != null) {
                        String cid = dataBean.getFieldValue();
                        Gson gson1 = new Gson();
                        td tt = gson1.fromJson(cid, td.class);
                        tyt.setText(tt.getD());
                    }
                    // Starts the picker with the type code, index and db name, but with plain
                    // startActivity. No result for this field is delivered to onActivityResult.
                    tyt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int index = Integer.parseInt(String.valueOf(view.getTag()));
                            Intent intent = new Intent(A_Subtable_New_Activity.this.getActivit(), A_People_sh_4_Subtable_Activity.class);
                            intent.putExtra("type", aa);
                            intent.putExtra("index", index);
                            intent.putExtra("dbFieldName", dbFieldName);
                            startActivity(intent);
                        }
                    });

                    // This branch does not check the read-only flag, so a required read-only multi
                    // field still gets a pending message until its text is non-empty.
                    if (dataBean.getExpandAttribute().get(0).getExpandAttributeValue().equals("true")) {
                        mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填!");
                        hint.setVisibility(View.VISIBLE);
                        tyt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s.toString().length() > 0) {
                                    mHintMap.remove(field_index + dataBean.getDisplayText());
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                    cthere.addView(set);
                }

                if (aa.equals("LinkageField")) {
                    // A LinkageField row shows a placeholder until a cascading choice is made. The
                    // first expand attribute by position is passed to setLinkageField as the level
                    // and is also read as the required flag.
                    LayoutInflater lnf = LayoutInflater.from(getActivit());
                    LinearLayout set = (LinearLayout) lnf.inflate(R.layout.fuck_7, null);
                    set.setOrientation(LinearLayout.VERTICAL);
                    TextView text = (TextView) set.findViewById(R.id.text);
                    text.setText(dataBean.getDisplayText());
                    final TextView hint = (TextView) set.findViewById(R.id.hit);

                    final TextView content = (TextView) set.findViewById(R.id.type);
                    content.setHint(R.string.select_hit);

                    content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The linkage tree is fetched only while nothing is cached. The
                            // request posts FlowCode and FlowTable as form parameters. A refused
                            // response is toasted, and on success the cache is filled and the
                            // wheels open.
                            if (lkData == null) {
                                // 开始获取值
                                String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/ListLinkageFieldValue";
                                RequestParams param = new RequestParams(url);
                                param.setConnectTimeout(5 * 1000);
                                String token = ((application) getApplicationContext()).getUser_token();
                                param.addHeader("user-token", token);
                                param.addParameter("FlowCode", getFlowCode());
                                param.addParameter("FlowTable", mSubDbTableName);

                                x.http().post(param, new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String json) {
                                        Gson gson = new Gson();

                                        liucheng_linkage ds = gson.fromJson(json, liucheng_linkage.class);
                                        if (!ds.isStatus()) {
                                            Toast.makeText(A_Subtable_New_Activity.this.getActivit(), ds.getMessage(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            lkData = ds;
                                            // Exceptions from building the wheels, such as an
                                            // empty top level, are swallowed, so the tap then
                                            // shows nothing.
                                            try {
                                                // 展示拟合数据
                                                setLinkageField(content, lkData, dataBean.getDbFieldName(), dataBean.getExpandAttribute().get(0).getExpandAttributeValue());
                                            } catch (Exception e) {
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable, boolean b) {

                                    }

                                    @Override
                                    public void onCancelled(CancelledException e) {

                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });
                                // 结束获取值

                            } else {
                                // With the cache filled, the wheels open at once from lkData,
                                // without another request.
                                try {
                                    // 展示拟合数据
                                    setLinkageField(content, lkData, dataBean.getDbFieldName(), dataBean.getExpandAttribute().get(0).getExpandAttributeValue());
                                } catch (Exception e) {

                                }
                            }
                        }
                    });

                    if (dataBean.getExpandAttribute().get(0).getExpandAttributeValue().equals("true") && !dataBean.isIsReadOnly()) {
                        mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填!");
                        hint.setVisibility(View.VISIBLE);
                        content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s.toString().length() > 0) {
                                    mHintMap.remove(field_index + dataBean.getDisplayText());
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }

                    cthere.addView(set);
                }

                if (aa.equals("SubTable_Test")) {
                    // A SubTable_Test row opens the nested row list for the sub-table named in the
                    // field's attributes. A non-empty prefilled value only blanks the label here.
                    LayoutInflater lnf = LayoutInflater.from(getActivit());
                    LinearLayout set = (LinearLayout) lnf.inflate(R.layout.fuck_st, null);
                    set.setOrientation(LinearLayout.VERTICAL);
                    TextView text = (TextView) set.findViewById(R.id.text);
                    text.setText(dataBean.getDisplayText());
                    final TextView hint = (TextView) set.findViewById(R.id.hit);

                    final TextView content = (TextView) set.findViewById(R.id.type);

                    if (dataBean.getFieldValue() != null && dataBean.getFieldValue().length() > 0) {
                        // 该处进行数据绑定
                        content.setText("");
                    }

                    content.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // The label is remembered before the nested list starts, so that
                            // onActivityResult for request code 13288 writes the row count into
                            // this field.
                            mSubTableText = content;
                            showSubTable(dataBean, getFlowID(), getFlowCode());
                        }
                    });

                    if (dataBean.getExpandAttribute().get(0).getExpandAttributeValue().equals("true") && !dataBean.isIsReadOnly()) {
                        mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填!");
                        hint.setVisibility(View.VISIBLE);
                        content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The zero-row text restores the required message, and any other
                                // text clears it. Returning with count 0 keeps the field blocking,
                                // and with count 3 it no longer does.
                                if (s.toString().equals("已录入0行数据")) {
                                    mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填!");
                                } else {
                                    mHintMap.remove(field_index + dataBean.getDisplayText());
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }

                    cthere.addView(set);
                }
            } catch (Exception ex) {
                // The failing field is skipped, and building continues with the next one.
                LogUtil.d("创建界面异常：" + ex.getMessage());
            }
        }


        // The confirm button row is added last, below every field row.
        LayoutInflater lnf = LayoutInflater.from(getActivit());
        LinearLayout set = (LinearLayout) lnf.inflate(R.layout.fuck_9, null);
        set.setOrientation(LinearLayout.VERTICAL);
        Button but_sure = (Button) set.findViewById(R.id.but_sure);
        but_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks the fields in form order and rebuilds each index-plus-label key. The first
                // one found in mHintMap is toasted and the walk stops, so the user sees the
                // earliest invalid field. With keys "2Qty" and "5Date" pending, the Qty message is
                // shown.
                if (mHintMap != null && mHintMap.size() > 0) {
                    // 发现需要提示的
                    for (int i = 0; i < fields.getData().size(); i++) {
                        String field = fields.getData().get(i).getDisplayText();

                        boolean found = false;
                        for (Map.Entry<String, String> entry : mHintMap.entrySet()) {
                            if (entry.getKey().equals(i + field)) {
                                Toast.makeText(A_Subtable_New_Activity.this, entry.getValue(), Toast.LENGTH_SHORT).show();
                                view.setEnabled(true);
                                found = true;
                                break;
                            }
                        }

                        if (found)
                            break;
                    }
                } else {
                    // Each picture upload is started at once, and the form save is sent when the
                    // last of them has succeeded (see uploadFile), or at once without pictures.
                    mUploaded = 0;
                    for (int i = 0; i < pathStringList.size(); i++) {
                        uploadFile(pathStringList.get(i));
                    }

                    if (pathStringList.isEmpty())
                        saveFields(getFlowID(), getFlowCode());
                }
            }
        });
        LogUtil.d("====" + cthere.getChildCount());
        cthere.addView(set);
    }


    /**
     * Finds the container in the activity layout. It is kept separate so that a subclass can
     * supply a different container.
     */
    protected LinearLayout getFieldsLinearLayout(int resourceId) {
        return (LinearLayout) getActivit().findViewById(resourceId);
    }

    /**
     * Bottom dialog listing the options. A tap writes the chosen text into tv, which fires that
     * field's watcher, and then closes the dialog.
     */
    protected void showSelectorDialog(final TextView tv, final String abc[]) {
        final Dialog mCameraDialog = new Dialog(getActivit(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivit()).inflate(R.layout.a_dialog_bottom, null);

        // 设置列表选取信息
        ListView list = (ListView) root.findViewById(R.id.list);
        SelectorAdapter adapter = new SelectorAdapter(getActivit(), abc);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView,
                                    View view, int i, long l) {
                tv.setText(abc[i]);
                mCameraDialog.dismiss();
            }
        });
        // 设置显示参数
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        // The width is the full screen width and the height wraps the list. The earlier measure
        // call does not change these parameters.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        // 显示窗口
        mCameraDialog.show();
    }

    /**
     * Bottom checkbox dialog. Every tap toggles one item and rewrites tv with all checked texts,
     * and the dialog stays open. A new adapter starts with every box unchecked on each opening, so
     * the first tap after reopening replaces the earlier text.
     */
    protected void showMultiSelectorDialog(final TextView tv, final String abc[]) {
        final Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.a_dialog_bottom, null);

        // 设置列表选取信息
        ListView list = (ListView) root.findViewById(R.id.list);
        final MultiAdapter adapter = new MultiAdapter(this, abc);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView,
                                    View view, int position, long l) {
                try {
                    // After toggling, the joined text goes into the view and the list is redrawn.
                    // Tapping A and then C shows "A、C". Exceptions here are caught and ignored.
                    MultiAdapter.CheckItem item = (MultiAdapter.CheckItem) adapter.getItem(position);
                    item.setCheck(!item.isCheck());
                    tv.setText(adapter.ToString());
                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        });
        // 设置显示参数
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        // 显示窗口
        mCameraDialog.show();
    }

    /**
     * 文件上传
     *
     * @param path 上传文件路径
     */
    public void uploadFile(String path) {
        // Uploads one picture as a UTF-8 multipart body with the file under "uploadfile" together
        // with FlowID, FlowCode and FieldID. Each picture gets its own request, and the requests
        // run side by side.
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/MultipleFileUpload";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5 * 1000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);

        // 构造上传参数
        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("uploadfile", new File(path)));
        list.add(new KeyValue("FlowID", getFlowID()));
        list.add(new KeyValue("FlowCode", getFlowCode()));
        list.add(new KeyValue("FieldID", mDbFieldName));

        MultipartBody body = new MultipartBody(list, "UTF-8");
        param.setRequestBody(body);

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("result = " + result);
                // A refused upload shows the server's message and keeps the form open; the row
                // is saved once every picked picture is up.
                try {
                    JSONObject js = new JSONObject(result);
                    if (!js.getBoolean("Status")) {
                        Toast.makeText(A_Subtable_New_Activity.this.getActivit(), js.getString("Message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The counter only counts accepted or unreadable responses. With three pictures,
                // the third such response makes the count equal 3 and sends the save exactly once.
                // A refused or failed upload never reaches this point, so nothing is saved until
                // confirm is pressed again.
                if (++mUploaded == pathStringList.size())
                    saveFields(getFlowID(), getFlowCode());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("2222222", "错误" + ex.getMessage());
                // A network failure tells the user and leaves the count short. The form stays
                // open, and confirm must be pressed again.
                Toast.makeText(A_Subtable_New_Activity.this.getActivit(), "上传失败", Toast.LENGTH_SHORT).show();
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
     * Flattens every value map into one key=value&... string, with each value passed through
     * FilterUrlChar. Entries within a map come in HashMap order, and any entry that throws is
     * skipped rather than failing the whole save.
     */
    protected String fieldsToString() {
        StringBuilder sb = new StringBuilder();
        // 1.文本类型的值
        for (Map.Entry<String, TextView> entry : mTextlMap.entrySet()) {
            try {
                // The view's current text is trimmed before filtering, so text that is only
                // whitespace is sent as an empty value.
                String date = FilterUrlChar(entry.getValue().getText().toString().trim());
                sb.append(entry.getKey()).append("=").append(date).append("&");
            } catch (Exception e) {
            }
        }
        // 2.Html类型的值
        for (Map.Entry<String, TextView> entry : mHtmlMap.entrySet()) {
            try {
                String date = FilterUrlChar(entry.getValue().getText().toString().trim());
                sb.append(entry.getKey()).append("=").append(date).append("&");
            } catch (Exception e) {
            }
        }
        // 3.单选类型
        for (Map.Entry<String, String> entry : mRadioMap.entrySet()) {
            try {
                String date = FilterUrlChar(entry.getValue().trim());
                sb.append(entry.getKey()).append("=").append(date).append("&");
            } catch (Exception e) {
            }
        }
        // 4.下拉框类型
        for (Map.Entry<String, String> entry : mDrowMap.entrySet()) {
            try {
                String date = FilterUrlChar(entry.getValue().trim());
                sb.append(entry.getKey()).append("=").append(date).append("&");
            } catch (Exception e) {
            }
        }
        // 5.AJAX选取的人员类型
        for (Map.Entry<String, String> entry : mAJAXMap.entrySet()) {
            try {
                String data;
                // Editable entries are parsed as AjaxEntity, and only the name is sent. An
                // editable field that was never filled holds null, Gson gives null for it, and the
                // resulting exception drops that field from the string.
                if (!mIsReadList.contains(entry.getKey())) {
                    Gson gson = new Gson();
                    AjaxEntity temp = gson.fromJson(entry.getValue(), AjaxEntity.class);
                    data = FilterUrlChar(temp.getName());
                    sb.append(entry.getKey()).append("=").append(data).append("&");
                } else {
                    data = FilterUrlChar(entry.getValue());
                    sb.append(entry.getKey()).append("=").append(data).append("&");
                }
            } catch (Exception e) {
            }
        }
        // 6.AJAX选取的人员列表类型
        for (Map.Entry<String, List<AjaxEntity>> entry : mAJAXListMap.entrySet()) {
            try {
                // Names are joined with "、" and the last separator is cut, so A and B become
                // "A、B". An empty list makes the substring call throw, and the field is skipped.
                StringBuilder sbs = new StringBuilder();
                for (AjaxEntity temp : entry.getValue()) {
                    sbs.append(temp.getName() + "、");
                }
                String data = FilterUrlChar(sbs.substring(0, sbs.length() - 1));
                sb.append(entry.getKey()).append("=").append(data).append("&");
            } catch (Exception e) {
            }
        }
        // 7.联动属性的类型
        for (Map.Entry<String, List<LinkageEntity>> entry : mLinkMap.entrySet()) {
            try {
                // After Gson serialisation the node list sits inside the output as a quoted,
                // escaped string. Every backslash is then removed, and the quote before the first
                // "[" is deleted. Because end was found before that deletion, deleteCharAt(end)
                // hits the quote right after "]". So "D":"[...]" becomes "D":[...].
                td text = new td();
                text.setT("linkage-field");
                text.setD(new Gson().toJson(entry.getValue()));

                Gson gson = new Gson();
                String date = gson.toJson(text);
                // 修改json，删除特殊字符\
                StringBuilder sbs = new StringBuilder(deleteCharString(date, '\\'));
                int sta = sbs.indexOf("[");
                int end = sbs.indexOf("]");
                sbs.deleteCharAt(sta - 1).deleteCharAt(end);

                String data = FilterUrlChar(sbs.toString());
                sb.append(entry.getKey()).append("=").append(data).append("&");
            } catch (Exception e) {
            }
        }
        // Drops the trailing "&", so "a=1&b=2&" becomes "a=1&b=2". An empty string is returned as
        // it is.
        return sb.toString().length() < 1 ? sb.toString() : sb.toString().substring(0, sb.length() - 1);
    }

    /**
     * @param sourceStng 源字符串
     * @param chElemData 待删除指定的char类型数据
     * @return 删除指定的char类型数据后的字符串
     */
    public String deleteCharString(String sourceStng, char chElemData) {
        // Copies every character except the given one, so "a\\b\\c" with a backslash target gives
        // "abc". All occurrences are removed, not just the first.
        String deleteString = "";

        for (int i = 0; i < sourceStng.length(); i++) {
            if (sourceStng.charAt(i) != chElemData) {
                deleteString += sourceStng.charAt(i);
            }
        }
        return deleteString;
    }

    /**
     * 为联动选择框设置内容
     *
     * @param view      传入点击框，后期需要重新设置内容
     * @param ds        传入数据源
     * @param fieldName 传入字段名
     * @param fieldType 传入字段的控件类型
     */
    protected void setLinkageField(final TextView view, final liucheng_linkage ds, final String fieldName, final String fieldType) {
        // Empty source data shows a toast and stops. Otherwise the first entry whose field name
        // matches is picked, a missing match shows another toast, and the level string chooses the
        // two- or three-wheel picker. Any other level does nothing.
        if (ds == null || ds.getData() == null || ds.getData().size() <= 0) {
            Toast.makeText(getActivit(), "没有发现数据源", Toast.LENGTH_SHORT).show();
            return;
        }

        liucheng_linkage.DataBean data = null;
        for (int i = 0; i < ds.getData().size(); i++) {
            liucheng_linkage.DataBean temp = ds.getData().get(i);
            if (temp.getFieldName().equals(fieldName)) {
                data = temp;
                break;
            }
        }

        if (data == null) {
            Toast.makeText(getActivit(), "没有发现对应内容的数据", Toast.LENGTH_SHORT).show();
            return;
        }

        if (fieldType.equals("level3")) {
            showWheel3(view, fieldName, data);
        } else if (fieldType.equals("level2")) {
            showWheel2(view, fieldName, data);
        }
    }

    /**
     * Two-wheel cascading picker. The first wheel lists the top nodes and the second starts with
     * the children of the first top node. The two-argument callback stores both chosen nodes with
     * levels "1" and "2" and shows them as "A=>B".
     */
    protected void showWheel2(final TextView view, final String fieldName, final liucheng_linkage.DataBean data_source) {
        // 选择框
        Link2Pricker pricker = new Link2Pricker(getActivit());

        pricker.setOnLinkSelectListner(new OnLinkSelectListner() {
            @Override
            public void OnItemSelected(Object mainObj, Object subObj) {
                liucheng_linkage.LinkNode tempMObj = (liucheng_linkage.LinkNode) mainObj;
                liucheng_linkage.LinkNode tempSObj = (liucheng_linkage.LinkNode) subObj;

                List<LinkageEntity> listEntity = new ArrayList<>();
                listEntity.add(new LinkageEntity(tempMObj.getSelectValue(), tempMObj.getSelectText(), "1"));
                listEntity.add(new LinkageEntity(tempSObj.getSelectValue(), tempSObj.getSelectText(), "2"));

                mLinkMap.put(fieldName, listEntity);
                view.setText(String.format("%s=>%s", tempMObj.getSelectText(), tempSObj.getSelectText()));
            }

            @Override
            public void OnItemSelected(Object mainObj, Object subObj, Object lastObj) {

            }
        });

        // get(0) requires at least one top node. An empty list throws here, and the callers in
        // showFields catch and ignore the exception.
        pricker.showDialog(new TextLinkAdapter(data_source.getLinkageFieldValue()), new TextLinkAdapter(data_source.getLinkageFieldValue().get(0).getChildNode()));
    }

    /**
     * Three-wheel variant. The initial wheels follow the first node at each level, so every level
     * needs at least one node. The three-argument callback stores levels "1" to "3" and shows
     * "A=>B=>C".
     */
    protected void showWheel3(final TextView view, final String fieldName, final liucheng_linkage.DataBean data_source) {
        Link3Pricker pricker = new Link3Pricker(getActivit());

        pricker.setOnLinkSelectListner(new OnLinkSelectListner() {
            @Override
            public void OnItemSelected(Object mainObj, Object subObj) {

            }

            @Override
            public void OnItemSelected(Object mainObj, Object subObj, Object lastObj) {
                liucheng_linkage.LinkNode tempMObj = (liucheng_linkage.LinkNode) mainObj;
                liucheng_linkage.LinkNode tempSObj = (liucheng_linkage.LinkNode) subObj;
                liucheng_linkage.LinkNode tempLObj = (liucheng_linkage.LinkNode) lastObj;

                List<LinkageEntity> listEntity = new ArrayList<>();
                listEntity.add(new LinkageEntity(tempMObj.getSelectValue(), tempMObj.getSelectText(), "1"));
                listEntity.add(new LinkageEntity(tempSObj.getSelectValue(), tempSObj.getSelectText(), "2"));
                listEntity.add(new LinkageEntity(tempLObj.getSelectValue(), tempLObj.getSelectText(), "3"));

                mLinkMap.put(fieldName, listEntity);
                view.setText(String.format("%s=>%s=>%s", tempMObj.getSelectText(), tempSObj.getSelectText(), tempLObj.getSelectText()));
            }
        });

        pricker.showDialog(new TextLinkAdapter(data_source.getLinkageFieldValue()), new TextLinkAdapter(data_source.getLinkageFieldValue().get(0).getChildNode()), new TextLinkAdapter(data_source.getLinkageFieldValue().get(0).getChildNode().get(0).getChildNode()));
    }

    /**
     * Displays the picked pictures as Glide thumbnails, each with a delete control. After the
     * first pick, mUris is the activity's pathList itself, so deleting from pathList also shrinks
     * the adapter's data.
     */
    protected class UriAdapter2 extends RecyclerView.Adapter<UriAdapter2.UriViewHolder2> {
        private Context con;
        private List<Uri> mUris;
        private ScriptGroup.Future scriptFuture;

        void setData(List<Uri> uris) {
            mUris = uris;
            notifyDataSetChanged();
        }

        @Override
        public UriViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UriViewHolder2(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media, parent, false));
        }

        @Override
        public void onBindViewHolder(final UriViewHolder2 holder, int position) {
            Glide.with(holder.itemView.getContext())
                    .load(mUris.get(position).toString())
                    .into(holder.ivPicture);

            holder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The live adapter position is read at click time, because earlier deletions
                    // shift positions after binding. NO_POSITION, returned while a layout change
                    // is still pending, is ignored. Removing from both lists at the same index
                    // keeps URI and path aligned.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        pathList.remove(index);
                        pathStringList.remove(index);
                        notifyItemRemoved(index);
                        // Rebinding from the removed index onward keeps each remaining row's
                        // position current for its next delete tap.
                        notifyItemRangeChanged(index, mUris.size());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Before the first pick no list has been set, and the grid shows no rows.
            return mUris == null ? 0 : mUris.size();
        }

        class UriViewHolder2 extends RecyclerView.ViewHolder {
            ImageView ivPicture;
            TextView tvDuration;
            LinearLayout llDelete;

            UriViewHolder2(View contentView) {
                super(contentView);
                ivPicture = (ImageView) contentView.findViewById(R.id.ivPicture);
                llDelete = (LinearLayout) contentView.findViewById(R.id.llDelete);
                tvDuration = (TextView) contentView.findViewById(R.id.tvDuration);
            }
        }
    }

    /**
     * Plain string adapter for the single-choice dialog. Each row shows one option in a reused
     * a_item_t view.
     */
    protected class SelectorAdapter extends BaseAdapter {
        private String[] list = null;
        private Context context = null;
        private LayoutInflater inflater = null;

        public SelectorAdapter(Context context, String[] abc) {
            this.list = abc;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void setdate(String[] abc) {
            this.list = abc;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.length;
        }

        @Override
        public Object getItem(int position) {
            return list == null ? 0 : list[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.a_item_t, null);
            }
            TextView biaoti = (TextView) convertView.findViewById(R.id.nianjia);
            biaoti.setText(list[position]);
            return convertView;
        }
    }

    /**
     * Checkbox adapter for the multi-choice dialog. Every option is wrapped in a CheckItem that
     * starts unchecked, and the list is guarded by its own lock.
     */
    protected class MultiAdapter extends BaseAdapter {
        private List<CheckItem> list = new ArrayList<>();
        private LayoutInflater inflater = null;

        public MultiAdapter(Context context, String[] abc) {
            inflater = LayoutInflater.from(context);
            setdate(abc);
        }

        public void setdate(String[] abc) {
            synchronized (list) {
                list.clear();
                for (String text : abc) {
                    list.add(new CheckItem(false, text));
                }
            }
        }

        /**
         * Joins the checked texts with "、" and cuts the trailing separator. A and C checked gives
         * "A、C", and nothing checked gives "".
         */
        private String ToString() {
            StringBuffer quan = new StringBuffer("");
            synchronized (list) {
                for (CheckItem item : list) {
                    if (item.isCheck()) {
                        quan.append(item.getText() + "、");
                    }
                }
            }
            String temp = quan.toString();
            if (temp.endsWith("、")) {
                temp = temp.substring(0, temp.length() - 1);
            }
            return temp;
        }

        @Override
        public int getCount() {
            synchronized (list) {
                return list.size();
            }
        }

        @Override
        public Object getItem(int position) {
            synchronized (list) {
                return list.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.a_item_check, null);
            }
            // The box is redrawn from the item's flag, so a reused row never shows a stale check.
            CheckItem item = (CheckItem) getItem(position);
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.check_item);
            cb.setText(item.getText());
            cb.setChecked(item.isCheck());
            return convertView;
        }

        /**
         * Mutable pair of an option text and its checked flag. The dialog's item click flips the
         * flag.
         */
        class CheckItem {
            private boolean check = false;
            private String text = "";

            public CheckItem(boolean check, String text) {
                this.check = check;
                this.text = text;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

        }
    }

    /**
     * Wheel adapter over one level of linkage nodes. When a parent is given to onParentChanged,
     * the list is replaced with that parent's children and listeners are notified. A null parent
     * leaves the list unchanged.
     */
    protected class TextLinkAdapter extends AbstractWheelAdapter {
        private List<liucheng_linkage.LinkNode> mList = null;

        public TextLinkAdapter(List<liucheng_linkage.LinkNode> list) {
            mList = list;
        }

        @Override
        public int getItemsCount() {
            synchronized (this) {
                return mList == null ? 0 : mList.size();
            }
        }

        @Override
        public Object getItem(int index) {
            synchronized (this) {
                return mList == null ? null : mList.get(index);
            }
        }

        @Override
        public void onParentChanged(Object parent) {
            if (parent != null) {
                synchronized (this) {
                    mList = ((liucheng_linkage.LinkNode) parent).getChildNode();
                    notifyDataChangedEvent();
                }
            }
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // Rows come from the activity's inflater, and each shows the node's select text.
                view = getLayoutInflater().inflate(R.layout.wheel_text_item, null);
            }

            liucheng_linkage.LinkNode node;
            synchronized (this) {
                node = mList.get(index);
            }

            TextView text = (TextView) view.findViewById(R.id.item_text);
            text.setText(node.getSelectText());
            return view;
        }
    }

    protected void showSubTable(final subtable_from.DataBean dataBean, String flowID, String flowCode) {
        // A field without a non-empty "sub-table" attribute shows a toast and opens nothing.
        subtable_from.DataBean.ExpandAttributesBean attr = dataBean.getBendFormExpandAttributes("sub-table");
        if (attr == null || attr.getExpandAttributeValue() == null || attr.getExpandAttributeValue().length() <= 0) {
            Toast.makeText(getActivit(), "未知数据类型", Toast.LENGTH_SHORT).show();
            return;
        }

        // Opens the nested row list with the flow ids, the sub-table name, the title and the
        // read-only flag. It is started for 13288, whose "count" result onActivityResult writes
        // into mSubTableText.
        Intent intent = new Intent(getActivit(), A_Subtable_List_Activity.class);
        intent.putExtra("FlowID", flowID);
        intent.putExtra("FlowCode", flowCode);
        intent.putExtra("SubTable", attr.getExpandAttributeValue());
        intent.putExtra("Title", dataBean.getDisplayText());
        intent.putExtra("ReadOnly", dataBean.isIsReadOnly());

        startActivityForResult(intent, 13288);
    }
}
