/*
 * Shows a mixed list of departments and people, with both kinds of row drawn from the same row
 * layout. Departments come in through addDepartments and are put at the front. People come in
 * through addPersons and are added at the end, minus any without a name. getView checks each
 * entry's getType to choose which binder fills the row. Every read and write of mItems locks the
 * list itself, so changes made on another thread cannot interleave with getCount or getItem.
 * Avatars are loaded with Glide from a URL built on the host passed to the constructor.
 */
package com.norlatro.android.xianghai.ExpandableListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.company_;
import com.norlatro.android.xianghai.entity.company_peo;
import com.norlatro.android.xianghai.entity.company_two;
import com.norlatro.android.xianghai.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends BaseAdapter {

    /**
     * Holds department and person entries together; the adapter reads an entry's kind only from
     * getType at bind time.
     */
    private List<company_> mItems = new ArrayList<>();
    private Context context = null;
    private LayoutInflater inflater = null;
    private String host = "";

    public CompanyAdapter(Context context, String host){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.host = host;
    }

    /**
     * Inserts the whole batch at index 0, so departments appear above any people already in the
     * list, and a second call puts its batch above the first. Nothing here notifies the list view
     * of the change.
     */
    public void addDepartments(List<company_two.DataBean> item){
        synchronized (this.mItems){
            this.mItems.addAll(0, item);
        }
    }

    /**
     * Appends in input order and skips entries whose person name is null or empty; for example,
     * names "A", "", null and "B" add only two rows.
     */
    public void addPersons(List<company_peo.DataBean> item){

        synchronized (this.mItems){
            for(company_peo.DataBean dataBean : item){
                if(dataBean.getPersonName() != null && dataBean.getPersonName().length() > 0){
                    this.mItems.add(dataBean);
                }
            }
        }
    }

    public void clear(){
        synchronized (this.mItems){
            this.mItems.clear();
        }
    }

    @Override
    public int getCount() {

        synchronized (this.mItems){
            return this.mItems.size();
        }
    }

    @Override
    public Object getItem(int index) {

        synchronized (this.mItems){
            return this.mItems.get(index);
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift when departments are inserted at the front.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        company_ temp = (company_)this.getItem(i);

        // Both kinds of row share one layout, so a recycled view can be rebound as either kind
        // without inflating it again.
        if(view == null){
            view = this.inflater.inflate(R.layout.a_lianxi_people_item, null);
        }
        // Only COMPANY_PERSON is bound as a person; any other type is cast and bound as a
        // department.
        switch (temp.getType()){
            case COMPANY_PERSON:
                bindPerson(view, (company_peo.DataBean)temp);
                break;
            default:
                bindDepartments(view, (company_two.DataBean)temp);
                break;
        }
        view.setTag(temp.getType());
        return view;
    }

    private void bindPerson(View view, company_peo.DataBean person){
        try{
            TextView biaoti = (TextView) view.findViewById(R.id.friend_username);
            TextView one = (TextView) view.findViewById(R.id.one);
            TextView two = (TextView) view.findViewById(R.id.two);
            ImageView image = (ImageView) view.findViewById(R.id.image);

            biaoti.setText(person.getPersonName());
            one.setText(person.getOrganizationName());
            two.setText(person.getPostName());

            // The avatar URL is the host, then the GetOtherUserHead path, then the person's code
            // as the personCode query value.
            String pic = this.host + "/api/SYS_Account/GetOtherUserHead?personCode=" + person.getPersonCode();

            Glide.with(context).load(pic).error(R.drawable.a_jfenqwf).transform(new GlideRoundTransform(context)).into(image);

            LinearLayout cck = (LinearLayout) view.findViewById(R.id.cck);
            // A recycled department row may have left cck visible, so person rows always hide it
            // here.
            cck.setVisibility(View.GONE);
        }catch (Exception ex){}
    }

    private void bindDepartments(View view, company_two.DataBean department){
        try{
            TextView biaoti = (TextView) view.findViewById(R.id.friend_username);
            TextView one = (TextView) view.findViewById(R.id.one);
            TextView two = (TextView) view.findViewById(R.id.two);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            // A person's avatar still loading into a reused row must not land on the department.
            Glide.clear(image);
            image.setImageResource(R.drawable.a_jnmew);

            biaoti.setText(department.getDepartmentName());
            one.setText("员工" + department.getPersonCount() + "人");
            LinearLayout cck = (LinearLayout) view.findViewById(R.id.cck);
            // With 3 sub-departments, the second line shows that count and cck is visible; with 0,
            // it shows the no-sub-department text and cck is hidden.
            if(department.getSubDepartmentCount() > 0)
            {
                two.setText("子部门" + department.getSubDepartmentCount() + "个");
                cck.setVisibility(View.VISIBLE);
            }
            else
            {
                two.setText("无子部门");
                cck.setVisibility(View.GONE);
            }
        }catch (Exception ex){}
    }
}
