/*
 * Backs a list of people, departments or organizations in which any number of rows can be ticked
 * at once. Each row shows the item's text, an avatar chosen from the type string, and a checkbox
 * that mirrors the item's box flag. Tapping a row's selection area flips that flag in the shared
 * sh_people data, redraws the list, then reports the toggled item and the new ticked count to the
 * listener. The adapter keeps no selection state of its own, so the flags on the data objects are
 * the only record of what is chosen.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norlatro.android.xianghai.Activity.application;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.entity.sh_people;
import com.norlatro.android.xianghai.utils.GlideRoundTransform;

public class A_People_sh2_Adapter_ extends BaseAdapter {

	private String type;

	private Context context;
	private sh_people listData;
	private OnSelectedChangedListenor selectedChangedListenor;

	public A_People_sh2_Adapter_(Context context, String type,
			sh_people listData, OnSelectedChangedListenor listenor) {
		this.context = context;
		this.listData = listData;
		this.type = type;
		this.selectedChangedListenor = listenor;
	}

	/**
	 * Walks the whole data list once and counts items whose box flag is set, returning 0 when the
	 * data or its list is null; for example, flags true, false, true give 2.
	 */
	private int selectCount() {
		int count = 0;
		if (listData != null && listData.getData() != null) {
			for (sh_people.DataBean item : listData.getData()) {
				if (item.isBox())
					count++;
			}
		}
		return count;
	}

	@Override
	public int getCount() {
		// Requires listData and its data list to be non-null, as getItem below does too.
		return listData.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return listData.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the ListView offers one, so the text and check state below
		// are set again on every call.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(
					R.layout.a_sh_people_item, null);

		final sh_people.DataBean bean = (sh_people.DataBean) getItem(position);
		TextView username = (TextView) convertView
				.findViewById(R.id.friend_username);
		username.setText(bean.getText());
		ImageView image = (ImageView) convertView.findViewById(R.id.jm);
		// Matching uses indexOf, so any type that contains "Person" loads a remote avatar, and a
		// null type gets the default picture.
		if (type != null) {
			if (type.indexOf("Person") != -1) {
				// The avatar URL is the application's base URL plus the item's id as personCode;
				// it is drawn rounded, with a_jfenqwf shown if loading fails.
				Glide.with(context)
						.load(((application) context.getApplicationContext())
								.getUrl_wo()
								+ "/api/SYS_Account/GetOtherUserHead?personCode=" + bean.getId())
						.transform(new GlideRoundTransform(context))
						.error(R.drawable.a_jfenqwf).into(image);

			} else if (type.indexOf("Department") != -1
					|| type.indexOf("Organization") != -1) {
				image.setImageResource(R.drawable.a_jnmew);
			}
		} else {
			image.setImageResource(R.drawable.a_jfenqwf);
		}

		CheckBox check = (CheckBox) convertView.findViewById(R.id.selected);
		check.setChecked(bean.isBox());
		LinearLayout linearLayout = (LinearLayout) convertView
				.findViewById(R.id.selected_ll);
		// A new listener is attached on every getView call and captures this row's bean, so a
		// recycled row always acts on the item it currently shows.
		linearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				boolean old = bean.isBox();

				bean.setBox(!old);

				// Redraws first so the checkbox shows the new flag before the listener runs.
				A_People_sh2_Adapter_.this.notifyDataSetChanged();

				if (selectedChangedListenor != null) {
					selectedChangedListenor.OnCheck(bean);
					// The count is taken after the flip, so ticking the last unticked of three
					// items reports 3.
					selectedChangedListenor.OnSelectedChanged(selectCount());
				}
			}
		});
		return convertView;
	}

	//暴露接口
	public interface OnSelectedChangedListenor {

		/**
		 * Called once per tap with the item whose flag was just flipped; its isBox() gives the new
		 * state.
		 */
		public void OnCheck(sh_people.DataBean item);

		/**
		 * Receives the total number of ticked items in the list after each tap.
		 */
		public void OnSelectedChanged(int select_size);
	}
}
