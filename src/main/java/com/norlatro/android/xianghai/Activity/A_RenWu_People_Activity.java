/*
 * Shows the people22 rows kept in the local xUtils database, with a button that opens
 * A_People_List_RenWu_Activity to add more and a delete control on each row. onCreate builds the
 * adapter and stores it in a static field. Each onResume loads all rows and hands them to that
 * adapter through getsize. A delete updates the database and the in-memory list together, then
 * reports the remaining people to A_New_RenwuActivity.gettext.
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
import com.norlatro.android.xianghai.entity.people22;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class A_RenWu_People_Activity extends Activity {
    ListView list;
    public Context con;
    /**
     * Set in onResume. The delete handlers in MyAdapter read it, so a tap on a row relies on at
     * least one resume having happened first.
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
                Intent intent=new Intent(A_RenWu_People_Activity.this, A_People_List_RenWu_Activity.class);
                startActivity(intent);
            }
        });





    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows are fetched on each resume, so people added on the add screen appear as soon as
        // this screen is back in front. An exception is only printed and leaves the current list
        // unchanged.
        db = x.getDb(((application) getApplicationContext()).getDaoConfig());
        try {
            List<people22> rows = db.selector(people22.class).findAll();
            getsize(rows);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Holds the adapter of the instance created most recently. getsize goes through it, so calling
     * getsize before any onCreate fails on a null adapter.
     */
    static MyAdapter adapter;
    public static void getsize(List<people22> rows)
    {
        adapter.setdate(rows);

    }


    public class MyAdapter extends BaseAdapter {
        /**
         * Shadows the activity's ListView field of the same name within this class. It stays null
         * until setdate, which getCount reports as zero rows.
         */
        private List<people22> list = null;
        private Context context = null;
        private LayoutInflater inflater = null;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void setdate(List<people22> rows) {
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
                // Rows are inflated only when there is no convertView to reuse. Every field and
                // the delete listener are set again on each call, so reused rows show the current
                // person.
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
            // The image URL joins the application's base URL, the head path and this row's code.
            // The a_jjklfwef drawable is shown when loading fails.
            Glide.with(context).load(((application) context.getApplicationContext()).getUrl_wo()+headPath).error(R.drawable.a_jjklfwef).into(image);
            tvDel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try {
                        // Only a row matching both code and name is deleted. The in-memory entry
                        // is then removed at the position captured at bind time, and
                        // notifyDataSetChanged redraws the rows with updated positions.
                        db.delete(people22.class, WhereBuilder.b("code", "=", list.get(position).getCode())
                                .and("name", "=", list.get(position).getName()));
                        list.remove(position);
                        notifyDataSetChanged();

                        // Summary of the remaining people. Two rows left, with the first named A,
                        // give A等2人; one row gives just that name; an empty list gives an empty
                        // string.
                        if (list.size()>1)
                        {
                            A_New_RenwuActivity.gettext(list.get(0).getName()+"等"+list.size()+"人");
                        }else if(list.size()==1)
                        {
                            A_New_RenwuActivity.gettext(list.get(0).getName());

                        }else
                        {
                            A_New_RenwuActivity.gettext("");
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
