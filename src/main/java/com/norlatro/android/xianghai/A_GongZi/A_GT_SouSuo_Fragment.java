/*
 * Fragment showing an expandable tree list with a pinned header layout. onCreateView inflates the
 * layout, initView finds and configures the list, then initData builds a sample group and attaches
 * an A_GT_Sousuo_Adapter. The list and adapter are kept in static fields so the static setdate can
 * show results from outside the fragment. That works only after onCreateView has run.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.norlatro.android.xianghai.ExpandableListView.Child;
import com.norlatro.android.xianghai.ExpandableListView.Group;
import com.norlatro.android.xianghai.ExpandableListView.IphoneTreeView;
import com.norlatro.android.xianghai.R;

import java.util.ArrayList;
import java.util.List;

public class A_GT_SouSuo_Fragment extends Fragment {
    private View view;



    /**
     * Static so setdate can reach it; it points at the list of the most recently created fragment
     * view.
     */
    static private IphoneTreeView mIphoneTreeView;
    private List<Group> listGroup;


    static private A_GT_Sousuo_Adapter mExpAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.a_gt_sousuo_fragment,container,false);


        // initView must run first, because initData hands mIphoneTreeView to the adapter and sets
        // the adapter on it.
        initView();
        initData();
        return  view;
    }


    private void initData() {

        // Sample data: one group with two children, each using a spannable's plain string as
        // username, a picture URL and a mood label.
        listGroup = new ArrayList<Group>();
        Group group = new Group();
        group.setGroupName("企业新闻");
        List<Child> listChild = new ArrayList<Child>();
        Spannable string=new SpannableString("在钓鱼岛海域监控日舰的他们,曾创多个海军史之最");
        // The span covers characters 1 to 3, with end index 4 exclusive; INCLUSIVE_INCLUSIVE lets
        // text inserted at either edge take the colour as well.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#37A1F7")), 1, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        Spannable strings=new SpannableString("中国在钓鱼岛海域巡航已成常态,日本“恶人先告状");
        strings.setSpan(new ForegroundColorSpan(Color.parseColor("#37A1F7")), 3, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        Child child = new Child();
        child.setUsername(string.toString());
        child.setHeadphoto("http://d.hiphotos.baidu.com/zhidao/pic/item/562c11dfa9ec8a13e028c4c0f603918fa0ecc0e4.jpg");
        child.setMood("新闻介绍");
        listChild.add(child);
        Child childs = new Child();
        childs.setUsername(strings.toString());
        childs.setHeadphoto("http://d.hiphotos.baidu.com/zhidao/pic/item/562c11dfa9ec8a13e028c4c0f603918fa0ecc0e4.jpg");
        childs.setMood("新闻介绍");
        listChild.add(childs);

        group.setChildList(listChild);
        listGroup.add(group);

        // The adapter is built from only the activity and the list view; groups reach it later
        // through setdate.
        mExpAdapter = new A_GT_Sousuo_Adapter(getActivity(),mIphoneTreeView);
        mIphoneTreeView.setAdapter(mExpAdapter);
    }

    /**
     * Type 11 shows the list, fills it with groups and expands the first group. Any other type hides
     * the list and leaves its data unchanged.
     */
    public   static  void setdate(List<Group> groups,int type){
        // Both static fields are null until onCreateView has run once, so calling this earlier
        // fails.
        if(type==11) {
            mIphoneTreeView.setVisibility(View.VISIBLE);
            mExpAdapter.setDate(groups);
            mIphoneTreeView.expandGroup(0);
        }else {
            mIphoneTreeView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mIphoneTreeView = (IphoneTreeView) view.findViewById(R.id.iphone_tree_view);

        // The header is inflated with the list as parent for its layout params, but is not
        // attached because attachToRoot is false.
        mIphoneTreeView.setHeaderView(LayoutInflater.from(getActivity()).inflate(
                R.layout.a_gt_sousuo_first, mIphoneTreeView, false));

        // A null indicator and null divider remove the default expand arrow and row separators.
        mIphoneTreeView.setGroupIndicator(null);
        mIphoneTreeView.setDivider(null);

        mIphoneTreeView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Returning true marks child clicks as handled, so they have no further effect.
                return true;
            }
        });
    }
}
