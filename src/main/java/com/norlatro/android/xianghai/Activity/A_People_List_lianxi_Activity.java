/*
 * Shows a searchable contact list from HR_PersonMessage/ListSearchPerson, reusing the task-people
 * layout with the feaw section hidden. The first load runs at the end of onCreate, and each edit
 * of fefe reloads page 1 with up to 50 matches. Tapping a row opens A_Person_minpian2_Activity for
 * that person's code. The confirm button reads the adapter's per-position state map, saves the
 * marked rows into the people2 table and passes a summary to A_New_RenwuActivity. No selection
 * outlives a reload: marks live only in the current adapter.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.A_Person.A_Person_minpian2_Activity;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.lianxi_t;
import com.norlatro.android.xianghai.entity.people;
import com.norlatro.android.xianghai.entity.people2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_People_List_lianxi_Activity extends Activity {

	public EditText fefe;
	public ListView list;
	A_People4_Adapter_ listItemAdapter;
	public people pe;
	lianxi_t user;
	/**
	 * Static so that the static HowP can set it; it is assigned in onCreate.
	 */
	public static TextView howmuch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_renwu_people);
		fefe = (EditText) findViewById(R.id.fefe);
		LinearLayout feaw = (LinearLayout) findViewById(R.id.feaw);
		feaw.setVisibility(View.GONE);
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				// Position i indexes the current adapter, which each reload replaces.
				Intent intent = new Intent(A_People_List_lianxi_Activity.this,
						A_Person_minpian2_Activity.class);
				// Passes the tapped person's code under the key "code", taken from the row shown at
				// position i.
				intent.putExtra("code", ((lianxi_t.DataBean) listItemAdapter.getItem(i)).getPersonCode());
				startActivity(intent);
			}
		});
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		String[] ss = { "T-M、麦蒂", "Mr.Yao", "斯科拉", "巴蒂尔", "费朗西斯", "T-M、麦蒂",
				"Mr.Yao", "斯科拉", "巴蒂尔", "费朗西斯" };
		ImageView toyu = (ImageView) findViewById(R.id.toyu);
		toyu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing fires the watcher, which reloads with empty search text.
				fefe.setText(null);
			}
		});
		fefe.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Every edit sends a new request, and the last successful response decides the
				// rows.
				if (fefe.getText() != null) {
					getdate();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		LinearLayout return_i = (LinearLayout) findViewById(R.id.return_i);
		return_i.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		  howmuch = (TextView) findViewById(R.id.haomuch);
		Button but_qwq = (Button) findViewById(R.id.but_qwq);
		but_qwq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// 列表尚未加载时没有适配器
				if (listItemAdapter != null) {
				// State is keyed by row position; a row is saved when it has any entry, whatever
				// its Boolean value.
				HashMap<Integer, Boolean> state = listItemAdapter.state;
				for (int j = 0; j < listItemAdapter.getCount(); j++) {
					System.out.println("state.get(" + j + ")==" + state.get(j));
					if (state.get(j) != null) {
						lianxi_t.DataBean pd = (lianxi_t.DataBean) listItemAdapter.getItem(j);
						DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
						try {
							// Each press saves new people2 rows from the marked positions; no
							// lookup by code comes first.
							people2 pdd=new people2();
							pdd.setCode(pd.getPersonCode());
							pdd.setName(pd.getPersonName());
							db.save(pdd);
							// Example: with rows A and B stored, the summary is A's name followed
							// by "等2人"; with one row it is just that name.
							List<people2> saved=db.selector(people2.class).findAll();
							if(saved.size()>1)
	                        A_New_RenwuActivity.gettext(saved.get(0).getName() + "等"+saved.size()+"人");
	                        else
	                        A_New_RenwuActivity.gettext(saved.get(0).getName());
						} catch (DbException e ) {
							e.printStackTrace();
						}
					}
				}
				}
				// Runs even when no list was loaded, so the screen always closes.
				A_New_RenwuActivity.know=1;
				finish();
			}

		});
		getdate();
	}


	public void getdate() {
		
		String url = ((application) getApplicationContext()).getUrl_wo()
				+ "/api/HR_PersonMessage/ListSearchPerson";
		RequestParams param = new RequestParams(url);
		param.setConnectTimeout(5000);
		String token = ((application) getApplicationContext()).getUser_token();
		param.addHeader("user-token", token);
		// The search text is sent as the Editable from fefe, even when it is empty.
		param.addParameter("StringData", fefe.getText());
		param.addParameter("OrgCode", null);
		param.addParameter("DeptCode", null);
		param.addParameter("CurrentPage", 1);
		param.addParameter("PageSize", 50);
		x.http().post(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				user = gson.fromJson(result, lianxi_t.class);

				// An empty result empties the list: nobody matches the search.
				if (user.getData().size() == 0) {
					// A null adapter also makes the confirm button skip saving.
					listItemAdapter = null;
					list.setAdapter(null);
				} else {
					listItemAdapter = new A_People4_Adapter_(
							A_People_List_lianxi_Activity.this, user);
					list.setAdapter(listItemAdapter);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("6666666666666666", "错误" + ex.getMessage());
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * Same save loop as the confirm button, but without the summary, the flag or finish; it needs
	 * listItemAdapter to be set.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HashMap<Integer, Boolean> state = listItemAdapter.state;
			for (int j = 0; j < listItemAdapter.getCount(); j++) {
				System.out.println("state.get(" + j + ")==" + state.get(j));
				if (state.get(j) != null) {
					lianxi_t.DataBean pd = (lianxi_t.DataBean) listItemAdapter.getItem(j);
					DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
					try {
						people2 pdd=new people2();
						pdd.setCode(pd.getPersonCode());
						pdd.setName(pd.getPersonName());
						db.save(pdd);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};


	public static void HowP(int howP) {
	       howmuch.setText(howP+"人");
		}
}
