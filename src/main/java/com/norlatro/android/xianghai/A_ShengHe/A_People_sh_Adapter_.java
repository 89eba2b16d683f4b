/*
 * Backs the single-choice version of the people, department or organization list. Rows are drawn
 * like the multi-choice adapter's: text, an avatar chosen from the type string, and a checkbox
 * that mirrors each item's box flag. A tap clears every flag in the shared sh_people data, sets
 * the tapped item to the opposite of its old value, redraws, and reports that item to the
 * listener. At most one item stays ticked, and tapping the ticked item leaves none.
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

public class A_People_sh_Adapter_ extends BaseAdapter {

	private String type;

	private Context context;
	private sh_people listData;
	private OnSelectedChangedListenor selectedChangedListenor;

	public A_People_sh_Adapter_(Context context, String type,
			sh_people listData, OnSelectedChangedListenor Listenor) {
		this.context = context;
		this.listData = listData;
		this.type = type;
		this.selectedChangedListenor = Listenor;
	}

	@Override
	public int getCount() {
		// Requires listData and its data list to be non-null, as getItem does.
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

	/**
	 * Resets the flag on every item and does nothing when the data or its list is null.
	 */
	private void clearCheck() {
		if (listData != null && listData.getData() != null) {
			for (sh_people.DataBean bean : listData.getData()) {
				bean.setBox(false);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is offered; text and check state are set again below on
		// each call.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(
					R.layout.a_sh_people_item, null);

		final sh_people.DataBean bean = (sh_people.DataBean) getItem(position);
		TextView username = (TextView) convertView
				.findViewById(R.id.friend_username);
		username.setText(bean.getText());
		ImageView image = (ImageView) convertView.findViewById(R.id.jm);
		if (type != null) {
			// Any type containing "Person" loads a rounded remote avatar keyed by the item's id,
			// falling back to a_jfenqwf if loading fails; a null type gets that default picture
			// directly.
			if (type.indexOf("Person") != -1) {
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
		// Attached on each getView call so the click always uses the bean this row currently
		// shows.
		linearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The old flag must be read before clearCheck, or the toggle would always end up
				// true.
				boolean old = bean.isBox();
				// 单选
				clearCheck();

				// With A ticked, tapping B clears A and sets B; tapping B again reads true and
				// leaves nothing ticked.
				bean.setBox(!old);

				A_People_sh_Adapter_.this.notifyDataSetChanged();

				if (selectedChangedListenor != null) {
					// Only the tapped item is reported; there is no count callback in
					// single-choice mode.
					selectedChangedListenor.OnCheck(bean);
				}
			}
		});
		return convertView;
	}

	public interface OnSelectedChangedListenor {

		/**
		 * Called once per tap with the tapped item, after its flag has been set.
		 */
		public void OnCheck(sh_people.DataBean item);
	}
}
