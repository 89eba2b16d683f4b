package com.norlatro.android.xianghai.entity;

/**
 * The value finsh_2018_1 pairs with its commit string; nothing reads into it.
 */
public class finsh_2018_2 {
}
