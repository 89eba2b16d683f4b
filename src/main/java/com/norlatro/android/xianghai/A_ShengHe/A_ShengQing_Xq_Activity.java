/*
 * Shows one approval-flow message by its ID and lets the signed-in user act on it. onCreate reads
 * the id extra into the static id, starts getdate3, and builds a two-page ViewPager whose tab
 * titles come from CHANNELS. getdate3 fills the header and stores the node type in panduan. It
 * then chooses which buttons and menu items appear and calls getdate4, which may add a revoke item
 * to the same FlipShareView builder. The bottom buttons turn panduan into a result code through
 * showdialogs, and the dialog sends it with getdate; menu items open other screens or call
 * getdate5. Successful submit and delete requests finish the activity.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder2;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.CanRecalEntity;
import com.norlatro.android.xianghai.entity.liucheng_tou;
import com.norlatro.android.xianghai.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.wangyuwei.flipshare.FlipShareView;
import me.wangyuwei.flipshare.ShareItem;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_ShengQing_Xq_Activity extends FragmentActivity {
    /**
     * Static, so it belongs to the class rather than to one screen. onCreate sets it from the "id"
     * extra, or 0 if the extra is absent; the menu, dialogs, getdate4 and getdate5 all read it.
     */
    public static int id;
    private TextView fuckname, bum;
    private TextView job;
    private TextView name;
    private TextView time;
    private TextView desc;
    private LinearLayout fwekl;
    private TextView person, kk, shengpi, zt;
    private ImageView hehe;
    private LinearLayout jujue;
    /**
     * Current node type copied from the server in getdate3, such as "Start", "Approval",
     * "Countersignature", "SubmitNode", "End" or "Cc". The two bottom-button handlers and getdate4
     * read it, so getdate3 must have succeeded before they run.
     */
    private String panduan;
    private NiftyDialogBuilder2 dialogBuilders;
    private Effectstype effect;
    /**
     * Result code chosen by showdialogs (SUBMIT, DELETED, APPROVAL, REJECT or CONFIRM). getdate
     * sends it and then uses it to pick the success message.
     */
    private String code;
    /**
     * Stays null until getdate3 (End or Approval) or getdate4 creates it. getdate4 appends to an
     * existing builder instead of replacing it, so the menu can hold two items.
     */
    private FlipShareView.Builder builder;
    /**
     * Chooses what the first menu item does: 1 after getdate3 sees End, 2 after it sees Approval
     * for a pending approver, 3 when getdate4 builds the menu on its own.
     */
    private Integer mClass = null;//动态初始化
    private CanRecalEntity entity;
    private TextView ck;

    private MyAdapter myAdapter;
    private ViewPager mViewPager;
    private int curIndex;
    private ArrayList<Fragment> fragmentList;
    private View view;
    private ImageView image;

    /**
     * Kept as a field so onKeyDown can ask this page whether its file view is showing and hide it.
     */
    private A_shengqing_jindu_Fragment alls;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_qingjia);
        fuckname = (TextView) findViewById(R.id.fuckname);
        name = (TextView) findViewById(R.id.name);
        job = (TextView) findViewById(R.id.job);
        fwekl = (LinearLayout) findViewById(R.id.fwekl);
        bum = (TextView) findViewById(R.id.bum);
        person = (TextView) findViewById(R.id.a_qinajia_yv);
        time = (TextView) findViewById(R.id.time);

        image = (ImageView) findViewById(R.id.yyid);

        desc = (TextView) findViewById(R.id.desc);
        // The request is asynchronous. Its callback fills kk, ck, shengpi, zt, jujue and hehe, so
        // those views must be found below before the response arrives.
        id = getIntent().getIntExtra("id", 0);
        getdate3(id);
        kk = (TextView) findViewById(R.id.kk);
        ck = (TextView) findViewById(R.id.ck);
        shengpi = (TextView) findViewById(R.id.shengpi);
        zt = (TextView) findViewById(R.id.zt);
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit of 4 is more than the two pages, so neither fragment is destroyed when the user
        // swipes away from it.
        mViewPager.setOffscreenPageLimit(4);
        fragmentList = new ArrayList<Fragment>();

        // The progress fragment gets the flow ID through its constructor. The content fragment
        // takes no arguments.
        alls = new A_shengqing_jindu_Fragment(id);
        A_shengqing_neirong_Fragment all = new A_shengqing_neirong_Fragment();

        fragmentList.add(alls);
        fragmentList.add(all);
        myAdapter = new MyAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(myAdapter);
        //设置从哪个页面开始
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // Must run after setAdapter, because it binds the tab strip to mViewPager.
        initMagicIndicator8();
        LinearLayout tongyi = (LinearLayout) findViewById(R.id.tongyi);
        tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Maps the node type to a dialog and a code. Start gives submit (0), Approval or
                // Countersignature gives approve (2), and SubmitNode gives code 4 (CONFIRM), whose
                // two buttons both send a result. Any other type opens nothing.
                if (panduan.equals("Start")) {
                    showdialogs("提交", "取消", "", 0);
                }
                if (panduan.equals("Approval") || panduan.equals("Countersignature")) {
                    showdialogs("批准", "取消", "", 2);
                }
                if (panduan.equals("SubmitNode")) {
                    showdialogs("不予处理", "已处理", "", 4);
                }
            }
        });


        //抄送(查看抄送人)
        person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(A_ShengQing_Xq_Activity.this, A_chaosong_Activity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        jujue = (LinearLayout) findViewById(R.id.jujue);
        jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Start and "SS" open a delete dialog (1), and Approval or Countersignature open a
                // reject dialog (3). getdate3 hides this button for SubmitNode.
                if (panduan.equals("Start")) {
                    showdialogs("删除", "取消", "", 1);
                }
                if (panduan.equals("Approval") || panduan.equals("Countersignature")) {
                    showdialogs("驳回", "取消", "", 3);
                }
                if (panduan.equals("SS")) {
                    showdialogs("删除", "取消", "", 1);
                }
            }
        });

        hehe = (ImageView) findViewById(R.id.hehe);

        hehe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a new popup on every tap from whatever items the builder holds by then:
                // 转发 or 转审批 from getdate3, plus 撤销 from getdate4.
                FlipShareView share = builder.create();

                share.setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The first item forwards (mClass 1), transfers the approval (2) or
                        // revokes (3); a second item is the 撤销 getdate4 appended. mClass is
                        // unboxed here, so it has to be set before any item is tapped.
                        if (mClass == 1 && position == 0) {
                            Intent intent = new Intent(A_ShengQing_Xq_Activity.this, Transpond_Activity.class);
                            intent.putExtra("id", id);
                            startActivityForResult(intent, 123);
                        } else if (mClass == 2 && position == 0) {
                            Intent intent = new Intent(A_ShengQing_Xq_Activity.this, Approval_Activity.class);
                            intent.putExtra("id", id);
                            startActivityForResult(intent, 110);
                        } else {
                            getdate5();
                        }
                    }

                    @Override
                    public void dismiss() {

                    }
                });
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. Transpond_Activity (request 123) or Approval_Activity
        // (request 110) returning 120 closes this screen as well.
        if (resultCode == 120) {
            finish();
        }
    }

    /**
     * The parameter shadows the static id and carries the same value when called from onCreate.
     * The response drives all the state that the later handlers depend on.
     */
    public void getdate3(final int id) {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/GetFlowMessageByID";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        // Every request in this class sends the stored user token in the "user-token" header.
        param.addHeader("user-token", token);
        param.addParameter("ID", id);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                liucheng_tou lt = gson.fromJson(result, liucheng_tou.class);
                name.setText(lt.getData().getCreatorPersonName());
                job.setText(lt.getData().getCreatorPostName());
                bum.setText(lt.getData().getCreatorDepartmentName());
                time.setText(lt.getData().getCreationTime());
                desc.setText(lt.getData().getFlowName());
                fuckname.setText(lt.getData().getTitle());

                // Loads the creator's avatar through the server by person code and rounds it. If
                // the load fails, the a_jfenqwf drawable is shown instead.
                Glide.with(A_ShengQing_Xq_Activity.this)
                        .load(((application) getApplicationContext()).getUrl_wo() + "/api/SYS_Account/GetOtherUserHead?personCode=" + lt.getData().getCreatorPersonCode())
                        .transform(new GlideRoundTransform(A_ShengQing_Xq_Activity.this))
                        .error(R.drawable.a_jfenqwf)
                        .into(image);


                panduan = lt.getData().getCurrentNodeType();

                // True only if some current approver has the signed-in user's code and has not yet
                // operated. For example, with approvers A (operated) and B (not operated), user B
                // gives true and user A gives false.
                boolean flag = false;
                if (lt.getData().getCurrentApproverList() != null) {
                    //存在 判断登录人code是否存在Approverlist
                    for (int y = 0; y < lt.getData().getCurrentApproverList().size(); y++) {
                        if (lt.getData().getCurrentApproverList().get(y).getPersonCode()!=null&&lt.getData().getCurrentApproverList().get(y).getPersonCode()
                                .equals(((application) getApplicationContext()).getUserCode())
                                && !lt.getData().getCurrentApproverList().get(y).isIsOperate()) {
                            flag = true;
                        }
                    }
                }


                // A finished flow shows no action buttons. It shows the copy-recipient link and a
                // menu whose first item forwards (mClass 1). This branch and Cc apply even when
                // flag is false.
                if (panduan.equals("End")) {
                    mClass = 1;
                    //防围困也（申请内容提交按钮）
                    fwekl.setVisibility(View.GONE);
                    person.setVisibility(View.VISIBLE);
                    hehe.setVisibility(View.VISIBLE);

                    builder = new FlipShareView.Builder(A_ShengQing_Xq_Activity.this, hehe);
                    //设置item的背景颜色 透明  背景颜色
                    builder.setBackgroundColor(Color.parseColor("#00000000"))
                            //设置item的出现速度
                            .setItemDuration(400)
                            //设置item弹出动画
                            .setAnimType(0);
                    builder.addItem(new ShareItem("转发", Color.WHITE, Color.BLACK));
                } else if (panduan.equals("Cc")) {
                    // Copy recipients see neither the action bar nor the recipient link.
                    fwekl.setVisibility(View.GONE);
                    person.setVisibility(View.GONE);
                } else if (flag) {
                    //是审批人

                    if (panduan.equals("Start")) {
                        // Start and Approval or Countersignature reuse the same two buttons and
                        // only relabel them; the click handlers pick the action from panduan, not
                        // from the labels.
                        fwekl.setVisibility(View.VISIBLE);
                        kk.setText("提交");
                        ck.setText("删除");
                    }
                    if (panduan.equals("Approval") || panduan.equals("Countersignature")) {
                        fwekl.setVisibility(View.VISIBLE);
                        kk.setText("批准");
                        ck.setText("驳回");
                    }


                    //判断审批人点亮 使用builder赋值
                    if (panduan.equals("Approval")) {
                        // Only Approval, not Countersignature, gets the 转审批 menu item, which opens
                        // Approval_Activity.
                        mClass = 2;
                        hehe.setVisibility(View.VISIBLE);
                        builder = new FlipShareView.Builder(A_ShengQing_Xq_Activity.this, hehe);
                        //设置item的背景颜色 透明  背景颜色
                        builder.setBackgroundColor(Color.parseColor("#00000000"))
                                //设置item的出现速度
                                .setItemDuration(400)
                                //设置item弹出动画
                                .setAnimType(0);
                        builder.addItem(new ShareItem("转审批", Color.WHITE, Color.BLACK));
                    }
                    if (panduan.equals("SubmitNode")) {
                        // SubmitNode shows only the left button; the right one is hidden because
                        // jujue has no SubmitNode branch.
                        fwekl.setVisibility(View.VISIBLE);
                        kk.setText("提交");
                        jujue.setVisibility(View.GONE);
                    }
                }

                //判断流程状态  设置值
                if ("Start".equals(lt.getData().getCurrentNodeType())) {

                } else if ("Approval".equals(lt.getData().getCurrentNodeType()) || "Countersignature".equals(lt.getData().getCurrentNodeType())) {
                    // The label depends on the node type: 审批人 for Approval or Countersignature,
                    // 经办人 for SubmitNode. Start leaves the text as it is, and any other type hides
                    // it.
                    shengpi.setText("审批人： " + lt.getData().getCurrentApprover());
                } else if ("SubmitNode".equals(lt.getData().getCurrentNodeType())) {
                    shengpi.setText("经办人： " + lt.getData().getCurrentApprover());
                } else {
                    shengpi.setVisibility(View.GONE);
                }

                // The green background is used only for the exact status text 审批已完成. Every other
                // status gets yellow.
                if ("审批已完成".contentEquals(lt.getData().getFlowStatus())) {
                    zt.setBackgroundResource(R.drawable.filled_radius_green);
                } else {
                    zt.setBackgroundResource(R.drawable.filled_radius_yellow);
                }
                zt.setText(lt.getData().getFlowStatus());
                // Called last on purpose: getdate4 sends panduan as flowCode and may add to the
                // builder created above, so both must already be set.
                getdate4();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("2222222", "错误" + ex.getMessage());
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
     * Calls the same removal endpoint as getdate5, but closes the screen without a toast.
     */
    public void getdate2(final int id) {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/RemoveFlowByID";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("ID", id);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("2222222", "错误" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void getdate4() {

        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/CanRecalFlow";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);

        // The node type stored by getdate3 is sent as flowCode, and the flow's ID as flowID.
        param.addParameter("flowCode", panduan);

        param.addParameter("flowID", id);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                entity = new Gson().fromJson(result, CanRecalEntity.class);
                // When the server says the flow can be recalled, this shows the menu button and
                // adds 撤销. The builder is created here, with revoke as its first item's action,
                // only if getdate3 did not already make one.
                if (entity.isData()) {

                    hehe.setVisibility(View.VISIBLE);
                    if (builder == null) {
                        mClass = 3;
                        builder = new FlipShareView.Builder(A_ShengQing_Xq_Activity.this, hehe);
                        //设置item的背景颜色 透明  背景颜色
                        builder.setBackgroundColor(Color.parseColor("#00000000"))
                                //设置item的出现速度
                                .setItemDuration(400)
                                //设置item弹出动画
                                .setAnimType(0);
                        builder.addItem(new ShareItem("撤销", Color.WHITE, Color.BLACK));
                    } else {
                        builder.addItem(new ShareItem("撤销", Color.WHITE, Color.BLACK));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the error is only printed, and the menu stays as getdate3 left it.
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
     * Runs from the revoke menu item. It removes the flow by the static id, then shows a
     * delete-success toast and closes the screen.
     */
    public void getdate5() {
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/RemoveFlowByID";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("ID", id);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(A_ShengQing_Xq_Activity.this, "删除成功！", Toast.LENGTH_SHORT).show();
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
     * Sends the decision for the flow. ResultCode comes from the code field set in showdialogs,
     * ApproveOpinion is the text typed in the dialog, and SubmitNodeResult is whichever label the
     * dialog button passed.
     */
    public void getdate(int id, String opinion, String msg) {
        // Closes the dialog before the request, so it is gone even if the request fails. On
        // failure only a log line is written and the screen stays open.
        dialogBuilders.cancel();
        String url = ((application) getApplicationContext()).getUrl_wo() + "/api/BPM_FlowMessage/SubmitFlowResult";
        RequestParams param = new RequestParams(url);
        param.setConnectTimeout(5000);
        String token = ((application) getApplicationContext()).getUser_token();
        param.addHeader("user-token", token);
        param.addParameter("ResultCode", code);
        param.addParameter("ApproveOpinion", opinion);
        //审批 APPROVAL  删除流程 DELETED  驳回 REJECT
        param.addParameter("FlowID", id);
        param.addParameter("SubmitNodeResult", msg);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Each known code shows its own toast and then finishes. A code outside these five
                // would leave the screen open with no message.
                if (code.equals("APPROVAL")) {
                    dialogBuilders.cancel();
                    Toast.makeText(A_ShengQing_Xq_Activity.this, "批准成功 !", Toast.LENGTH_SHORT).show();
                    finish();
                }
                if (code.equals("REJECT")) {
                    dialogBuilders.cancel();
                    Toast.makeText(A_ShengQing_Xq_Activity.this, "驳回成功 !", Toast.LENGTH_SHORT).show();
                    finish();
                }
                if (code.equals("SUBMIT")) {
                    dialogBuilders.cancel();
                    Toast.makeText(A_ShengQing_Xq_Activity.this, "提交成功 !", Toast.LENGTH_SHORT).show();
                    finish();
                }
                if (code.equals("DELETED")) {
                    dialogBuilders.cancel();
                    Toast.makeText(A_ShengQing_Xq_Activity.this, "删除成功 !", Toast.LENGTH_SHORT).show();
                    finish();
                }
                if (code.equals("CONFIRM")) {
                    dialogBuilders.cancel();
                    Toast.makeText(A_ShengQing_Xq_Activity.this, "提交成功 !", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("2222222", "错误" + ex.getMessage());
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
     * isqq picks the code: 0 SUBMIT, 1 DELETED, 2 APPROVAL, 3 REJECT, 4 CONFIRM. Any other value
     * leaves code as it was. The texts only label the dialog buttons; extra is handed to the
     * dialog instance.
     */
    public void showdialogs(final String positiveText, final String negativeText, String extra, int isqq) {
        if (isqq == 0) {
            code = "SUBMIT";
        }
        if (isqq == 1) {
            code = "DELETED";
        }
        if (isqq == 2) {
            code = "APPROVAL";
        }
        if (isqq == 3) {
            code = "REJECT";
        }
        if (isqq == 4) {
            code = "CONFIRM";
        }

        dialogBuilders = NiftyDialogBuilder2.getInstance(this, "dd", "", "", extra);
        effect = Effectstype.Sidefill;
        dialogBuilders
                .withTitle("")
                .withTitleColor("#FFFFFF")
                .withDividerColor("#11000000")
                .withMessageColor("#FFFFFFFF")
                .withMessage("")
                .withDialogColor("#FFE74C3C")
                .withIcon(R.drawable.icon)
                .isCancelableOnTouchOutside(true)
                .withDuration(700)
                .withEffect(effect)
                .withButton1Text(positiveText)
                .setCustomView(R.layout.main_null, A_ShengQing_Xq_Activity.this)
                .withButton2Text(negativeText)

                .setButton1Click(new View.OnClickListener() {
                    // The first button always submits, and always sends 不予处理 as SubmitNodeResult.
                    // That label matters only for the SubmitNode dialog and is sent along with the
                    // other codes too.
                    @Override
                    public void onClick(View v) {
                        //确认审批
                        String text = dialogBuilders.getEditText();
                        getdate(id, text, "不予处理");
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the SubmitNode dialog, whose second label is 已处理, turns the second
                        // button into another submit. For example, tapping it sends CONFIRM with
                        // 已处理. In every other dialog the second button just closes it.
                        if ("已处理".equals(negativeText)) {
                            String text = dialogBuilders.getEditText();
                            getdate(id, text, "已处理");
                        } else {
                            dialogBuilders.cancel();
                        }
                    }
                })
                .show();
    }


    /**
     * Builds the tab strip over the ViewPager. Tab titles come from mDataList by index, and a
     * tapped title switches the pager to the same index.
     */
    private void initMagicIndicator8() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator8);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the strip instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#37A1F7"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#40c4ff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the selected title and the underline in step with pager swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    /**
     * CHANNELS is a static field, so it is filled in before any instance field, even though it is
     * declared below. mDataList therefore never sees a null array.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    private final static String[] CHANNELS = new String[]{"申请内容", "申请进度"};


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false; //用于标记按键事件是否被消费 代表按键事件有没有 处理完成
        // While the progress page shows a file, Back only hides it. This path returns false
        // without calling super, so the default Back handling that closes the activity is not
        // started.
        if (keyCode == KeyEvent.KEYCODE_BACK && alls.isShowFile()) {
            alls.hidePlayingFragment();
            return isConsumed;
        }
        // In every other case the key goes to the normal Activity handling.
        isConsumed = super.onKeyDown(keyCode, event);
        return isConsumed;
    }


    /**
     * Every callback is empty, so page changes trigger nothing beyond the tab-strip binding.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    }


    /**
     * Serves the fragments from the list passed in by onCreate, by position. Its size gives the
     * page count.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list = new ArrayList<>();

        public MyAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            // Replaces the empty default list with the caller's list, so the adapter and
            // fragmentList in onCreate are the same object.
            this.list = list;

        }


        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * 每个Item 类型的位置执行改变通知适配器
         */
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager drop every page and ask for it again
            // whenever notifyDataSetChanged is called, instead of keeping pages in place.
            return PagerAdapter.POSITION_NONE;
        }

    }


}
