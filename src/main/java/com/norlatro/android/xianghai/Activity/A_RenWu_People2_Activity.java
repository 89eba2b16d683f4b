/*
 * Lists the people222 rows stored in the local xUtils database and lets the user delete them one
 * at a time. onResume reads every row each time the screen comes to the front and passes them
 * through the static getsize to the adapter made in onCreate. Rows saved on the screen opened by
 * the add button therefore show up when the user returns. Each delete removes the database row,
 * drops it from the adapter's list and sends a summary of who remains to
 * A_New_RenwuActivity.getSharePersonText.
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
import com.norlatro.android.xianghai.entity.people222;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class A_RenWu_People2_Activity extends Activity {
    ListView list;
    public Context con;
    /**
     * Assigned in onResume, not onCreate. The adapter's delete handlers use it, so they depend on
     * onResume having run before any row is tapped.
     */
    DbManager db;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_jiedian_people);
        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        list = (ListView) findViewById(R.id.fuckyou);
        adapter = new MyAdapter(this);
        list.setAdapter(adapter);
        LinearLayout zeng_ = (LinearLayout) findViewById(R.id.zeng_);
        zeng_.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent(A_RenWu_People2_Activity.this, A_People_List_RenWu2_Activity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading again on every resume, not only at creation, keeps the list in step with rows
        // saved while another screen was in front. Any failure is printed, and the list keeps
        // whatever it showed before.
        db = x.getDb(((application) getApplicationContext()).getDaoConfig());
        try {
            List<people222> rows = db.selector(people222.class).findAll();
            getsize(rows);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Static so that the static getsize can reach it without an instance. It points at the adapter
     * of the most recently created instance, and getsize throws if it is called before any
     * onCreate has set it.
     */
    static MyAdapter adapter;
    public static void getsize(List<people222> rows)
    {
        adapter.setdate(rows);

    }


    public class MyAdapter extends BaseAdapter {
        /**
         * Inside this class, list means this field, not the activity's ListView of the same name.
         * It is null until setdate runs, and getCount treats that as zero rows.
         */
        private List<people222> list = null;
        private Context context = null;
        private LayoutInflater inflater = null;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void setdate(List<people222> rows) {
            this.list = rows;
            notifyDataSetChanged();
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view=convertView;
            if (view==null) {
                // A row is inflated only when the ListView has no view to recycle. Every call
                // still rebinds all the text, the image and the delete listener, so a recycled
                // view never keeps an earlier row's handler.
                view = inflater.inflate(R.layout.a_jiedian_people_item, null);
            }
            TextView biaoti = (TextView) view.findViewById(R.id.friend_username);
            TextView tvDel= view.findViewById(R.id.tvDel);
            TextView tvDepartment= view.findViewById(R.id.tvDepartment);
            TextView tvJob= view.findViewById(R.id.tvJob);
            ImageView image=view.findViewById(R.id.image);

            biaoti.setText(list.get(position).getName());
            tvDepartment.setText(list.get(position).getDepartmentName());
            tvJob.setText(list.get(position).getPostName());
            String headPath="/api/SYS_Account/GetOtherUserHead?personCode="+list.get(position).getCode();
            // The head image URL is the application's base URL plus the path above, with the row's
            // code as personCode. Glide shows the a_jjklfwef drawable if the load fails.
            Glide.with(context).load(((application) context.getApplicationContext()).getUrl_wo()+headPath).error(R.drawable.a_jjklfwef).into(image);
            tvDel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    try
                    {
                        // The delete matches on both code and name, so a row with the same code
                        // but another name stays. The position used here was captured when this
                        // row was bound; notifyDataSetChanged below rebinds every row with fresh
                        // positions.
                        db.delete(people222.class, WhereBuilder.b("code", "=", list.get(position).getCode())
                                .and("name", "=", list.get(position).getName()));
                        list.remove(position);
                        notifyDataSetChanged();

                        // Builds a summary of who remains. With three rows left and the first
                        // named A, the text is A等3人; with one row it is just that name; with none
                        // it is an empty string.
                        if (list.size()>1)
                        {
                            A_New_RenwuActivity.getSharePersonText(list.get(0).getName()+"等"+list.size()+"人");
                        }else if(list.size()==1)
                        {
                            A_New_RenwuActivity.getSharePersonText(list.get(0).getName());

                        }else
                        {
                            A_New_RenwuActivity.getSharePersonText("");
                        }



                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });
            return view;
        }
    }
}
