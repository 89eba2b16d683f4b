/*
 * Lets the user pick the people for a task and keeps that choice in the local people22 table. On
 * start, the saved rows become an in-memory selection, and then the full person list is fetched
 * from ListSearchPerson. Each response is matched against the selection by person code, so chosen
 * people show as checked, and the adapter's OnCheck callback updates the selection and the count
 * label. Typing in fefe refetches with the search text, and the confirm button rewrites people22
 * from the selection and hands a summary line to A_New_RenwuActivity before closing. The selection
 * must exist before any fetch, since every response is matched against it.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.people;
import com.norlatro.android.xianghai.entity.people22;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class A_People_List_RenWu_Activity extends Activity {

	/**
	 * Static so that the static HowP can reach it; it holds the label from whichever instance last
	 * ran onCreate.
	 */
	public static TextView howmuch;
	public EditText fefe;
	public ListView list;
	A_People_Adapter_ listItemAdapter;
	private People22_Select_List _Select_List;
	public people pe;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_renwu_people);
		howmuch = (TextView) findViewById(R.id.haomuch);
		fefe = (EditText) findViewById(R.id.fefe);
		list = (ListView) findViewById(R.id.list);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		String[] ss = { "T-M、麦蒂", "Mr.Yao", "斯科拉", "巴蒂尔", "费朗西斯", "T-M、麦蒂",
				"Mr.Yao", "斯科拉", "巴蒂尔", "费朗西斯" };
		// Built from the stored rows before the first count and the first fetch, because both of
		// them read it.
		_Select_List = new People22_Select_List();
		// With two stored people the label reads "2人".
		HowP(_Select_List.getData().size());
		getdate2();

		ImageView toyu = (ImageView) findViewById(R.id.toyu);
		toyu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing the text fires the watcher below, which reloads the unfiltered list.
				fefe.setText(null);
			}
		});
		fefe.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Each edit sends a new request, and each successful response replaces the
				// adapter, so the last response to arrive decides what is shown.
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
		Button but_qwq = (Button) findViewById(R.id.but_qwq);
		but_qwq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The adapter only exists after a response has arrived; until then the button does
				// nothing.
				if (listItemAdapter != null) {
					// The table is written anew from the selection, so people unchecked here leave
					// it, and with nobody left the summary is emptied.
					try {
						// Deleting by class removes every people22 row.
						x.getDb(((application) getApplicationContext()).getDaoConfig()).delete(people22.class);
					} catch (DbException e) {
						e.printStackTrace();
					}
					if (_Select_List.getData().size() == 0)
						A_New_RenwuActivity.gettext("");
					// Walks the selection, not the visible rows. A person is saved only when no
					// people22 row has the same code, so nobody is stored twice.
					for(int j=0; j<_Select_List.getData().size(); j++)
					{
						people.DataBean pd =	_Select_List.getData().get(j);
                      	try {
							DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
							people22 pdd = db.selector(people22.class).where("code", "=", pd.getPersonCode()).findFirst();
							if(pdd==null){
								people22 pdd1=new people22();
								pdd1.setCode(pd.getPersonCode());
								pdd1.setName(pd.getPersonName());
								pdd1.setDepartmentName(pd.getDepartmentName());
								pdd1.setPostName(pd.getPostName());
								db.save(pdd1);
								// Example: after saving A and then B, findAll returns two rows and
								// the summary becomes the first row's name followed by "等2人"; with
								// a single row it is just that name.
								List<people22> saved=db.selector(people22.class).findAll();
								if(saved!=null&&saved.size()>1)
		                        A_New_RenwuActivity.gettext(saved.get(0).getName() + "等"+saved.size()+"人");
		                        else
		                        A_New_RenwuActivity.gettext(saved.get(0).getName());
		                         A_New_RenwuActivity.know=1;
							}
							
						} catch (DbException e) {
							e.printStackTrace();
						}
					}
				    // Closes even if a save failed; failures are only printed.
				    finish();
				}
			
			}
		});

	}

	/**
	 * Initial load: asks for page 1 with up to 10000 people and no search text. The body is parsed
	 * into pe, flags are copied from the selection, and a new adapter is built whose check
	 * callback feeds OnMulSelected and the count. Errors are only logged, which leaves the list as
	 * it was.
	 */
	public void getdate2() {
		String url = ((application) getApplicationContext()).getUrl_wo()
				+ "/api/TSK_TaskManager/ListSearchPerson";
		RequestParams param = new RequestParams(url);
		param.setConnectTimeout(5000);
		String token = ((application) getApplicationContext()).getUser_token();
		param.addHeader("user-token", token);
		param.addParameter("StringData", null);
		param.addParameter("CurrentPage", 1);
		param.addParameter("PageSize",10000);
		x.http().post(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				pe = gson.fromJson(result, people.class);
				// Must run before the adapter is built, so that rows already in the selection are
				// shown checked.
				_Select_List.CopySelecteds(pe.getData());
				listItemAdapter = new A_People_Adapter_(
						A_People_List_RenWu_Activity.this, pe,
						new A_People_Adapter_.OnSelectedChangedListenor() {
							@Override
							public void OnCheck(people.DataBean item) {
								_Select_List.OnMulSelected(item);
								HowP(_Select_List.getData().size());
							}

						});
				list.setAdapter(listItemAdapter);
				Log.i("4444444444444444444", result);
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
	 * Same request and handling as getdate2, run on every edit of fefe.
	 */
	public void getdate() {
		String url = ((application) getApplicationContext()).getUrl_wo()
				+ "/api/TSK_TaskManager/ListSearchPerson";
		RequestParams param = new RequestParams(url);
		param.setConnectTimeout(5000);
		String token = ((application) getApplicationContext()).getUser_token();
		param.addHeader("user-token", token);
		// With text such as "li", only StringData is sent; with empty text the paging fields match
		// getdate2's full load.
		if (fefe.getText() != null && fefe.getText().length() > 0) {
			param.addParameter("StringData", fefe.getText());
		} else {
			param.addParameter("StringData", null);
			param.addParameter("CurrentPage", 1);
			param.addParameter("PageSize",10000);
		}

		x.http().post(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				pe = gson.fromJson(result, people.class);
				_Select_List.CopySelecteds(pe.getData());
				listItemAdapter = new A_People_Adapter_(
						A_People_List_RenWu_Activity.this, pe,
						new A_People_Adapter_.OnSelectedChangedListenor() {
							@Override
							public void OnCheck(people.DataBean item) {
								_Select_List.OnMulSelected(item);
								HowP(_Select_List.getData().size());
							}

						});
				list.setAdapter(listItemAdapter);
				Log.i("4444444444444444444", result);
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

	public static void HowP(int howP) {
       howmuch.setText(howP+"人");
	}

	/**
	 * Selection of people keyed by person code, held in mList, with every change made inside
	 * synchronized blocks on mList. The list outlives each fetch, so choices persist across
	 * searches that replace the visible rows.
	 */
	private class People22_Select_List {

		public People22_Select_List() {
			try {
			// Field initialisers run before this body, so mList is already non-null here although
			// it is declared below. Any failure is swallowed, leaving whatever was added so far.
			DbManager db = x.getDb(((application) getApplicationContext()).getDaoConfig());
			List<people22> list = db.selector(people22.class).findAll();
			for (people22 item : list) {
				synchronized (mList) {
					// Stored rows carry only code, name, department and post; CopySelecteds later
					// fills the other fields from a fetched record with the same code.
					people.DataBean bean=new people.DataBean();
					    bean.setPersonCode(item.getCode());
                        bean.setPersonName(item.getName());
                        bean.setDepartmentName(item.getDepartmentName());
                        bean.setPostName(item.getPostName());
					bean.setChecked(true);
					mList.add(bean);
				      }
			     }
		} catch (Exception e) {
		}
		}

		private List<people.DataBean> mList = new ArrayList<people.DataBean>();

		public List<people.DataBean> getData() {
			return mList;
		}

		/**
		 * Linear search by person code; returns the first match, or null when none matches or the
		 * comparison throws, for example on a null code.
		 */
		public people.DataBean GetDataBean(people.DataBean bean) {
			people.DataBean ret;
			try {
				synchronized (mList) { // 隔离线程
					for (people.DataBean datum : mList) {
						if (datum.getPersonCode().contentEquals(
								bean.getPersonCode())) {

							ret = datum;
							return ret;

						}
					}
					ret = null;
				}
			} catch (Exception ex) {
				ret = null;
			}

			return ret; // 最后返回的信息，是一个bean
		}

		/**
		 * Four cases. A new, checked bean is added, and it is the bean itself, so later flag
		 * changes on it show here. A known, checked bean is marked checked, and a known, unchecked
		 * one is removed. A new, unchecked bean is ignored. Looking up first keeps one entry per
		 * code.
		 */
		public void OnMulSelected(people.DataBean bean) {
			people.DataBean temp = GetDataBean(bean);
			if (temp == null) {
				if (bean.isChecked()) {
					synchronized (mList) { // 隔离线程
						mList.add(bean);
					}

				}
			} else {
				if (bean.isChecked()) {
					temp.setChecked(true);
				} else {
					synchronized (mList) { // 隔离线程
						mList.remove(temp);
					}
				}
			}
			
		}

		/**
		 * Single-choice variant: empties the selection and keeps at most this bean.
		 */
		public void OnSelected(people.DataBean bean) {
			try {
				synchronized (mList) { // 隔离线程
					mList.clear();
					if (bean.isChecked()) {
						mList.add(bean);
				
					}
				}
			} catch (Exception ex) {
			}

		}

		/**
		 * For each fetched record whose code is in the selection, the record takes the stored
		 * checked flag and the stored bean takes the record's fresh details; records outside the
		 * selection are left untouched.
		 */
		public void CopySelecteds(List<people.DataBean> beans) {

			for (people.DataBean record : beans) {
				people.DataBean golabData = GetDataBean(record);
				if (golabData != null) {
					record.setChecked(golabData.isChecked());
					
					golabData.setPostName(record.getPostName());
					golabData.setDepartmentName(record.getDepartmentName());
					golabData.setPersonName(record.getPersonName());
					golabData.setDepartmentCode(record.getDepartmentCode());
					golabData.setOrganizatonCode(record.getOrganizatonCode());
					golabData.setOrganizatonName(record.getOrganizatonName());
					golabData.setPostCode(record.getPostCode());

				}
			}
			
		}


	}

}
