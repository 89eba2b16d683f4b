/*
 * A search screen: each change to the fefe field either rebuilds a one-group result list in an
 * IphoneTreeView or hides that list when the field is empty. The view and its adapter sit in
 * static fields so the static setdate can show or hide the list without an instance. Both are
 * filled only during onCreate, so setdate needs an instance created first. Until then the fields
 * are null.
 */
package com.norlatro.android.xianghai.A_XIaoXi;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norlatro.android.xianghai.A_GongZi.A_GT_Sousuo_Adapter;
import com.norlatro.android.xianghai.ExpandableListView.Child;
import com.norlatro.android.xianghai.ExpandableListView.Group;
import com.norlatro.android.xianghai.ExpandableListView.IphoneTreeView;
import com.norlatro.android.xianghai.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class A_XiaoXi_SouSuo_Activity extends FragmentActivity {

    /**
     * Static fields shared by every instance, so each new instance overwrites them with its own
     * view and adapter.
     */
    private static IphoneTreeView mIphoneTreeView;
    private static A_GT_Sousuo_Adapter mExpAdapter;
    private List<Group> listGroup;

    private static final String[] CHANNELS = {"全部", "审批", "任务", "联系人"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_xiaoxi_sousuo);
        LinearLayout return_i = findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run before the adapter is built, because mIphoneTreeView is null until initView
        // fills it and the next line passes it to the adapter.
        initView();

        mExpAdapter = new A_GT_Sousuo_Adapter(this, mIphoneTreeView);
        mIphoneTreeView.setAdapter(mExpAdapter);

        final EditText fefe = findViewById(R.id.fefe);
        ImageView toyu = findViewById(R.id.toyu);


        toyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the field fires onTextChanged with length 0, which hides the result
                // list.
                fefe.setText(null);
            }
        });

        fefe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Tests the whole field rather than the changed range, so any non-empty text
                // builds the same results again: typing "a" and then "ab" rebuilds the list twice.
                if (fefe.getText().length() > 0) {
                    Group group = new Group();
                    group.setGroupName("企业新闻");
                    List<Child> listChild = new ArrayList<Child>();

                    Spannable headline = new SpannableString("在钓鱼岛海域监控日舰的他们,曾创多个海军史之最");
                    // Colours characters 1 to 3 blue, since the end index 4 is exclusive. The
                    // inclusive flags make the colour spread to text inserted at either edge of
                    // the span.
                    headline.setSpan(new ForegroundColorSpan(Color.parseColor("#37A1F7")), 1, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


                    Child child = new Child();
                    child.setUsername(headline);
                    child.setHeadphoto("http://d.hiphotos.baidu.com/zhidao/pic/item/562c11dfa9ec8a13e028c4c0f603918fa0ecc0e4.jpg");
                    child.setMood("新闻介绍");

                    listChild.add(child);

                    Spannable headline2 = new SpannableString("中国在钓鱼岛海域巡航已成常态,日本“恶人先告状");

                    // Same colouring for characters 3 to 5 of the second headline, with end index
                    // 6 exclusive.
                    headline2.setSpan(new ForegroundColorSpan(Color.parseColor("#37A1F7")), 3, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    Child child2 = new Child();
                    child2.setUsername(headline2);
                    child2.setHeadphoto("http://d.hiphotos.baidu.com/zhidao/pic/item/562c11dfa9ec8a13e028c4c0f603918fa0ecc0e4.jpg");
                    child2.setMood("新闻介绍");

                    listChild.add(child2);

                    group.setChildList(listChild);

                    // A new list is built on every change and handed to the adapter, so nothing
                    // from the previous keystroke is kept.
                    List<Group> listGroup = new ArrayList<Group>();
                    listGroup.add(group);

                    mIphoneTreeView.setVisibility(View.VISIBLE);
                    // Opens the first group so both children show without a tap. Index 0 always
                    // exists here because exactly one group was added.
                    mIphoneTreeView.expandGroup(0);// 展开第一个分组
                    mExpAdapter.setDate(listGroup);

                    // Shows the current text on every change that leaves the field non-empty.
                    Toast.makeText(A_XiaoXi_SouSuo_Activity.this, fefe.getText(), Toast.LENGTH_SHORT).show();
                } else {
                    mIphoneTreeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The list is shown with the given groups only when i is 11; any other value hides it.
     * The list then needs at least one group, because group 0 is expanded.
     */
    public static void setdate(List<Group> gruoplist, int i) {
        if (i == 11) {
            mIphoneTreeView.setVisibility(View.VISIBLE);
            mExpAdapter.setDate(gruoplist);
            mIphoneTreeView.expandGroup(0);// 展开第一个分组
        } else {
            mIphoneTreeView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mIphoneTreeView = (IphoneTreeView) findViewById(R.id.iphone_tree_view);
        // Inflating with the tree as parent but attachToRoot false gives the header the tree's
        // layout parameters without adding it as a child.
        mIphoneTreeView.setHeaderView(LayoutInflater.from(this).inflate(R.layout.a_gt_sousuo_first, mIphoneTreeView, false));
        // Passing null removes the default expand arrow, and the next line removes the separator
        // lines.
        mIphoneTreeView.setGroupIndicator(null);
        mIphoneTreeView.setDivider(null);

        mIphoneTreeView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Toast.makeText(A_XiaoXi_SouSuo_Activity.this, "点击了" + childPosition, Toast.LENGTH_SHORT).show();
                // Returning true marks the child click as handled.
                return true;
            }
        });
    }
}
