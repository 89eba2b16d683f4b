package com.norlatro.android.xianghai.Contacts;

import com.norlatro.android.xianghai.entity.lianxi_t;

/**
 * A row of the contact search: the same person as lianxi_t.DataBean, under the name the list uses.
 */
public class CityBean extends lianxi_t.DataBean {
}
