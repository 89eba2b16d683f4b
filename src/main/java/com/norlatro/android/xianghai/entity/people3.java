/*
 * xUtils table people3 with the same three columns as people2, readable both ways through its
 * getters; it is a separate table, so rows saved here never show up in people2.
 */
package com.norlatro.android.xianghai.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A person picked for the older local node form (A_People_List_Jiedian_Activity).
 */
@Table(name = "people3")
public class people3 {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "code")
    private String code;
    @Column(name = "name")
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
