/*
 * Lists the people stored locally as peoplejiedian2 rows and lets the user delete them or open
 * A_People_List_Jiedian2_Activity to add more. onResume reloads the whole table from the xUtils
 * database each time the screen returns. It hands the rows to the adapter through the static
 * getsize and keeps the DbManager in the db field, which row deletions later use. A deletion
 * removes the matching database row first and then the list entry, so the screen and the table
 * stay in step without a reload.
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
import com.norlatro.android.xianghai.entity.peoplejiedian2;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class A_JieDian2_People_Activity extends Activity {
    public Context context;
    /**
     * Static so that getsize can reach it; it holds whichever adapter onCreate created most
     * recently.
     */
    static MyAdapter adapter;
    DbManager db;
    ListView list;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_jiedian_people);
        context=this;
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        list = (ListView) findViewById(R.id.fuckyou);
        adapter=new MyAdapter(this);
        list.setAdapter(adapter);
        LinearLayout zeng_= (LinearLayout) findViewById(R.id.zeng_);
        zeng_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(A_JieDian2_People_Activity.this, A_People_List_Jiedian2_Activity.class);
                startActivity(intent);
            }
        });
        // Result code 101 is set up front, so whenever this screen finishes, by the back bar or
        // otherwise, a caller that started it for a result receives 101.
        setResult(101);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on every resume, so people added on the picker screen appear on return; db
        // must be set here before any delete tap, because the adapter's delete uses it.
        db= x.getDb(((application)getApplicationContext()).getDaoConfig());
        try {
            List<peoplejiedian2> abc = db.selector(peoplejiedian2.class).findAll();
            getsize(abc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void getsize(List<peoplejiedian2> abc)
    {
        adapter.setdate(abc);
    }
    public class MyAdapter extends BaseAdapter {
        private List<peoplejiedian2> list = null;
        private Context context = null;
        private LayoutInflater inflater = null;
        public MyAdapter(Context context)
        {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }
        public void setdate(List<peoplejiedian2> abc) {
            this.list=abc;
            this.notifyDataSetChanged();

        }
        @Override
        public int getCount() {
            return list==null?0:list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the Integer 0 when no list has been set; getCount is then 0 as well.
            return list==null?0:list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView==null)
            {
                convertView=inflater.inflate(R.layout.a_jiedian_people_item,null);
            }

            LogUtil.d(list.get(position).getName());
            LogUtil.d(list.get(position).getDepartmentName()+"");
            LogUtil.d(list.get(position).getPostName()+"");
            LogUtil.d("=====================");
            TextView biaoti = (TextView) convertView.findViewById(R.id.friend_username);
            TextView department = (TextView) convertView.findViewById(R.id.tvDepartment);
            TextView job = (TextView) convertView.findViewById(R.id.tvJob);
            TextView tvDel = (TextView) convertView.findViewById(R.id.tvDel);
            ImageView image = (ImageView) convertView.findViewById(R.id.image);
            biaoti.setText(list.get(position).getName() + "");
            if (list.get(position).getDepartmentName()!=null) {
                department.setText(list.get(position).getDepartmentName());
            }
            if (list.get(position).getPostName()!=null) {
                job.setText(list.get(position).getPostName());
            }
            // The avatar URL is the application's base URL plus the head-image path, with the
            // person's code as personCode; for example, base B and code 42 give
            // B/api/SYS_Account/GetOtherUserHead?personCode=42. If loading fails, the fallback
            // drawable is shown instead.
            Glide.with(context).load(((application) context.getApplicationContext()).getUrl_wo() + "/api/SYS_Account/GetOtherUserHead?personCode=" + list.get(position).getCode()).error(R.drawable.a_jjklfwef).into(image);
            // The listener captures the position of this binding; notifyDataSetChanged rebinds the
            // visible rows, so positions stay current after a removal.
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The row is matched on both code and name. The entry is removed from the
                        // list only after the database delete succeeds, so a DbException leaves
                        // both the table and the list unchanged.
                        db.delete(peoplejiedian2.class, WhereBuilder.b("code", "=", list.get(position).getCode()).and("name","=", list.get(position).getName()));
                        list.remove(position);
                        notifyDataSetChanged();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });
            return convertView;
        }
    }

}
