package com.norlatro.android.xianghai.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.norlatro.android.xianghai.R;

/**
 * The screen sign-in opens.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Called by the personal centre each time one of its requests has finished.
     */
    public void OnFragmentFinished() {
    }
}
