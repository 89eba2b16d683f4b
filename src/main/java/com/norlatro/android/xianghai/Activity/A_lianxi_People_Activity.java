/*
 * Lists rows of one kind, chosen by the "type" extra, from the local xUtils database. onCreate
 * wires the back and add buttons and builds one adapter per kind. onResume re-reads the matching
 * table and binds that kind's adapter, so the list is refreshed each time the screen comes back to
 * the foreground. The add button forwards type and the incoming "index" extra to
 * A_People_sh_Activity. The adapters are static fields, so the static getsize pushes a person list
 * into the adapter built by the most recent instance.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatro.android.xianghai.A_ShengHe.A_People_sh_Activity;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.a_sq_depar;
import com.norlatro.android.xianghai.entity.a_sq_organ;
import com.norlatro.android.xianghai.entity.a_sq_pe;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class A_lianxi_People_Activity extends Activity {
    ListView list;
    /**
     * Static and reassigned in every onCreate, so once a second instance is created these fields
     * point at that instance's adapters.
     */
    static MyAdapter adapter;
    static MyAdapter2 adapter2;
    static MyAdapter3 adapter3;
    public Context con;

    /**
     * Read once from the launching intent; onResume compares it with "Person", "Department" and
     * "Organization".
     */
    String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_jiedian_people);

        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        type=getIntent().getStringExtra("type");
        list = (ListView) findViewById(R.id.fuckyou);
        adapter = new MyAdapter(A_lianxi_People_Activity.this);
        adapter2 = new MyAdapter2(A_lianxi_People_Activity.this);
        adapter3 = new MyAdapter3(A_lianxi_People_Activity.this);

        TextView abc = (TextView) findViewById(R.id.abc);
        // Header labels are set in code, overriding the text the layout itself holds.
        abc.setText("替换");

        TextView cdd = (TextView) findViewById(R.id.cdd);
        cdd.setText("申请人");

        LinearLayout zeng_ = (LinearLayout) findViewById(R.id.zeng_);
        zeng_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time from the intent that started this screen, defaulting to 0 when
                // the caller passed no index; it is only forwarded, not used here.
                int index = getIntent().getIntExtra("index", 0);

                Intent intent = new Intent(A_lianxi_People_Activity.this, A_People_sh_Activity.class);
                intent.putExtra("type",type);
                intent.putExtra("index",index);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The database is opened on every resume, using the config held by the app's application
        // class.
        DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
        try {
            // These are three separate ifs, but the values are distinct, so at most one branch
            // runs. A type matching none leaves the ListView as it was. Each branch attaches the
            // adapter before setdate, and setdate's notifyDataSetChanged then redraws with the new
            // rows.
            if(type.equals("Person")){
                List<a_sq_pe> personList = db.selector(a_sq_pe.class).findAll();
                list.setAdapter(adapter);
                adapter.setdate(personList);
            } if(type.equals("Department")){
                List<a_sq_depar> departmentList = db.selector(a_sq_depar.class).findAll();
                list.setAdapter(adapter2);
                adapter2.setdate(departmentList);
            }
            if(type.equals("Organization")){
                List<a_sq_organ> organList = db.selector(a_sq_organ.class).findAll();
                list.setAdapter(adapter3);
                adapter3.setdate(organList);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * Replaces the rows of the static person adapter, the one built by the most recent onCreate,
     * and triggers a redraw.
     */
    public static void getsize(List<a_sq_pe> personList){
        adapter.setdate(personList);
    }

    /**
     * Person rows show each a_sq_pe name with the item's there section hidden. With no list set,
     * getCount is 0, so getView is never asked for a row.
     */
    public class MyAdapter extends BaseAdapter {
        private List<a_sq_pe> list = null;
        private Context context = null;
        private LayoutInflater inflater = null;
        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the caller's list reference itself, then notifies the ListView so it re-queries
         * getCount and getView.
         */
        public void setdate(List<a_sq_pe> personList) {
            this.list = personList;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return (list == null ? 0 : list.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            // A recycled row view is reused as is; only a fresh row is inflated, with no parent,
            // so the root's layout params from the XML are not applied.
            if(convertView==null){
                view = inflater.inflate(R.layout.a_jiedian_people_item, null);
            } else{
                view=convertView;
            }
            TextView biaoti = (TextView) view.findViewById(R.id.friend_username);
            ImageView icon = (ImageView) view.findViewById(R.id.image);
            LinearLayout there = (LinearLayout) view.findViewById(R.id.there);
            // Hidden on every bind, including recycled rows, so no person row ever shows this
            // section.
            there.setVisibility(View.GONE);

            biaoti.setText(list.get(position).getName());

            return view;
        }
    }
    /**
     * Department rows use the same binding as the person adapter, over a_sq_depar entries.
     */
    public class MyAdapter2 extends BaseAdapter {
        private List<a_sq_depar> list = null;
        private Context context = null;
        private LayoutInflater inflater = null;
        public MyAdapter2(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void setdate(List<a_sq_depar> departmentList) {
            this.list = departmentList;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return (list == null ? 0 : list.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            if(convertView==null){
                view = inflater.inflate(R.layout.a_jiedian_people_item, null);
            } else{
                view=convertView;
            }
            TextView biaoti = (TextView) view.findViewById(R.id.friend_username);
            ImageView icon = (ImageView) view.findViewById(R.id.image);
            LinearLayout there = (LinearLayout) view.findViewById(R.id.there);
            there.setVisibility(View.GONE);

            biaoti.setText(list.get(position).getName());

            return view;
        }
    }
    /**
     * Organization rows follow the same pattern over a_sq_organ, but hide the cthere section
     * instead of there.
     */
    public class MyAdapter3 extends BaseAdapter {
        private List<a_sq_organ> list = null;
        private Context context = null;
        private LayoutInflater inflater = null;
        public MyAdapter3(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void setdate(List<a_sq_organ> organList) {
            this.list = organList;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return (list == null ? 0 : list.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            if(convertView==null){
                view = inflater.inflate(R.layout.a_jiedian_people_item, null);
            } else{
                view=convertView;
            }
            TextView biaoti = (TextView) view.findViewById(R.id.friend_username);
            ImageView icon = (ImageView) view.findViewById(R.id.image);
            LinearLayout cthere = (LinearLayout) view.findViewById(R.id.cthere);
            // Hidden on each bind; in this adapter the there section stays as the layout defines
            // it.
            cthere.setVisibility(View.GONE);

            biaoti.setText(list.get(position).getName());

            return view;
        }
    }
}
