/*
 * Shows a list of entries decoded from the JSON string passed in the "icac" intent extra. onCreate
 * parses it with Gson into a kk_o, hands that to the adapter and binds the adapter to the ListView
 * once; onResume does not reload it. Each row shows a display name and a head image that Glide
 * fetches from the app's server URL.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.kk_o;

public class A_renwu_p_Activity extends Activity {

    /**
     * Static and replaced by each onCreate, so it refers to the adapter of the newest instance.
     */
    static MyAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_renwu_p);

        LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String json=getIntent().getStringExtra("icac");
        Gson gson = new Gson();
        // A missing extra gives a null string, which Gson turns into null, leaving the adapter
        // with zero rows.
        kk_o ko=gson.fromJson(json,kk_o.class);
        ListView list = (ListView) findViewById(R.id.fuckyou);
        adapter = new MyAdapter(this);
        adapter.setdate(ko);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    class MyAdapter extends BaseAdapter {
        /**
         * Holds the whole parsed response; the rows come from its getDate() list.
         */
        private kk_o list = null;
        private Context context = null;
        private LayoutInflater inflater = null;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void setdate(kk_o response) {
            this.list = response;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.getDate().size();
        }

        @Override
        public Object getItem(int position) {
            return (list == null ? 0 : list.getDate().get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;

            if(convertView==null){
                view = inflater.inflate(R.layout.a_jiedian_dian, null);
            } else{
                view=convertView;
            }
            // Picks the key for the image URL: id when it is non-empty, otherwise code.
            // TextUtils.isEmpty treats null and "" alike, so an id of "" with code "P01" gives
            // personCode=P01.
            String id;
            String name=null;
            if(TextUtils.isEmpty(list.getDate().get(position).getId())){
                id=list.getDate().get(position).getCode();
            }else {
                id=list.getDate().get(position).getId();
            }
            // The display name prefers text and falls back to name when text is null or empty.
            if(TextUtils.isEmpty(list.getDate().get(position).getText())){
                name=list.getDate().get(position).getName();
            }else {
                name=list.getDate().get(position).getText();
            }
            TextView biaoti = (TextView) view.findViewById(R.id.friend_username);
            TextView time = (TextView) view.findViewById(R.id.time);
            ImageView image = (ImageView) view.findViewById(R.id.image);

            biaoti.setText(name);
            // The row layout's time field is hidden because these entries have no time to show.
            time.setVisibility(View.GONE);
            // The URL is the application's base address plus the head-image path; for base B and
            // id P01 it becomes B/api/SYS_Account/GetOtherUserHead?personCode=P01. The image is
            // center-cropped, and the a_jjklfwef drawable is shown if loading fails.
            Glide.with(A_renwu_p_Activity.this)
                    .load(((application)A_renwu_p_Activity.this.getApplicationContext()).getUrl_wo()+"/api/SYS_Account/GetOtherUserHead?personCode="+id).centerCrop()
                    .error(R.drawable.a_jjklfwef).into(image);
            return view;
        }

    }
}
