package com.cyvavo.multselector.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 * Adapter接口
 */
public interface WheelViewAdapter {

	/**
	 * Gets items count
	 * @return the count of wheel items
	 * item的总个数
	 */
	public int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 * 根据index查询item
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	public Object getItem(int index);
	
	/**
	 * Called when the selected item of the parent wheel changes.
	 * @param parent the selected parent item
	 */
	public void onParentChanged(Object parent);
	
	/**
	 * Gets a wheel item view
	 * 获取view
	 * @param index the item index
	 * @param convertView the view for recycling if possible or null
	 * @param parent the parent view group ('usually it is a wheel view, to obtain layout params from)
	 * @return item view or null
	 */
	public View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * Gets the empty item view (it uses when there are no items)
	 *  获取没有item的view
	 * @param convertView the view for recycling if possible or null
	 * @param parent the parent view group ('usually it is a wheel view, to obtain layout params from)
	 * @return item view or null
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the observer to be registered
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer
	 * @param observer the observer to be unregistered
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
