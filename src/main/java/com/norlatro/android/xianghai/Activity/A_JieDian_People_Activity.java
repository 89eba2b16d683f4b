/*
 * Shows the people stored locally as people3 rows, each with a name and an avatar, and opens
 * A_People_List_Jiedian_Activity to add more. onResume reloads the whole table from the xUtils
 * database and passes it through the static getsize to the adapter, so entries added on that
 * screen appear on return. Rows here have no delete action.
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

import com.bumptech.glide.Glide;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.people3;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class A_JieDian_People_Activity extends Activity {

    /**
     * Static so that getsize can reach it; each onCreate replaces it with that activity's adapter.
     */
    static MyAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_jiedian_people);

        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ListView list = (ListView) findViewById(R.id.fuckyou);
        adapter=new MyAdapter(this);
        list.setAdapter(adapter);
        LinearLayout zeng_= (LinearLayout) findViewById(R.id.zeng_);
        zeng_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(A_JieDian_People_Activity.this, A_People_List_Jiedian_Activity.class);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The database is opened from the application's DaoConfig on every resume and the full
        // people3 table is read; a DbException is only printed, and the rows already shown stay on
        // screen.
        DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
        try {
            List<people3> abc = db.selector(people3.class).findAll();
            getsize(abc);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * Must not be called before onCreate has created the adapter, because it uses the static field
     * directly.
     */
    public static void getsize(List<people3> abc)
    {
        adapter.setdate(abc);
    }
    class MyAdapter extends BaseAdapter {
        private List<people3> list = null;
        private Context context = null;
        private LayoutInflater inflater = null;
        public MyAdapter(Context context)
        {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }
        /**
         * Takes the list itself rather than a copy and redraws; passing null empties the view,
         * since getCount then returns 0.
         */
        public void setdate(List<people3> abc) {
            this.list=abc;
            this.notifyDataSetChanged();

        }
        @Override
        public int getCount() {
            return list==null?0:list.size();
        }

        @Override
        public Object getItem(int position) {
            return list==null?0:list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView==null)
            {
                convertView=inflater.inflate(R.layout.a_jiedian_people_item,null);
            }
            TextView biaoti= (TextView) convertView.findViewById(R.id.friend_username);
            ImageView image = (ImageView) convertView.findViewById(R.id.image);
            TextView view = (TextView) convertView.findViewById(R.id.tvJob);
            biaoti.setText(list.get(position).getName());
            // The avatar is requested from the base URL plus GetOtherUserHead, with personCode set
            // to the row's code, and the default drawable is shown if loading fails.
            Glide.with(context).load(((application) context.getApplicationContext()).getUrl_wo() + "/api/SYS_Account/GetOtherUserHead?personCode=" + list.get(position).getCode()).error(R.drawable.a_jjklfwef).into(image);
            return convertView;
        }
    }

}
