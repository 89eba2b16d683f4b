package com.cyvavo.multselector.widget;

/**
 * Wheel clicked listener interface.
 */
public interface OnWheelClickedListener {

	/**
	 * Callback method to be invoked when current item clicked
	 * 用于点击wheel的操作
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 *        点击item
	 */
    void onItemClicked(WheelView wheel, int itemIndex);
}
