/*
 * Starts an approval flow on the server, builds its form from the server's field list, and submits
 * the entered values. onCreate calls getdate3. The StartFlow reply supplies flowId, flowCode and
 * tableName and then triggers getdate, which inflates one row per field into cthere. Each row's
 * view or chosen value goes into a map keyed by the field's database name, and each field can hold
 * one pending message in mHintMap. The submit button refuses while mHintMap has entries; otherwise
 * it uploads the picked images through date, and once all have been accepted, or at once when none
 * were picked, getdate2 turns the maps into one FromData string and posts it, then calls ttns and
 * closes. Leaving through the confirm dialog calls ttn, which removes the flow on the server;
 * several static lists and maps outlive one screen and are emptied in both onCreate and onDestroy.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.ScriptGroup;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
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
import com.norlatro.android.xianghai.A_ShengHe.sub_table.A_Subtable_List_Activity;
import com.norlatro.android.xianghai.Activity.GifSizeFilter;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.AjaxEntity;
import com.norlatro.android.xianghai.entity.LinkageEntity;
import com.norlatro.android.xianghai.entity.TdList;
import com.norlatro.android.xianghai.entity.a_fin;
import com.norlatro.android.xianghai.entity.a_sq_depar;
import com.norlatro.android.xianghai.entity.a_sq_organ;
import com.norlatro.android.xianghai.entity.a_sq_pe;
import com.norlatro.android.xianghai.entity.finsh_2018_1;
import com.norlatro.android.xianghai.entity.liucheng_from;
import com.norlatro.android.xianghai.entity.liucheng_from.DataBean.FlowFileExpandAttributesBean;
import com.norlatro.android.xianghai.entity.liucheng_linkage;
import com.norlatro.android.xianghai.entity.td;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

/**
 * The static views and collections below belong to the class rather than to one screen, so they
 * hold whatever the most recent getdate built. The index a picker screen sends back is only
 * meaningful against the rows of that latest build.
 */
public class A_Qingjia_New_Activity extends Activity {

    /**
     * Request code for the Matisse image picker opened from a File row; onActivityResult tells the
     * three results apart only by these codes, so they have to stay distinct.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Used with startActivityForResult only by single Person, Department and Organization rows;
     * the Multi variants open the same screen with startActivity, so no result arrives under this
     * code for them.
     */
    private static final int REQUEST_CODE_AA = 0;   //选择人员·部门·组织
    /**
     * Request code for A_Subtable_List_Activity; its reply carries the row index and a count that
     * onActivityResult turns into the row-count text.
     */
    private static final int REQUEST_CODE_ST = 13288;   //选择子表

    /**
     * Order matters here. The static collections are emptied first so values from an earlier
     * screen cannot leak into this form, and the title is built before getdate3 because StartFlow
     * is sent that title. The form itself is not built here: getdate3 posts asynchronously and its
     * xUtils callback, which leads to getdate filling cthere, runs after onCreate has returned, so
     * looking up cthere after the call still comes before its first use.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_new_qingjia);
        mAJAXMap.clear();
        if (txTypeList != null)
            txTypeList.clear();
        if (txTypeList2 != null)
            txTypeList2.clear();
        if (txTypeList3 != null)
            txTypeList3.clear();
        mAJAXListMap.clear();
        //获取intent传过来的id值
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        String names = getIntent().getStringExtra("name"); //获取intent传过来的name值
        //拿到存储的数据
        final application race = (application) getApplicationContext();
        String name = race.getName();
        TextView tNAme = (TextView) findViewById(R.id.text);
        // For an application user name "Wang" and an intent name "leave", the title becomes
        // "Wang的leave"; it is shown in the header and also sent as Title when the flow is started.
        title = name + "的" + names;
        tNAme.setText(title);
        getdate3();
        cthere = (LinearLayout) findViewById(R.id.cthere);
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        // The on-screen back area takes the same path as the back key: both open the confirm
        // dialog, and the screen closes only after ttn has had the started flow removed on the
        // server.
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDialog4();
            }
        });
        ImageView imageView = (ImageView) findViewById(R.id.cdc);
    }

    /**
     * 保存图片到图库显示
     *
     * @param context
     * @param bmp
     * @return
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
        // Writes bmp as a JPEG at quality 60 into a folder named dearxy at the root of external
        // storage, naming the file after the current time in milliseconds, then broadcasts a media
        // scan for the new file so the gallery lists it. mkdir creates that single folder level
        // only. The result is whatever compress reported; an IOException while opening or writing
        // returns false, and the scan broadcast is sent whether or not compress succeeded.
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // compress reports whether the bitmap could be encoded; the stream is flushed and
            // closed either way before that result is looked at.
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            // 通知图库更新
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 在页面关闭时把集合中的数据都清空
     */
    @Override
    protected void onDestroy() {
        // The static collections are emptied again on the way out, so a later screen finds no
        // stale field views or values; the null checks are needed because the three lists are only
        // created once getdate has its reply.
        super.onDestroy();
        mAJAXMap.clear();
        if (txTypeList != null)
            txTypeList.clear();
        if (txTypeList2 != null)
            txTypeList2.clear();
        if (txTypeList3 != null)
            txTypeList3.clear();
        mAJAXListMap.clear();
    }

    /**
     * Appends one fuck_1 row holding two unlabelled RadioButtons to cthere; cthere has to be set
     * by onCreate first, or addView fails.
     */
    private void addView() {
        LayoutInflater mLayountInflater1 = LayoutInflater.from(this);
        LinearLayout linearlayout = (LinearLayout) mLayountInflater1.inflate(R.layout.fuck_1, null);
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        RadioButton radioButton = new RadioButton(this);
        RadioButton radioButton2 = new RadioButton(this);
        linearlayout.addView(radioButton);
        linearlayout.addView(radioButton2);

        cthere.addView(linearlayout);
    }

