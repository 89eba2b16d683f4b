/*
 * GetFinish tells the host whether the page has finished loading, so the host can check it before
 * acting.
 */
package com.norlatro.android.xianghai.View;

/**
 * A page that tells its host whether it has finished loading.
 */
public interface IFragmentInitFinish {
    boolean GetFinish();
}
