/*
 * Shows the main_horizontallistview layout and fills its HorizontalListView from a
 * Mohu_SeachAdapter built with this activity. initUI must run after setContentView, because it
 * looks up the list in that layout.
 */
package com.norlatro.android.xianghai.HorizontalscrollView;

import android.app.Activity;
import android.os.Bundle;

import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Serach.Mohu_SeachAdapter;

public class HorizontalistViewActivity extends Activity {
    Mohu_SeachAdapter hListViewAdapter;
    HorizontalListView hListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_horizontallistview);
        initUI();
    }

    public void initUI() {
        hListView = (HorizontalListView) findViewById(R.id.horizon_listview);
        hListViewAdapter = new Mohu_SeachAdapter(this);
        hListView.setAdapter(hListViewAdapter);
    }
}
