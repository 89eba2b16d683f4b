/*
 * Activity that runs only the base onCreate; it sets no layout and shows nothing of its own.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class A_jiedian_pp extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
