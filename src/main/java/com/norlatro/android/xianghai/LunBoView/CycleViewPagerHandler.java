/*
 * A Handler that stores the Context it was given and adds no message handling of its own.
 */
package com.norlatro.android.xianghai.LunBoView;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
	Context context;
	public CycleViewPagerHandler(Context context){
		this.context=context;
	}
}
