/*
 * xUtils maps this class to the Yuming table with one row per saved address; the id is generated
 * on insert, so later rows get higher ids.
 */
package com.norlatro.android.xianghai.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A server address the login used; the last row is the one shown next time.
 */
@Table(name = "Yuming")
public class Yuming {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "yuming")
    private String yuming;

    public String getYuming() {
        return yuming;
    }

    public void setYuming(String yuming) {
        this.yuming = yuming;
    }
}