    /**
     * Only the first event of a back press, with repeat count 0, opens the confirm dialog and is
     * reported as handled, so the system never closes the screen on back; repeats of a held key
     * and every other key go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            setDialog4();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Asks the server to remove the flow started in getdate3, identified by flowId and authorised
     * by the user-token header. On success the screen closes and every row of the a_sq_pe,
     * a_sq_depar and a_sq_organ tables in the application's xUtils database is deleted; a database
     * error is only printed. A network error is only logged and the screen stays open.
     */
    public void ttn() {
        final application mars = (application) getApplicationContext();
        String url = mars.getUrl_wo() + "/api/BPM_FlowMessage/RemoveFlowByID";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        String Mid = mars.getUser_token();
        params.addHeader("user-token", Mid);
        params.addParameter("ID", flowId);
        Log.i("qqqqqqqqqqqqqqqqqqqqqqq", "eee");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                // finish only schedules the close, so the database cleanup below still runs inside
                // this callback.
                finish();
                DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
                try {
                    db.delete(a_sq_pe.class);
                    db.delete(a_sq_depar.class);
                    db.delete(a_sq_organ.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                Log.i("qqqqqqqqqqqqqqqqqqqqqqq", "eee" + s+"eee");
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("2222222", "错误" + throwable.getMessage());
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
     * Builds the centred leave-confirmation dialog from a_back: button2 just dismisses it, while
     * qux starts ttn and dismisses at once without waiting for the server, so the screen closes
     * later only if removal succeeds. The window is given the full screen width and the height
     * root reports when measured, since measure(0, 0) passes an unspecified spec for both sides
     * and so yields root's natural height.
     */
    private void setDialog4() {
        final Dialog mCameraDialog2 = new Dialog(this, R.style.CenterDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.a_back, null);
        TextView t1 = (TextView) root.findViewById(R.id.button2);
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog2.dismiss();
            }
        });
        TextView t2 = (TextView) root.findViewById(R.id.qux);
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ttn();
                mCameraDialog2.dismiss();
            }
        });
        mCameraDialog2.setContentView(root);
        Window dialogWindow2 = mCameraDialog2.getWindow();
        dialogWindow2.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp2 = dialogWindow2.getAttributes();
        lp2.x = 0;
        lp2.y = 0;
        lp2.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp2.height = root.getMeasuredHeight();
        lp2.alpha = 9f;
        dialogWindow2.setAttributes(lp2);
        mCameraDialog2.show();
    }


    /**
     * Container that getdate fills with one row per field and then the submit row last; getdate
     * and addView both need it set by onCreate first.
     */
    private LinearLayout cthere;
    /**
     * Set while a File row is being built and read by date, which sends it as FieldID.
     */
    public String dbname;
    /**
     * The parsed GetFlowField reply; the submit handler walks its field list in order to find
     * which pending message to show first.
     */
    private liucheng_from user;
    private EditText edit;
    private static RecyclerView recyclerView;
    private static RecyclerView recyclerView2;
    public int cop;
    public int opq = 0;
    private static UriAdapter mAdapter;
    public UriAdapter2 mAdapter2;
    private String title;
    private String id;
    /**
     * These three come from the StartFlow reply in getdate3 and stay null until it arrives. flowId
     * goes with the field request, uploads, submission, removal and the final submit; flowCode and
     * tableName are used for linkage data and sub-tables.
     */
    private String flowId;
    private String flowCode;
    private String tableName;
    /**
     * Number of fields in the GetFlowField reply, set in getdate.
     */
    private int gsize;
    private List<finsh_2018_1> finishItems = new ArrayList<finsh_2018_1>();
    public static TextView tx;
    private TextView typeTextSecond;
    public static TextView t1, t2, t3, t4, t5, t6;
    public static TextView pe1, pe2, pe3;
    public static TextView type11, type22, type33, type44, type55, type66;
    public static String people;
    /**
     * Maps each text-like field's database name to its EditText, and each Date, Time and DateTime
     * field's name to its picker TextView; getdate2 submits the trimmed current text of every
     * entry with T set to text.
     */
    private HashMap<String, TextView> mTextlMap = new HashMap<String, TextView>();
    /**
     * Serialised by getdate2 exactly like mTextlMap, with T set to text.
     */
    private HashMap<String, TextView> mHtmlMap = new HashMap<String, TextView>();
    /**
     * Radio field name to the text of its checked option; getdate preloads the first option of
     * each Radio field that has options, so such a field always has a value to submit.
     */
    private HashMap<String, String> mRadioMap = new HashMap<String, String>();
    /**
     * Select and MultiSelect field name to the chosen text; a MultiSelect value is the checked
     * options joined with 、, and it is still submitted as a one-element list holding that whole
     * string.
     */
    private HashMap<String, String> mDrowMap = new HashMap<>();
    /**
     * Database names of read-only Person, Department and Organization fields; getdate2 submits
     * their mAJAXMap value exactly as the server sent it instead of wrapping it.
     */
    private ArrayList mIsReadList = new ArrayList();
    /**
     * Pending validation messages, keyed by the field's position in the reply followed by its
     * display text, e.g. position 3 and label "Days" give "3Days"; the position keeps two fields
     * with the same label apart. The submit handler refuses while any entry is present and
     * rebuilds the same key to find the message to show.
     */
    private HashMap<String, String> mHintMap = new HashMap<>();
    private List<TextView> t1list;

    /**
     * Single-choice person, department or organization fields by database name; a value is the
     * chosen entity's JSON, or the raw server value, which may be null. An editable field with a
     * null value is left out by getdate2.
     */
    public static HashMap<String, String> mAJAXMap = new HashMap<>();
    /**
     * Display views of the single-choice person rows in build order; each view's tag is its
     * position here, which is passed to the picker as index and used in onActivityResult to find
     * the view again.
     */
    public static List<TextView> txTypeList;
    /**
     * Linkage data fetched on the first tap of any LinkageField row and reused by every later tap;
     * it stays null while the server refuses, so the next tap asks again.
     */
    private liucheng_linkage lkData = null;
    /**
     * Linkage field name to the chosen level entries, filled by showWheel2 or showWheel3 and
     * submitted with T set to linkage-field.
     */
    private HashMap<String, List<LinkageEntity>> mLinkMap = new HashMap<String, List<LinkageEntity>>();
    /**
     * Each view's tag is its position here, which the click handler passes on as index together
     * with the field name.
     */
    public static List<TextView> txTypeList2;   //多选人员列表
    /**
     * Each view's tag is its position here; onActivityResult writes the returned row count into
     * the view at the index the sub-table screen sends back.
     */
    public static List<TextView> txTypeList3;   //子表
    /**
     * Field name to a list of chosen entities; getdate2 submits each list with T set to
     * ajax-choose and the list as a raw JSON array.
     */
    public static HashMap<String, List<AjaxEntity>> mAJAXListMap = new HashMap<>();
    /**
     * Picked images as Uris for the preview grid, kept index for index with pathStringList, whose
     * file paths are what date uploads. Both are appended together in onActivityResult and removed
     * together in UriAdapter2, which keeps each pair aligned.
     */
    private ArrayList<Uri> pathList = new ArrayList<>();
    private ArrayList<String> pathStringList = new ArrayList<>();
    /**
     * Reset to zero by each submit attempt; the accepted upload that raises it to the size of
     * pathStringList is the one that submits the form.
     */
    private int shangchuan; //本次提交已上传成功的图片数

    /**
     * Static hook that hands a list to the static mAdapter; it works only once mAdapter has been
     * assigned.
     */
    public static void uu(List<Integer> uris) {
        mAdapter.setData(uris);
    }

    /**
     * 根据请求参数获取新建流程所需要的参数
     */
    public void getdate() {
        // Fetches the field definitions for this flow, named by the intent's id as flowCode and by
        // flowId, so it has to run after getdate3 has stored flowId. The reply is parsed into
        // liucheng_from and the loop builds one row per field in reply order, chosen by the
        // field's type code; a type code that matches no branch gets no row and sends nothing. The
        // fresh lists created here replace any earlier ones, and the submit row is appended after
        // all fields.
        final application mars = (application) getApplicationContext();
        String url = mars.getUrl_wo() + "/api/BPM_FlowMessage/GetFlowField";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        String Mid = mars.getUser_token();
        Intent intent = getIntent();
        String sID = intent.getStringExtra("id");
        params.addHeader("user-token", Mid);
        params.addParameter("flowCode", sID);
        params.addParameter("flowID", flowId);
        Log.i("qqqqqqqqqqqqqqqqqqqqqqq", "eee" + sID + "," + flowId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                user = gson.fromJson(s, liucheng_from.class);
                gsize = user.getData().size();
                // yd counts fields that arrived with a preset value.
                int yd = 0;
                txTypeList = new ArrayList<>();
                txTypeList2 = new ArrayList<>();
                txTypeList3 = new ArrayList<>();
                t1list = new ArrayList<>();
                //按字段类型逐个生成表单控件
                for (int i = 0; i <= (user.getData().size() - 1); i++) {
                    final int field_index = i;
                    // Held in final locals so the listeners created for this row read this field
                    // and this position, not whatever the loop reaches later; field_index is what
                    // the mHintMap key starts with.
                    final liucheng_from.DataBean dataBean = user.getData().get(i);

                    String aa = dataBean.getFieldTypeCode();
                    // All these types share the fuck_1 row with one EditText; the branches below
                    // only add input type, hints, locking and validation on top of it.
                    if (aa.equals("EMail") || aa.equals("Text") || aa.equals("Float") || aa.equals("uint") || aa.equals("int") || aa.equals("Url") || aa.equals("TextArea") || aa.equals("HtmlText") || aa.equals("IDNumber") || aa.equals("IPV4") || aa.equals("IPV6")) {
                        LayoutInflater mLayountInflater1 = LayoutInflater.from(A_Qingjia_New_Activity.this);
                        LinearLayout linearlayout = (LinearLayout) mLayountInflater1.inflate(R.layout.fuck_1, null);
                        linearlayout.setOrientation(LinearLayout.VERTICAL);
                        TextView t1 = (TextView) linearlayout.findViewById(R.id.hqf);
                        TextView hint = (TextView) linearlayout.findViewById(R.id.hit);
                        t1.setText(dataBean.getDisplayText());
                        final EditText ed = (EditText) linearlayout.findViewById(R.id.text);
                        // Numeric types get a number keyboard that also allows a decimal point,
                        // plus a hint from the min and max attributes: min "1" and max "10" give
                        // "输入值范围1-10", only one of them gives a one-sided hint, and neither gives
                        // none. Read-only fields skip all of this.
                        if (aa.equals("Float") || aa.equals("uint") || aa.equals("int")) {
                            if (!dataBean.isIsReadOnly()) {
                                ed.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                FlowFileExpandAttributesBean min = dataBean.getBendFormFlowFileExpandAttributes("min");
                                FlowFileExpandAttributesBean max = dataBean.getBendFormFlowFileExpandAttributes("max");
                                if (min != null && min.getExpandAttributeValue() != null && min.getExpandAttributeValue().length() > 0
                                        && max != null && max.getExpandAttributeValue() != null && max.getExpandAttributeValue().length() > 0
                                        ) {
                                    ed.setHint(String.format("输入值范围%s-%s", min.getExpandAttributeValue(), max.getExpandAttributeValue()));
                                } else if (min != null && min.getExpandAttributeValue() != null && min.getExpandAttributeValue().length() > 0) {
                                    ed.setHint(String.format("输入最小值%s", min.getExpandAttributeValue()));
                                } else if (max != null && max.getExpandAttributeValue() != null && max.getExpandAttributeValue().length() > 0) {
                                    ed.setHint(String.format("输入最大值%s", max.getExpandAttributeValue()));
                                }
                            }
                        }
                        // The same pattern for lengths, from the minlength and maxlength
                        // attributes, applied to the free-text types only.
                        if (aa.equals("Text") || aa.equals("TextArea") || aa.equals("HtmlText")) {
                            if (!dataBean.isIsReadOnly()) {
                                FlowFileExpandAttributesBean minlength = dataBean.getBendFormFlowFileExpandAttributes("minlength");
                                FlowFileExpandAttributesBean maxlength = dataBean.getBendFormFlowFileExpandAttributes("maxlength");
                                if (minlength != null && minlength.getExpandAttributeValue() != null && minlength.getExpandAttributeValue().length() > 0
                                        && maxlength != null && maxlength.getExpandAttributeValue() != null && maxlength.getExpandAttributeValue().length() > 0
                                        ) {
                                    ed.setHint(String.format("长度范围%s-%s", minlength.getExpandAttributeValue(), maxlength.getExpandAttributeValue()));
                                } else if (minlength != null && minlength.getExpandAttributeValue() != null && minlength.getExpandAttributeValue().length() > 0) {
                                    ed.setHint(String.format("最小长度%s", minlength.getExpandAttributeValue()));
                                } else if (maxlength != null && maxlength.getExpandAttributeValue() != null && maxlength.getExpandAttributeValue().length() > 0) {
                                    ed.setHint(String.format("最大长度%s", maxlength.getExpandAttributeValue()));
                                }
                            }
                        }
                        // Registered before the locking and read-only checks, so every text-like
                        // field is submitted, read-only and preset ones included.
                        mTextlMap.put(dataBean.getDbFieldName(), ed);
                        // A field the server already filled is shown with the D part of its td
                        // JSON and locked against focus and editing; its text is still submitted
                        // again.
                        if (dataBean.getFieldValue() != null) {
                            ed.setFocusable(false);
                            ed.setEnabled(false);
                            String cid = dataBean.getFieldValue();
                            Gson gson2 = new Gson();
                            td tt = gson2.fromJson(cid, td.class);
                            ed.setText(tt.getD());
                            yd++;
                        }
                        if (dataBean.isIsReadOnly())
                            ed.setEnabled(false);
                        // The first attribute with code required and value true shows the marker
                        // and registers the message up front, so an untouched required field
                        // blocks submission until the watcher sees text. Read-only fields skip
                        // this and get no watcher.
                        if (!dataBean.isIsReadOnly()) {
                            for (int p = 0; p < dataBean.getFlowFileExpandAttributes().size(); p++) {
                                FlowFileExpandAttributesBean bean = dataBean.getFlowFileExpandAttributes().get(p);
                                if (bean.getExpandAttributeCode().equals("required") && bean.getExpandAttributeValue().equals("true")) {
                                    hint.setVisibility(View.VISIBLE);
                                    mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填！");
                                    break;
                                }
                            }
                            ed.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Re-checks on every change. Attributes are checked in list
                                    // order; a passing check removes the field's message, a
                                    // failing one puts its own and stops the loop, so the message
                                    // left is that of the first failing rule. For min 5 followed
                                    // by max 10, "12" passes min, fails max and leaves the
                                    // upper-bound message, while "3" stops at min; an empty value
                                    // on a required field stops at the required check.
                                    boolean is_required = false;
                                    for (int p = 0; p < dataBean.getFlowFileExpandAttributes().size(); p++) {
                                        FlowFileExpandAttributesBean bean = dataBean.getFlowFileExpandAttributes().get(p);
                                        if (bean.getExpandAttributeCode().equals("required") && bean.getExpandAttributeValue().equals("true")) {
                                            is_required = true;
                                            if (s.toString() != null && s.toString().length() > 0) {
                                                mHintMap.remove(field_index + dataBean.getDisplayText());
                                            } else {
                                                mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填！");
                                                break;
                                            }
                                        }
                                        // Reached for every attribute; with an empty value on a
                                        // field that is not required it removes the message, so
                                        // clearing an optional field also clears its errors.
                                        if ((s.toString() != null && s.toString().length() > 0) || is_required) {    //如果存在由required,或者当前元素有值,则进行一些其他判断
                                            if (bean.getExpandAttributeCode().equals("min") && !bean.getExpandAttributeValue().equals("") && bean.getExpandAttributeValue().length() > 0) {   //最小值验证
                                                // The whole text is parsed with Double.parseDouble.
                                                // This relies on the numeric input type set above
                                                // for Float, uint and int. A lone decimal point,
                                                // which that type lets through, is no number and
                                                // fails either bound.
                                                if (!s.toString().equals(".") && Double.parseDouble(s.toString()) >= Double.parseDouble(bean.getExpandAttributeValue())) {
                                                    mHintMap.remove(field_index + dataBean.getDisplayText());
                                                } else {
                                                    mHintMap.put(field_index + dataBean.getDisplayText(), String.format("%s 数值低于%s的下限！", dataBean.getDisplayText(), bean.getExpandAttributeValue()));
                                                    break;
                                                }
                                            }
                                            if (bean.getExpandAttributeCode().equals("max") && !bean.getExpandAttributeValue().equals("") && bean.getExpandAttributeValue().length() > 0) { //最大值验证
                                                if (!s.toString().equals(".") && Double.parseDouble(s.toString()) <= Double.parseDouble(bean.getExpandAttributeValue())) {
                                                    mHintMap.remove(field_index + dataBean.getDisplayText());
                                                } else {
                                                    mHintMap.put(field_index + dataBean.getDisplayText(), String.format("%s 数值大于%s的上限", dataBean.getDisplayText(), bean.getExpandAttributeValue()));
                                                    break;
                                                }
                                            } else if (bean.getExpandAttributeCode().equals("minlength") && !bean.getExpandAttributeValue().equals("") && bean.getExpandAttributeValue().length() > 0) {   //最小长度验证
                                                // Lengths count the trimmed text, so surrounding
                                                // spaces neither help reach minlength nor count
                                                // against maxlength; the attribute value has to be a
                                                // plain integer, as parseInt throws otherwise.
                                                if (s.toString().trim().length() >= Integer.parseInt(bean.getExpandAttributeValue())) {
                                                    mHintMap.remove(field_index + dataBean.getDisplayText());
                                                } else {
                                                    mHintMap.put(field_index + dataBean.getDisplayText(), String.format("%s 低于%s的最小长度！", dataBean.getDisplayText(), bean.getExpandAttributeValue()));
                                                    break;
                                                }
                                            } else if (bean.getExpandAttributeCode().equals("maxlength") && !bean.getExpandAttributeValue().equals("") && bean.getExpandAttributeValue().length() > 0) {  //最大长度验证
                                                if (s.toString().trim().length() <= Integer.parseInt(bean.getExpandAttributeValue())) {
                                                    mHintMap.remove(field_index + dataBean.getDisplayText());
                                                } else {
                                                    mHintMap.put(field_index + dataBean.getDisplayText(), String.format("%s 超过%s的最大长度！", dataBean.getDisplayText(), bean.getExpandAttributeValue()));
                                                    break;
                                                }
                                            }
                                        } else {
                                            mHintMap.remove(field_index + dataBean.getDisplayText());
                                        }
                                    }
                                    // Format checks run after the attribute loop and set the
                                    // message on their own: for IDNumber, EMail, Url, IPV4 and
                                    // IPV6 a valid format removes whatever length or range message
                                    // the loop left, and an invalid one replaces it.
                                    if (s.toString() != null && s.toString().length() > 0) {
                                        if (aa.equals("IDNumber")) {    //判断身份证格式是否正确
                                            boolean isIC = isIDCard(s.toString());
                                            if (!isIC) {
                                                mHintMap.put(field_index + dataBean.getDisplayText(), "身份证格式错误！");
                                            } else {
                                                mHintMap.remove(field_index + dataBean.getDisplayText());
                                            }
                                        } else if (aa.equals("EMail")) {  //判断邮箱格式是否正确
                                            boolean isE = isEmail(s.toString());
                                            if (!isE) {
                                                mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 邮件格式错误！");
                                            } else {
                                                mHintMap.remove(field_index + dataBean.getDisplayText());
                                            }
                                        } else if (aa.equals("Url")) {    //判断链接格式是否正确
                                            boolean isU = isURL(s.toString());
                                            if (!isU) {
                                                mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 链接格式错误！");
                                            } else {
                                                mHintMap.remove(field_index + dataBean.getDisplayText());
                                            }
                                        } else if (aa.equals("IPV4")) {   //判断IPV4格式是否正确
                                            boolean isIPv4 = isIPv4(s.toString());
                                            if (!isIPv4) {
                                                mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " IPV4格式错误！");
                                            } else {
                                                mHintMap.remove(field_index + dataBean.getDisplayText());
                                            }
                                        } else if (aa.equals("IPV6")) {   //判断IPV6格式是否正确
                                            boolean isIPv6 = isIPv6(s.toString());
                                            if (!isIPv6) {
                                                mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " IPV6格式错误！");
                                            } else {
                                                mHintMap.remove(field_index + dataBean.getDisplayText());
                                            }
                                        }
                                    } else {
                                        mHintMap.remove(field_index + dataBean.getDisplayText());
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                        }
                        cthere.addView(linearlayout);
                    }

                    //日期
                    if (aa.equals("Date")) {

                        // Date rows use fuck_date, whose qingjia view opens a picker and keeps the
                        // chosen value as its text; that view is what mTextlMap submits.
                        LayoutInflater lf4 = LayoutInflater.from(A_Qingjia_New_Activity.this);
                        LinearLayout io = (LinearLayout) lf4.inflate(R.layout.fuck_date, null);
                        TextView qingjia = (TextView) io.findViewById(R.id.qingjia);
                        TextView t5 = (TextView) io.findViewById(R.id.text);
                        TextView hint = (TextView) io.findViewById(R.id.hit);
                        t5.setText(dataBean.getDisplayText());
                        mTextlMap.put(dataBean.getDbFieldName(), qingjia);
                        qingjia.setOnClickListener(new View.OnClickListener() {
                            //日期选择器
                            @Override
                            public void onClick(View v) {
                                // TimeSelector.isno is a static field, so it is set right before
                                // each picker is built; Date, Time and DateTime rows set 2, 1 and
                                // 0 in turn. The picker range runs from the current minute to a
                                // fixed end given in yyyy-MM-dd HH:mm form.
                                TimeSelector.isno = 2;
                                TimeSelector timeSelector = new TimeSelector(A_Qingjia_New_Activity.this, new TimeSelector.ResultHandler() {
                                    @Override
                                    public void handle(String time) {
                                        // For a picked value in the same yyyy-MM-dd HH:mm form as
                                        // the bounds, the first ten characters are the date part.
                                        String cla = time.substring(0, 10);
                                        qingjia.setText(cla);
                                    }
                                }, TimeSelector.getYYYYMMDDHHmm(new Date()), "2099-12-31 00:00");
                                timeSelector.show();
                            }
                        });
                        // The required flag is read from the first expand attribute only; an empty
                        // attribute list throws here, which ends onSuccess and leaves the rest of
                        // the form unbuilt. The watcher only removes the message, which is enough
                        // because the picker can set text but never clear it.
                        if (dataBean.getFlowFileExpandAttributes().get(0).getExpandAttributeValue().equals("true")) {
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
                        // A preset value is shown but, unlike text fields, left editable unless
                        // the field is read-only.
                        if (dataBean.getFieldValue() != null) {
                            String cid = dataBean.getFieldValue();
                            Gson gson2 = new Gson();
                            td tt = gson2.fromJson(cid, td.class);
                            qingjia.setText(tt.getD());
                        }
                        if (dataBean.isIsReadOnly())
                            qingjia.setEnabled(false);
                        cthere.addView(io);
                    }
                    //时间
                    if (aa.equals("Time")) {

                        // Time rows mirror Date rows except that the picker keeps only the time
                        // part and no required marker is shown, though the message is still
                        // registered.
                        LayoutInflater lf4 = LayoutInflater.from(A_Qingjia_New_Activity.this);
                        LinearLayout io = (LinearLayout) lf4.inflate(R.layout.fuck_date, null);
                        TextView qingjia = (TextView) io.findViewById(R.id.qingjia);
                        TextView t5 = (TextView) io.findViewById(R.id.text);
                        t5.setText(dataBean.getDisplayText());
                        mTextlMap.put(dataBean.getDbFieldName(), qingjia);
                        qingjia.setOnClickListener(new View.OnClickListener() {
                            //时间选择器
                            @Override
                            public void onClick(View v) {
                                TimeSelector.isno = 1;
                                TimeSelector timeSelector = new TimeSelector(A_Qingjia_New_Activity.this, new TimeSelector.ResultHandler() {
                                    @Override
                                    public void handle(String time) {
                                        // From index 11 onward a yyyy-MM-dd HH:mm value holds just
                                        // the HH:mm part.
                                        String cla = time.substring(11);
                                        qingjia.setText(cla);
                                    }
                                }, TimeSelector.getYYYYMMDDHHmm(new Date()), "2099-12-31 00:00");
                                timeSelector.show();
                            }
                        });
                        if (dataBean.getFlowFileExpandAttributes().get(0).getExpandAttributeValue().equals("true")) {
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
                            Gson gson2 = new Gson();
                            td tt = gson2.fromJson(cid, td.class);
                            qingjia.setText(tt.getD());
                        }
                        if (dataBean.isIsReadOnly())
                            qingjia.setEnabled(false);
                        cthere.addView(io);
                    }
                    //日期时间选择器
                    if (aa.equals("DateTime")) {

                        // DateTime rows keep the whole picked value, date and time, and show the
                        // required marker like Date rows.
                        LayoutInflater lf4 = LayoutInflater.from(A_Qingjia_New_Activity.this);
                        LinearLayout io = (LinearLayout) lf4.inflate(R.layout.fuck_date, null);
                        TextView qingjia = (TextView) io.findViewById(R.id.qingjia);
                        TextView t5 = (TextView) io.findViewById(R.id.text);
                        TextView hint = (TextView) io.findViewById(R.id.hit);
                        t5.setText(dataBean.getDisplayText());
                        mTextlMap.put(dataBean.getDbFieldName(), qingjia);
                        qingjia.setOnClickListener(new View.OnClickListener() {
                            //日期时间选择器
                            @Override
                            public void onClick(View v) {
                                TimeSelector.isno = 0;
                                TimeSelector timeSelector = new TimeSelector(A_Qingjia_New_Activity.this, new TimeSelector.ResultHandler() {
                                    @Override
                                    public void handle(String time) {
                                        qingjia.setText(time);
                                    }
                                }, TimeSelector.getYYYYMMDDHHmm(new Date()), "2099-12-31 00:00");
                                timeSelector.show();
                            }
                        });
                        if (dataBean.getFlowFileExpandAttributes().get(0).getExpandAttributeValue().equals("true")) {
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
                            Gson gson2 = new Gson();
                            td tt = gson2.fromJson(cid, td.class);
                            qingjia.setText(tt.getD());
                        }
                        if (dataBean.isIsReadOnly())
                            qingjia.setEnabled(false);
                        cthere.addView(io);
                    }

                    //radio
                    if (aa.equals("Radio")) {
                        // Radio rows put one RadioButton per option in a horizontal RadioGroup; a
                        // Radio field without a select-list attribute gets an empty group and no
                        // mRadioMap entry.
                        LayoutInflater inflater = LayoutInflater.from(A_Qingjia_New_Activity.this);
                        LinearLayout io = (LinearLayout) inflater.inflate(R.layout.fuck_2, null);
                        io.setOrientation(LinearLayout.VERTICAL);
                        TextView txt = (TextView) io.findViewById(R.id.text);
                        txt.setText(dataBean.getDisplayText());
                        RadioGroup abc = new RadioGroup(A_Qingjia_New_Activity.this);
                        abc.setOrientation(RadioGroup.HORIZONTAL);
                        abc.setPadding(-12, 8, 0, 0);
                        for (int z = 0; z < dataBean.getFlowFileExpandAttributes().size(); z++) {
                            FlowFileExpandAttributesBean flowFileExpandAttributesBean = dataBean.getFlowFileExpandAttributes().get(z);
                            if (flowFileExpandAttributesBean.getExpandAttributeCode().equals("select-list")) {
                                String mess = dataBean.getFlowFileExpandAttributes().get(z).getExpandAttributeValue();
                                // Options are separated by CRLF or single spaces: "A\r\nB C"
                                // becomes "A B C" and then three options, so an option's text
                                // cannot itself contain a space.
                                mess = mess.replaceAll("\r\n", " ");
                                LogUtil.d("mess = " + mess);
                                String[] sa = mess.split(" ");
                                for (int j = 0; j < sa.length; j++) {
                                    RadioButton radioButton = new RadioButton(A_Qingjia_New_Activity.this);
                                    radioButton.setTextSize(10);
                                    radioButton.setText(sa[j]);
                                    abc.addView(radioButton);
                                    // The first option is checked and recorded at once, so the
                                    // field has a value even if the user never touches it.
                                    if (j == 0) {
                                        abc.clearCheck();
                                        abc.check(radioButton.getId());
                                        mRadioMap.put(dataBean.getDbFieldName(), sa[j]);
                                    }
                                }
                            }
                        }
                        abc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                                // The checked button is found through the activity's view tree,
                                // which contains it once the row is in cthere; its trimmed text
                                // replaces the field's stored value.
                                RadioButton b = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
                                String ee = b.getText().toString().trim();
                                LogUtil.d("但选值 = " + ee);
                                mRadioMap.put(dataBean.getDbFieldName(), ee);
                            }
                        });
                        io.addView(abc);
                        cthere.addView(io);
                    }

                    //多选
                    if (aa.equals("MultiSelect")) {
                        // MultiSelect rows read their options from the second expand attribute and
                        // store the shown text in mDrowMap through the watcher; they register no
                        // required message.
                        LayoutInflater inflater = LayoutInflater.from(A_Qingjia_New_Activity.this);
                        LinearLayout set = (LinearLayout) inflater.inflate(R.layout.fuck_5, null);
                        set.setOrientation(LinearLayout.VERTICAL);
                        String mess = dataBean.getFlowFileExpandAttributes().get(1).getExpandAttributeValue();
                        mess = mess.replaceAll("\r\n", " ");
                        final String[] sa = mess.split(" ");
                        final TextView tb = (TextView) set.findViewById(R.id.type);
                        tb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setDialog2(tb, sa);
                            }
                        });
                        final String dbFieldName = dataBean.getDbFieldName();
                        // Every text change, including a change to empty after all boxes are
                        // unchecked, overwrites the stored value, so mDrowMap always holds the
                        // text currently shown.
                        tb.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

                    //下拉选
                    if (aa.equals("Select")) {
                        LayoutInflater inflater = LayoutInflater.from(A_Qingjia_New_Activity.this);
                        LinearLayout set = (LinearLayout) inflater.inflate(R.layout.fuck_5, null);
                        set.setOrientation(LinearLayout.VERTICAL);
                        TextView ty = (TextView) set.findViewById(R.id.type);
                        TextView hint = (TextView) set.findViewById(R.id.hint);
                        // Select options come from the third expand attribute and are split the
                        // same way as MultiSelect options; an attribute list shorter than three
                        // throws here.
                        String mess = dataBean.getFlowFileExpandAttributes().get(2).getExpandAttributeValue();
                        mess = mess.replace("\r\n", " ");
                        final String[] sa = mess.split(" ");
                        ty.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setDialog(ty, sa);
                            }
                        });
                        final String dbFieldName = dataBean.getDbFieldName();
                        // The required message is registered only for editable fields, while the
                        // watcher below is attached in every case; it records only non-empty
                        // choices, which is all setDialog can produce.
                        if (dataBean.getFlowFileExpandAttributes().get(0).getExpandAttributeValue().equals("true") && !dataBean.isIsReadOnly()) {
                            mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填!");
                            hint.setVisibility(View.VISIBLE);
                        }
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
                    //file
                    if (aa.equals("File")) {
                        // File rows create the preview grid and its adapter; recyclerView2 and
                        // mAdapter2 are single fields, so a later File row takes them over and
                        // onActivityResult shows every picked image in that grid.
                        LayoutInflater ny = LayoutInflater.from(A_Qingjia_New_Activity.this);
                        LinearLayout set = (LinearLayout) ny.inflate(R.layout.fuck_3, null);
                        set.setOrientation(LinearLayout.VERTICAL);
                        dbname = dataBean.getDbFieldName();
                        recyclerView2 = (RecyclerView) set.findViewById(R.id.recycler_view2);
                        // Four thumbnails per grid row.
                        recyclerView2.setLayoutManager(new GridLayoutManager(A_Qingjia_New_Activity.this, 4, GridLayoutManager.VERTICAL, false));
                        mAdapter2 = new UriAdapter2();
                        recyclerView2.setAdapter(mAdapter2);
                        TextView k = (TextView) set.findViewById(R.id.text);
                        k.setText(dataBean.getDisplayText());
                        ImageView fuji = (ImageView) set.findViewById(R.id.fuji);
                        fuji.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The picker opens only once write access to storage is granted; a
                                // refusal leaves the row unchanged.
                                RxPermissions rxPermissions = new RxPermissions(A_Qingjia_New_Activity.this);
                                rxPermissions
                                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(new Observer<Boolean>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(Boolean aBoolean) {
                                                if (aBoolean) { //已获得存储权限时打开图片选择
                                                    // Up to 10 JPEG or PNG images per pick, with a
                                                    // camera option whose photos are shared through the
                                                    // app's file provider authority; the result arrives
                                                    // under REQUEST_CODE_CHOOSE, and repeated picks add
                                                    // to the earlier ones rather than replacing them.
                                                    Matisse.from(A_Qingjia_New_Activity.this)
                                                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                                            .countable(true)
                                                            .capture(true)
                                                            .theme(R.style.Zhihu)
                                                            .captureStrategy(
                                                                    new CaptureStrategy(true, "com.norlatro.android.xianghai.fileprovider"))
                                                            .maxSelectable(10)
                                                            .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                                                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.alert_width))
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

                    //人员选择
                    if (aa.equals("Person") || aa.equals("Department") || aa.equals("Organization")) {
                        // Single-choice person, department or organization rows; each adds its
                        // display view to txTypeList and an entry to mAJAXMap.
                        LayoutInflater inflater = LayoutInflater.from(A_Qingjia_New_Activity.this);
                        LinearLayout set = (LinearLayout) inflater.inflate(R.layout.fuck_7, null);
                        set.setOrientation(LinearLayout.VERTICAL);
                        TextView text = (TextView) set.findViewById(R.id.text);
                        TextView hint = (TextView) set.findViewById(R.id.hit);
                        text.setText(dataBean.getDisplayText());
                        TextView txType = (TextView) set.findViewById(R.id.type);
                        txTypeList.add(txType);
                        final String dbFieldName = dataBean.getDbFieldName();
                        // The raw server value is recorded first, so a read-only field, listed in
                        // mIsReadList, is submitted unchanged.
                        mAJAXMap.put(dbFieldName, dataBean.getFieldValue());
                        if (dataBean.isIsReadOnly())
                            mIsReadList.add(dbFieldName);
                        // A preset value is parsed as a_fin and only its first entry is used: its
                        // text is shown, and for editable fields its JSON replaces the raw value
                        // in mAJAXMap. An empty entry list throws here.
                        if (dataBean.getFieldValue() != null) {
                            String cid = dataBean.getFieldValue();
                            Gson gson2 = new Gson();
                            a_fin tt = gson2.fromJson(cid, a_fin.class);
                            if (!dataBean.isIsReadOnly()) mAJAXMap.put(dbFieldName, gson2.toJson(tt.getD().get(0)));
                            txTypeList.get(txTypeList.size() - 1).setText(tt.getD().get(0).getText());
                            yd++;
                        }
                        // The tag is this view's index in txTypeList, read back on click and
                        // carried through the picker screen to onActivityResult.
                        txType.setTag(txTypeList.size() - 1);
                        if (!dataBean.isIsReadOnly()) {
                            // Read-only rows get no click handler, so their shown value cannot
                            // change.
                            txType.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int index = Integer.parseInt(view.getTag().toString());
                                    Intent intent = new Intent(A_Qingjia_New_Activity.this, A_People_sh_Activity.class);
                                    intent.putExtra("type", aa);
                                    intent.putExtra("index", index);
                                    intent.putExtra("dbFieldName", dbFieldName);
                                    startActivityForResult(intent, REQUEST_CODE_AA);  //利用startActivityForResult的方法获取到数据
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
                        // Editable required rows get the message plus a watcher that removes it
                        // once the picker's result writes text into the view.
                        if (dataBean.getFlowFileExpandAttributes().get(0).getExpandAttributeValue().equals("true") && !dataBean.isIsReadOnly()) {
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

                    //选人 部门 机构 ----- 支持多选
                    if (aa.equals("MultiPerson") || aa.equals("MultiDepartment") || aa.equals("MultiOrganization")) {
                        // Multi-choice variants open A_People_sh_Activity with startActivity, so
                        // onActivityResult plays no part; the intent carries the view's index in
                        // txTypeList2 and the field name.
                        LayoutInflater inflater = LayoutInflater.from(A_Qingjia_New_Activity.this);
                        LinearLayout set = (LinearLayout) inflater.inflate(R.layout.fuck_7, null);
                        set.setOrientation(LinearLayout.VERTICAL);
                        TextView text = (TextView) set.findViewById(R.id.text);
                        text.setText(dataBean.getDisplayText());
                        TextView hint = (TextView) set.findViewById(R.id.hit);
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
                        // A preset value shows the D part of its td JSON.
                        if (dataBean.getFieldValue() != null) {
                            String cid = dataBean.getFieldValue();
                            Gson gson2 = new Gson();
                            td tt = gson2.fromJson(cid, td.class);
                            tyt.setText(tt.getD());
                        }
                        tyt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int index = Integer.parseInt(view.getTag().toString());
                                Intent intent = new Intent(A_Qingjia_New_Activity.this, A_People_sh_Activity.class);
                                intent.putExtra("type", aa);
                                intent.putExtra("index", index);
                                intent.putExtra("dbFieldName", dbFieldName);
                                startActivity(intent);
                            }
                        });
                        // Unlike the single-choice rows, the required message here is registered
                        // even for read-only fields, and it clears only when text is written into
                        // the view.
                        if (dataBean.getFlowFileExpandAttributes().get(0).getExpandAttributeValue().equals("true")) {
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

                    //联动字段
                    if (aa.equals("LinkageField")) {
                        LayoutInflater inflater = LayoutInflater.from(A_Qingjia_New_Activity.this);
                        LinearLayout set = (LinearLayout) inflater.inflate(R.layout.fuck_7, null);
                        set.setOrientation(LinearLayout.VERTICAL);
                        TextView text = (TextView) set.findViewById(R.id.text);
                        text.setText(dataBean.getDisplayText());
                        TextView hint = (TextView) set.findViewById(R.id.hit);
                        final TextView content = (TextView) set.findViewById(R.id.type);
                        content.setHint(R.string.select_hit);
                        // On the first tap the linkage data for the whole flow is fetched; later
                        // taps reuse lkData. The first expand attribute names the depth, level2 or
                        // level3, and setLinkageField opens the matching picker; any exception
                        // from it is swallowed, so a malformed tree opens nothing.
                        content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //如果是第一次
                                if (lkData == null) {
                                    //获取联动数据
                                    application mars = (application) getApplicationContext();
                                    // The request names the flow by flowCode and the table by
                                    // tableName, both from getdate3.
                                    String url = mars.getUrl_wo() + "/api/BPM_FlowMessage/ListLinkageFieldValue";
                                    RequestParams params = new RequestParams(url);
                                    params.setConnectTimeout(5000);
                                    String Mid = mars.getUser_token();
                                    params.addHeader("user-token", Mid);
                                    params.addParameter("FlowCode", flowCode);
                                    params.addParameter("FlowTable", tableName);
                                    x.http().post(params, new Callback.CommonCallback<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            Gson gson = new Gson();
                                            liucheng_linkage ds = gson.fromJson(s, liucheng_linkage.class);
                                            // A reply with Status false shows the server's message
                                            // and leaves lkData null; network errors are ignored,
                                            // so the tap then does nothing.
                                            if (!ds.isStatus()) {
                                                Toast.makeText(A_Qingjia_New_Activity.this, ds.getMessage(), Toast.LENGTH_SHORT).show();
                                            } else {
                                                lkData = ds;
                                                try {
                                                    setLinkageField(content, lkData, dataBean.getDbFieldName(), dataBean.getFlowFileExpandAttributes().get(0).getExpandAttributeValue());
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
                                } else {
                                    try {
                                        setLinkageField(content, lkData, dataBean.getDbFieldName(), dataBean.getFlowFileExpandAttributes().get(0).getExpandAttributeValue());
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        });

                        if (dataBean.getFlowFileExpandAttributes().get(0).getExpandAttributeValue().equals("true") && !dataBean.isIsReadOnly()) {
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
                    //子表
                    if (aa.equals("SubTable")) {
                        // SubTable rows show a summary text and open the sub-table list screen
                        // with this row's index.
                        LayoutInflater inflater = LayoutInflater.from(A_Qingjia_New_Activity.this);
                        LinearLayout set = (LinearLayout) inflater.inflate(R.layout.fuck_st, null);
                        set.setOrientation(LinearLayout.VERTICAL);
                        TextView text = (TextView) set.findViewById(R.id.text);
                        text.setText(dataBean.getDisplayText());
                        TextView hint = (TextView) set.findViewById(R.id.hit);
                        final TextView content = (TextView) set.findViewById(R.id.type);
                        txTypeList3.add(content);
                        content.setTag(txTypeList3.size() - 1);
                        // A preset value only blanks the summary text; no row count is shown for
                        // it.
                        if (dataBean.getFieldValue() != null && dataBean.getFieldValue().length() > 0) {
                            content.setText("");
                        }
                        content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int index = Integer.parseInt(view.getTag().toString());
                                showSubTable(dataBean, index);
                            }
                        });
                        if (dataBean.getFlowFileExpandAttributes().get(0).getExpandAttributeValue().equals("true") && !dataBean.isIsReadOnly()) {
                            mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填!");
                            hint.setVisibility(View.VISIBLE);
                            content.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // "已录入0行数据" is exactly what onActivityResult writes for a
                                    // count of zero, so a required sub-table with no rows keeps
                                    // its message; any other text clears it.
                                    if (s.toString().equals("已录入0行数据")) {
                                        mHintMap.put(field_index + dataBean.getDisplayText(), dataBean.getDisplayText() + " 必填");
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
                }
                // The submit row is added after every field row, so it is the last child of
                // cthere.
                LayoutInflater inflater = LayoutInflater.from(A_Qingjia_New_Activity.this);
                final LinearLayout set = (LinearLayout) inflater.inflate(R.layout.fuck_9, null);
                set.setOrientation(LinearLayout.VERTICAL);
                Button but_sure = (Button) set.findViewById(R.id.but_sure);
                //提交
                but_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // Walks the fields in reply order and rebuilds each one's mHintMap key
                            // as position plus display text, so the toast shows the message of the
                            // earliest field that still has one, one message per tap. If no key
                            // matches, the tap does nothing.
                            if (mHintMap != null && mHintMap.size() > 0) {
                                for (int i = 0; i < user.getData().size(); i++) {
                                    String field = user.getData().get(i).getDisplayText();
                                    boolean is_find = false;
                                    for (Map.Entry<String, String> entry : mHintMap.entrySet()) {
                                        if (entry.getKey().equals(i + field)) {
                                            Toast.makeText(A_Qingjia_New_Activity.this, entry.getValue(), Toast.LENGTH_SHORT).show();
                                            // The button stays enabled so the user can correct the
                                            // field and tap again.
                                            view.setEnabled(true);
                                            is_find = true;
                                            break;
                                        }
                                    }
                                    if (is_find) {
                                        break;
                                    }
                                }
                            } else {
                                // Uploads are queued asynchronously, and getdate2 starts when the
                                // last of them has succeeded (see date), or at once without images.
                                // Every upload is tagged with dbname, the field name of the last
                                // File row built.
                                shangchuan = 0;
                                for (int i = 0; i < pathStringList.size(); i++) {
                                    date(pathStringList.get(i));
                                }
                                if (pathStringList.isEmpty())
                                    getdate2(flowId);
                            }

                        } catch (Exception ex) {
                            // Any exception thrown while starting the uploads or the submission is
                            // shown as a long toast.
                            Toast.makeText(A_Qingjia_New_Activity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
                LogUtil.d("====" + cthere.getChildCount());
                cthere.addView(set);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("2222222", "错误" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /** Whether the server's reply says Status false; its message is then shown. */
    private boolean refused(String s) {
        // A reply that is not JSON or has no Status key throws inside and is treated as not
        // refused.
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (!jsonObject.getBoolean("Status")) {
                Toast.makeText(A_Qingjia_New_Activity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 上传图片
     *
     * @param path
     */
    public void date(String path) {
        // Uploads one image as multipart form data together with FlowID, the intent's id as
        // FlowCode, and dbname as FieldID. Requests for different images run concurrently and may
        // finish in any order; only the count of accepted uploads matters.
        final application mars = (application) getApplicationContext();
        String url = mars.getUrl_wo() + "/api/BPM_FlowMessage/MultipleFileUpload";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        Intent intent = getIntent();
        String sID = intent.getStringExtra("id");
        String Mid = mars.getUser_token();
        params.addHeader("user-token", Mid);
        List<KeyValue> list = new ArrayList<>();
        // The file is read from the path Matisse returned for the picked image.
        list.add(new KeyValue("uploadfile", new File(path)));
        list.add(new KeyValue("FlowID", flowId));
        list.add(new KeyValue("FlowCode", sID));
        list.add(new KeyValue("FieldID", dbname));
        MultipartBody body = new MultipartBody(list, "UTF-8"); //文件参数
        params.setRequestBody(body);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d("result = " + s);
                // A refused upload keeps the form open; the form is submitted once every picked
                // image is up.
                if (refused(s)) {
                    return;
                }
                // With three images the counter goes 1, 2, 3, and only the third accepted upload,
                // whichever image it belongs to, equals the list size and submits. A network error
                // shows a toast and is never counted, so that attempt does not submit.
                if (++shangchuan == pathStringList.size())
                    getdate2(flowId);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("2222222", "错误" + throwable.getMessage());
                Toast.makeText(A_Qingjia_New_Activity.this, "上传失败", Toast.LENGTH_SHORT).show();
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
     * 发起流程，获取流程ID等参数
     */
    public void getdate3() {
        // Creates the flow on the server for the intent's id and the title built in onCreate. From
        // the reply's Data object it keeps FlowID, FlowCode and DbTableName, and only then calls
        // getdate, since the field request needs flowId. If any of these keys is absent, the
        // JSONException stops here and no form is built; a network error is only logged.
        final application mars = (application) getApplicationContext();
        String url = mars.getUrl_wo() + "/api/BPM_FlowMessage/StartFlow";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        String Mid = mars.getUser_token();
        params.addHeader("user-token", Mid);
        Intent intent = getIntent();
        String sID = intent.getStringExtra("id");
        params.addParameter("FlowCode", sID);
        params.addParameter("Title", title);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d("===" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject data = jsonObject.getJSONObject("Data");
                    flowId = data.getString("FlowID");
                    flowCode = data.getString("FlowCode");
                    tableName = data.getString("DbTableName");
                    getdate();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("4444444444444444444", s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("6666666666666666", "错误" + throwable.getMessage());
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
     * 提交表单数据
     */
    public void getdate2(final String flowid) {
        // Turns every map into one string of name=json pairs joined by &, in a fixed order: text
        // fields, mHtmlMap, radios, dropdowns, single choices, choice lists, then linkage fields.
        // Each value is wrapped as JSON with a type tag T and the value D, and any entry that
        // throws while being built is silently left out. The string is posted as FromData with the
        // flow id; an accepted reply triggers ttns and closes the screen.
        final application mars = (application) getApplicationContext();
        String url = mars.getUrl_wo() + "/api/BPM_FlowMessage/SubmitFromData";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        final String Mid = mars.getUser_token();
        params.addHeader("user-token", Mid);
        final StringBuilder sb = new StringBuilder();
        // Text is read at submit time, so whatever a row shows at that moment is what is sent.
        for (final Map.Entry<String, TextView> entry : mTextlMap.entrySet()) {
            try {
                td text = new td();
                text.setT("text");
                text.setD(entry.getValue().getText().toString().trim());
                Gson gson = new Gson();
                String date = gson.toJson(text);
                sb.append(entry.getKey() + "=" + date + "&");
            } catch (Exception ex) {
            }
        }
        for (final Map.Entry<String, TextView> entry : mHtmlMap.entrySet()) {
            try {
                td text = new td();
                text.setT("text");
                text.setD(entry.getValue().getText().toString().trim());
                Gson gson = new Gson();
                String date = gson.toJson(text);
                sb.append(entry.getKey() + "=" + date + "&");
            } catch (Exception ex) {

            }
        }
        // Radios go out with T set to radio and the stored option text as D.
        for (Map.Entry<String, String> entry : mRadioMap.entrySet()) {
            try {
                td text = new td();
                text.setT("radio");
                text.setD(entry.getValue().trim());
                Gson gson = new Gson();
                String date = gson.toJson(text);
                sb.append(entry.getKey() + "=" + date + "&");
            } catch (Exception ex) {

            }
        }
        // Dropdown values go out with T set to drowdowm and D as a one-element list holding the
        // stored text.
        for (Map.Entry<String, String> entry : mDrowMap.entrySet()) {
            try {
                TdList text = new TdList();
                text.setT("drowdowm");
                ArrayList<String> strings = new ArrayList<>();
                strings.add(entry.getValue().trim());
                text.setD(strings);
                Gson gson = new Gson();
                String date = gson.toJson(text);
                sb.append(entry.getKey() + "=" + date + "&");
            } catch (Exception ex) {

            }
        }
        // Editable single choices store one entity's JSON; it is wrapped in brackets to form a
        // one-element JSON array before being placed in D.
        for (Map.Entry<String, String> entry : mAJAXMap.entrySet()) {
            try {
                if (!mIsReadList.contains(entry.getKey())) {  //非只读字段按 ajax-choose 格式提交,只读字段原样提交
                    td text = new td();
                    text.setT("ajax-choose");
                    text.setD("[" + entry.getValue().trim() + "]");
                    Gson gson = new Gson();
                    String date = gson.toJson(text);
                    // Gson writes D as a string with its inner quotes escaped. Removing every
                    // backslash, then the quote before the first [ and the one after the first ],
                    // turns that string back into a raw array: a stored {"v":1} appears as
                    // "[{\"v\":1}]" and comes out as [{"v":1}]. This relies on the first [ and ]
                    // in the JSON being the value's own brackets, and it drops any backslash the
                    // value itself contained.
                    StringBuilder sbs = new StringBuilder(deleteCharString(date, '\\'));
                    int sta = sbs.indexOf("[");
                    int end = sbs.indexOf("]");
                    // end was found before the first deletion, so once the opening quote is gone
                    // it points one past the shifted ], at the closing quote.
                    sbs.deleteCharAt(sta - 1).deleteCharAt(end);
                    sb.append(entry.getKey() + "=" + sbs.toString() + "&");
                } else {
                    // Read-only values go out as the raw server string, which reads "null" when
                    // the server sent none.
                    sb.append(entry.getKey() + "=" + entry.getValue() + "&");
                }
            } catch (Exception ex) {

            }
        }
        // Lists get the same unwrapping; their Gson output is already an array inside the D
        // string.
        for (Map.Entry<String, List<AjaxEntity>> entry : mAJAXListMap.entrySet()) {
            try {
                td text = new td();
                text.setT("ajax-choose");
                text.setD(new Gson().toJson(entry.getValue()));
                Gson gson = new Gson();
                String date = gson.toJson(text);
                StringBuilder sbs = new StringBuilder(deleteCharString(date, '\\'));
                int sta = sbs.indexOf("[");
                int end = sbs.indexOf("]");
                sbs.deleteCharAt(sta - 1).deleteCharAt(end);
                sb.append(entry.getKey() + "=" + sbs.toString() + "&");
            } catch (Exception ex) {

            }
        }
        // Linkage selections use the same unwrapping with T set to linkage-field.
        for (Map.Entry<String, List<LinkageEntity>> entry : mLinkMap.entrySet()) {
            try {
                td text = new td();
                text.setT("linkage-field");
                text.setD(new Gson().toJson(entry.getValue()));
                Gson gson = new Gson();
                String date = gson.toJson(text);
                StringBuilder sbs = new StringBuilder(deleteCharString(date, '\\'));
                int sta = sbs.indexOf("[");
                int end = sbs.indexOf("]");
                sbs.deleteCharAt(sta - 1).deleteCharAt(end);
                sb.append(entry.getKey() + "=" + sbs.toString() + "&");
            } catch (Exception ex) {

            }
        }
        // Drops the trailing &, which needs at least one pair to have been appended.
        params.addParameter("FromData", sb.toString().substring(0, sb.length() - 1));
        params.addParameter("FlowID", flowid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // A refused form stays open.
                if (refused(s)) {
                    return;
                }
                Toast.makeText(A_Qingjia_New_Activity.this, "提交成功！", Toast.LENGTH_SHORT).show();
                // ttns is started but not awaited; the screen closes at once whatever its outcome.
                ttns();
                finish();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("6666666666666666", "错误" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    //将字符串中指定的字符去掉
    public String deleteCharString(String sourceStng, char chElemData) {
        // Copies every character except chElemData, so "a\b" with a backslash target becomes "ab";
        // an empty source gives an empty string.
        String deleteString = "";  //创建一个空的字符串
        for (int i = 0; i < sourceStng.length(); i++) {
            if (sourceStng.charAt(i) != chElemData) {
                deleteString = deleteString + sourceStng.charAt(i);
            }
        }
        return deleteString;
    }

    /**
     * 最后的提交
     */
    public void ttns() {
        // Sends the final SUBMIT result for flowId with an empty approval opinion; its reply is
        // only logged, as the screen is already closing.
        final application mars = (application) getApplicationContext();
        String url = mars.getUrl_wo() + "/api/BPM_FlowMessage/SubmitFlowResult";
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        String Mid = mars.getUser_token();
        params.addHeader("user-token", Mid);
        params.addParameter("ResultCode", "SUBMIT");
        params.addParameter("ApproveOpinion", "");
        params.addParameter("FlowID", flowId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d("result = " + s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("2222222", "错误" + throwable.getMessage());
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
     * Results are matched on request code and taken only with RESULT_OK; a cancelled picker
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Both lists grow together, so each index still pairs a Uri with its path; handing
            // pathList itself to the adapter lets deletions made in UriAdapter2 show up in the
            // grid.
            pathList.addAll(Matisse.obtainResult(data));
            pathStringList.addAll(Matisse.obtainPathResult(data));
            mAdapter2.setData(pathList);
        } else if (requestCode == REQUEST_CODE_AA && resultCode == RESULT_OK) {
            // The index the picker sends back selects the view in txTypeList; a missing extra
            // defaults to 0, the first single-choice row. The returned mess text is shown, which
            // also clears a required message through that row's watcher.
            int index = data.getIntExtra("index", 0);
            txTypeList.get(index).setText(data.getStringExtra("mess"));
        } else if (requestCode == REQUEST_CODE_ST && resultCode == RESULT_OK) {
            if (txTypeList3 != null) {
                int index = data.getIntExtra("index", 0);
                // A count of 4 writes "已录入4行数据"; a missing count writes the zero text, which keeps
                // a required sub-table's message.
                txTypeList3.get(index).setText(String.format("已录入%d行数据", data.getIntExtra("count", 0)));
            }
        }
    }

    //多选
    class MultiAdapter extends BaseAdapter {
        /**
         * Check states for one MultiSelect dialog, in option order and all unchecked at first;
         * each opening builds a new adapter, so earlier choices are not restored.
         */
        private List<CheckItem> list = new ArrayList<CheckItem>();
        private LayoutInflater inflater = null;

        public MultiAdapter(Context con, String[] items) {
            inflater = LayoutInflater.from(con);

            setdate(items);
        }

        /**
         * Replaces the items without notifying the list view, which suits the call from the
         * constructor before the adapter is attached.
         */
        public void setdate(String[] items) {
            synchronized (list) {
                list.clear();
                for (String temp : items) {
                    list.add(new CheckItem(false, temp));
                }
            }
        }

        /**
         * 获取选中的多个项
         *
         * @return
         */
        private String ToString() {
            // Joins the checked texts in option order with 、 and drops the final separator: with
            // A, B, C and A and C checked it gives "A、C"; nothing checked gives an empty string.
            synchronized (list) {
                StringBuffer quan = new StringBuffer("");
                for (CheckItem temp : list) {
                    if (temp.isCheck()) {
                        quan.append(temp.getText() + "、");
                    }
                }
                String temp = quan.toString();
                if (temp.endsWith("、")) {
                    temp = temp.substring(0, temp.length() - 1);
                }
                return temp;
            }
        }

        @Override
        public int getCount() {
            synchronized (list) {
                return list.size();
            }
        }

        @Override
        public Object getItem(int i) {
            synchronized (list) {
                return list.get(i);
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A recycled row may have shown another option, so the checkbox text and state are set
         * from the item on every bind.
         */
        @Override
        public View getView(int i, View cview, ViewGroup viewGroup) {
            if (cview == null) {
                cview = inflater.inflate(R.layout.a_item_check, null);
            }
            final CheckItem item = (CheckItem) getItem(i);
            CheckBox cb = (CheckBox) cview.findViewById(R.id.check_item);
            cb.setText(item.getText());
            cb.setChecked(item.isCheck());
            return cview;
        }

        //内部类
        class CheckItem {
            //是否选中
            private boolean check = false;
            //显示文本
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

            //获取string类型的方法
            public String getText() {
                return text;
            }

            //设置string字符串的方法
            public void setText(String text) {
                this.text = text;
            }
        }
    }

    //单选
    class SingleAdapter extends BaseAdapter {
        /**
         * Option texts of a Select dialog; a null array shows no rows.
         */
        private String[] list = null;
        private Context context = null;
        private LayoutInflater inflater = null;

        public SingleAdapter(Context con, String[] items) {
            list = items;
            context = con;
            inflater = LayoutInflater.from(con);
        }

        public void setdate(String[] items) {
            list = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.length;
        }

        @Override
        public Object getItem(int i) {
            // Returns the Integer 0 rather than null when no array is set.
            return list == null ? 0 : list[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View cview, ViewGroup viewGroup) {
            if (cview == null) {
                cview = inflater.inflate(R.layout.a_item_t, null);

            }
            TextView biaoti = (TextView) cview.findViewById(R.id.nianjia);
            biaoti.setText(list[i]);
            return cview;
        }
    }

    //多选弹窗
    private void setDialog2(final TextView tv, final String[] items) {
        // Opens a full-width bottom sheet listing the options with checkboxes. Each tap flips one
        // option and rewrites tv with the joined checked texts at once; there is no confirm
        // button, and the sheet stays open until dismissed some other way. Any exception during a
        // tap is swallowed.
        final Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.a_dialog_bottom, null);
        ListView list = (ListView) root.findViewById(R.id.list);
        final MultiAdapter adapter = new MultiAdapter(A_Qingjia_New_Activity.this, items);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    MultiAdapter.CheckItem item = (MultiAdapter.CheckItem) adapter.getItem(i);
                    item.setCheck(!item.isCheck());
                    tv.setText(adapter.ToString());
                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        });
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    //单选弹窗
    private void setDialog(final TextView tv, final String[] items) {
        // Single-choice bottom sheet: a tap writes the chosen text into tv and closes the sheet,
        // which fires the Select row's watcher.
        final Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.a_dialog_bottom, null);
        ListView list = (ListView) root.findViewById(R.id.list);
        final SingleAdapter adapter = new SingleAdapter(A_Qingjia_New_Activity.this, items);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv.setText(items[i]);
                mCameraDialog.dismiss();
            }
        });
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * 选中联动字段显示或显示选框
     *
     * @param view      调用对象
     * @param ds        数据源
     * @param fieldName 字段名称
     * @param fieldType 字段类型【level2/3】
     */
    private void setLinkageField(TextView view, liucheng_linkage ds, String fieldName, String fieldType) {
        // Finds the first linkage entry whose field name equals fieldName and opens the two- or
        // three-level picker named by fieldType; any other fieldType opens nothing. A missing
        // entry or an empty data set shows a toast instead.
        if (ds != null && ds.getData() != null && ds.getData().size() > 0) {
            liucheng_linkage.DataBean data = null;
            for (int i = 0; i < ds.getData().size(); i++) {
                liucheng_linkage.DataBean temp = ds.getData().get(i);
                if (temp.getFieldName().equals(fieldName)) {
                    data = temp;
                    break;
                }
            }
            if (data == null) {
                Toast.makeText(A_Qingjia_New_Activity.this, "没有发现对应内容的数据", Toast.LENGTH_SHORT).show();
                return;
            }
            if (fieldType.equals("level3")) {
                showWheel3(view, fieldName, data);
            } else if (fieldType.equals("level2")) {
                showWheel2(view, fieldName, data);
            }
        } else {
            Toast.makeText(A_Qingjia_New_Activity.this, "没有发现数据源", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Two-level picker: the second column starts with the children of the first top-level node and
     * follows the selected parent through onParentChanged. A selection records level entries "1"
     * and "2" in mLinkMap and shows them as "Parent=>Child". The tree needs at least one top-level
     * node, since get(0) is read from it.
     */
    private void showWheel2(final TextView view, final String fieldName, liucheng_linkage.DataBean data_source) {
        Link2Pricker pricker = new Link2Pricker(this);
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
        pricker.showDialog(new TextLinkAdapter(data_source.getLinkageFieldValue()),
                new TextLinkAdapter(data_source.getLinkageFieldValue().get(0).getChildNode())
        );
    }

    /**
     * Three-level variant: the columns start from the top level, the first node's children and
     * that first child's children; a selection records levels "1", "2" and "3" and shows
     * "A=>B=>C". The first top-level node needs at least one child.
     */
    private void showWheel3(final TextView view, final String fieldName, liucheng_linkage.DataBean data_source) {
        Link3Pricker pricker = new Link3Pricker(this);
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
        pricker.showDialog(new TextLinkAdapter(data_source.getLinkageFieldValue()),
                new TextLinkAdapter(data_source.getLinkageFieldValue().get(0).getChildNode()),
                new TextLinkAdapter(data_source.getLinkageFieldValue().get(0).getChildNode().get(0).getChildNode())
        );
    }

    /**
     * 调用选择子表窗口
     *
     * @param dataBean
     */
    private void showSubTable(liucheng_from.DataBean dataBean, int index) {
        // Opens A_Subtable_List_Activity for the sub-table named in the field's sub-table
        // attribute, passing the flow identifiers, the field's label, its read-only flag and the
        // row index to send back; without that attribute it only shows a toast.
        liucheng_from.DataBean.FlowFileExpandAttributesBean attr = dataBean.getBendFormFlowFileExpandAttributes("sub-table");
        if (attr != null && attr.getExpandAttributeValue() != null && attr.getExpandAttributeValue().length() > 0) {
            String FlowID = flowId;
            String SubTable = attr.getExpandAttributeValue();
            Intent intent = new Intent(this, A_Subtable_List_Activity.class);
            intent.putExtra("FlowID", FlowID);
            intent.putExtra("FlowCode", flowCode);
            intent.putExtra("FlowTable", tableName);
            intent.putExtra("SubTable", SubTable);
            intent.putExtra("Title", dataBean.getDisplayText());
            intent.putExtra("ReadOnly", dataBean.isIsReadOnly());
            intent.putExtra("index", index);
            startActivityForResult(intent, REQUEST_CODE_ST);
        } else {
            Toast.makeText(this, "未知数据类型", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 验证邮箱地址是否正确
     *
     * @param email
     * @return
     */

    public static boolean isEmail(String email) {

        String str = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

        Pattern p = Pattern.compile(str);

        Matcher m = p.matcher(email);

        return m.find();

    }

    /**
     * 验证手机号码
     *
     * @param mobile
     * @return
     */
    public static boolean isMobile(String mobile) {

        // Accepts exactly eleven digits starting with 1 then 3, 4, 5, 7 or 8, since matches needs
        // the whole string; null or empty input returns false.
        String str = "[1][34578]\\d{9}";

        if (TextUtils.isEmpty(mobile))

            return false;

        else

            return mobile.matches(str);

    }

    /**
     * 验证身份证号码
     *
     * @param id
     * @return
     */
    public static boolean isIDCard(String id) {
        // After trimming, accepts 18 characters: six digits not starting with 0, a four-digit year
        // not starting with 0, two-digit month and day groups, three digits, and a final digit or
        // X in either case. A null id throws.
        return Pattern.matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)$", id.trim());
    }

    /**
     * 判断URL是否合法
     *
     * @param url
     * @return
     */
    public static boolean isURL(String url) {
        // The whole string has to match: an http, https or ftp scheme, then either a dotted host
        // ending in 2 to 6 letters or four dot-separated groups of one to three digits, optional
        // :port parts and an optional path. "example.com" without a scheme fails.
        return Pattern.matches("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?", url);
    }

    /**
     * 校验IPv4格式,
     *
     * @param ip
     * @return true: 合法的, false: 不合法的
     */
    public static boolean isIPv4(String ip) {
        // Accepts whatever InetAddress.getByName returns for without throwing; isIPv6 makes the
        // same call, so the two checks accept the same inputs.
        try {
            InetAddress.getByName(ip);

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 校验IPv6格式,
     *
     * @param ip
     * @return true: 合法的, false: 不合法的
     */
    public static boolean isIPv6(String ip) {
        try {
            InetAddress.getByName(ip);

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Wheel column backed by a list of LinkNode; a child column swaps its list when its parent
     * column's selection changes, and every read of mList is synchronized on the adapter because
     * onParentChanged replaces it.
     */
    private class TextLinkAdapter extends AbstractWheelAdapter {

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
        public Object getItem(int position) {
            synchronized (this) {
                return mList == null ? null : mList.get(position);
            }
        }

        /**
         * A non-null parent swaps in its children and tells the wheel to redraw; a null parent
         * leaves the list as it was.
         */
        @Override
        public void onParentChanged(Object parentObj) {
            if (parentObj != null) {
                synchronized (this) {
                    mList = ((liucheng_linkage.LinkNode) parentObj).getChildNode();
                    this.notifyDataChangedEvent();
                }
            }
        }

        /**
         * Binds the text of the node at index, inflating from the enclosing activity's
         * getLayoutInflater when no row is recycled.
         */
        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.wheel_text_item, null);
            }
            liucheng_linkage.LinkNode obj;
            synchronized (this) {
                obj = mList.get(index);
            }
            TextView text = (TextView) convertView.findViewById(R.id.item_text);
            text.setText(obj.getSelectText());

            return convertView;
        }
    }

    /**
     * Grid adapter that shows the same a_jkml drawable once per entry of a list of ints, each tile
     * with its own delete control.
     */
    public class UriAdapter extends RecyclerView.Adapter<UriAdapter.UriViewHolder> {
        private List<Integer> mUris;
        private List<String> mPaths;
        private Context con;

        public UriAdapter() {

        }

        public void setData(List<Integer> uris) {
            mUris = uris;
            notifyDataSetChanged();
        }

        @Override
        public UriAdapter.UriViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UriAdapter.UriViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media, parent, false));
        }

        @Override
        public void onBindViewHolder(final UriAdapter.UriViewHolder holder, int position) {
            Glide.with(holder.itemView.getContext()).load(R.drawable.a_jkml).into(holder.ivPicture);
            holder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read again at click time, because earlier deletions shift
                    // the items after the bound position; NO_POSITION means the item is already
                    // being removed.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mUris.remove(position);
                        notifyItemRemoved(position);
                        // Rebinding from the removed position onward refreshes the later tiles
                        // whose positions moved.
                        notifyItemRangeChanged(position, mUris.size());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mUris == null ? 0 : mUris.size();
        }

        /**
         * VH
         */
        class UriViewHolder extends RecyclerView.ViewHolder {
            ImageView ivPicture;
            LinearLayout llDelete;
            TextView tvDuration;

            UriViewHolder(View contentView) {
                super(contentView);
                ivPicture = (ImageView) contentView.findViewById(R.id.ivPicture);
                llDelete = (LinearLayout) contentView.findViewById(R.id.llDelete);
                tvDuration = (TextView) contentView.findViewById(R.id.tvDuration);
            }
        }
    }

    //Adapter2
    public class UriAdapter2 extends RecyclerView.Adapter<UriAdapter2.UriViewHolder2> {
        private ScriptGroup.Future ma;
        private List<Uri> mUris;
        private Context con;

        public UriAdapter2() {

        }

        /**
         * Receives pathList itself from onActivityResult, so the removals below shrink mUris as
         * well.
         */
        void setData(List<Uri> uris) {
            mUris = uris;
            notifyDataSetChanged();
        }

        @Override
        public UriAdapter2.UriViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UriAdapter2.UriViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media, parent, false));
        }

        @Override
        public void onBindViewHolder(final UriAdapter2.UriViewHolder2 holder, final int position) {
            // Glide loads each picked image from its Uri string.
            Glide.with(holder.itemView.getContext()).load(mUris.get(position).toString()).into(holder.ivPicture);
            holder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current position is removed from both image lists together, keeping each
                    // Uri paired with the path that date uploads; the removed image is then
                    // neither shown nor uploaded.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        pathList.remove(position);
                        pathStringList.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, mUris.size());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mUris == null ? 0 : mUris.size();
        }

        /**
         * VH
         */
        class UriViewHolder2 extends RecyclerView.ViewHolder {
            ImageView ivPicture;
            LinearLayout llDelete;
            TextView tvDuration;

            UriViewHolder2(View contentView) {
                super(contentView);
                ivPicture = (ImageView) contentView.findViewById(R.id.ivPicture);
                llDelete = (LinearLayout) contentView.findViewById(R.id.llDelete);
                tvDuration = (TextView) contentView.findViewById(R.id.tvDuration);
            }
        }
    }
}
