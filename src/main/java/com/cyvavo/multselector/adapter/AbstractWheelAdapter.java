/*
 * Holds the observers that wheels register and fans out change notices to them; subclasses supply
 * the items and call notifyDataChangedEvent after changing them.
 */
package com.cyvavo.multselector.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wheel adapters: keeps the wheel's observers and tells them when the data changes.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    private final List<DataSetObserver> observers = new ArrayList<>();

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Makes the wheels showing this adapter read its items again.
     */
    protected void notifyDataChangedEvent() {
        // Iterates over a copy so an observer may unregister, or register another, while being
        // notified without breaking the loop.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
